/*
 * Checks the Functions helpers, one group per test. The groups are the keyed cipher and the
 * space-separated character-code encoding, text checks and cleaning, number parsing and
 * formatting, and amounts written out in words. The rest cover paging offsets and links, small XML
 * answers, and reading typed request parameters with defaults. Some groups feed each other:
 * getNumeracion output is read back through decodeString, and the mocked values for getParamDecode
 * are built with encodeString.
 */
package soltetec;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/** F1 to F8 of JOBS.md. */
public class FunctionsTest {

	private final Functions fun = new Functions();

	@Test
	public void F1_passwordCipherRoundTrip() {
		String codes = fun.codificar("clave", "Hola123");
		// The cipher output must differ from the plain character-code encoding of the same text.
		assertNotEquals(fun.encodeString("Hola123"), codes);
		assertEquals("Hola123", fun.decodificar("clave", codes));
		assertEquals("Hola123", fun.decodificar("clav", fun.codificar("clav", "Hola123")));
		// Text containing a space or Ñ is refused with a single space, the same result as empty
		// text or an empty key.
		assertEquals(" ", fun.codificar("clave", "Hola 123"));
		assertEquals(" ", fun.codificar("clave", "Ñandu"));
		// 202 characters, far longer than the key, must still round trip.
		String largo = new String(new char[200]).replace('\0', 'x') + "Z9";
		assertEquals(largo, fun.decodificar("clave", fun.codificar("clave", largo)));
		assertEquals(" ", fun.codificar("clave", ""));
		assertEquals(" ", fun.codificar("", "Hola123"));
		// Decoding the single-space refusal, or decoding with an empty key, gives an empty string.
		assertEquals("", fun.decodificar("clave", " "));
		assertEquals("", fun.decodificar("", codes));
	}

	@Test
	public void F2_charCodeEncoding() {
		// Each character becomes its decimal code, with single spaces between codes.
		assertEquals("72 111 108 97", fun.encodeString("Hola"));
		assertEquals("Hola", fun.decodeString("72 111 108 97"));
		// Whitespace-only, empty and null input all give N/D.
		assertEquals("N/D", fun.encodeString(" \r\n"));
		assertEquals("N/D", fun.encodeString(""));
		assertEquals("N/D", fun.encodeString(null));
		// decodeString returns an empty string when the result is only whitespace or the input is
		// the text null, while decodeStringXXX keeps the space.
		assertEquals("", fun.decodeString("32 10"));
		assertEquals("", fun.decodeString("null"));
		assertEquals(" ", fun.decodeStringXXX("32"));
		// An integer is encoded as the codes of its decimal digits, 2 and 5 here. Blank or
		// whitespace-only input reads back as 0.
		assertEquals("50 53", fun.encodeIntVal(25));
		assertEquals(25, fun.decodeValToInt("50 53"));
		assertEquals(0, fun.decodeValToInt(""));
		assertEquals(0, fun.decodeValToInt("32"));
	}

