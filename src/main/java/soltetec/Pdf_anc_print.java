/*
 * Builds pieces of a PDF report with iText, working on state inherited from Pdf_anc_server:
 * document, writer, the under content layer, font settings, margins, page size and base path.
 * addLogo, addTitle and addDate draw at absolute coordinates on a direct content layer and turn
 * top-based offsets into PDF's bottom-up coordinates. addParagraph, addSectionParagraph and
 * setbarCode add flowing elements instead. The addHead and addFoot methods build borderless tables
 * as wide as the space between the margins and write them into the top and bottom margin bands.
 * encryptDocument streams a password-protected copy of an already written temporary PDF to the
 * HTTP response.
 */
package soltetec;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfEncryptor;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.servlet.http.HttpServletResponse;

public class Pdf_anc_print extends Pdf_anc_server {

	public Pdf_anc_print() {
		
	}
	
	public Pdf_anc_print(HttpServletResponse response, String nameReport, int iFile, int iSave,
			int marginLeft, int marginRight, int marginTop, int marginBottom) {
		
		// The superclass receives the fixed values 1, 50, 50, 150 and 50 in the positions of the
		// save flag and the left, right, top and bottom margins, not the matching arguments.
		super(response, nameReport, iFile, 1, 50, 50, 150, 50);
				
	}
	
	
	protected void addLogo(int iLeft, int iTop, int width, int heigth, boolean bRight) {
		
		// Callers give offsets from the top of the page, but PDF coordinates grow upward from the
		// bottom, so the offset is taken from the page height; a page height of 842 and iTop 100
		// put the image's lower-left corner at y 742.
		iTop = (int)pageHeight - iTop;
	
		iLeft = marginLeft + iLeft;
		
		if(bRight) {
			// Right placement measures the margin-adjusted offset back from the right edge: page
			// width 595, marginLeft 50, iLeft 10 (now 60), width 100 and marginRight 50 give x =
			// 595 - 210 = 385.
			iLeft = (int)pageWidth - (width + marginRight + iLeft);
		}
		
		msg("addLogo=" + path + "imagenes/png/log-hidalgo.png");
		// Failures to load or place the image are only logged, so the page is still produced, just
		// without the logo.
		try {
			Image img = Image.getInstance(path + "imagenes/png/log-hidalgo.png");
			// scalePercent takes horizontal and vertical percentages, so width and heigth scale
			// the image rather than set its size in points.
			img.scalePercent(width, heigth);
			img.setAbsolutePosition(iLeft, iTop);
			
			under.addImage(img);
		} catch (BadElementException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (DocumentException e) {
			System.err.println("document: " + e.getMessage());
		}
		
	}
	
	protected void addTitle(int iTop, String text, boolean bRight) {
		
		iTop = (int)pageHeight - iTop;
		
		long ileft = marginLeft;
		
		if(bRight) {
			ileft = pageWidth - marginRight;
		}
				
		String baseFont = "Helvetica-Bold";
		
		// Style 1 gives bold oblique, 2 oblique, 3 plain, and any other value keeps bold; addDate
		// repeats this mapping.
		if(styleTitle == 1) {
			baseFont = "Helvetica-BoldOblique";	
		} else if(styleTitle == 2) {
			baseFont = "Helvetica-Oblique";		
		} else if(styleTitle == 3){
			baseFont = "Helvetica";
		}
		
		try{
			BaseFont bf = BaseFont.createFont(baseFont, "Cp1252", true);
			
			under.beginText();
			under.setFontAndSize(bf, sizeFont);
			// getAlignment decides how the text sits around ileft, and the text is not rotated;
			// with bRight the anchor is the right margin line, so right alignment ends the text
			// there.
			under.showTextAligned(getAlignment(), text, ileft, iTop, 0);
			under.endText();
		}catch(DocumentException e) {
			e.printStackTrace();
		}catch(IOException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * The sizeFont and styleTitle parameters hide the inherited fields of the same names, so the
	 * date uses the caller's size and style, not the title settings.
	 */
	protected void addDate(int sizeFont, int styleTitle) {

		String baseFont = "Helvetica-Bold";
		
		if(styleTitle == 1) {
			baseFont = "Helvetica-BoldOblique";	
		} else if(styleTitle == 2) {
			baseFont = "Helvetica-Oblique";		
		} else if(styleTitle == 3){
			baseFont = "Helvetica";
		}
		
		try{
			BaseFont bf = BaseFont.createFont(baseFont, "Cp1252", true);
			
			under.beginText();
			under.setFontAndSize(bf, sizeFont);
			// No text position is set between beginText and showText, so the date is drawn at the
			// text origin, after the label and formatted by getCurrentDateString with option 1.
			under.showText("FECHA: " + getCurrentDateString(1));
			under.endText();
		}catch(DocumentException e) {
			e.printStackTrace();
		}catch(IOException e) {
			e.printStackTrace();
		}
		
	}

	protected void addSectionParagraph(String text) {
		
		Font font = new Font(Font.HELVETICA, sizeFont, fontStyle, getColor(color));
		
		Paragraph p = new Paragraph(text, font);
		p.setAlignment(getAlignment());
		
		// The paragraph becomes part of section instead of flowing into document directly.
		section.add(p);
		
	}
	
	protected void addParagraph(String text) {

		try {
			Font font = new Font(Font.HELVETICA, sizeFont, fontStyle, getColor(color));
			
			Paragraph p = new Paragraph(text, font);
			p.setAlignment(getAlignment());
			
			// Unlike addTitle, the paragraph flows at the document's current writing position and
			// wraps between the margins.
			document.add(p);	
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

	protected void setbarCode(String code) {

		PdfContentByte cb = writer.getDirectContent();
		// barcode
		try {
			document.add(new Paragraph("Barcode 128"));
			Barcode128 code128 = new Barcode128();
			code128.setCode(code);
			// A label paragraph comes before the barcode; null bar and text colors make iText use
			// its default colors.
			document.add(code128.createImageWithBarcode(cb, null, null));	
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}
	
	/* Aplicación del password al documento nuevo */
	protected void encryptDocument(String passw) {
		
		// Content type and the optional attachment header must be set before anything is written
		// to the response stream, because headers cannot change once the body is committed.
		response.setContentType("application/pdf");
		
		// With iSave 1 the browser is told to download the file under nameReport; otherwise no
		// disposition header is sent.
		if(iSave == 1) {
			response.setHeader("Content-Disposition", "attachment; filename=\"" + this.nameReport + "\"");
		}
		
		try {	
			
			writer = PdfWriter.getInstance(document, response.getOutputStream());
			
			// The source is the temporary file under downloads/temp named nameReport plus .pdf,
			// which must already be complete when this runs.
			PdfReader reader = new PdfReader(path + "downloads/temp/" + nameReport + ".pdf");
	        // The first byte array is the user password and passw the owner password; printing and
	        // copying are allowed, and false selects 40-bit rather than 128-bit keys; getBytes
	        // uses the platform default charset.
	        PdfEncryptor.encrypt(reader, response.getOutputStream(), "Hello".getBytes(), passw.getBytes(), 
	    		PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, false);
			
		} catch (Exception e) {
			// Any failure, including a null passw, is logged and rethrown wrapped in the unchecked
			// ExceptionConverter.
			e.printStackTrace();
			throw new ExceptionConverter(e);
		}
		
	}

	/**
	 * Encrypts the same temporary file with fixed passwords into downloads/encrypted.pdf,
	 * replacing that file on every call; errors are only logged.
	 */
	protected void encryptDocumentBackUp() {

		try {	
			
			msg("encryptDocument=" + path + "downloads/temp/" + nameReport + ".pdf");
			PdfReader reader = new PdfReader(path + "downloads/temp/" + nameReport + ".pdf");
		    PdfEncryptor.encrypt(reader, new FileOutputStream(path + "downloads/encrypted.pdf"), "Hello".getBytes(), "World".getBytes(), 
		    	PdfWriter.ALLOW_PRINTING | PdfWriter.ALLOW_COPY, false);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void addHeadLogo(PdfWriter writer, Document document, String text, int width, int height) {
		
		Font font = new Font(Font.HELVETICA, sizeFont, fontStyle, getColor(color));
		Paragraph p = new Paragraph(text, font);
				
		PdfPCell cell = new PdfPCell( p );
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setHorizontalAlignment(getAlignment());
		cell.setMinimumHeight(cellHeight);
		
		try {	
			Rectangle page = document.getPageSize();
			// setup table
			float[] widths = { 0.80f, 0.20f };
			// Relative widths give the text 80% and the logo 20% of the table width.
			PdfPTable head = new PdfPTable(widths);
			head.setWidths(widths);
			// Default-cell settings only govern cells iText creates from phrases or images; both
			// cells here are prebuilt PdfPCells, so their own border and alignment apply.
			head.getDefaultCell().setBorder(Rectangle.NO_BORDER);
			head.getDefaultCell().setVerticalAlignment(Element.ALIGN_TOP);
			
			Image img = Image.getInstance(path + "/imagenes/png/log-hidalgo.png");
			img.scalePercent(width, height);
			
			PdfPCell imgCell = new PdfPCell( img, false);
			imgCell.setBorder(Rectangle.NO_BORDER);
			imgCell.setHorizontalAlignment(PdfPCell.ALIGN_RIGHT);
			
			head.addCell(cell);
			head.addCell(imgCell);
			// The width must be set before getTotalHeight can lay out the rows. writeSelectedRows
			// takes the table's top edge, so adding the height puts its bottom on the top-margin
			// line: page height 842, top margin 150 and table height 60 give a top at 752 and a
			// bottom at 692. Rows 0 to -1 means all rows.
			head.setTotalWidth(page.getWidth() - (document.leftMargin()) - document.rightMargin());
			
			// write content
			head.writeSelectedRows(0, -1, 
								document.leftMargin(), 
								page.getHeight() - (document.topMargin()) + head.getTotalHeight(), 
								writer.getDirectContent() );	
		}catch(Exception e) {
			throw new ExceptionConverter(e);
		}
		
	}

	protected void addHeadLogoLeft(PdfWriter writer, Document document, String text, int width, int height) {
		
		Font font = new Font(Font.HELVETICA, sizeFont, fontStyle, getColor(color));
		Paragraph p = new Paragraph(text, font);
				
		PdfPCell cell = new PdfPCell( p );
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setHorizontalAlignment(getAlignment());
		cell.setMinimumHeight(cellHeight);
		
		try {	
			Rectangle page = document.getPageSize();
			// setup table
			float[] widths = { 0.20f, 0.80f };
			// Mirror of addHeadLogo: the logo comes first in a 20% column and the text takes 80%,
			// with getVertAlignment for the default cell.
			PdfPTable head = new PdfPTable(widths);
			head.setWidths(widths);
			head.getDefaultCell().setBorder(Rectangle.NO_BORDER);
			head.getDefaultCell().setVerticalAlignment(getVertAlignment());
			
			Image img = Image.getInstance(path + "/imagenes/png/log-hidalgo.png");
			img.scalePercent(width, height);
			
			PdfPCell imgCell = new PdfPCell( img, false);
			imgCell.setBorder(Rectangle.NO_BORDER);
			imgCell.setHorizontalAlignment(PdfPCell.ALIGN_LEFT);
			
			head.addCell(imgCell);
			head.addCell(cell);
			head.setTotalWidth(page.getWidth() - (document.leftMargin()) - document.rightMargin());
			
			// write content
			head.writeSelectedRows(0, -1, 
								document.leftMargin(), 
								page.getHeight() - (document.topMargin()) + head.getTotalHeight(), 
								writer.getDirectContent() );	
		}catch(Exception e) {
			throw new ExceptionConverter(e);
		}
		
	}
	
	protected void addHeadOneText(PdfWriter writer, Document document, String text) {

		Font font = new Font(Font.HELVETICA, sizeFont, fontStyle, getColor(color));
		Paragraph p = new Paragraph(text, font);
				
		PdfPCell cell = new PdfPCell( p );
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setHorizontalAlignment(getAlignment());
		cell.setMinimumHeight(cellHeight);
		
		try {	
			Rectangle page = document.getPageSize();
			// setup table
			PdfPTable head = new PdfPTable(1);
			head.getDefaultCell().setBorder(Rectangle.NO_BORDER);
			head.getDefaultCell().setVerticalAlignment(getVertAlignment());
			
			head.addCell(cell);
			
			// A single full-width cell, placed above the top margin the same way as in
			// addHeadLogo.
			head.setTotalWidth(page.getWidth() - (document.leftMargin()) - document.rightMargin());
			
			// write content
			head.writeSelectedRows(0, -1, 
								document.leftMargin(), 
								page.getHeight() - (document.topMargin()) + head.getTotalHeight(), 
								writer.getDirectContent() );	
		}catch(Exception e) {
			throw new ExceptionConverter(e);
		}
		
	}

	protected void addFootOneText(PdfWriter writer, Document document, String text) {

		Font font = new Font(Font.HELVETICA, sizeFont, fontStyle, getColor(color));
		Paragraph p = new Paragraph(text, font);
				
		PdfPCell cell = new PdfPCell( p );
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setHorizontalAlignment(getAlignment());
		cell.setMinimumHeight(cellHeight);
		
		try {	
			Rectangle page = document.getPageSize();
			
			// setup table
			PdfPTable foot = new PdfPTable(1);
			foot.getDefaultCell().setBorder(Rectangle.NO_BORDER);
			foot.getDefaultCell().setVerticalAlignment(getVertAlignment());
			
			foot.addCell(cell);
			
			// Here y is the bottom margin itself, so the table's top edge sits on that line and
			// the table hangs down into the margin: bottom margin 50 and height 20 span y 50 to
			// 30.
			foot.setTotalWidth(page.getWidth() - (document.leftMargin()) - document.rightMargin());
			// write content
			foot.writeSelectedRows(0, -1, 
					document.leftMargin(), 
					document.bottomMargin(),
					writer.getDirectContent() );	
		}catch(Exception e) {
			throw new ExceptionConverter(e);
		}
		
	}
	
	protected void addFootOneText(PdfWriter writer, Document document, String date, String text) {

		Font font = new Font(Font.HELVETICA, sizeFont, fontStyle, getColor(color));
		
		Paragraph p = new Paragraph(date, font);
		PdfPCell cell1 = new PdfPCell( p );
		cell1.setBorder(Rectangle.NO_BORDER);
		cell1.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell1.setMinimumHeight(cellHeight);

		// The page number is read from the writer at call time, so it shows whichever page is
		// current then.
		p = new Paragraph("PAGINA " + writer.getPageNumber(), font);
		PdfPCell cell2 = new PdfPCell( p );
		cell2.setBorder(Rectangle.NO_BORDER);
		cell2.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell2.setMinimumHeight(cellHeight);
		
		p = new Paragraph(text, font);
		PdfPCell cell3 = new PdfPCell( p );
		cell3.setBorder(Rectangle.NO_BORDER);
		cell3.setHorizontalAlignment(getAlignment());
		cell3.setMinimumHeight(cellHeight);
		
		try {	
			Rectangle page = document.getPageSize();
			
			// setup table
			PdfPTable foot = new PdfPTable(3);
			foot.getDefaultCell().setBorder(Rectangle.NO_BORDER);
			foot.getDefaultCell().setVerticalAlignment(getVertAlignment());
			
			// The three columns get equal widths: the date is left-aligned, the page label
			// centered, and the text follows getAlignment, placed like the one-text footer.
			foot.addCell(cell1);
			foot.addCell(cell2);
			foot.addCell(cell3);
			
			foot.setTotalWidth(page.getWidth() - (document.leftMargin()) - document.rightMargin());
			// write content
			foot.writeSelectedRows(0, -1, 
					document.leftMargin(), 
					document.bottomMargin(),
					writer.getDirectContent() );	
		}catch(Exception e) {
			throw new ExceptionConverter(e);
		}
		
	}
	
}
