package soltetec;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

import jxl.BooleanCell;
import jxl.Cell;
import jxl.CellType;
import jxl.CellView;
import jxl.DateCell;
import jxl.LabelCell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.SheetSettings;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.CellFormat;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.read.biff.BiffException;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

/**
 * Reads one sheet of an existing .xls with jxl and writes imported sheets, cells, formats and
 * images into a writable workbook that replaces the same file. Readers use s, the read-only
 * original sheet. Writers and format copies use sheet, which exists only after importSheet.
 */
public class Prn_anc_jxlExcel {

	// numero de lineas por hoja
	private static final int numRowsPerSheet = 65536;

	private static final int rowGrowSize = 10;

	// el work book lo modifico (solo leo del original) y agrego hojas
	protected WorkbookSettings ws;
	protected SheetSettings settings;
	private WritableCellFormat timesBoldUnderline;
	private WritableCellFormat times;
	protected WritableCellFormat wcfArial;
	protected WritableCellFormat copyWcf;

	protected Sheet s = null;
	protected WritableWorkbook workbook = null;
	protected WritableSheet sheet = null;
	protected int noSheet = 0;
	protected int numberSheets = 0;
	protected String nomSheet = "data";
	protected Workbook w = null;

	/**
	 * constructor sin parametros
	 */
	public Prn_anc_jxlExcel() {
	}

	/**
	 * constructor con parametros
	 * 
	 * @param String
	 * @param int
	 * @throws IOException
	 */
	public Prn_anc_jxlExcel(String fileOut, int noSheet) throws IOException {
		File file = new File(fileOut);
		WorkbookSettings ws = new WorkbookSettings();
        // These settings apply only to reading the original; the writable workbook is created
        // without them.
        ws.setLocale(new Locale("en", "EN"));
		// The original is fully read into w before createWorkbook opens the same file for output.
		// The writable workbook starts empty and overwrites the file only when closeBook writes
		// it.
		try {
			// workbook original de solo lectura
			w = Workbook.getWorkbook(file, ws);

			msg("0 Prn_anc_jxlExcel numberSheets=" + w.getNumberOfSheets());
			numberSheets = w.getNumberOfSheets();
			// obtener la hoja original del libro (orignal solo se lee - no se
			// puede modificar)
			s = w.getSheet(noSheet);

			// crear work book modificable
			workbook = Workbook.createWorkbook(file);

		} catch (BiffException e) {
			e.printStackTrace();
			// An unreadable workbook is rethrown as IOException so callers catch one type; no
			// writable workbook exists in that case.
			throw new IOException(e);
		}
		// numero de hoja (default 0)
		this.noSheet = noSheet;

	}

	// obtener la hoja original del libro (orignal solo se lee - no se puede
	// modificar)

	/**
	 * obtener una hoja del libro original
	 * 
	 * @param int
	 */
	protected void getSheetNum(int index) {
		// Changes which original sheet the get*_value and find* methods read; the sheet being
		// written is not affected.
		s = w.getSheet(index);
	}

	/**
	 * exportar la hoja al libro modificable
	 * 
	 * @param int
	 */
	protected void importSheet(int num) {
		// The copy is named nomSheet plus num, e.g. "data3", and inserted at position noSheet of
		// the writable workbook. settings then points at this copy, so printArea acts on the last
		// imported sheet.
		sheet = workbook.importSheet(nomSheet + num, noSheet, s);
		settings = sheet.getSettings();
		// utilizar las opciones de la hoja del libro original
		settings.setFitToPages(false);
		settings.setHorizontalCentre(true);

	}

	protected int getNumberSheets() {
		return workbook.getNumberOfSheets();
	}

