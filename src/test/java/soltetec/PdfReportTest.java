/*
 * Drives Pdf_anc_print through a Report subclass whose onEndPage draws header and footer text on
 * every page. setUp mocks the servlet response so its output stream copies bytes into out, and
 * each test parses those bytes with PdfReader and reads page text through PdfTextExtractor. P1
 * builds a two-page report with tables, nested cells, a chapter and a barcode. P2 checks the
 * per-page header and footer, and P3 saves to a temporary file first, then streams an encrypted
 * copy and writes a password-protected backup.
 */
package soltetec;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.startsWith;
import static org.mockito.Mockito.*;

import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;

import org.junit.Before;
import org.junit.Test;

import com.lowagie.text.Document;
import com.lowagie.text.exceptions.BadPasswordException;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/** P1 to P3 of JOBS.md: a report subclass written to a mocked servlet response. */
public class PdfReportTest {

	private static final String WEB_ROOT = "src/main/webapp/";

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private HttpServletResponse response;

	/** The caller's report: a subclass of Pdf_anc_print with a header and footer on each page. */
	static class Report extends Pdf_anc_print {
		Report(HttpServletResponse response, String nameReport, int iSave) {
			// The third argument is 0 here; P1 shows that 1 gives a landscape page. P3 shows that
			// iSave 1 sends the output to a file instead of the response.
			super(response, nameReport, 0, iSave, 50, 50, 50, 50);
			setPath(WEB_ROOT);
			setSizeFont(10);
		}

		@Override
		public void onEndPage(PdfWriter writer, Document document) {
			addHeadOneText(writer, document, "ENCABEZADO DEL REPORTE");
			addHeadLogo(writer, document, "LOGO DERECHO", 20, 20);
			addHeadLogoLeft(writer, document, "LOGO IZQUIERDO", 20, 20);
			addFootOneText(writer, document, "PIE SIMPLE");
			addFootOneText(writer, document, "01/01/2026", "SISTEMA");
		}
	}

	@Before
	public void setUp() throws Exception {
		response = mock(HttpServletResponse.class);
		// isReady and setWriteListener are required by ServletOutputStream. Only write does any
		// work, copying each byte into out.
		when(response.getOutputStream()).thenReturn(new ServletOutputStream() {
			public void write(int b) {
				out.write(b);
			}
			public boolean isReady() {
				return true;
			}
			public void setWriteListener(WriteListener listener) {
			}
		});
	}

	private String page(PdfReader reader, int page) throws Exception {
		return new PdfTextExtractor(reader).getTextFromPage(page);
	}

