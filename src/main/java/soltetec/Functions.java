/*
 * Bundles string, number and servlet-request helpers around a scheme in which text travels as
 * space-separated decimal character codes. encodeString turns text into codes; decodeString turns
 * codes back into text; getParamDecode reads request parameters sent that way; getNumeracion and
 * responseXmlEncode send their output through encodeString. codificar and decodificar add a
 * password-keyed shift on top of the same code format. The rest computes pagination offsets and
 * page links, spells peso amounts in Spanish words, and parses or formats numbers. The only state
 * is four DecimalFormat fields that formatNumeric reuses across calls.
 */
package soltetec;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.servlet.http.HttpServletRequest;

public class Functions {
	/**
	 * formatNumeric picks one of these four patterns by how many decimals the value shows: three,
	 * one, two, or none.
	 */
	private NumberFormat formatCurrency03 = new DecimalFormat("#,##0.000");
	private NumberFormat formatCurrency01 = new DecimalFormat("#,##0.0");
	private NumberFormat formatCurrency = new DecimalFormat("#,##0.00");
	private NumberFormat formatSingle = new DecimalFormat("#,##0");

	/**
	 * Reverses the shift that codificar applies, using the same password p. Every space-separated
	 * token of s must be an integer, or parseInt throws NumberFormatException. The password is
	 * reversed here just as codificar reverses it, so each code is paired with the same password
	 * character that produced it.
	 */
	public String decodificar(String p, String s) {
		String x[] = s.split(" ");
		int[] cod = new int[x.length];
		for (int i = 0; i< x.length;i++ ){
			cod[i] = Integer.parseInt(x[i]);
		}
		String strPwd = encodePwd(p);
		// An empty password, or an s of only spaces (split then returns no tokens), yields an
		// empty result instead of running decode.
		String strEncode = (strPwd.length() > 0 && cod.length > 0) ? decode(strPwd,cod) : "";
		return strEncode;
	}
	/**
	 * Returns a single space instead of codes when s is empty, p is empty, or s holds anything but
	 * ASCII letters and digits. Otherwise the reversed password shifts each character, and
	 * encodeString turns the shifted text into codes.
	 */
	public String codificar(String p, String s) {
		String strPwd, newCadena;
		String strEncode = " ";
		// veriChar accepts an empty string, so only the length test rejects an empty s. veriChar
		// runs first, so a null s throws.
		if (veriChar(s) && s.length() > 0 && p.length() > 0) {
			strPwd = encodePwd(p);
			newCadena = encode(strPwd,s);
			strEncode = encodeString(newCadena);
		}
		return strEncode;
	}
	/**
	 * Stops at the first character outside 0-9, A-Z or a-z. An empty string passes.
	 */
	private boolean veriChar(String s) {
		char cad[] = s.toCharArray();
		boolean valid = true;
		for (int i = 0; valid && i < cad.length; i++) {
			if (cad[i] >= '0' && cad[i] <= '9') {
				valid = true;
			} else if (cad[i] >= 'A' && cad[i] <= 'Z') {
				valid = true;
			} else if (cad[i] >= 'a' && cad[i] <= 'z') {
				valid = true;
			} else {
				valid = false;
			}
		}
		return valid;
	}
	/**
	 * Returns p with its characters in reverse order, for example "abc" becomes "cba".
	 */
	private String encodePwd(String p) {
		char cad[] = p.toCharArray();
		char[] dest = new char[p.length()];
		int j = cad.length - 1;
		for (int i = 0; i < cad.length; i++) {
			dest[j] = cad[i];
			j--;
		}
		String str = new String(dest);
		return str;
	}
	/**
	 * Walks the input and the password side by side and wraps the password index back to 0 at its
	 * end. The do-while reads one character before it tests any length, so both strings must be
	 * non-empty; codificar checks this.
	 */
	private String encode(String password, String instring) {
		char orig1[];
		char orig[] = password.toCharArray();
		orig1 = instring.toCharArray();
		int i;
		char[] dest = new char[1];
		String outstring = "";
		// The shift is half the password length, using integer division: a 5-character password
		// gives 2.
		byte len = (byte) (password.length() / 2);
		int scounter = 0;
		int pcounter = 0;
		do {
			// The byte casts keep the low 8 bits of each character. Example with p = "ab": the
			// reversed password is "ba" and the shift is 1, so input 'A' gives 98 + 65 + 1 = 164,
			// and encodeString writes "164".
			i = (byte) orig[pcounter] + (byte) orig1[scounter] + len;
			dest[0] = (char) i;
			String str = new String(dest);
			outstring = outstring + str;
			scounter++;
			pcounter++;
			if (pcounter >= password.length()) {
				pcounter = 0;
			}
		} while (scounter < instring.length());
		return outstring;
	}
	/**
	 * Inverse of encode over integer codes. Its do-while needs at least one code, which
	 * decodificar checks before calling.
	 */
	private String decode(String password, int[] cod) {

		char orig[] = password.toCharArray();

		int i;
		char[] dest = new char[1];
		String outstring = "";
		byte len = (byte) (password.length() / 2);
		int scounter = 0;
		int pcounter = 0;
		do {
			// Subtracts the full password character and the shift. For password characters below
			// 128 this undoes encode exactly: 164 - 98 - 1 = 65, which is 'A'.
			i = cod[scounter] - orig[pcounter] - len;
			dest[0] = (char) i;
			String str = new String(dest);
			outstring = outstring + str;
			scounter++;
			pcounter++;
			if (pcounter >= password.length()) {
				pcounter = 0;
			}
		} while (scounter < cod.length);
		return outstring;
	}
	
