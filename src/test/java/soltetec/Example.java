/*
 * Shows the library end to end. main creates the table ejemplo, inserts three names and sets each
 * monto by the id that executeInsert returns, then reads the id and name pairs with
 * executeQueryArr2. It writes an empty one-sheet workbook as a template and copies it. ExcelReport
 * fills the copy and PdfReport writes the same rows to a PDF under WEB_ROOT, and both look up each
 * amount again by id. The table is dropped at the end, so the next run starts empty.
 */
package soltetec;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.util.ArrayList;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/** One short example of the library (not a test): database, Excel report and PDF report. */
public class Example {

	static final String WEB_ROOT = "src/main/webapp/";

	static class ExcelReport extends Prn_anc_print {
		ExcelReport(String file) throws Exception {
			super(file, WEB_ROOT, 0);
		}

		void write(SupportDM dm, ArrayList rows) throws Exception {
			// openExcelsheet runs first; the bold style below is created from the inherited WkBk
			// workbook.
			openExcelsheet();
			HSSFCellStyle bold = WkBk.createCellStyle();
			style_title(bold);
			merge_cells_val(0, 0, 1, bold, "REPORTE DE MONTOS");
			cell_style_val(0, 2, bold, "Nombre");
			cell_style_val(1, 2, bold, "Monto");
			// The titles use rows 0 and 2, so data starts at row 3. row is advanced only after the
			// amount cell, so both columns of a record share it.
			int row = 3;
			for (Object o : rows) {
				String[] r = (String[]) o;
				cell_value(0, row, r[1]);
				cell_value(1, row++, dm.executeQueryDouble("select monto from ejemplo where id=?", Integer.parseInt(r[0])));
			}
			// With three records the data sits in rows 3 to 5 and row ends at 6. The total goes in
			// column 1 of row 6, summing rows 3 through 5.
			cell_sum(1, row, 3, row - 1);
			impReport();
		}
	}

	static class PdfReport extends Pdf_anc_print {
		void write(SupportDM dm, ArrayList rows) {
			// Path and name are set before the document is created and opened. main prints the
			// resulting file as downloads/temp/ejemplo.pdf under WEB_ROOT.
			setPath(WEB_ROOT);
			nameReport = "ejemplo";
			createDocument();
			openDocument();
			setSizeFont(10);
			addParagraph("REPORTE DE MONTOS");
			// Two columns with widths in a 1 to 4 ratio. The addCell calls fill them left to
			// right, one name and one amount per row.
			addTable(1, 100, 1, new float[] {1f, 4f});
			addCell("Nombre");
			addCell("Monto");
			for (Object o : rows) {
				String[] r = (String[]) o;
				addCell(r[1]);
				addCell(new Functions().importeNumerico_Texto(dm.executeQueryDouble("select monto from ejemplo where id=?", Integer.parseInt(r[0]))));
			}
			addTableDocument();
			print_Report();
		}
	}

	public static void main(String[] args) throws Exception {
		Connection con = new Data_anc_support().setConnection("test");
		SupportDM dm = new SupportDM();
		dm.setConn(con);
		dm.executeUpdate("create table if not exists ejemplo (id int auto_increment primary key, nombre varchar(40), monto double)");
		String[] nombres = {"Ana", "Luis", "Eva"};
		double[] montos = {1250.5, 320, 18000};
		for (int i = 0; i < nombres.length; i++) {
			int id = dm.executeInsert("insert into ejemplo (nombre) values (?)", nombres[i]);
			dm.executeUpdate("update ejemplo set monto=? where id=?", montos[i], id);
		}
		ArrayList rows = dm.executeQueryArr2("select id, nombre from ejemplo order by id");

		new File("target/ejemplo").mkdirs();
		// A blank workbook with one sheet serves as the template, and the report writes into a
		// copy of it.
		FileOutputStream out = new FileOutputStream("target/ejemplo/plantilla.xls");
		HSSFWorkbook template = new HSSFWorkbook();
		template.createSheet();
		template.write(out);
		out.close();
		new FileSupport().copyFile("target/ejemplo/plantilla.xls", "target/ejemplo/reporte.xls");
		new ExcelReport("target/ejemplo/reporte.xls").write(dm, rows);
		new PdfReport().write(dm, rows);

		dm.executeUpdate("drop table ejemplo");
		con.close();
		System.out.println("Excel: target/ejemplo/reporte.xls");
		System.out.println("PDF:   " + WEB_ROOT + "downloads/temp/ejemplo.pdf");
	}
}