	@Test
	public void F3_textChecksAndCleaning() {
		assertTrue(fun.verifyHtmlChar("abc123?"));
		assertFalse(fun.verifyHtmlChar("a<b"));
		assertTrue(fun.veriCharAlfa("ABC"));
		assertFalse(fun.veriCharAlfa("AbC"));
		// Markup characters are removed outright rather than escaped.
		assertEquals("ab c", fun.validHtmlChar("a<b c&"));
		// The tab and the ñ are both dropped.
		assertEquals("ab", fun.validPrintChar("a\tb\u00f1"));
		assertEquals("abc1", fun.trim_chars("a-b_c 1."));
		assertTrue(fun.valid_chars("nombre_1 -x"));
		assertFalse(fun.valid_chars("a.b"));
		assertFalse(fun.valid_chars(""));
		assertEquals("abc", fun.trimSpaces("a b  c"));
		// The short word de contributes no initial.
		assertEquals("S.T.", fun.getInitLetter("Sistema de tesoreria"));
		// Runs of whitespace, including the line break, collapse to one space and are trimmed, and
		// the apostrophe becomes a hyphen.
		assertEquals("a b c-d", fun.removeCharsPrint("  a\nb   c'd "));
		assertEquals("aNbNc", fun.changeChar("a#b#c", "#", "N"));
		assertEquals("Nab", fun.changeChar("#ab", "#", "N"));
		// Both # and ¥ are mapped to Ñ.
		assertEquals("PE\u00d1A \u00d1", fun.searchChrs("PE#A \u00a5"));
		assertEquals("nino", fun.testString("ni\u00f1o", "n"));
		assertEquals("\n", fun.charLineFeed());
		assertEquals("12", fun.findBeginCad("12.50", "."));
		// findEndCad trims what follows the separator and returns the whole text when the
		// separator is absent.
		assertEquals("50", fun.findEndCad("12. 50", "."));
		assertEquals("1250", fun.findEndCad("1250", "."));
		assertEquals("a.b", fun.substBeginCadenaByLast("a.b.c", "."));
		// The result is the zero-based index of the last separator, and empty text gives 0, not
		// -1.
		assertEquals(3, fun.findLastPos("a/b/c", "/"));
		assertEquals(0, fun.findLastPos("", "/"));
	}

	@Test
	public void F4_numbers() {
		// The validators return null when the value is valid and a message otherwise.
		assertNull(fun.isValidDouble("1.5"));
		assertEquals("No es valido el valor numerico ingresado.", fun.isValidDouble("x"));
		assertNull(fun.isValidInt("7"));
		assertEquals("No es valido el valor entero ingresado.", fun.isValidInt("7.1"));
		assertEquals(12, fun.gInt(" 12 "));
		assertEquals(0, fun.gInt("x"));
		// Thousands commas are removed before parsing, and unparsable text gives 0.
		assertEquals(1234.5, fun.gDouble("1,234.5"), 0);
		assertEquals(0, fun.gDouble("abc"), 0);
		assertEquals(1234567.5, fun.getDoubleFormat("1,234,567.5"), 0);
		// FALSE and 0 give 0, while si gives 1.
		assertEquals(0, fun.gBol("FALSE"));
		assertEquals(0, fun.gBol("0"));
		assertEquals(1, fun.gBol("si"));
		assertTrue(fun.checkDecimal(2.0));
		assertFalse(fun.checkDecimal(2.5));
		assertEquals(3.14, fun.roundN(3.14159, 2), 0);
		// The result has one digit more than the second argument: 7 with 3 gives 0007, a number
		// already that long is unchanged, and 0 gives an empty string.
		assertEquals("0007", fun.leadingZeros(7, 3));
		assertEquals("007", fun.leadingZeros(7, 2));
		assertEquals("07", fun.leadingZeros(7, 1));
		assertEquals("7", fun.leadingZeros(7, 0));
		assertEquals("1000", fun.leadingZeros(1000, 3));
		assertEquals("", fun.leadingZeros(0, 1));
		// Thousands are grouped and trailing zeros dropped, with up to three decimals kept, as
		// 2.125 shows; negatives give an empty string.
		assertEquals("1,234", fun.formatNumeric(1234.0));
		assertEquals("1,234.5", fun.formatNumeric(1234.5));
		assertEquals("2.125", fun.formatNumeric(2.125));
		assertEquals("2.25", fun.formatNumeric(2.25));
		assertEquals("", fun.formatNumeric(-1));
		// Exactly two decimal digits come back: 12.5 is padded to 50, 1234.5678 is cut to 56
		// rather than rounded, and text with no decimal point gives an empty string.
		assertEquals("50", fun.formatDecimalPortion("12.5", 2));
		assertEquals("23", fun.formatDecimalPortion("1.2345", 2));
		assertEquals("56", fun.formatDecimalPortion("1234.5678", 2));
		assertEquals("", fun.formatDecimalPortion("12", 2));
		// Negatives format as 0.00 here and as 0 in gIntFormat, while gFormatRound rounds to the
		// nearest integer.
		assertEquals("1,234.50", fun.gFormatDouble(1234.5));
		assertEquals("0.00", fun.gFormatDouble(-1));
		assertEquals("1,235", fun.gFormatRound(1234.6));
		assertEquals("1,234,567", fun.gIntFormat(1234567));
		assertEquals("0", fun.gIntFormat(-5));
		assertEquals("x", fun.getParam("x"));
		// The literal text null is treated as absent and becomes nd.
		assertEquals("nd", fun.getParam("null"));
		assertEquals("65", fun.getParamEncode("A"));
		assertEquals("nd", fun.getParamEncode(""));
		// The overload picks the pattern: a double gets two decimals, an int gets none, and a
		// negative double gives nd.
		assertEquals("1,234.50", fun.getParamFormat(1234.5));
		assertEquals("1,234", fun.getParamFormat(1234));
		assertEquals("nd", fun.getParamFormat(-1.0));
		// 1.0 is first formatted as 1.00 and then encoded character by character.
		assertEquals("49 46 48 48", fun.getParamFormatEncode(1.0));
	}

