/*
 * Exercises Prn_anc_print against real .xls files: each test builds a workbook with HSSF, fills it
 * through the class under test, saves with impReport and reopens the file to check what actually
 * reached disk. template writes a one-sheet workbook and copies it, open wraps that copy, and
 * saved writes it and reads it back, so every test follows open, fill, save, assert. Throughout,
 * Prn_anc_print takes a column before a row, and so does the cell helper.
 */
package soltetec;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.GregorianCalendar;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.util.CellRangeAddress;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** X1 to X6 of JOBS.md: reports on a copy of a one-sheet template, read back with HSSFWorkbook. */
public class PoiReportTest {

	/**
	 * Long enough to need several lines at widths 12, 20 or 25, with words at known offsets for
	 * the line-break checks in X6.
	 */
	static final String TEXT = "El reporte mensual de la tesoreria municipal incluye todos los pagos del periodo";
	/**
	 * Fixed date at midnight, so it can be compared exactly after it is stored in and read back
	 * from the template.
	 */
	static final Date FECHA = new GregorianCalendar(2026, 0, 1).getTime();

	/**
	 * Gives each test its own folder, so the reporte.xls copies of different tests never meet.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Path of the workbook under test; set by open or by a test before saved reads the file back
	 * from it.
	 */
	private String copy;