	@Test
	public void P1_reportToResponse() throws Exception {
		Report r = new Report(response, "reporte", 0);
		r.openDocument();
		r.addTitle(30, "TITULO DEL REPORTE", false);
		r.addDate(8, 1);
		r.addLogo(0, 60, 50, 50, true);
		r.setFontStyle(1);
		r.addParagraph("Hola mundo");
		r.setFontStyle(0);
		// Three columns in a 2:1:1 ratio, filled left to right. The rows are image, Nombre, Monto,
		// then Imagen, Ana, 100, then the nested table and the template cell.
		r.addTable(1, 100, 1, new float[] {2f, 1f, 1f});
		r.setBorder(-1);
		r.setMinimumHeight(20);
		r.addCell("imagenes/png/log-hidalgo.png", 50, 50);
		r.addCell("Nombre");
		// The gray fill is reset to 0 after Monto so later cells are not shaded.
		r.setGrayFill(0.5f);
		r.addCell("Monto");
		r.setGrayFill(0);
		r.setBackgroundColor(5);
		r.addCell("Imagen");
		r.addCell("Ana");
		r.addCell(100);
		r.addNested(1, 100, 0, new float[] {1f, 1f});
		r.addCellNested("anidada uno");
		r.addCellNested("anidada dos");
		// Set just before addCellTableNested so the nested table's cell spans two of the three
		// columns.
		r.setColSpan(2);
		r.addCellTableNested();
		r.addCellTemplate(40, 12, "PLANTILLA", 8, false);
		r.addTableDocument();
		r.newPage();
		r.addChapter(1, "Capitulo uno");
		r.addSection(1, "Seccion uno");
		r.addSectionParagraph("Texto de la seccion");
		// A one-column table at 50 percent width, added to the section rather than to the
		// document.
		r.addTable(0, 50, 0, 1);
		r.addCell("fila de seccion");
		r.addTableSection();
		r.addChapterDocument();
		r.setbarCode("12345");
		r.print_Report();

		verify(response).setContentType("application/pdf");
		verify(response).setHeader(eq("Content-Disposition"), startsWith("attachment; filename=\"reporte"));
		PdfReader reader = new PdfReader(out.toByteArray());
		assertEquals(2, reader.getNumberOfPages());
		String first = page(reader, 1);
		for (String text : new String[] {"TITULO DEL REPORTE", "FECHA:", "Hola mundo", "Nombre", "Monto", "Ana", "100",
				"anidada uno", "anidada dos"})
			assertTrue(text + " in " + first, first.contains(text));
		String second = page(reader, 2);
		for (String text : new String[] {"Capitulo uno", "Seccion uno", "Texto de la seccion", "fila de seccion", "Barcode 128"})
			assertTrue(text + " in " + second, second.contains(text));

		// With 1 as the third argument the page is landscape letter size, 792 by 612 points.
		Pdf_anc_print landscape = new Pdf_anc_print(response, "horizontal", 1, 0, 50, 50, 50, 50);
		assertEquals(792, landscape.pageWidth);
		assertEquals(612, landscape.pageHeight);
	}

	@Test
	public void P2_headerAndFooterThroughPageEvents() throws Exception {
		Report r = new Report(response, "eventos", 0);
		r.openDocument();
		r.addParagraph("primera");
		r.newPage();
		r.addParagraph("segunda");
		r.print_Report();

		PdfReader reader = new PdfReader(out.toByteArray());
		// onEndPage runs once per page, so both pages carry the header, the footer and their page
		// number.
		assertEquals(2, reader.getNumberOfPages());
		for (int p = 1; p <= 2; p++) {
			String text = page(reader, p);
			for (String s : new String[] {"PAGINA " + p, "ENCABEZADO DEL REPORTE", "LOGO DERECHO", "LOGO IZQUIERDO",
					"PIE SIMPLE", "SISTEMA"})
				assertTrue(s + " in " + text, text.contains(s));
		}
	}

	@Test
	public void P3_temporaryFileThenPassword() throws Exception {
		// iSave 1 writes downloads/temp/cifrado.pdf under WEB_ROOT and sends nothing to the
		// response, as the next checks show.
		Report r = new Report(response, "cifrado", 1);
		r.createDocument();
		r.openDocument();
		r.addParagraph("contenido secreto");
		r.print_Report();
		File temp = new File(WEB_ROOT + "downloads/temp/cifrado.pdf");
		assertTrue(temp.exists());
		assertEquals(0, out.size());

		// encryptDocument reads the saved file and streams a copy protected by the given password.
		// By this point setContentType has been called twice.
		r.encryptDocument("secreto");
		verify(response, times(2)).setContentType("application/pdf");
		verify(response).setHeader("Content-Disposition", "attachment; filename=\"cifrado\"");
		// Opening the output without the password must raise BadPasswordException.
		try {
			new PdfReader(out.toByteArray());
			fail("opened without a password");
		} catch (BadPasswordException e) {
			// expected
		}
		PdfReader reader = new PdfReader(out.toByteArray(), "secreto".getBytes());
		assertTrue(page(reader, 1).contains("contenido secreto"));

		File backUp = new File(WEB_ROOT + "downloads/encrypted.pdf");
		// The backup goes to downloads/encrypted.pdf and opens with the fixed password used below.
		r.encryptDocumentBackUp();
		assertTrue(new PdfReader(backUp.getPath(), "World".getBytes()).isEncrypted());
		// Both files are removed so later runs start without them, and the asserts fail the test
		// if a delete does not succeed.
		assertTrue(backUp.delete());
		assertTrue(temp.delete());
	}
}