	@Test
	public void F5_amountInWords() {
		// The expected strings keep the method's exact spacing, including doubled spaces between
		// word groups, and the cents are written as NN/100 M.N.
		assertEquals(" $ 1,234,567.89   ( UN MILLON DOSCIENTOS  TREINTA Y CUATRO MIL QUINIENTOS  SESENTA Y SIETE PESOS 89/100 M.N.)",
				fun.importeNumerico_Texto(1234567.89));
		// An amount of one takes the singular PESO.
		assertEquals(" $ 1.00   (UN PESO 00/100 M.N.)", fun.importeNumerico_Texto(1.0));
		assertEquals(" $ 2,100.00   (DOS MIL  CIEN  PESOS 00/100 M.N.)", fun.importeNumerico_Texto(2100));
		assertEquals(" $ 20,000,015.50   ( VEINTE  MILLONES QUINCE PESOS 50/100 M.N.)", fun.importeNumerico_Texto(20000015.5));
		// Zero and one thousand million both give an empty string.
		assertEquals("", fun.importeNumerico_Texto(0));
		assertEquals("", fun.importeNumerico_Texto(1000000000));
	}

	@Test
	public void F6_paging() {
		// Offset of the last page for a page size of 10. 35 rows give 30, while exactly 30 rows
		// give 20 because rows 20 to 29 form the last page. Fewer rows than one page give 0.
		assertEquals(30, fun.buildLastpaginacionForm(10, 35));
		assertEquals(20, fun.buildLastpaginacionForm(10, 30));
		assertEquals(10, fun.buildLastpaginacionForm(10, 15));
		assertEquals(0, fun.buildLastpaginacionForm(10, 5));
		// At offset 10 of 35 the first button is hidden, previous points to 0, next to 20 and last
		// to 30.
		assertEquals("<intprevious>0</intprevious><intnext>20</intnext><intlast>30</intlast>"
				+ "<btnfirst>none</btnfirst><btnprevious>block</btnprevious><btnnext>block</btnnext><btnlast>block</btnlast>",
				fun.getBtnNumeracion(35, 10, 10));
		// On the last page, next and last are hidden and their offsets come back as 0.
		assertEquals("<intprevious>20</intprevious><intnext>0</intnext><intlast>0</intlast>"
				+ "<btnfirst>block</btnfirst><btnprevious>block</btnprevious><btnnext>none</btnnext><btnlast>none</btnlast>",
				fun.getBtnNumeracion(35, 30, 10));
		// 35 rows at 10 per page make four pages, all linked, with the current page 2 in bold.
		// Each link passes that page's offset to the named script function.
		assertEquals("<a href='javascript:ir(0);'>[1]</a>&nbsp;<B>[2]</B>&nbsp; "
				+ "<a href='javascript:ir(20);'>[3]</a>&nbsp;<a href='javascript:ir(30);'>[4]</a>&nbsp;",
				fun.getNumeracionForm(5, 35, 10, 10, "ir"));
		// With 100 rows, a window of three pages is shown around page 6, the page at offset 50.
		assertEquals("<a href='javascript:ir(40);'>[5]</a>&nbsp;<B>[6]</B>&nbsp; <a href='javascript:ir(60);'>[7]</a>&nbsp;",
				fun.getNumeracionForm(3, 100, 50, 10, "ir"));
		// getNumeracion returns its markup character-encoded, so it is decoded before the
		// comparison. Its links use onclick instead of a javascript: href.
		assertEquals("<B>[1]</B>&nbsp; <a href='javascript:void(0)' onclick='ir(10);'>[2]</a>&nbsp;",
				fun.decodeString(fun.getNumeracion(5, 15, 0, 10, "ir")));
		assertEquals("<a href='javascript:void(0)' onclick='ir(80);'>[9]</a>&nbsp;<B>[10]</B>&nbsp; ",
				fun.decodeString(fun.getNumeracion(3, 100, 90, 10, "ir")));
	}