	/**
	 * Writes each character as its decimal code, separated by single spaces, so "Hi" becomes "72
	 * 105". Null, empty, or text made only of CR, LF and spaces all give "N/D".
	 */
	public String encodeString(String s) {
		String cadena = "";
		boolean found = false;
		int i;
		if (null != s && s.length() > 0) {
			char cad[] = s.toCharArray();
			for (i = 0; i < cad.length; i++) {
				cadena = cadena + String.valueOf((int) (cad[i]));
				if ((i < cad.length - 1)) {
					cadena = cadena + " ";
				}
				// found marks that at least one character is not a carriage return, line feed or
				// space; without one the whole result becomes "N/D".
				if (cad[i] != '\r' && cad[i] != '\n' && cad[i] != ' ') {
					found = true;
				}
			}
			if (!found) {
				cadena = "N/D";
			}
		} else {
			cadena = "N/D";
		}
		return cadena;
	}
	/**
	 * Applies the encodeString rules to the decimal digits of intVal: 42 gives "52 50", and -5
	 * gives "45 53". String.valueOf never returns null or empty here.
	 */
	public String encodeIntVal(int intVal) {
		String s = String.valueOf(intVal);
		String cadena = "";
		boolean found = false;
		int i;
		if (null != s && s.length() > 0) {
			char cad[] = s.toCharArray();
			for (i = 0; i < cad.length; i++) {
				cadena = cadena + String.valueOf((int) (cad[i]));
				if ((i < cad.length - 1)) {
					cadena = cadena + " ";
				}
				if (cad[i] != '\r' && cad[i] != '\n' && cad[i] != ' ') {
					found = true;
				}
			}
			if (!found) {
				cadena = "N/D";
			}
		} else {
			cadena = "N/D";
		}
		return cadena;
	}
	/**
	 * Turns codes back into characters, without the "null" and blank checks that decodeString
	 * makes. Any non-integer token throws NumberFormatException.
	 */
	public String decodeStringXXX(String s) {
		String x[];
		char[] dest = new char[1];
		int n;
		String outstring = "";
		if (null != s && s.length() > 0) {
			x = s.split(" ");
			for (n = 0; n < x.length; n++) {
				dest[0] = (char) Integer.parseInt(x[n]);
				String str = new String(dest);
				outstring = outstring + str;
			}
		}
		return outstring;
	}
	/**
	 * Inverse of encodeString: "72 105" gives "Hi". Null, empty, the literal "null", and codes
	 * that stand only for CR, LF or space all give "". A non-numeric token throws
	 * NumberFormatException to the caller.
	 */
	public String decodeString(String s) {
		String x[];
		char[] dest = new char[1];
		int n;
		int val;
		String outstring = "";
		if (null != s && s.length() > 0) {
			// Request values can arrive as the text "null", so it is treated the same as a missing
			// value.
			if (!"null".equals(s)) {
				boolean found = false;
				x = s.split(" ");
				for (n = 0; n < x.length; n++) {
					val = Integer.parseInt(x[n]);
					dest[0] = (char) val;
					String str = new String(dest);
					outstring = outstring + str;
					if (val != 13 && val != 10 && val != 32) {
						found = true;
					}
				}
				if (!found) {
					outstring = "";
				}
			}
		}
		return outstring;
	}