	/** A one-sheet template with values in row 10, copied as the caller does. */
	static String template(File dir) throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFRow row = wb.createSheet("plantilla").createRow(10);
		row.createCell(0).setCellValue("Plantilla");
		row.createCell(1).setCellValue(12.5);
		row.createCell(2).setCellValue(FECHA);
		// The date cell gets its own new style so that setting the data format changes only this
		// cell; without a date format the stored value reads back as a plain number.
		row.getCell(2).setCellStyle(wb.createCellStyle());
		row.getCell(2).getCellStyle().setDataFormat((short) 14);
		row.createCell(3).setCellValue(true);
		String plantilla = new File(dir, "plantilla.xls").getPath();
		FileOutputStream out = new FileOutputStream(plantilla);
		wb.write(out);
		out.close();
		String copy = new File(dir, "reporte.xls").getPath();
		new FileSupport().copyFile(plantilla, copy);
		return copy;
	}

	private Prn_anc_print open() throws Exception {
		copy = template(tmp.getRoot());
		// The base path is relative, so it resolves against the working directory and expects the
		// tests to run from the project root.
		Prn_anc_print r = new Prn_anc_print(copy, "src/main/webapp/", 0);
		assertTrue(r.openExcelsheet());
		return r;
	}

	/**
	 * Reading the file into a fresh HSSFWorkbook checks what impReport wrote to disk, not the
	 * in-memory object that was just edited.
	 */
	private HSSFSheet saved(Prn_anc_print r) throws Exception {
		r.impReport();
		return new HSSFWorkbook(new FileInputStream(copy)).getSheetAt(0);
	}

	private static HSSFCell cell(HSSFSheet sheet, int col, int row) {
		return sheet.getRow(row).getCell(col);
	}

	@Test
	public void X1_fillTemplateCopy() throws Exception {
		// Every call here uses column, row order; for example sum_Cell(1, 6, 3, 5) targets B7 and
		// sums zero-based rows 3 to 5, which is why the formula reads SUM(B4:B6).
		Prn_anc_print r = open();
		r.create_arBs();
		HSSFCellStyle title = r.WkBk.createCellStyle();
		r.style_title(12, 2, 3, title);
		r.merge_cells_val(0, 0, 3, title, "REPORTE DE PRUEBA");
		HSSFCellStyle head = r.WkBk.createCellStyle();
		r.style_title(head);
		r.cell_style_val(0, 2, head, "Nombre");
		r.cell_style_val(1, 2, head, "Monto");
		String[] nombres = {"Ana", "Luis", "Eva"};
		for (int i = 0; i < 3; i++) {
			r.cell_value(0, 3 + i, nombres[i]);
			r.cell_style_val(1, 3 + i, head, 10.5 * (i + 1));
			r.cell_value(2, 3 + i, i + 1);
		}
		r.cell_value(3, 3, true);
		r.cell_value(0, 6, "Total");
		r.sum_Cell(1, 6, 3, 5, head);
		r.count_Cell(2, 6, 3, 5, head);
		r.formula_Cell(3, 6, "B7*2", head);
		r.border_cont_1(0, 2, 3);
		r.merge_border_1_val(0, 7, 3, head, "Fin");

		HSSFSheet s = saved(r);
		// Although the template sheet is named plantilla, the saved sheet is expected to be named
		// data.
		assertEquals("data", s.getWorkbook().getSheetName(0));
		assertEquals("REPORTE DE PRUEBA", cell(s, 0, 0).getStringCellValue());
		// Two regions come from merge_cells_val and merge_border_1_val; region 0 is the title,
		// spanning columns 0 to 3 of row 0.
		assertEquals(2, s.getNumMergedRegions());
		CellRangeAddress merged = s.getMergedRegion(0);
		assertEquals(0, merged.getFirstRow());
		assertEquals(3, merged.getLastColumn());
		assertEquals("Nombre", cell(s, 0, 2).getStringCellValue());
		assertEquals("Monto", cell(s, 1, 2).getStringCellValue());
		// getLastCellNum is one past the last index, so 4 means the header row now holds cells
		// through column 3, created by border_cont_1 on columns 0 to 3.
		assertEquals(4, s.getRow(2).getLastCellNum());
		for (int i = 0; i < 3; i++) {
			assertEquals(nombres[i], cell(s, 0, 3 + i).getStringCellValue());
			assertEquals(10.5 * (i + 1), cell(s, 1, 3 + i).getNumericCellValue(), 0);
			assertEquals(i + 1, cell(s, 2, 3 + i).getNumericCellValue(), 0);
		}
		assertTrue(cell(s, 3, 3).getBooleanCellValue());
		assertEquals("Total", cell(s, 0, 6).getStringCellValue());
		assertEquals("SUM(B4:B6)", cell(s, 1, 6).getCellFormula());
		assertEquals("COUNT(C4:C6)", cell(s, 2, 6).getCellFormula());
		assertEquals("B7*2", cell(s, 3, 6).getCellFormula());
		assertEquals("Fin", cell(s, 0, 7).getStringCellValue());
		assertEquals(HSSFCellStyle.BORDER_THIN, cell(s, 3, 2).getCellStyle().getBorderRight());
		// With a third constructor argument of 5, openExcelsheet on this one-sheet workbook is
		// expected to return false.
		assertFalse(new Prn_anc_print(copy, "src/main/webapp/", 5).openExcelsheet());

		File nuevo = new File(tmp.getRoot(), "nuevo.xls");
		// After the constructor creates the file, this process's open descriptors are listed from
		// /proc/self/fd, and none may resolve to it, so the constructor must have closed the file.
		new Prn_anc_server(nuevo.getPath(), true);
		assertTrue(nuevo.exists());
		for (File fd : new File("/proc/self/fd").listFiles())
			assertNotEquals(nuevo.getCanonicalPath(), fd.getCanonicalPath());
	}

	/**
	 * Writes new values into rows the template already holds and checks that the cells which were
	 * not touched survive, for example Hoja 1 in column 4 of row 0 after column 3 of that same row
	 * is written.
	 */
	@Test
	public void X1_templateRowsKept() throws Exception {
		HSSFWorkbook wb = new HSSFWorkbook();
		HSSFSheet t = wb.createSheet("plantilla");
		t.createRow(0).createCell(0).setCellValue("TITULO DEL REPORTE");
		t.getRow(0).createCell(4).setCellValue("Hoja 1");
		t.createRow(3).createCell(0).setCellValue("Clave");
		t.getRow(3).createCell(1).setCellValue("Nombre");
		copy = new File(tmp.getRoot(), "reporte.xls").getPath();
		FileOutputStream out = new FileOutputStream(copy);
		wb.write(out);
		out.close();
		Prn_anc_print r = new Prn_anc_print(copy, "src/main/webapp/", 0);
		assertTrue(r.openExcelsheet());
		r.cell_value(3, 0, "10/12/2026");
		r.cell_value(0, 1, "Sucursal Centro");
		r.cell_value(0, 4, 1);
		r.cell_value(1, 4, "Ana");
		r.cell_value(2, 0, "Fecha:");
		// prnMemoBold returns the last row it wrote, so memo + 1 is the first free row below the
		// wrapped text.
		int memo = r.prnMemoBold(0, 10, 25, TEXT, false);
		r.prnMemoBold(0, memo + 1, r.WkBk.createCellStyle(), false, 25, "Fin", false);

		HSSFSheet s = saved(r);
		assertEquals("TITULO DEL REPORTE", cell(s, 0, 0).getStringCellValue());
		assertEquals("10/12/2026", cell(s, 3, 0).getStringCellValue());
		assertEquals("Hoja 1", cell(s, 4, 0).getStringCellValue());
		assertEquals("Fecha:", cell(s, 2, 0).getStringCellValue());
		assertEquals("Sucursal Centro", cell(s, 0, 1).getStringCellValue());
		assertEquals("Clave", cell(s, 0, 3).getStringCellValue());
		assertEquals("Nombre", cell(s, 1, 3).getStringCellValue());
		assertEquals(1, cell(s, 0, 4).getNumericCellValue(), 0);
		assertEquals("Ana", cell(s, 1, 4).getStringCellValue());
		assertTrue(cell(s, 0, 10).getStringCellValue().startsWith("El reporte"));
		// The last wrapped line may carry padding, so it is trimmed and then matched against the
		// end of TEXT.
		assertTrue(TEXT.endsWith(cell(s, 0, memo).getStringCellValue().trim()));
		assertEquals("Fin", cell(s, 0, memo + 1).getStringCellValue());
	}

	/**
	 * Each call puts one border kind on a cell and each assertion reads it back from disk;
	 * draw_bord_7 is checked only on its middle cell, which gets a hair left and a thin top
	 * border.
	 */
	@Test
	public void X2_styles() throws Exception {
		Prn_anc_print r = open();
		r.create_arBs();
		r.create_arBsc();
		r.create_arBsh();
		r.create_arBsm();
		r.create_arBst();
		r.create_arBsd();
		r.supBorder_Thin(0, 1, 2);
		r.infBorder_Medium(0, 2, 1);
		r.leftBorder_Double(0, 3);
		r.rigthBorder_hair(1, 3);
		r.infBorder_Thick(2, 3, 2);
		r.draw_bord_7(0, 4, 2);
		r.border_cont_inf_1(0, 5, 2);
		HSSFCellStyle num = r.WkBk.createCellStyle();
		r.numberFormat_cell(num, "#,##0.000");
		r.cell_style_val(0, 6, num, 1234.5678);
		HSSFCellStyle tahoma = r.WkBk.createCellStyle();
		r.style_std(11, 1, 4, "Tahoma", tahoma);
		r.cell_style_val(1, 6, tahoma, "tahoma");
		HSSFCellStyle red = r.WkBk.createCellStyle();
		r.style_color_cell(red, 4);
		r.fontColorCell(red, 0);
		r.cell_style_val(2, 6, red, "rojo");
		r.bold_Cell(0, 7, r.WkBk.createCellStyle());
		// getColorCell is expected to give the cell at (0, 8) the same style index as the cell at
		// (5, 0); a_ifinCol is set to 3 before the call.
		r.a_ifinCol = 3;
		r.getColorCell(0, 8);

		HSSFSheet s = saved(r);
		assertEquals(HSSFCellStyle.BORDER_THIN, cell(s, 2, 1).getCellStyle().getBorderTop());
		assertEquals(HSSFCellStyle.BORDER_MEDIUM, cell(s, 1, 2).getCellStyle().getBorderBottom());
		assertEquals(HSSFCellStyle.BORDER_DOUBLE, cell(s, 0, 3).getCellStyle().getBorderLeft());
		assertEquals(HSSFCellStyle.BORDER_HAIR, cell(s, 1, 3).getCellStyle().getBorderRight());
		assertEquals(HSSFCellStyle.BORDER_THICK, cell(s, 2, 3).getCellStyle().getBorderBottom());
		HSSFCellStyle middle = cell(s, 1, 4).getCellStyle();
		assertEquals(HSSFCellStyle.BORDER_HAIR, middle.getBorderLeft());
		assertEquals(HSSFCellStyle.BORDER_THIN, middle.getBorderTop());
		assertEquals(HSSFCellStyle.BORDER_THIN, cell(s, 2, 5).getCellStyle().getBorderRight());
		assertEquals("#,##0.000", cell(s, 0, 6).getCellStyle().getDataFormatString());
		HSSFCellStyle t = cell(s, 1, 6).getCellStyle();
		HSSFFont font = t.getFont(s.getWorkbook());
		assertEquals("Tahoma", font.getFontName());
		assertEquals(11, font.getFontHeightInPoints());
		assertEquals(HSSFCellStyle.ALIGN_RIGHT, t.getAlignment());
		assertEquals(HSSFCellStyle.VERTICAL_TOP, t.getVerticalAlignment());
		HSSFCellStyle c = cell(s, 2, 6).getCellStyle();
		assertEquals(50, c.getFillForegroundColor());
		assertEquals(HSSFFont.COLOR_RED, c.getFont(s.getWorkbook()).getColor());
		assertEquals(HSSFFont.BOLDWEIGHT_BOLD, cell(s, 0, 7).getCellStyle().getFont(s.getWorkbook()).getBoldweight());
		assertEquals(cell(s, 5, 0).getCellStyle().getIndex(), cell(s, 0, 8).getCellStyle().getIndex());
	}

	@Test
	public void X3_pageSetup() throws Exception {
		Prn_anc_print r = open();
		r.cell_value(0, 0, "Titulo");
		r.cell_value(0, 1, "Subtitulo");
		// With a_ifinCol at 3 and areaPrint(3, 20), the saved area is A1:D21, meaning zero-based
		// columns 0 to 3 and rows 0 to 20.
		r.a_ifinCol = 3;
		r.areaPrint(3, 20);
		r.prnTitleRows(1);
		r.fitPages(true, true);
		r.setHeader(1, "Encabezado");
		r.setFooter(0, "Pie");
		r.setNumPagesFooter(2);
		r.pageBreaks(10);
		r.set_rowHeight(2, 30f);
		r.col_width(0, 20);
		r.col_hidden(30, 31);
		assertEquals(1, r.pageBreaksCount());
		assertEquals(30f, r.height_row(2), 0);
		assertEquals(20, r.width_col(0), 0.5);

		HSSFSheet s = saved(r);
		HSSFWorkbook wb = s.getWorkbook();
		assertEquals("data!$A$1:$D$21", wb.getPrintArea(0));
		boolean titles = false;
		for (int i = 0; i < wb.getNumberOfNames(); i++)
			titles |= wb.getNameAt(i).getRefersToFormula().equals("data!$A$1:$IV$2");
		assertTrue(titles);
		assertEquals(1, s.getPrintSetup().getFitHeight());
		assertEquals(1, s.getPrintSetup().getFitWidth());
		assertEquals("Encabezado", s.getHeader().getCenter());
		assertEquals("Pie", s.getFooter().getLeft());
		// setNumPagesFooter(2) puts the page-of-pages text in the right footer, where &P and &N
		// are Excel's codes for the current page and the page count.
		assertEquals("Hoja &P de &N", s.getFooter().getRight());
		assertArrayEquals(new int[] {10}, s.getRowBreaks());
		assertEquals(30f, s.getRow(2).getHeightInPoints(), 0);
		assertEquals(5380, s.getColumnWidth(0));
		// Columns 4 and 29 are expected to have zero width and column 31 to be hidden after
		// col_hidden(30, 31).
		assertEquals(0, s.getColumnWidth(4));
		assertEquals(0, s.getColumnWidth(29));
		assertTrue(s.isColumnHidden(31));
	}

	@Test
	public void X4_picturesAndDrawings() throws Exception {
		Prn_anc_print r = open();
		// copyExcelSheet returns the new sheet count, so the one-sheet workbook now has two; the
		// drawing calls that follow target the copy through sheet_1.
		assertEquals(2, r.copyExcelSheet(0, 1));
		r.sheet_1 = r.WkBk.getSheetAt(1);
		r.addShape(0, 0, 100, 100, 1, 1, 2, 2, 2);
		r.addLine(0, 0, 100, 100, 1, 1, 3, 3);
		r.addLogo(0, 0, 100, 100, 0, 0, 1, 2);
		r.addImg(0, 0, 100, 100, 2, 0, 3, 1, 1);
		r.addImg(0, 0, 100, 100, 3, 0, 4, 1, 0);
		r.addPicture(0, 0, 100, 100, 4, 0, 5, 1, "tgreen.png");
		r.addImage(0, 0, 100, 100, 5, 0, 6, 1, "tred.png");

		HSSFWorkbook wb = saved(r).getWorkbook();
		// Five pictures: addLogo, the two addImg calls, addPicture and addImage each add one,
		// while addShape and addLine add only drawing shapes.
		assertEquals(5, wb.getAllPictures().size());
		assertNotNull(wb.getSheetAt(1).getDrawingEscherAggregate());
	}

	@Test
	public void X5_sheetsAndTemplateValues() throws Exception {
		Prn_anc_print r = open();
		// The values that template placed in row 10 are readable as string, number and date before
		// anything is written.
		assertEquals("Plantilla", r.getString_value(0, 10));
		assertEquals(12.5, r.getNumeric_value(1, 10), 0);
		assertEquals(FECHA, r.getDate_value(2, 10));
		// Copying sheet 0 takes the count from one to three, and deleteExcelSheet(0, 0) is
		// expected to bring it back to one before the save.
		assertEquals(3, r.copyExcelSheet(0, 2));
		r.deleteExcelSheet(0, 0);
		assertEquals(1, r.WkBk.getNumberOfSheets());
		r.impReport();

		// A second instance made with the no-argument constructor opens the file that was just
		// saved, so the template value is still found in it.
		Prn_anc_print o = new Prn_anc_print();
		assertTrue(o.openSheetExcel(copy));
		assertEquals("Plantilla", o.getString_value(0, 10));
		o.valueCell(0, 0, "modificado");
		assertEquals("modificado", cell(saved(o), 0, 0).getStringCellValue());

		Prn_anc_print missing = new Prn_anc_print();
		// A missing file makes openSheetExcel return false, and a later impReport on that instance
		// must throw IOException.
		assertFalse(missing.openSheetExcel(new File(tmp.getRoot(), "falta.xls").getPath()));
		try {
			missing.impReport();
			fail("impReport after a failed open");
		} catch (IOException e) {
			// expected
		}
	}

	@Test
	public void X6_longTextOverRows() throws Exception {
		Prn_anc_print r = open();
		HSSFCellStyle style = r.WkBk.createCellStyle();
		r.style_title(style);
		// Four prnMemoBold overloads wrap the same text at width 20 from row 8, so all four must
		// return the same last row.
		int last = r.prnMemoBold(1, 8, style, true, 20, TEXT, false);
		assertEquals(last, r.prnMemoBold(0, 8, 20, TEXT, false));
		assertEquals(last, r.prnMemoBold(2, 8, 20, TEXT, 25f));
		assertEquals(last, r.prnMemoBold(3, 8, 20, TEXT, false, 8, 25f));
		// Empty text and text that fits in one line both leave the result at the start row 8.
		assertEquals(8, r.prnMemoBold(4, 8, 20, "", false));
		assertEquals(8, r.prnMemoBold(6, 8, 20, "Cuanto?", false));
		// prnMemoBold_1 puts each sentence on its own row and returns the row after the last one
		// written: rows 8 and 9 are used and 10 is returned.
		assertEquals(10, r.prnMemoBold_1(5, 8, style, false, 40, "Primera frase. Segunda frase.", false));
		assertEquals(5, r.prepare_rows(TEXT, 20));
		assertEquals(0, r.prepare_rows("corto", 20));
		assertEquals(3, r.prepare_text(TEXT, 20).length);
		// remove marks each chosen break with a question mark, giving four pieces here; the
		// Cuanto? case above checks that a literal question mark still ends up in one cell.
		assertEquals("El reporte mensual?de la tesoreria?municipal incluye todos?los pagos del periodo", r.remove(TEXT, 20));
		// Worked example: within the first 12 characters the last space is at index 10, just after
		// El reporte; a text shorter than the limit returns its length, and a newline wins at its
		// index 3.
		assertEquals(10, r.posLineBreak(TEXT, 12));
		assertEquals(5, r.posLineBreak("corto", 12));
		assertEquals(3, r.posLineBreak("uno\ndos", 12));
		// From index 7 the five spaces are skipped, so the next line starts at index 12, where
		// tres begins.
		assertEquals(12, r.posLineStart("uno dos     tres", 7));

		HSSFSheet s = saved(r);
		assertTrue(last > 9);
		// For each of columns 0 to 3, every row holds at most 20 characters, and the trimmed lines
		// joined with single spaces rebuild TEXT exactly.
		for (int col = 0; col < 4; col++) {
			String joined = "";
			for (int row = 8; row <= last; row++) {
				String line = cell(s, col, row).getStringCellValue();
				assertTrue(line, line.length() <= 20);
				joined += (row == 8 ? "" : " ") + line.trim();
			}
			assertEquals(TEXT, joined);
		}
		assertEquals(HSSFFont.BOLDWEIGHT_BOLD, cell(s, 1, last).getCellStyle().getFont(s.getWorkbook()).getBoldweight());
		// Only the overload given 25f is checked for the final row height; the other is checked
		// for bold, in column 1.
		assertEquals(25f, s.getRow(last).getHeightInPoints(), 0);
		assertEquals("Primera frase.", cell(s, 5, 8).getStringCellValue());
		assertEquals("Segunda frase.", cell(s, 5, 9).getStringCellValue());
		assertEquals("Cuanto?", cell(s, 6, 8).getStringCellValue());
	}
}