	@Test
	public void F7_xmlAnswers() {
		// The name is character-encoded and a null name becomes nd. The third argument replaces
		// the lista root element.
		assertEquals("<lista><id_catalogo>3</id_catalogo><nom_catalogo>83 105</nom_catalogo></lista>",
				fun.responseXmlEncode(3, "Si"));
		assertEquals("<item><id_catalogo>3</id_catalogo><nom_catalogo>nd</nom_catalogo></item>",
				fun.responseXmlEncode(3, null, "item"));
	}

	@Test
	public void F8_requestParameters() {
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getParameter("nulo")).thenReturn("null");
		when(request.getParameter("texto")).thenReturn(" x ");
		when(request.getParameter("malo")).thenReturn("abc");
		when(request.getParameter("numero")).thenReturn(" 12 ");
		when(request.getParameter("monto")).thenReturn("1,234.5");
		when(request.getParameter("codigo")).thenReturn(fun.encodeString("42"));
		// The type of the default chooses the overload. The text null and a missing parameter both
		// give the default, and present values are trimmed.
		assertEquals("def", fun.getParam(request, "nulo", "def"));
		assertEquals("def", fun.getParam(request, "falta", "def"));
		assertEquals("x", fun.getParam(request, "texto", "def"));
		assertEquals(12, fun.getParam(request, "numero", 5));
		// Text that does not parse as a number also falls back to the default.
		assertEquals(5, fun.getParam(request, "malo", 5));
		assertEquals(12.0, fun.getParam(request, "numero", 1.5), 0);
		assertEquals(1.5, fun.getParam(request, "malo", 1.5), 0);
		// getParamDecode first decodes the character codes, then converts the result to the
		// default's type.
		assertEquals("42", fun.getParamDecode(request, "codigo", "def"));
		assertEquals("def", fun.getParamDecode(request, "nulo", "def"));
		assertEquals(42, fun.getParamDecode(request, "codigo", 0));
		assertEquals(7, fun.getParamDecode(request, "falta", 7));
		assertEquals(42.0, fun.getParamDecode(request, "codigo", 0.0), 0);
		// Thousands commas are removed, and the text null gives 0 here.
		assertEquals(1234.5, fun.getParamDouble(request, "monto", "0"), 0);
		assertEquals(0, fun.getParamDouble(request, "nulo", "0"), 0);
		assertEquals(1234.5, fun.getParamDoubleInv(request, "monto", "0"), 0);
		assertEquals(0, fun.getParamDoubleInv(request, "falta", "0"), 0);
	}
}
