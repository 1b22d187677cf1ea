package soltetec;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

import jxl.write.WritableCellFormat;

/**
 * Adds image placement, file-based logos and wrapped multi-line text. Image files are looked up as
 * path + dirImagen + "/" + name, so a non-empty path must end with a separator.
 */
public class Prn_anc_jxlPrint extends Prn_anc_jxlExcel {

	protected String path = "";
	protected String nameDir = "reportes";
	protected String dirImagen = "imagenes/png";
	protected String fileLogo = "log-institucion.png";

	/**
	 * constructor sin parametros
	 */
	public Prn_anc_jxlPrint() {
	}

	/**
	 * constructor con parametros
	 * 
	 * @param String
	 * @param int
	 */
	public Prn_anc_jxlPrint(String fileOut, int noSheet) throws IOException {
		super(fileOut, noSheet);

	}

	/************** IMAGENES *******************************************************/

	/**
	 * recuperar una imagen (depende de su tamaño de la imagen el numero de fila
	 * a incrementar)
	 * 
	 * @param int
	 * @param int
	 * @param double
	 * @param InputStream
	 * @param int
	 */
	protected int addPicture(int posX, int nRow, double iHeight,
			InputStream imagenRecuperada, int optRep) {
		double newHeight = 0;
		double newWidth = 0;
		double imgHeight = 0;
		double imgWidth = 0;
		
		try {
			BufferedImage input = ImageIO.read(imagenRecuperada);
			///obtener el tamaño de la imagen
			imgHeight = input.getHeight();
			imgWidth = input.getWidth();
			// Sizes are in cells, derived from the pixel ratio. Landscape 300x150 with iHeight 10
			// gives 15 rows by 300/18 = 16.7 columns, one row down. Square 200x200 gives 20 rows
			// by 200/23 = 8.7 columns, one column right and one row down. Portraits move 2 columns
			// right (3 with optRep 1) and divide by iHeight - 2.
			if (optRep == 0 && imgWidth < 210.0) {
				//recorrer una posicion a la derecha
				posX += 1;
			}
			if (imgWidth > imgHeight) {
				///convertir el tamaño de la imagen (png)
				newHeight = (imgHeight / iHeight); //mantener la proporcion de la imagen
				newWidth = (imgWidth / (iHeight*1.8));
				nRow += 1;
			} else if (imgHeight > imgWidth) {
				///convertir el tamaño de la imagen (png)
				if (optRep == 1) {// recorrer a la derecha
					if (imgWidth >= 190) {
						// With optRep 1, wide portraits ignore the passed iHeight, and the divisor
						// becomes 17.
						iHeight = 19; ///dar un ajuste 
					}
					posX += 3;
				} else {
					posX += 2;
				}
				iHeight -= 2; 
				newHeight = (imgHeight / iHeight);//mantener la proporcion de la imagen
				newWidth = (imgWidth / (iHeight*2));
			} else {
				///convertir el tamaño de la imagen (png)
				newHeight = (imgHeight / iHeight); //mantener la proporcion de la imagen
				newWidth = imgWidth / (iHeight*2.3);
				posX += 1;
				// recorrer una posicion abajo
				nRow += 1;
			}
			addImage(posX, nRow, newWidth,   newHeight, input);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Returns the row below the image, truncated: starting at row 5, the landscape case gives
		// 6 + 15 = 21. If reading fails, nRow comes back unchanged.
		return (int) (nRow  + newHeight );
	}

	/**
	 * agregar el logotipo (del archivo default)
	 * 
	 * @param int
	 * @param int
	 * @param double
	 * @param double
	 */
	protected void addLogo(int posX, int nRow, double iWidth, double iHeight) {
		File file = new File(path + dirImagen + "/" + fileLogo);

		try {
			BufferedImage input = ImageIO.read(file);
			addImage(posX, nRow, iWidth, iHeight, input);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * agregar un imagen de tipo (PNG)
	 * 
	 * @param int
	 * @param int
	 * @param double
	 * @param double
	 * @param String
	 */
	protected void addImagenPng(int posX, int nRow, double iWidth,
			double iHeight, String nFile) {
		File file = new File(path + dirImagen + "/" + nFile);
		try {
			BufferedImage input = ImageIO.read(file);
			addImage(posX, nRow, iWidth, iHeight, input);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/****************************** PRINT TEXTO *****************************************/

	/**
	 * agregar texto a una celda
	 * 
	 * @param int
	 * @param int
	 * @param String
	 * @param int
	 */
	protected void valueCell(int iCol, int nRow, String value, int pointSize) {

		// Null or empty text writes nothing; each call builds a new format.
		if (value != null && value.length() > 0) {
			// Almacena el tipo de formato de las celdas con textos
			WritableCellFormat wcf = createFormattedCell(pointSize, "arial",
					false, false, 0, 0);
			// muestra el texto en la celda y se queda abajo
			valueCell(iCol, nRow, value, wcf);
		}
	}

	/**
	 * agregar una valor (int) a una celda
	 * 
	 * @param int
	 * @param int
	 * @param int
	 * @param int
	 */
	protected void valueCell(int iCol, int nRow, int value, int pointSize) {

		// Almacena el tipo de formato de las celdas con textos
		WritableCellFormat wcf = createFormattedCell(pointSize, "arial", false,
				false, 0, 0);
		// muestra el texto en la celda y se queda abajo
		valueCell(iCol, nRow, value, wcf);

	}

	/**
	 * agregar texto a una celda con formato especial (negritas)
	 * 
	 * @param int
	 * @param int
	 * @param String
	 * @param int
	 * @param int
	 * @param int
	 */
	protected void valueCellFormat(int iCol, int nRow, String value,
			int pointSize, int intHorAlign, int intVerAlign) {

		if (value != null && value.length() > 0) {
			// Almacena el tipo de formato de las celdas con textos.arial
			WritableCellFormat wcf = createFormattedCell(pointSize, "arial",
					true, false, intHorAlign, intVerAlign);
			// muestra el texto en la celda y se queda abajo
			valueCell(iCol, nRow, value, wcf);
		}
	}

	/**
	 * agregar texto a una celda con formato especial (tahoma, negritas)
	 * * @param int
	 * @param int
	 * @param String
	 * @param int
	 * @param int
	 * @param int
	 */
	protected void valueCellFormatTahoma(int iCol, int nRow, String value,
			int pointSize, int intHorAlign, int intVerAlign) {
		if (value != null && value.length() > 0) {
			// Almacena el tipo de formato de las celdas con textos
			WritableCellFormat wcf = createFormattedCell(pointSize, "tahoma",
					true, false, intHorAlign, intVerAlign);
			// muestra el texto en la celda y se queda abajo
			valueCell(iCol, nRow, value, wcf);
		}
	}

	/**
	 * se anula: no escribe texto con el formato basico
	 * 
	 * @param int
	 * @param int
	 * @param String
	 */
	@Override
	protected void valueCell(int iCol, int iRow, String value) {
	}

	/**
	 * imprime texto en partes del total del texto p <br>
	 * el texto es partido cuando encuentra un salto de linea (\r \n) o al
	 * exceder ilong caracteres
	 * 
	 * @param int
	 *            iCol
	 * @param int
	 *            nRow
	 * @param int
	 *            ilong
	 * @param String
	 *            cadena
	 * @param boolean
	 *            check
	 * @param int
	 *            pointSize
	 * @return int
	 */
	protected int prnMemoBold(int iCol, int nRow, int ilong, String cadena,
			boolean check, int pointSize) {
		int start = 0, end = 0;
		boolean bcont = true;

		// Starts one row up because each printed line first advances the row. The return value is
		// the last row written, or nRow itself when the text is empty.
		nRow -= 1;

		if (cadena != null && cadena.length() > 0) {

			if (check) {
				// A literal '?' becomes a space so it is not taken for a break mark.
				cadena = cadena.replace('?', ' ');
			}

			if (cadena.length() > ilong) {
				// e.g. remove("uno dos tres", 6) gives "uno?dos tres"; with ilong 6 this prints as
				// "uno", "dos", "tres".
				cadena = remove(cadena, ilong);
				check = true; // las '?' son ahora marcas de corte
			}
			while (bcont) {

				end = posLineBreak(cadena, ilong);

				String sentence = cadena.substring(0, end);
				if (check) {
					sentence = sentence.replace('?', ' ');
				}
				nRow += 1;
				// muestra el texto en la celda y se queda abajo
				valueCellFormat(iCol, nRow, sentence, pointSize, 0, 0);
				start = posLineStart(cadena, end);
				// Stops when only breaks or spaces remain.
				if (cadena.substring(start).trim().length() > 0) {
					cadena = cadena.substring(start, cadena.length());
				} else {
					bcont = false;
				}
			}
		} else {
			nRow += 1;
		}

		return nRow;
	}

	protected String remove(String cadena, int lastpos) {
		// inserta '?' como marca de corte cada vez que la linea llega a lastpos
		int incremento = lastpos;
		String result = "";

		String endCadena = cadena;

		int nPos = endCadena.indexOf(" ");
		// recorrer la cadena palabra por palabra
		while (nPos >= 0) {
			result += endCadena.substring(0, nPos);

			endCadena = endCadena.substring(nPos + 1, endCadena.length());
			nPos = endCadena.indexOf(" ");

			// The marker goes where the next word would reach lastpos, and the limit then moves up
			// by the original width. The last word is always appended after a space.
			if (result.length() + nPos >= lastpos) {
				result += "?";
				lastpos += incremento;
			} else if (nPos > 0) {
				result += " ";
			}
		}
		result += " " + endCadena;
		return result;
	}

	// siguiente posicion a partir de la cual desea leer
	protected int posLineStart(String cadena, int ilong) {
		int i = 0;
		int iPos = ilong;

		char[] c = cadena.toCharArray();
		boolean found = true;

		// Skips the run of CR, LF, space and '?' starting at ilong and returns the index of the
		// first other character, e.g. "ab cd" from 2 returns 3. An ilong past the end is returned
		// as is.
		for (i = ilong; found && i < c.length; i++) {

			if (c[i] == '\r' || c[i] == '\n' || c[i] == ' ' || c[i] == '?') {
				iPos = i;
			} else {
				found = false;
			}
			iPos = i;
		}

		return iPos;
	}

	// posicion donde se corta la linea
	protected int posLineBreak(String cadena, int ilong) {
		int i = 0;
		int iPos = cadena.length();

		char[] c = cadena.toCharArray();
		boolean found = true;

		// Cuts at the first CR or LF, otherwise at the last space or '?' within the first ilong+1
		// characters, e.g. "ab cd ef" with 4 gives 2. Text with no break in range, or that ends in
		// range, is returned whole, so a long word is never split.
		while (found && i < c.length) {
			if (c[i] == '\r' || c[i] == '\n') {
				iPos = i;
				found = false;
			} else if (c[i] == ' ' || c[i] == '?') {
				iPos = i;
			}
			i++;
			if (i > ilong) {
				found = false;
			} else  if (i >= c.length){
				iPos = cadena.length();
			}
		}


		return iPos;
	}

	/**
	 * dar un valor al path
	 * 
	 * @param String
	 */
	protected void setPath(String path) {
		this.path = path;
	}

}