	/**
	 * Decodes as decodeString does, then parses the text with gInt: "52 50" gives "42" and then
	 * 42. Blank or unparseable text gives 0.
	 */
	public int decodeValToInt(String s) {
		String x[];
		char[] dest = new char[1];
		int n;
		int val;
		String outstring = "";
		int result = 0;
		if (null != s && s.length() > 0) {
			if (!"null".equals(s)) {
				boolean found = false;
				x = s.split(" ");
				for (n = 0; n < x.length; n++) {
					val = Integer.parseInt(x[n]);
					dest[0] = (char) val;
					String str = new String(dest);
					outstring = outstring + str;
					if (val != 13 && val != 10 && val != 32) {
						found = true;
					}
				}
				if (!found) {
					outstring = "";
				}
			}
		}
		// Skips gInt when nothing decoded. gInt would return 0 anyway, but this avoids its error
		// log.
		if (outstring.length() > 0) {
			result = gInt(outstring);
		}
		return result;
	}
	/**
	 * Returns a one-character string holding '\n'.
	 */
	public String charLineFeed() {
		String outstring = "";
		char[] dest = new char[1];
		dest[0] = '\n';
		outstring = new String(dest);
		return outstring;
	}
	/**
	 * True when every character is a digit (48-57) or falls in 63-126. That range shuts out space,
	 * quotes, '&', '<', '=' and '>'. Null or empty gives true.
	 */
	public boolean verifyHtmlChar(String s) {
		boolean found = true;
		if (null != s && s.length() > 0) {
			char cad[] = s.toCharArray();
			for (int i = 0; found && i < cad.length; i++) {
				if ((cad[i] > 47 && cad[i] < 58)
						|| (cad[i] > 62 && cad[i] < 127)) {
					found = true;
				} else {
					found = false;
				}
			}
		}
		return found;
	}
	/**
	 * True only when every character is an uppercase ASCII letter (65-90), so "Ab" gives false.
	 * Null or empty gives true.
	 */
	public boolean veriCharAlfa(String s) {
		boolean found = true;
		if (null != s && s.length() > 0) {
			char cad[] = s.toCharArray();
			for (int i = 0; found && i < cad.length; i++) {
				if ((cad[i] > 64 && cad[i] < 91)) {
					found = true;
				} else {
					found = false;
				}
			}
		}
		return found;
	}
	/**
	 * Keeps only the characters that verifyHtmlChar accepts, plus spaces, so "a<b> c" becomes "ab
	 * c". Null or empty gives "".
	 */
	public String validHtmlChar(String s) {
		String text = "";
		if (null != s && s.length() > 0) {
			char cad[] = s.toCharArray();
			for (int i = 0; i < cad.length; i++) {
				if ((cad[i] > 47 && cad[i] < 58)
						|| (cad[i] > 62 && cad[i] < 127) 
						||cad[i] == ' ') {
					text = text + cad[i];
				}
			}
		}
		return text;
	}
	/**
	 * Keeps codes 32-127 and drops control characters and anything outside ASCII.
	 */
	public String validPrintChar(String s) {
		String text = "";
		if (null != s && s.length() > 0) {
			char cad[] = s.toCharArray();
			for (int i = 0; i < cad.length; i++) {
				if (cad[i] > 31 && cad[i] < 128) {
					text = text + cad[i];
				}
			}
		}
		return text;
	}
	/**
	 * Removes every space by splitting on ' ' and joining the pieces, and logs the piece count and
	 * the result. A null s throws.
	 */
	public String trimSpaces(String s) {
		String a[];
		a = s.split(" ");
		msg("Functions prueba por fallar en trim_chars a.length="
				+ a.length);
		String cadena = "";
		for (int n = 0; n < a.length; n++) {
			cadena = cadena + a[n];
		}
		msg("Functions prueba por fallar en trim_chars cadena="
				+ cadena);
		return cadena;
	}
	/**
	 * Builds initials from words longer than four characters only, in upper case: "gestion de
	 * cuentas varias" gives "G.C.V.".
	 */
	public String getInitLetter(String s) {
		String initLetter = "";
		String a[];
		char c[];
		a = s.split(" ");
		for (int n = 0; n < a.length; n++) {
			String cadena = a[n];
			if (cadena.length() > 4) {
				c = cadena.toCharArray();
				initLetter = initLetter + c[0] + ".";
			}
		}
		return initLetter.toUpperCase();
	}
	/**
	 * Keeps only ASCII letters and digits, so "a-b 1" becomes "ab1".
	 */
	public String trim_chars(String s) {
		String cadena = "";
		if (null != s && s.length() > 0) {
			char cad[] = s.toCharArray();
			for (int i = 0; i < cad.length; i++) {
				if ((cad[i] > 47 && cad[i] < 58)
						|| (cad[i] > 64 && cad[i] < 91)
						|| (cad[i] > 96 && cad[i] < 123)) {
					cadena = cadena + cad[i];
				}
			}
		}
		return cadena;
	}
	/**
	 * Filters s down to letters, digits, '_' (95), '-' (45) and space (32). It returns true only
	 * if nothing was removed, meaning the filtered length equals the original. Null or empty gives
	 * false.
	 */
	public boolean valid_chars(String s) {
		boolean result = false;
		String cadena = "";
		if (null != s && s.length() > 0) {
			char cad[] = s.toCharArray();
			for (int i = 0; i < cad.length; i++) {
				if ((cad[i] > 47 && cad[i] < 58)
						|| (cad[i] > 64 && cad[i] < 91)
						|| (cad[i] > 96 && cad[i] < 123) || cad[i] == 95
						|| cad[i] == 45 || cad[i] == 32) {
					cadena = cadena + cad[i];
				}
			}
			result = s.length() == cadena.length();
		}
		return result;
	}
	/**
	 * Prints each character next to its numeric code to standard output and returns false.
	 */
	@SuppressWarnings("unused")
	private boolean view_chars(String s) {
		boolean result = false;
		String cadena = "";
		if (null != s && s.length() > 0) {
			char cad[] = s.toCharArray();
			for (int i = 0; i < cad.length; i++) {
				msg("view_chars " + cad[i] + " = " + (int) cad[i]);
				if ((cad[i] > 47 && cad[i] < 58) || (cad[i] > 64 && cad[i] < 91)
						|| (cad[i] > 96 && cad[i] < 124)) {
					cadena = cadena + cad[i];
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns null when s parses as a double, otherwise a Spanish error message. A null s also
	 * gets the message, because parseDouble throws and the catch takes any Exception.
	 */
	public String isValidDouble(String s) {
		String result = null;
		try {
	         @SuppressWarnings("unused")
			double d = Double.parseDouble(s);
	    }catch(Exception e) {
	        result = "No es valido el valor numerico ingresado.";
	    }
		return result;
		
	}
	/**
	 * Same contract for int values. Null, empty, or out-of-range text gives the message.
	 */
	public String isValidInt(String s) {
		String result = null;
		try {
	         @SuppressWarnings("unused")
			int number = Integer.parseInt(s);
	    }catch(Exception e) {
	        result = "No es valido el valor entero ingresado.";
	    }
		return result;
	}
	
	/**
	 * Returns the start offset of the last page. For noreg 10: totReg 35 gives 3*10 = 30; totReg
	 * 40 gives 40, which equals the total, so one page is stepped back to 30; totReg 15 gives 10;
	 * totReg of 10 or less gives 0. noreg must be positive, or the division throws once totReg
	 * exceeds 0.
	 */
	public int buildLastpaginacionForm(int noreg, int totReg) {
		int inireg = 0;
		int contreg = inireg + noreg;
		if (totReg > contreg) {
			if (totReg > (contreg + noreg)) {
				inireg = (totReg/noreg) * noreg;
				if (inireg == totReg)
					inireg = inireg - noreg; 
			} else {
				inireg += noreg;
			}
		}
		return inireg;
	}
	
	/**
	 * Returns XML-like tags with the previous, next and last offsets, plus "block" or "none"
	 * display values for four navigation buttons.
	 */
	public String getBtnNumeracion(int listasize, int inireg, int noreg) {
		/* listasize = longitud lista
		 * inireg = valor inicial
		 * contreg = valor final
		 * noreg = numero de elementos de la lista */
		String result = "";
		String btnfirst = "none";
		String btnprevious = "none"; 
		String btnnext = "none";
		String btnlast = "none";
		int intprevious = 0;
		int intnext = 0;
		int intlast = 0;
		
		// contreg is the end of the current page, clamped to the list size.
		int contreg = inireg + noreg;
		if (listasize < contreg)
			contreg = listasize;
		
		// First shows only past the second page. With noreg 10, inireg 10 shows Previous (offset
		// 0) but not First.
		if (inireg > 0) {
			if (inireg > noreg) {
				btnfirst = "block";
			}
			btnprevious = "block";
			intprevious = inireg - noreg;
		}
		
		if (listasize > contreg) {
			btnnext = "block";
			intnext = inireg + noreg;
			if (listasize > (contreg + noreg)) {
				btnlast = "block";
				// Example: listasize 35, inireg 10, noreg 10 gives contreg 20. Next goes to 20,
				// and because 35 > 30, Last goes to 35/10*10 = 30.
				intlast = listasize/noreg * noreg;
				if (intlast == listasize)
					intlast = intlast - noreg; 
			}
		}
		result += "<intprevious>" + String.valueOf(intprevious) + "</intprevious>";
		result += "<intnext>" + String.valueOf(intnext) + "</intnext>";
		result += "<intlast>" + String.valueOf(intlast) + "</intlast>";
		result += "<btnfirst>" + btnfirst + "</btnfirst>";
		result += "<btnprevious>" + btnprevious + "</btnprevious>";
		result += "<btnnext>" + btnnext + "</btnnext>";
		result += "<btnlast>" + btnlast + "</btnlast>";
		
		return result;
	}
	
	/**
	 * Builds HTML page links that call function(offset) through onclick and marks the current page
	 * in bold. The result goes through encodeString, so it travels as character codes.
	 */
	public String getNumeracion(int maxReg, int listasize, int inireg, int noreg, 
			String function) {
		/* listasize = longitud lista
		 * inireg = valor inicial
		 * noreg = numero de elementos de la lista */
		String numera = "";
		// numblock counts full pages and numSel is the zero-based current page. If there are fewer
		// full pages than maxReg, every page with an offset below listasize is listed; otherwise a
		// window of maxReg pages is shown.
		int numblock = listasize/noreg;
		int numSel = inireg/noreg;
		int num = 0;
		if (numblock < maxReg) { 
			for (int index=0; index < maxReg; index++) {
				if ((noreg * index) <listasize) {
					num = index+1;
					if (inireg == (noreg*index)) {
						numera = numera + "<B>[" + num + "]</B>&nbsp; ";
					} else {
						numera = numera + "<a href='javascript:void(0)' onclick='" + function + 
								"(" +(noreg*index)+ ");'>[" + num + "]</a>&nbsp;";
					}
				}
			}
		} else {
			// Example: maxReg 5, listasize 100, noreg 10, inireg 50 gives numSel 5 and numblock
			// 10. getIniNum returns 3, so pages 4 and 5 are links, [6] is bold, and 7 and 8 are
			// links at offsets 60 and 70.
			int numIni = getIniNum(numSel, numblock, maxReg);
			int numFin =  numIni + maxReg;

			for (int index=numIni; index < numSel; index++) {
				num = index+1;
				numera = numera + "<a href='javascript:void(0)' onclick='" + function + 
						"(" +(noreg*index)+ ");'>[" + num + "]</a>&nbsp;";
			}
			num = numSel+1;
			numera = numera + "<B>[" + num + "]</B>&nbsp; ";
			for (int index=numSel+1; index < numFin; index++) {
				if ((noreg * index) <listasize) {
					num = index+1;
					numera = numera + "<a href='javascript:void(0)' onclick='" + function + 
							"(" +(noreg*index)+ ");'>[" + num + "]</a>&nbsp;";
				}
			}
		}
		return encodeString(numera);
	}
	
	/**
	 * Same paging as getNumeracion, but each link puts the call in a javascript: href and the HTML
	 * is returned without encoding.
	 */
	public String getNumeracionForm(int maxReg, int listasize, int inireg, int noreg, 
			String function) {
		/* listasize = longitud lista
		 * inireg = valor inicial
		 * noreg = numero de elementos de la lista */
		String numera = "";
		int numblock = listasize/noreg;
		int numSel = inireg/noreg;
		int num = 0;
		if (numblock < maxReg) { 
			for (int index=0; index < maxReg; index++) {
				if ((noreg * index) <listasize) {
					num = index+1;
					if (inireg == (noreg*index)) {
						numera = numera + "<B>[" + num + "]</B>&nbsp; ";
					} else {
						numera = numera + "<a href='javascript:" + function + 
								"(" +(noreg*index)+ ");'>[" + num + "]</a>&nbsp;";
					}
				}
			}
		} else {
			int numIni = getIniNum(numSel, numblock, maxReg);
			int numFin =  numIni + maxReg;

			for (int index=numIni; index < numSel; index++) {
				num = index+1;
				numera = numera + "<a href='javascript:" + function + 
						"(" +(noreg*index)+ ");'>[" + num + "]</a>&nbsp;";
			}
			num = numSel+1;
			numera = numera + "<B>[" + num + "]</B>&nbsp; ";
			for (int index=numSel+1; index < numFin; index++) {
				if ((noreg * index) <listasize) {
					num = index+1;
					numera = numera + "<a href='javascript:" + function + 
							"(" +(noreg*index)+ ");'>[" + num + "]</a>&nbsp;";
				}
			}
		}
		return numera;
	}
	/**
	 * Chooses the first page index of the window, keeping the selected page near its middle. Near
	 * the start the window begins at 0; near the end it begins at numblock - maxReg + 1. With
	 * numSel 9, numblock 10 and maxReg 5, numInt is 2 and the start is 6.
	 */
	private int getIniNum(int numSel, int numblock, int maxReg) {
		int numInt = maxReg / 2;
		int numIni = 0;
		if (numSel <= numInt) {
			numIni = 0;
		} else if (numSel >= (numblock - numInt)) {
			numIni = (numblock - maxReg)+1;
		} else if (numSel < (numblock - numInt)) {
			numIni = numSel - numInt;
		}
		return numIni;
	}
	
	/**
	 * Replaces every occurrence of sLookFor with sReplace, rescanning the whole string after each
	 * change. Text without a match comes back unchanged.
	 */
	public String changeChar(String cadena, String sLookFor, String sReplace) {
			String result = "";
			int nPos=cadena.indexOf(sLookFor);
			if (nPos >= 0) {
			    while (nPos >= 0) {
			        result = cadena.substring(0, nPos) + sReplace;
			        // Only one character after the match is skipped, so sLookFor is expected to be
			        // a single character.
			        result = result + cadena.substring(nPos + 1, cadena.length());
			        nPos = result.indexOf(sLookFor);
		
			        cadena = result;
			        if (nPos >= 0)
			            result = "";
			    }
			} else {
				result = cadena;
			}
			return result;
	}
	
	/**
	 * Replaces each of the two characters in arChrs with the character given as the replacement.
	 * Null or empty input comes back as is.
	 */
	public String searchChrs(String sSrc){
		String arChrs[] ={ "\u00a5", "#" };
			if (null != sSrc && sSrc.length() > 0) {
		            for (int i = 0; i < arChrs.length; i++) {
		                sSrc = changeChar(sSrc, arChrs[i], "\u00d1");
		            }
		    }
		    return sSrc;
	}
	
	/**
	 * Trims the text and turns apostrophes into '-'. Consecutive spaces collapse to one, so "it's
	 * ok" becomes "it-s ok". Null or empty input is returned unchanged.
	 */
	public String removeCharsPrint(String st) {
		String text = "";
		if (null != st && st.length() > 0) {
			st = st.trim();
			char cad[] = st.toCharArray();
			int cont = 0;
			for (int i = 0; i < cad.length; i++) {
				// CR, LF and tab each become a space and reset the space counter, so "a\n b" keeps
				// two spaces.
				if (cad[i] != '\r' && cad[i] != '\n' && cad[i] != '\t') {
					if (cad[i] == 32) {
						if (cont == 0) {
							text += " ";
						}
						cont++;
					} else if (cad[i] == '\'') {
						text += "-";
						cont = 0;
					} else {
						text = text + cad[i];
						cont = 0;
					}
				} else {
					text += " ";
					cont = 0;
				}
			}
		} else {
			return st;
		}
		return text;
	}
	
	/**
	 * Parses trimmed text as an int. Null, empty, or invalid text gives 0, and invalid text is
	 * logged.
	 */
	public int gInt(String s) {
		int tmp = 0;
		if (null != s && s.length() > 0) {
			s = s.trim();
			try {
				tmp = Integer.parseInt(s);
			} catch (Exception e) {
				msg("Functions gInt " + e.toString());
			}
		}
		return tmp;
	}

	/**
	 * Removes commas as thousands separators before parsing, so "1,234.50" gives 1234.5. Failures
	 * give 0 and are logged.
	 */
	public double gDouble(String value) {
		double tmp = 0;
		if (null != value && value.length() > 0) {
			value = value.replace(",", "");
			try {
				tmp = Double.parseDouble(value);
			} catch (Exception e) {
				msg("Functions gDouble " + e.toString());
			}
		}
		return tmp;
	}

	/**
	 * Two decimals with grouping, rounded in DecimalFormat's default half-even mode: 1234.5 gives
	 * "1,234.50". Negative values give "0.00".
	 */
	public String gFormatDouble(double num) {
		if (num >= 0) {
			NumberFormat formatter = new DecimalFormat("#,##0.00");
			return formatter.format(num);
		}
		return "0.00";
	}
	
	/**
	 * Funcion que formatea un valor numerico segun sus decimales
	 * 
	 * @param dnum
	 * @return String
	 */
	public String formatNumeric(double dnum) {
		// Counts the digits after the point in Double.toString of the fractional part: 2.5 gives
		// "5" and one decimal, 1.125 gives "125" and three. Any other count, such as the long
		// fraction left by 1.1 - 1, uses two decimals. Values of 0 or below give "".
		double intPortion, decimalPortion;
		int nPos;
		String decimales;
		if (dnum > 0) {
			intPortion = Math.floor(dnum);
			decimalPortion = dnum - intPortion;
			if (decimalPortion == 0) {
				return formatSingle.format(dnum);
			} else {
				// findEndCad returns the digits after the first '.' of the fraction's text.
				decimales = findEndCad(Double.toString(decimalPortion), 
						".");
				nPos = decimales.length();
				if (nPos == 1) {
					return formatCurrency01.format(dnum);
				} else if (nPos == 3) {
					return formatCurrency03.format(dnum);
				} else {
					return formatCurrency.format(dnum);
				}
			}
		}
		return "";
	}

	/**
	 * Pads positive numbers with zeros: opt 3 to four digits (7 gives "0007"), opt 2 to three, opt
	 * 1 to two. Any other opt gives the plain number. Zero or negative gives "".
	 */
	public String leadingZeros(int inum, int opt) {
		String result = "";
		if (inum > 0) {
			if (opt == 3) {
				if (inum < 1000) {
					if (inum < 100) {
						if (inum < 10) {
							result = "000" + inum;
						} else {
							result = "00" + inum;
						}
					} else {
						result = "0" + inum;
					}
				} else {
					result = String.valueOf(inum);
				}
			} else if (opt == 2) {
				if (inum < 100) {
					if (inum < 10) {
						result = "00" + inum;
					} else {
						result = "0" + inum;
					}
				} else {
					result = String.valueOf(inum);
				}
			} else if (opt == 1) {
				if (inum < 10) {
					result = "0" + inum;
				} else {
					result = String.valueOf(inum);
				}
			} else {
				result = String.valueOf(inum);
			}
		}
		return result;
	}
	
	/**
	 * Returns the text before the first sLookFor, so "12.5" gives "12". If sLookFor is missing or
	 * sits at index 0, the whole sSrc comes back.
	 */
	public String findBeginCad(String sSrc, String sLookFor) {
		if (null != sSrc && sSrc.indexOf(sLookFor) > 0) {
			return sSrc.substring(0, sSrc.indexOf(sLookFor));
		}
		return sSrc;
	}
	/**
	 * Returns the trimmed text after the first sLookFor, so "1,234.50" with "." gives "50". If
	 * sLookFor is missing or sits at index 0, sSrc comes back.
	 */
	public String findEndCad(String sSrc, String sLookFor) {
		String cadena;
		if (null != sSrc && sSrc.indexOf(sLookFor) > 0) {
			cadena = sSrc.substring((sSrc.indexOf(sLookFor)+1), sSrc.length());
			cadena = cadena.trim();
			return cadena;
		}
		return sSrc;
	}
	/**
	 * Checks the first occurrence but cuts at the last one, so "a.b.c" gives "a.b".
	 */
	public String substBeginCadenaByLast(String sSrc, String sLookFor) {
		if (null != sSrc && sSrc.indexOf(sLookFor) > 0) {
			return sSrc.substring(0, sSrc.lastIndexOf(sLookFor));
		}
		return sSrc;
	}
	
	/**
	 * Funcion que busca el ultimo caracter especial en una cadena de texto
	 * 
	 * @param cadena
	 *            String
	 * @param sLookFor
	 *            String
	 * @return int
	 */
	public int findLastPos(String cadena, String sLookFor) {
		// Inicializamos la posicion a regresar
		int aPos = 0;
		// Si la cadena no es vacia...
		if (null != cadena && cadena.length() > 0) {
			// Vamos a recorrer la cadena a buscar el caracter
			// Recorremos la cadena de derecha a izquierda
			for (int index = (cadena.length() - 1); index >= 0; index--) {
				// Si el caracter en la posicion "index" es igual al caracter
				// que se busca...
				if (cadena.charAt(index) == sLookFor.charAt(0)) {
					// Only the first character of sLookFor is compared. A result of 0 can mean
					// either a match at index 0 or no match at all.
					aPos = index;
					break;
				}
			}// fin for llave
		} else {
			// De otro modo-->Error
			aPos = 0;
		}
		// Regresa la posicion encontrada...
		return aPos;
	}
	
	/**
	 * Replaces the single character listed in validChars, and its upper-case form, with sReplace,
	 * logging each one.
	 */
	public String testString(String cadena, String sReplace) {
		String validChars = "\u00f1";
		String result = "";
		// The test runs on a lower-cased copy while the output copies from the original, so case
		// is kept for every other character.
		String testStr = cadena.toLowerCase();
		for (int i = 0; i < testStr.length(); i++) {
			char c = testStr.charAt(i);
			if (validChars.indexOf(c) == -1) {
				result += cadena.charAt(i);
			} else  {
				System.out.println("Functions testString Invalid character["+c+"] at position "+String.valueOf(i));
				result += sReplace;
			}
		}
		return result;
	}
	
	/**
	 * Scales by 10^Rpl, rounds with Math.round, and scales back: roundN(3.14159, 2) gives 314.159,
	 * then 314, then 3.14. A negative Rpl rounds to tens or hundreds: roundN(1234, -2) gives 1200.
	 */
	public double roundN(double Rval, int Rpl) {
		double tmp, p = Math.pow(10d, Rpl);
		Rval *= p;
		tmp = Math.round(Rval);
		return tmp / p;
	}
	/**
	 * Funcion que obtiene los digitos decimales de un numero encontrado en una
	 * cadena de texto
	 * 
	 * @param sSrc
	 *            String
	 * @param places int 
	 * @return String
	 */
	public String formatDecimalPortion(String sSrc, int places) {
		// Returns up to places digits after the first '.', padding a result of one digit or fewer
		// with "0". With places 2, "12.5" gives "50" and "3.14159" gives "14". No dot, or a dot at
		// index 0, gives "".
		String cadena = "";
		String sLookFor = ".";
		int ilen = 0;
		if (null != sSrc && sSrc.indexOf(sLookFor) > 0) {
			if (sSrc.length() > (sSrc.indexOf(sLookFor) + places + 1)) {
			 ilen = sSrc.indexOf(sLookFor) + places + 1;
			} else {
				ilen = sSrc.length();
			}
			cadena = sSrc.substring((sSrc.indexOf(sLookFor) + 1), ilen);
			// Pads even an empty fraction, so "12." gives "0".
			if (cadena.length() <= 1) {
				cadena += "0";
			}
		}		
		return cadena;
	}
	
	/**
	 * Wraps the amount as " $ <formatted>   (<words>/100 M.N.)". Amounts that importeToText
	 * rejects give "".
	 */
	public String importeNumerico_Texto(double dnum) {
		String cadena = importeToText(dnum);
		if (null != cadena && cadena.length() > 0) {
			cadena = " $ " + gFormatDouble(dnum) + "   (" + cadena + "/100 M.N.)";
		} else {
			cadena = "";
		}
		return cadena;
	}
	/**
	 * Accepts amounts above 0 up to 999,999,999.99 and uses the singular PESO from 1.00 up to just
	 * below 2.00.
	 */
	private String importeToText(double dnum) {
		double intPortion;
		double decimalPortion;
		int iValue;
		String result = null;
		String cadena = null; 
		String numP = null;
		String decimales = "00";
		String pesos = " PESOS ";

		if (dnum <= 0) {
			result = "";
		} else if (dnum > 999999999.99) {
			result = "";
		} else {
			if (dnum >= 1.0 && dnum < 2.0) {
				pesos = " PESO ";
			}
			intPortion = Math.floor(dnum);
	        decimalPortion = dnum - intPortion;
	        
			iValue = (int)intPortion;
			numP = convertNumToWord(iValue);
			if (decimalPortion > 0) {
				// Cents come from the two-decimal formatted text, so 1234.5 gives "50". Whole
				// amounts use "00".
				cadena = findEndCad(gFormatDouble(dnum), ".");
				result = numP + pesos + cadena;
			} else {
				result = numP + pesos + decimales;
			}
		}
		return result;
	}
	/**
	 * Splits the number into millions, thousands and units and spells each group with intToLetras.
	 * Exactly 1 gives "UN", and 0 gives "CERO". Example: 2000001 gives "DOS MILLONES UN". The
	 * pieces can contain doubled spaces.
	 */
	private String convertNumToWord(int numero){
		int millones = 0;
		int miles = 0;
		int unidades = 0;
		String linea = "";
		boolean bolContinue = true;
		// Negatives get "MENOS " and then continue with the absolute value.
		if(numero == 0){
			linea = "CERO";
		}else if(numero < 0){
			linea = "MENOS ";
		}else if(numero == 1){
			linea = "UN";
			bolContinue = false;
		}else if(numero > 1){
			linea = "";
		}
		if (bolContinue) {
			numero = Math.abs(numero);
			if(numero >= 1000000){
				millones = numero / 1000000;
				numero = numero %1000000;
			}
			if(numero >=1000){
				miles = numero / 1000;
				numero = numero %1000;
			}
			unidades=numero;
			if(millones == 1){
				linea = linea + " UN MILLON ";
			}else if(millones > 1){
				linea = linea +
					intToLetras(millones) + " MILLONES ";
			}
			if(miles == 1){
				linea = linea + " MIL ";
			}else if(miles > 1){
				linea = linea +
					intToLetras(miles) + " MIL ";
			}
			if(unidades > 0){
				linea = linea + intToLetras(unidades) ;
			}
		}
		return linea;
	}
	/**
	 * Spells 0-999 in Spanish capitals. Callers pass only group values below 1000, which keeps
	 * aCentena indexes in range.
	 */
	private String intToLetras(int valor){
		int centena=0;
		int decena = 0, doble;
		int unidad = 0;
		String linea = null;
			
		String [] aUnidad = {"", "UN", "DOS", "TRES", "CUATRO", "CINCO", "SEIS", 
			"SIETE", "OCHO", "NUEVE", "DIEZ", "ONCE", "DOCE", "TRECE", "CATORCE", "QUINCE"};
		String [] aCentena = {"", "CIENTO", "DOSCIENTOS", "TRESCIENTOS", "CUATROCIENTOS", 
			"QUINIENTOS", "SEISCIENTOS", "SETECIENTOS", "OCHOCIENTOS", "NOVECIENTOS"};
		String [] aDecena= {"", "DIECI", "VEINTI", "TREINTA", "CUARENTA", "CINCUENTA", "SESENTA", 
				"SETENTA", "OCHENTA", "NOVENTA"};
		// Exactly 100 is "CIEN". 101-199 use "CIENTO", so 101 gives "CIENTO UN".
		if(valor == 100){
			linea = " CIEN ";
		}else{
			linea = "";
			if (valor >= 100){
				centena = valor / 100;
				valor = valor %100;
			}
			doble = valor;
			if (valor >= 10) {
				decena = valor / 10;
				valor = valor %10;
			}
			unidad = valor;
			
			if(centena > 0){
				linea = linea + aCentena[centena] + " ";
			}
			if(doble > 0){
				if (doble == 20) { //VEINTE
					linea = linea + " VEINTE ";
				} else {
					// 1-15 come straight from aUnidad, 20 is "VEINTE", and 16-19 and 21-29 join a
					// prefix to the unit, as in 17 giving "DIECISIETE". From 31 up the tens and
					// units are joined with "Y", so 45 gives "CUARENTA Y CINCO".
					if (doble < 16) { //DEL UNO AL QUINCE
						linea = linea + aUnidad[doble];
					} else {
						linea = linea + " " + aDecena[decena];
						if (decena > 2 && unidad != 0) { //TREINTA Y UNO EN ADELANTE
							linea += " Y ";
						}
						if(unidad > 0){
							linea = linea + aUnidad[unidad];
						}
					}
				}
			}
		}
		return linea; 
	}
	
	
	/**
	 * Removes commas by joining the pieces between them, so "1,234,567.8" gives 1234567.8. Parse
	 * failures are printed and give 0. A null s throws.
	 */
	public double getDoubleFormat(String s) {
		double tmp = 0;
		String vto = "";
		if (s.indexOf(",") > 0) {
			while (s.indexOf(",") > 0) {
				vto += s.trim().substring(0, s.trim().indexOf(","));
				s = s.substring((s.indexOf(",") + 1), s.length());
			}
			vto += s;
		} else {
			vto = s;
		}
		try {
			tmp = Double.parseDouble(vto);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		return tmp;
	}
	
	/**
	 * Returns 0 for "0" or "false" in any case and 1 for anything else. A null s throws.
	 */
	public int gBol(String s) {
		int tmp = 1;
		s = s.toLowerCase();
		if (s.equals("0") || s.equals("false")) {
			tmp = 0;
		}
		return tmp;
	}
	
	/**
	 * True when the value has no fractional part: 3.0 gives true, 3.5 gives false.
	 */
	public boolean checkDecimal(double unRoundValue) {
		   double intPortion;
		   double decimalPortion;

		   intPortion = Math.floor(unRoundValue);
		   decimalPortion = unRoundValue - intPortion;
		   if (decimalPortion == 0) {
		      return true;
		   } else {
			   return false;
		   }
	}
	
	/**
	 * Rounds to a whole number with grouping, half-even, so 2.5 gives "2" and 3.5 gives "4".
	 * Negatives give "0.00".
	 */
	public String gFormatRound(double num) {
		if (num >= 0) {
			NumberFormat formatter = new DecimalFormat("#,##0");
			return formatter.format(num);
		}
		return "0.00";
	}
	
	/**
	 * 1234567 gives "1,234,567". Negatives give "0".
	 */
	public String gIntFormat(int num) {
		if (num >= 0) {
			NumberFormat formatter = new DecimalFormat("#,##0");
			return formatter.format(num);
		}
		return "0";
	}
	
	/**
	 * Wraps the id and the name in an element named nom_lista. The name goes out as encodeString
	 * codes, and a null name becomes "nd". nom_lista is inserted as given.
	 */
	public String responseXmlEncode(int id_catalogo, String nom_catalogo, String nom_lista) {
		String result;
		if (null != nom_catalogo) {
			nom_catalogo = encodeString(nom_catalogo);
		} else {
			nom_catalogo = "nd";
		}
		result = "<" + nom_lista + ">" + 
		"<id_catalogo>" + id_catalogo + "</id_catalogo>" +
		"<nom_catalogo>" + nom_catalogo + "</nom_catalogo>" +
		"</" + nom_lista + ">";
		return result;
	}
	
	/**
	 * Same layout with a fixed <lista> wrapper.
	 */
	public String responseXmlEncode(int id_catalogo, String nom_catalogo) {
		String result;
		if (null != nom_catalogo) {
			nom_catalogo = encodeString(nom_catalogo);
		} else {
			nom_catalogo = "nd";
		}
		result = "<lista>" + 
		"<id_catalogo>" + id_catalogo + "</id_catalogo>" +
		"<nom_catalogo>" + nom_catalogo + "</nom_catalogo>" +
		"</lista>";
		return result;
	}
	
	/**
	 * Returns the trimmed parameter. Missing, empty or "null" gives def. A value of only spaces
	 * comes back as "", not def.
	 */
	public String getParam(HttpServletRequest request, String param, String def) {
		String parameter = request.getParameter(param);
		if (parameter != null && !"null".equals(parameter) && !"".equals(parameter)) {
			return parameter.trim();
		} else {
			return def;
		}
	}
	
	/**
	 * Decodes a parameter sent as character codes, then trims it. A non-numeric token makes
	 * decodeString throw NumberFormatException to the caller.
	 */
	public String getParamDecode(HttpServletRequest request, String param, String def) {
		String parameter = request.getParameter(param);
		if (parameter != null && !"null".equals(parameter) && !"".equals(parameter)) {
			return decodeString(parameter).trim();
		} else {
			return def;
		}
	}
	
	/**
	 * Decoding and parsing errors are both NumberFormatException, so any malformed value falls
	 * back to def.
	 */
	public int getParamDecode(HttpServletRequest request, String param, int def) {
		String parameter = request.getParameter(param);
		if (parameter != null && !"null".equals(parameter) && !"".equals(parameter)) {
			try {
				parameter = decodeString(parameter).trim();
				return Integer.parseInt(parameter);
			} catch(NumberFormatException e) {
				return def;
			}
		} else {
			return def;
		}
	}
	
	/**
	 * Same as the int form, parsing a double.
	 */
	public double getParamDecode(HttpServletRequest request, String param, double def) {
		String parameter = request.getParameter(param);
		if (parameter != null && !"null".equals(parameter) && !"".equals(parameter)) {
			try {
				parameter = decodeString(parameter).trim();
				return Double.parseDouble(parameter);
			} catch(NumberFormatException e) {
				return def;
			}
		} else {
			return def;
		}
	}
	
	/**
	 * "12" gives 12. Non-integer text, missing, empty or "null" gives def.
	 */
	public int getParam(HttpServletRequest request, String param, int def) {
		String parameter = request.getParameter(param);
		if (parameter != null && !"null".equals(parameter) && !"".equals(parameter)) {
			try {
				parameter = parameter.trim();
				return Integer.parseInt(parameter);
			} catch(NumberFormatException e) {
				return def;
			}
		} else {
			return def;
		}
	}
	
	/**
	 * Plain-text double form: invalid or absent values give def.
	 */
	public double getParam(HttpServletRequest request, String param, double def) {
		String parameter = request.getParameter(param);
		if (parameter != null && !"null".equals(parameter) && !"".equals(parameter)) {
			try {
				parameter = parameter.trim();
				return Double.parseDouble(parameter);
			} catch(NumberFormatException e) {
				return def;
			}
		} else {
			return def;
		}
	}
	
	/**
	 * The default is also a string parsed by gDouble. An invalid parameter gives 0 instead of def,
	 * because gDouble swallows the error.
	 */
	public double getParamDouble(HttpServletRequest request, String param, String def) {
		double result = gDouble(def);
		String parameter = request.getParameter(param);
		if (parameter != null && !"null".equals(parameter) && !"".equals(parameter)) {
			result = gDouble(parameter);
		} 
		return result;
	}

	/**
	 * Removes commas before gDouble, so "1,500.25" gives 1500.25. Invalid text gives 0.
	 */
	public double getParamDoubleInv(HttpServletRequest request, String param, String def) {
		double result = gDouble(def);
		String carac = ",";
		String parameter = request.getParameter(param);
		if (parameter != null && !"null".equals(parameter) && !"".equals(parameter)) {
			parameter=parameter.replaceAll(carac,"");
			result = gDouble(parameter);
		} 
		return result;
	}

	/**
	 * Replaces a null, empty or "null" value with the placeholder "nd".
	 */
	public String getParam(String value) {
		String result = "nd";
		if (null != value &&  value.length()>0 && !"null".equals(value)) {
			result = value;
		}
		return result;
	}
	
	/**
	 * A blank-only value becomes "N/D" through encodeString, while a missing one becomes "nd".
	 */
	public String getParamEncode(String value) {
		String result = "nd";
		if (null != value &&  value.length() >0 && !"null".equals(value)) {
			result = encodeString(value);
		}
		return result;
	}
	
	/**
	 * 1234.5 gives "1,234.50". Negatives give "nd".
	 */
	public String getParamFormat(double value) {
		String result = "nd";
		NumberFormat fc = new DecimalFormat("#,##0.00");
		if (value >= 0) {
			result = fc.format(value);
		} 
		return result;
	}
	
	/**
	 * 1234 gives "1,234". Negatives give "nd".
	 */
	public String getParamFormat(int value) {
		String result = "nd";
		NumberFormat fc = new DecimalFormat("#,##0");
		if (value >= 0) {
			result = fc.format(value);
		} 
		return result;
	}
	
	/**
	 * Formats to two decimals and then encodes: 5 gives "5.00", which becomes "53 46 48 48".
	 */
	public String getParamFormatEncode(double value) {
		String result = "nd";
		NumberFormat fc = new DecimalFormat("#,##0.00");
		if (value >= 0) {
			result = encodeString(fc.format(value));
		}
		return result;
	}
	
	/**
	 * Log messages go to standard output.
	 */
	private void msg(String text) {
		System.out.println(text);
	}
}