	/**
	 * cerrar el libro modificado
	 * 
	 */
	protected boolean closeBook() {
		// Close is attempted even if write failed, so the file is still released. False means
		// either step failed and the file may be incomplete; cells added after this call are not
		// saved.
		boolean result = true;
		try {
			workbook.write();
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		}

		try {
			workbook.close();
		} catch (WriteException e) {
			e.printStackTrace();
			result = false;
		} catch (IOException e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * agregar una imagen a la hoga del libro
	 * 
	 * @param int
	 * @param int
	 * @param double
	 * @param double
	 * @param BufferedImage
	 */
	protected void addImage(int posX, int nRow, double iWidth, double iHeight,
			BufferedImage input) {

		try {
			// la imagen se guarda en la hoja como PNG
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// The image is encoded in memory. Its width and height are in columns and rows, not
			// pixels, anchored at column posX and row nRow.
			ImageIO.write(input, "PNG", baos);

			sheet.addImage(new WritableImage(posX, nRow, iWidth, iHeight, baos
					.toByteArray()));
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * unir celdas
	 * 
	 * @param int
	 * @param int
	 * @param int
	 * @param int
	 */
	protected void mergeCells(int col1, int row1, int col2, int row2) {
		// Errors here and in the other writers are only printed; the caller gets no signal and the
		// sheet is left unchanged.
		try {
			sheet.mergeCells(col1, row1, col2, row2);
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * determinar si el valor de la celada es ajustable(wrapped)
	 * 
	 * @param WritableCellFormat
	 * @param boolean
	 */
	protected void setWrap(WritableCellFormat wcf, boolean bWrap) {
		try {
			wcf.setWrap(bWrap);
		} catch (WriteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * determinar si el valor de la celada se mantiene en una sola linea
	 * 
	 * @param WritableCellFormat
	 * @param boolean
	 */
	protected void setShrinkToFit(WritableCellFormat wcf, boolean bFit) {
		try {
			wcf.setShrinkToFit(bFit);
		} catch (WriteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * dar formato basico a una celda
	 * 
	 * @param int
	 */
	protected void setDefaultCellFormat(int pointSize) {
		// Sets wcfArial, the format used by the valueCell overloads without a format argument;
		// until this runs that field is null.
		WritableFont font = new WritableFont(WritableFont.ARIAL, pointSize);
		wcfArial = new WritableCellFormat(font);
	}

	/**
	 * agregar texto a una celda con el formato indicado
	 * 
	 * @param int
	 * @param int
	 * @param String
	 * @param WritableCellFormat
	 */
	protected void valueCell(int iCol, int iRow, String value,
			WritableCellFormat wcf) {
		Label label = new Label(iCol, iRow, value, wcf);
		try {
			sheet.addCell(label);
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * agregar texto a una celda (formato basico)
	 * 
	 * @param int
	 * @param int
	 * @param String
	 */
	protected void valueCell(int iCol, int iRow, String value) {
		// Uses wcfArial, so setDefaultCellFormat must have run first.
		Label label = new Label(iCol, iRow, value, wcfArial);
		try {
			sheet.addCell(label);
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * agregar un valor (int) a una celda
	 * 
	 * @param int
	 * @param int
	 * @param int
	 * @param WritableCellFormat
	 */
	protected void valueCell(int iCol, int iRow, int value,
			WritableCellFormat wcf) {
		jxl.write.Number number = new jxl.write.Number(iCol, iRow, value, wcf);
		try {
			sheet.addCell(number);
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * agregar un valor (int) a una celda
	 * 
	 * @param int
	 * @param int
	 * @param int
	 */
	protected void valueCell(int iCol, int iRow, int value) {
		jxl.write.Number number = new jxl.write.Number(iCol, iRow, value, wcfArial);
		try {
			sheet.addCell(number);
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * crear un formato para una celda
	 * 
	 * @param int
	 * @param String
	 * @param boolean
	 * @param boolean
	 * @param int
	 * @param int
	 */
	protected WritableCellFormat createFormattedCell(int pointSize,
			String fontName, boolean isBold, boolean italic, int intHorAlign,
			int intVerAlign) {

		WritableFont.FontName wfn = getFont(fontName);

		WritableFont font = new WritableFont(wfn, pointSize,
				(isBold) ? WritableFont.BOLD : WritableFont.NO_BOLD, italic);

		WritableCellFormat wcf = new WritableCellFormat(font);
		// Alignment codes of zero or less keep the default alignment; codes outside the ranges
		// handled below are ignored as well.
		if (intHorAlign > 0)
			setHorizontalAlignment(wcf, intHorAlign);
		if (intVerAlign > 0)
			setVerticalAlignment(wcf, intVerAlign);
		return wcf;
	}

	/**
	 * determinar el tipo de font
	 * 
	 * @param String
	 */
	protected WritableFont.FontName getFont(String fontName) {

		WritableFont.FontName wfn = null;
		// Matching is exact and case-sensitive; null or any other name gives Arial.
		if ("tahoma".equals(fontName)) {
			wfn = WritableFont.TAHOMA;
		} else if ("courier".equals(fontName)) {
			wfn = WritableFont.COURIER;
		} else if ("times".equals(fontName)) {
			wfn = WritableFont.TIMES;
		} else {
			wfn = WritableFont.ARIAL;
		}

		return wfn;
	}

	/**
	 * determinar una alineacion horizontal del texto de la celda
	 * 
	 * @param WritableCellFormat
	 * @param int
	 */
	protected void setHorizontalAlignment(WritableCellFormat wcf, int intalignment) {
		// Codes outside 1 to 6 leave the alignment unchanged.
		try {
			if (intalignment == 1) {
				wcf.setAlignment(Alignment.CENTRE);
			} else if (intalignment == 2) {
				wcf.setAlignment(Alignment.FILL);
			} else if (intalignment == 3) {
				wcf.setAlignment(Alignment.GENERAL);
			} else if (intalignment == 4) {
				wcf.setAlignment(Alignment.JUSTIFY);
			} else if (intalignment == 5) {
				wcf.setAlignment(Alignment.LEFT);
			} else if (intalignment == 6) {
				wcf.setAlignment(Alignment.RIGHT);
			}
		} catch (WriteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * determinar una alineacion vertical del texto de la celda
	 * 
	 * @param WritableCellFormat
	 * @param int
	 */
	protected void setVerticalAlignment(WritableCellFormat wcf, int intalignment) {
		// Codes outside 1 to 4 leave the vertical alignment unchanged.
		try {
			if (intalignment == 1) {
				wcf.setVerticalAlignment(VerticalAlignment.BOTTOM);
			} else if (intalignment == 2) {
				wcf.setVerticalAlignment(VerticalAlignment.CENTRE);
			} else if (intalignment == 3) {
				wcf.setVerticalAlignment(VerticalAlignment.JUSTIFY);
			} else if (intalignment == 4) {
				wcf.setVerticalAlignment(VerticalAlignment.TOP);
			}
		} catch (WriteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * copiar formato a una celda
	 * 
	 * @param int
	 * @param int
	 */
	protected WritableCellFormat getCopyStyleCell(int origCol, int origRow) {

		// read in and copy the premade cell
		Cell readCell = sheet.getCell(origCol, origRow);

		// Reads from the writable sheet, not the original, so the template cell must already exist
		// in the imported copy. Each call replaces copyWcf with a fresh format.
		CellFormat readFormat = readCell.getCellFormat();
		copyWcf = new WritableCellFormat(readFormat);
		return copyWcf;
	}

	/**
	 * copiar formato a una celda
	 * 
	 * @param int
	 * @param int
	 * @param int
	 * @param int
	 * @param String
	 */
	protected WritableCellFormat copyStyleCell(int origCol, int origRow,
			int destCol, int destRow, String value) {

		// read in and copy the premade cell
		Cell readCell = sheet.getCell(origCol, origRow);

		// Adding the label replaces whatever cell was at the destination; the returned format can
		// be reused for further cells.
		CellFormat readFormat = readCell.getCellFormat();
		WritableCellFormat newFormat = new WritableCellFormat(readFormat);

		// copiar el texto en la celda
		Label label = new Label(destCol, destRow, value, newFormat);

		try {
			sheet.addCell(label);
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}
		return newFormat;
	}

	/**
	 * copiar formato a una celda
	 * 
	 * @param int
	 * @param int
	 * @param int
	 * @param int
	 */
	protected WritableCellFormat copyStyleCell(int origCol, int origRow,
			int destCol, int destRow) {

		// read in and copy the premade cell
		Cell readCell = sheet.getCell(origCol, origRow);

		CellFormat readFormat = readCell.getCellFormat();
		// The empty label carries the copied style with no visible text.
		WritableCellFormat newFormat = new WritableCellFormat(readFormat);

		// copiar el texto en la celda
		Label label = new Label(destCol, destRow, "", newFormat);

		try {
			sheet.addCell(label);
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}
		return newFormat;
	}

	/**
	 * aplicar un estilo de linea (cirtar) a la orilla de la celda <br>
	 * grosor: (0)=hair (1)=thin (2)=medium (3)=thick (4)=double, otro=none <br>
	 * lugar: (0)=all (1)=bottom (2)=left (3)=right (4)=top, otro=none
	 * 
	 * @param WritableCellFormat
	 * @param int
	 * @param int
	 */
	protected void styleBorderWeight(WritableCellFormat wcf, int iWeight,
			int iBorder) {
		// An unmapped weight keeps NONE, so it clears the line on the chosen edge rather than
		// leaving it as it was.
		BorderLineStyle lineStyle = BorderLineStyle.NONE;

		switch (iWeight) {
		case 0:
			lineStyle = BorderLineStyle.HAIR;
			break;
		case 1:
			lineStyle = BorderLineStyle.THIN;
			break;
		case 2:
			lineStyle = BorderLineStyle.MEDIUM;
			break;
		case 3:
			lineStyle = BorderLineStyle.THICK;
			break;
		case 4:
			lineStyle = BorderLineStyle.DOUBLE;
			break;
		}
		Border border = Border.NONE;
		switch (iBorder) {
		case 0:
			border = Border.ALL;
			break;
		case 1:
			border = Border.BOTTOM;
			break;
		case 2:
			border = Border.LEFT;
			break;
		case 3:
			border = Border.RIGHT;
			break;
		case 4:
			border = Border.TOP;
			break;

		}
		try {
			wcf.setBorder(border, lineStyle);
		} catch (WriteException e) {
			e.printStackTrace();
		}

	}

	/********************** ANCHO DE COLUMNAS  **************************************/

	/**
	 * determinar el tamaño de la columna
	 * 
	 * @param int
	 * @param int
	 */
	protected void col_width(int iCol, int width) {
		// numero de columna (0=A, 1=B, 2=C)
		sheet.setColumnView(iCol, width);

	}

	protected void col_width(int iCol, int fCol, int width) {

		// Both ends are inclusive; nothing happens when fCol is less than iCol.
		for (int cellnum = iCol; cellnum <= fCol; cellnum++) {
			col_width(cellnum, width) ;
		}
	}

	/********************** ALTO DE FILAS  **************************************/

	/**
	 * determinar el alto de la fila
	 * 
	 * @param int
	 * @param int
	 */
	protected void set_rowHeight(int iRow, int height) {
		// Height is given in points and stored in 1/20 point, e.g. 15 becomes 300.
		try {
			// la hoja maneja el alto en 1/20 de punto
			sheet.setRowView(iRow, height * 20);
		} catch (RowsExceededException e) {
			e.printStackTrace();
		}
	}

	/**
	 * obtener el tamaño de la columna
	 * 
	 * @param int
	 */
	protected double getColumnWidth(int iCol) {
		CellView cv = sheet.getColumnView(iCol);
		// Size is in 1/256 of a character width, e.g. 2560 returns 10.0.
		double dob = cv.getSize();

		msg("getColumnWidth =" + (dob / 256));
		return (dob / 256);
	}

	/**
	 * obtener el tamaño del alto de la fila
	 * 
	 * @param int
	 */
	protected double getRowHeight(int iRow) {
		CellView cv = sheet.getRowView(iRow);
		// Size is in 1/20 of a point, e.g. 300 returns 15.0.
		double dob = cv.getSize();
		msg("getRowHeight =" + (dob / 20));
		return (dob / 20);

	}

	/**
	 * establecer el area a imprimir
	 * 
	 * @param int
	 * @param int
	 * @param int
	 * @param int
	 */
	protected void printArea(int firstCol, int firstRow, int lastCol,
			int lastRow) {
		// Acts on the sheet of the last importSheet call; before any import settings is null.
		settings.setPrintArea(firstCol, firstRow, lastCol, lastRow);
	}

	/**
	 * obtener el valor de una celda
	 * 
	 * @param Cell
	 */
	private Object decode(Cell cell) {
		// Labels and string formulas give their text, numbers are formatted with the cell's own
		// number format, and anything else gives the displayed contents.
		if (cell.getType() == CellType.LABEL
				|| cell.getType() == CellType.STRING_FORMULA) {
			LabelCell lc = (LabelCell) cell;
			return lc.getString();
		} else if (cell.getType() == CellType.NUMBER
				|| cell.getType() == CellType.NUMBER_FORMULA) {
			NumberCell nc = (NumberCell) cell;
			return (nc.getNumberFormat().format(nc.getValue()));
		} else {
			return String.valueOf(cell.getContents());
		}
	}

	/**
	 * agregar un texto a la celda
	 * 
	 * @param int
	 * @param int
	 * @param String
	 */
	protected void addLabel(int iCol, int iRow, String value) {

		msg("addLabel=" + iCol + " " + iRow + " " + value);

		try {
			sheet.addCell(new Label(iCol, iRow, value));
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * agregar un texto a la celda (idem a addLabel
	 * 
	 * @param int
	 * @param int
	 * @param String
	 */
	private void addCaption(int iCol, int iRow, String value) {

		// Uses times, which only createLabel sets.
		Label label = new Label(iCol, iRow, value, times);
		try {
			sheet.addCell(label);
		} catch (RowsExceededException e) {
			e.printStackTrace();
		} catch (WriteException e) {
			e.printStackTrace();
		}

	}

	private void addNumber(WritableSheet sheet, int column, int row,
			Integer integer) throws WriteException, RowsExceededException {
		jxl.write.Number number = new jxl.write.Number(column, row, integer.intValue(), times);
		sheet.addCell(number);
	}

	private void addLabel(WritableSheet sheet, int column, int row, String s)
			throws WriteException, RowsExceededException {
		Label label = new Label(column, row, s, times);
		sheet.addCell(label);
	}

	/**
	 * agregar un texto a la celda (idem a addLabel
	 * 
	 * @param
	 */
	protected void createLabel() {
		// Lets create a times font
		WritableFont times10pt = new WritableFont(WritableFont.TIMES, 10);
		// Define the cell format
		times = new WritableCellFormat(times10pt);
		// Lets automatically wrap the cells
		try {
			// Both formats wrap text; the captions are then written at fixed cells A31 and B32.
			times.setWrap(true);
			// create create a bold font with unterlines
			WritableFont times10ptBoldUnderline = new WritableFont(
					WritableFont.TIMES, 10, WritableFont.BOLD, false,
					UnderlineStyle.SINGLE);
			timesBoldUnderline = new WritableCellFormat(times10ptBoldUnderline);
			// Lets automatically wrap the cells
			timesBoldUnderline.setWrap(true);

			CellView cv = new CellView();
			cv.setFormat(times);
			cv.setFormat(timesBoldUnderline);
			cv.setAutosize(true);

			// Write a few headers
			addCaption(0, 30, "Header 1");
			addCaption(1, 31, "This is another header");
		} catch (WriteException e) {
			e.printStackTrace();
		}
	}

	/**
	 * obtener el valor de la celda del libro original
	 * 
	 * @param int
	 * @param int
	 */
	protected String getString_value(int iCol, int iRow) {
		String result = null;
		// Null for blank, date, boolean or error cells. Numbers use Java's double text, so 5
		// becomes "5.0".
		Cell cell = s.getCell(iCol, iRow);

		if (cell.getType() == CellType.LABEL
				|| cell.getType() == CellType.STRING_FORMULA) {
			LabelCell lc = (LabelCell) cell;
			result = lc.getString();

		} else if (cell.getType() == CellType.NUMBER
				|| cell.getType() == CellType.NUMBER_FORMULA) {
			NumberCell nc = (NumberCell) cell;
			result = String.valueOf(nc.getValue());
		}
		return result;
	}

	/**
	 * obtener el valor de la celda del libro original
	 * * @param int
	 * @param int
	 */
	protected int getInt_value(int iCol, int iRow) {
		int result = 0;

		Cell cell = s.getCell(iCol, iRow);

		if (cell.getType() == CellType.NUMBER
				|| cell.getType() == CellType.NUMBER_FORMULA) {
			NumberCell nc = (NumberCell) cell;
			// The cast truncates toward zero: 3.9 gives 3 and -3.9 gives -3. Non-numeric cells
			// give 0.
			result = (int) nc.getValue();
		}
		return result;
	}

	/**
	 * obtener el valor de la celda del libro original (valores numericos)
	 * 
	 * @param int
	 * @param int
	 */
	protected double getDouble_value(int iCol, int iRow) {
		// Non-numeric cells give 0, the same as a cell holding zero.
		double result = 0;

		Cell cell = s.getCell(iCol, iRow);
		if (cell.getType() == CellType.NUMBER
				|| cell.getType() == CellType.NUMBER_FORMULA) {
			NumberCell nc = (NumberCell) cell;
			result = nc.getValue();
		}
		return result;
	}

	/**
	 * obtener el valor de la fecha de una celda de tipo fecha
	 * 
	 * @param int
	 * @param int
	 */
	protected Date getDate_value(int iCol, int iRow) {
		Date result = null;

		Cell cell = s.getCell(iCol, iRow);

		// Only date-typed cells count; a date stored as a plain number or text gives null.
		if (cell.getType() == CellType.DATE) {
			DateCell dc = (DateCell) cell;
			result = dc.getDate();
		}
		return result;
	}

	/**
	 * obtener el valor true / false de una celda
	 * 
	 * @param int
	 * @param int
	 */
	protected boolean getBoolean_value(int iCol, int iRow) {
		// Also false for non-boolean cells, so FALSE can't be told from a missing value.
		boolean result = false;

		Cell cell = s.getCell(iCol, iRow);
		if (cell.getType() == CellType.BOOLEAN) {
			BooleanCell bc = (BooleanCell) cell;
			result = bc.getValue();
		}
		return result;
	}

	/**
	 * obtener el numero de filas
	 * 
	 */
	protected int getRowCount() {
		// Counts the original sheet s, not the one being written.
		return s.getRows();
	}

	/**
	 * obtener el numero de columnas
	 * 
	 */
	protected int getColumnCount() {
		return s.getColumns();
	}

	/**
	 * localizar un texto en el libro original
	 * 
	 */
	protected String findLabel(String value) {
		// Returns the searched text itself when found, so it only tells whether a label with that
		// text exists.
		LabelCell lc = s.findLabelCell(value);
		return (lc != null) ? lc.getString() : null;

	}

	/**
	 * obtener el numero de la fila de una etiqueta de posicion de texto
	 * 
	 */
	protected int findRowPositionLabel(String value) {
		LabelCell lc = s.findLabelCell(value);
		// -1 when no label matches; found positions are 0-based.
		return (lc != null) ? lc.getRow() : -1;
	}

	/**
	 * obtener el numero de la columna de una etiqueta de posicion de texto
	 * 
	 */
	protected int findColPositionLabel(String value) {
		LabelCell lc = s.findLabelCell(value);
		return (lc != null) ? lc.getColumn() : -1;
	}

	// Pass a cell values as an Object
	/**
	 * obtener el valor de la celda
	 * 
	 * @param int
	 * @param int
	 */
	public Object getValueAt(int columnIndex, int rowIndex) {
		Cell cell = s.getCell(columnIndex, rowIndex);

		// Displayed text of the cell; blank cells give an empty string.
		return cell.getContents();
	}

	/************** MENSAGE *******************************************************/
	/**
	 * generar un mensaje
	 * 
	 * @param String
	 */
	protected void msg(String text) {
		System.out.println(text);
	}
}
