/*
 * Tests Prn_anc_jxlPrint on a copy of the one-sheet template that PoiReportTest.template writes
 * into a temporary folder. J2 reads typed values from row 10 and searches for labels. J1 imports
 * the sheet and writes text, numbers, fonts, borders, merged cells, sizes, wrapped text, images
 * and a print area. It then closes the book and reopens the file with JExcelApi to check what was
 * stored. A last case points the writable workbook at /dev/full so that saving fails.
 */
package soltetec;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import jxl.Sheet;
import jxl.Workbook;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.WritableCellFormat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** J1 and J2 of JOBS.md: reports on a copy of a one-sheet template with JExcelApi. */
public class JxlReportTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void J2_readTemplate() throws Exception {
		// Cells are addressed column first, then row. The template's data sits in row 10, so the
		// sheet has 11 rows.
		Prn_anc_jxlPrint r = new Prn_anc_jxlPrint(PoiReportTest.template(tmp.getRoot()), 0);
		assertEquals(11, r.getRowCount());
		assertEquals(4, r.getColumnCount());
		assertEquals("Plantilla", r.getString_value(0, 10));
		assertEquals("12.5", r.getString_value(1, 10));
		// The boolean cell in column 3 gives null as a string. 12.5 reads as 12 through the int
		// getter, and text reads as 0 through the double getter.
		assertNull(r.getString_value(3, 10));
		assertEquals(12, r.getInt_value(1, 10));
		assertEquals(12.5, r.getDouble_value(1, 10), 0);
		assertEquals(0, r.getDouble_value(0, 10), 0);
		// Formatted in UTC so the check does not depend on the JVM's default time zone.
		SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd");
		utc.setTimeZone(TimeZone.getTimeZone("UTC"));
		assertEquals("2026-01-01", utc.format(r.getDate_value(2, 10)));
		assertNull(r.getDate_value(0, 10));
		assertTrue(r.getBoolean_value(3, 10));
		assertFalse(r.getBoolean_value(0, 10));
		assertEquals("Plantilla", r.findLabel("Plantilla"));
		assertEquals(10, r.findRowPositionLabel("Plantilla"));
		assertEquals(0, r.findColPositionLabel("Plantilla"));
		assertNull(r.findLabel("Ausente"));
		// Absent labels give null and positions of -1.
		assertEquals(-1, r.findRowPositionLabel("Ausente"));
		assertEquals(-1, r.findColPositionLabel("Ausente"));
		assertEquals("12.5", r.getValueAt(1, 10));
		// An empty cell reads as an empty string, not null.
		assertEquals("", r.getValueAt(0, 0));
	}

	@Test
	public void J1_buildReportFromTemplate() throws Exception {
		String copy = PoiReportTest.template(tmp.getRoot());
		Prn_anc_jxlPrint r = new Prn_anc_jxlPrint(copy, 0);
		r.setPath("src/main/webapp/");
		// After importSheet(1) the book has a single sheet, which the reopened file names data1.
		r.importSheet(1);
		assertEquals(1, r.getNumberSheets());
		r.setDefaultCellFormat(9);
		r.valueCell(0, 0, "nada");
		r.valueCell(0, 1, 7);
		// The extra int sets the font size, which the reopened file shows as 10 points.
		r.valueCell(0, 5, "Texto", 10);
		r.valueCell(1, 1, 8, 10);
		r.valueCellFormat(0, 6, "Negrita", 10, 1, 2);
		r.valueCellFormatTahoma(0, 7, "Tahoma", 10, 6, 4);
		// Italic Times font. The border call then gives it the hair-line bottom border that the
		// copied cell shows.
		WritableCellFormat f = r.createFormattedCell(10, "times", false, true, 5, 4);
		r.styleBorderWeight(f, 0, 1);
		r.valueCell(1, 5, "Borde", f);
		r.valueCell(2, 1, 9, f);
		// copyStyleCell copies the format of (1,5) to the target. When text is given the target
		// gets it too, so (2,5) reads Copia in italics.
		r.copyStyleCell(1, 5, 2, 5, "Copia");
		r.copyStyleCell(1, 5, 3, 5);
		r.mergeCells(0, 8, 3, 8);
		// Widths are given in characters and stored in 1/256 of a character, hence 30 * 256. The
		// 20-point row height is stored in twentieths of a point, hence 400.
		r.col_width(0, 30);
		r.col_width(1, 2, 15);
		r.set_rowHeight(5, 20);
		assertEquals(30, r.getColumnWidth(0), 0);
		assertEquals(15, r.getColumnWidth(2), 0);
		assertEquals(20, r.getRowHeight(5), 0);
		// The text is wrapped over rows 12 to 16 and the last row used is returned. Joining the
		// trimmed rows with spaces rebuilds the text, so no word is split.
		int last = r.prnMemoBold(0, 12, 20, PoiReportTest.TEXT, false, 10);
		assertEquals(16, last);
		r.prnMemoBold(0, 18, 20, "Cuanto?", false, 10);
		r.addLogo(5, 0, 2, 2);
		r.addImagenPng(5, 3, 2, 2, "tgreen.png");
		assertEquals(9, r.addPicture(5, 6, 10, new FileInputStream("src/main/webapp/imagenes/png/tred.png"), 0));
		r.printArea(0, 0, 5, 20);
		// closeBook reports true once the book has been written.
		assertTrue(r.closeBook());

		Workbook w = Workbook.getWorkbook(new File(copy));
		assertArrayEquals(new String[] {"data1"}, w.getSheetNames());
		Sheet s = w.getSheet(0);
		assertEquals("Plantilla", s.getCell(0, 10).getContents());
		assertEquals("", s.getCell(0, 0).getContents());
		assertEquals("7", s.getCell(0, 1).getContents());
		assertEquals("8", s.getCell(1, 1).getContents());
		assertEquals("9", s.getCell(2, 1).getContents());
		assertEquals("Texto", s.getCell(0, 5).getContents());
		assertEquals(10, s.getCell(0, 5).getCellFormat().getFont().getPointSize());
		assertEquals(700, s.getCell(0, 6).getCellFormat().getFont().getBoldWeight());
		assertEquals("Tahoma", s.getCell(0, 7).getCellFormat().getFont().getName());
		assertEquals("Copia", s.getCell(2, 5).getContents());
		assertTrue(s.getCell(2, 5).getCellFormat().getFont().isItalic());
		assertEquals(BorderLineStyle.HAIR, s.getCell(3, 5).getCellFormat().getBorderLine(Border.BOTTOM));
		assertEquals(1, s.getMergedCells().length);
		assertEquals(30 * 256, s.getColumnView(0).getSize());
		assertEquals(400, s.getRowView(5).getSize());
		String joined = "";
		for (int row = 12; row <= last; row++)
			joined += (row == 12 ? "" : " ") + s.getCell(0, row).getContents().trim();
		assertEquals(PoiReportTest.TEXT, joined);
		assertEquals("Cuanto?", s.getCell(0, 18).getContents());
		// Three images: the logo, the PNG and the picture read from the stream.
		assertEquals(3, s.getNumberOfImages());
		assertEquals(20, s.getSettings().getPrintArea().getBottomRight().getRow());
		w.close();

		Prn_anc_jxlPrint full = new Prn_anc_jxlPrint(PoiReportTest.template(tmp.newFolder()), 0);
		// Every write to /dev/full fails with a no-space error, so the write inside closeBook
		// fails and it returns false. This case needs a system that has that device.
		full.workbook = Workbook.createWorkbook(new File("/dev/full"));
		full.importSheet(1);
		assertFalse(full.closeBook());
	}
}
