/*
 * Builds PDF reports with the iText library, written either to a servlet response or to a file
 * under a base path. A caller first prepares the document and writer (the full constructor, or a
 * createDocument variant after the fields are set), then calls openDocument, builds chapters,
 * sections and tables, and finishes with print_Report. The current table, nested table, chapter
 * and section are held in fields, and the add methods always work on whichever was created last.
 * Style setters change shared fields that each later cell reads, so they must be called before the
 * cell they should affect.
 */
package soltetec;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Chapter;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.ExceptionConverter;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Section;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.CMYKColor;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Date;

import javax.servlet.http.HttpServletResponse;

/**
 * Registers itself as the writer's page event, so any PdfPageEventHelper callbacks overridden in a
 * subclass run during page output.
 */
public class Pdf_anc_server extends PdfPageEventHelper{

	protected Document document;
	protected PdfWriter writer;
	protected PdfContentByte under;
	private PdfContentByte over;
	private PdfPTable table, nested;
	private PdfPCell cell, cellNested;
	private Chapter chapter;
	protected Section section;
	protected String path;
	/**
	 * Margins are passed to the iText Document, so they are in points.
	 */
	protected int marginLeft = 50, marginRight = 50, marginTop = 50,
			marginBottom = 50;
	/**
	 * Taken from the chosen page size with the fraction truncated, so they are known before the
	 * document is opened.
	 */
	protected long pageHeight, pageWidth;
	/**
	 * hAlig and vAlig are small codes that getAlignment and getVertAlignment translate, while
	 * fontStyle already holds an iText Font style constant.
	 */
	protected int hAlig, vAlig, sizeFont, fontStyle;
	/**
	 * cellHeight is used only while one of the height flags is set, and padding is applied as the
	 * left padding by addCell(String).
	 */
	protected float cellHeight = 25, grayFill = 0, padding = 0, paddingTop = 0,
			paddingRight = 0, paddingBottom = 0;

	/**
	 * The fixed-height flag is cleared after one cell, but the minimum flag is not cleared by the
	 * cell methods, so it applies to every later cell and takes precedence over a fixed height.
	 */
	protected boolean bolMinimumHeight = false, bolFixedHeight = false;
	/**
	 * A negative border removes cell borders, and a colspan above zero applies only to the next
	 * cell before being reset to zero.
	 */
	protected int border = 0, backgroundColor = 0, color = 0, colspan = 0,
			styleTitle = 0;

	protected String nameReport;
	/**
	 * iSave 1 makes the browser download the PDF as an attachment, and iFile 1 selects a landscape
	 * page.
	 */
	protected int iSave, iFile;
	protected HttpServletResponse response;

	public Pdf_anc_server() {
	}

	/**
	 * Sets up the document and writer at once, so openDocument can be called next. The attachment
	 * name is nameReport followed by getCurrentDateString(0); for example, day 5 of the third
	 * month adds "503" and then the four-digit year.
	 */
	public Pdf_anc_server(HttpServletResponse response, String nameReport, int iFile, int iSave, 
			int marginLeft, int marginRight, int marginTop, int marginBottom){

		this.response = response;
		this.nameReport = nameReport;
		this.iFile = iFile;
		this.iSave = iSave;
		this.marginLeft = marginLeft;
		this.marginRight = marginRight;
		this.marginTop = marginTop;
		this.marginBottom = marginBottom;

		// Any value other than 1 gives a portrait letter page.
		if (iFile == 1)
			document = new Document(PageSize.LETTER.rotate(), marginLeft, marginRight, marginTop,
					marginBottom);
		else
			document = new Document(PageSize.LETTER, marginLeft, marginRight, marginTop, marginBottom);

		pageHeight = (long) document.getPageSize().getHeight();
		pageWidth = (long) document.getPageSize().getWidth();

		// Headers are set before the writer touches the output stream, because they cannot change
		// once the response body has started.
		response.setContentType("application/pdf");
		if(iSave == 1)
			response.setHeader("Content-Disposition","attachment; filename=\""+nameReport+getCurrentDateString(0)+"\"");
		
		// On failure the exception is only logged, and writer keeps its previous value.
		try {
			writer = PdfWriter.getInstance(document, response.getOutputStream());
			writer.setPageEvent(this);
		}catch (IOException e) {
			e.printStackTrace();
		}catch (DocumentException e) {
			System.err.println("document: " + e.getMessage());
		}
		
	}

	//Create document written to the response;
	public void createDocument(HttpServletResponse response) {
		
		if (iFile == 1)
			document = new Document(PageSize.LETTER.rotate(), marginLeft, marginRight, marginTop,
					marginBottom);
		else
			document = new Document(PageSize.LETTER, marginLeft, marginRight, marginTop,marginBottom);	

		pageHeight = (int) document.getPageSize().getHeight();
		pageWidth = (int) document.getPageSize().getWidth();

		response.setContentType("application/pdf");
		if(iSave == 1)
			response.setHeader("Content-Disposition","attachment; filename=\""+nameReport+"\"");
		
		try {
			writer = PdfWriter.getInstance(document, response.getOutputStream());
			writer.setPageEvent(this);
		}catch (IOException e) {
			e.printStackTrace();
		}catch (DocumentException e) {
			System.err.println("document: " + e.getMessage());
		}

	}
	
	//Create document written to a temporary file;
	public void createDocument() {
		
		if(iFile == 1)
			document = new Document(PageSize.LETTER.rotate(), marginLeft, marginRight, marginTop,
					marginBottom);
		else
			document = new Document(PageSize.LETTER, marginLeft, marginRight, marginTop,marginBottom);	

		pageHeight = (int) document.getPageSize().getHeight();
		pageWidth = (int) document.getPageSize().getWidth();
		
		try {
			writer = PdfWriter.getInstance(document, new FileOutputStream(path+"downloads/temp/"+nameReport+".pdf"));
			writer.setPageEvent(this);
		}catch (IOException e) {
			e.printStackTrace();
			// An I/O failure is rethrown as an unchecked ExceptionConverter, whereas a
			// DocumentException is only logged.
			throw new ExceptionConverter(e);
		}catch (DocumentException e) {
			System.err.println("document: " + e.getMessage());
		}

	}

	/**
	 * Must run before anything is added. The under-content layer is fetched after opening, for
	 * drawing beneath page content.
	 */
	protected void openDocument() {
		document.open();
		under = writer.getDirectContentUnder();
	}

	protected void newPage() {
		document.newPage();
	}

	/**
	 * Closing writes the finished PDF to the stream, so nothing can be added afterwards.
	 */
	protected void print_Report() {
		document.close();
	}

	protected void addChapter(int noChap) {
		chapter = new Chapter("Capitulo " + noChap, noChap);
	}

	/**
	 * The title uses the current size, style and color fields.
	 */
	protected void addChapter(int noChap, String text) {
		Font font = new Font(Font.HELVETICA, sizeFont, fontStyle,
				getColor(color));
		Paragraph p = new Paragraph(text, font);
		chapter = new Chapter(p, noChap);
	}

	protected void addChapterDocument() {
		try {
			document.add(chapter);
		} catch (Exception de){
			de.printStackTrace();
		}
	}

	protected void addTableChapter() {
		chapter.add(table);
	}

	/**
	 * Flushes the table every fragmentsize rows to bound memory. With a size of 50, the calls for
	 * rows 49, 99 and so on add the table and then clear its body rows while keeping the header
	 * rows. Rows after the last flush stay in the table until it is added again, and a
	 * fragmentsize of 0 throws ArithmeticException.
	 */
	protected void fragmenTableDocument(int row, int fragmentsize) {

		if (row % fragmentsize == fragmentsize - 1) {
			try {
				document.add(table);
				table.deleteBodyRows();
				// Stops the header being repeated at the top of each continuation fragment; it
				// still appears when a fragment breaks across pages.
				table.setSkipFirstHeader(true);
			} catch (Exception de) {
				de.printStackTrace();
			}
		}

	}

	/**
	 * Same fragmenting rule as fragmenTableDocument, but the pieces go into the current chapter.
	 */
	protected void fragmenTableChapter(int row, int fragmentsize) {

		if (row % fragmentsize == fragmentsize - 1) {
			addTableChapter();
			table.deleteBodyRows();
			table.setSkipFirstHeader(true);
		}

	}

	/**
	 * Needs a chapter from addChapter first, and the section becomes the target of
	 * addTableSection.
	 */
	protected void addSection(int noSection, String text) {
		Font font = new Font(Font.HELVETICA, sizeFont, fontStyle,
				getColor(color));
		Paragraph p = new Paragraph(text, font);
		section = chapter.addSection(p, noSection);
	}

	protected void addTableSection() {
		section.add(table);
	}

	/**
	 * alig 0 is left, 1 is center and any other value is right. width is a percentage of the
	 * usable page width, and the first nHead rows repeat on each page.
	 */
	protected void addTable(int alig, int width, int nHead, float[] widths) {
		table = new PdfPTable(widths);
		
		if(alig == 0)
			table.setHorizontalAlignment(Table.ALIGN_LEFT);
		else if(alig == 1)
				table.setHorizontalAlignment(Table.ALIGN_CENTER);
			else
				table.setHorizontalAlignment(Table.ALIGN_RIGHT);
		
		table.getDefaultCell().setVerticalAlignment(getVertAlignment());
		table.setWidthPercentage(width);
		table.setHeaderRows(nHead);
	}

	/**
	 * Same as the other addTable, but with noCol equal-width columns.
	 */
	protected void addTable(int alig, int width, int nHead, int noCol) {
		table = new PdfPTable(noCol);

		if(alig == 0)
			table.setHorizontalAlignment(Table.ALIGN_LEFT);
		else if(alig == 1)
				table.setHorizontalAlignment(Table.ALIGN_CENTER);
			else
				table.setHorizontalAlignment(Table.ALIGN_RIGHT);
		
		table.getDefaultCell().setVerticalAlignment(getVertAlignment());
		table.setWidthPercentage(width);
		table.setHeaderRows(nHead);
	}

	protected void addTableDocument() {
		try {
			document.add(table);
		} catch (DocumentException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a table that is later placed inside a cell of the current table by
	 * addCellTableNested.
	 */
	protected void addNested(int alig, int width, int nHead, float[] widths) {

		nested = new PdfPTable(widths);

		if(alig == 0)
			nested.setHorizontalAlignment(Table.ALIGN_LEFT);
		else
			if(alig == 1)
				nested.setHorizontalAlignment(Table.ALIGN_CENTER);
			else
				nested.setHorizontalAlignment(Table.ALIGN_RIGHT);
		
		nested.getDefaultCell().setVerticalAlignment(getVertAlignment());
		nested.setWidthPercentage(width);
		nested.setHeaderRows(nHead);
		nested.getDefaultCell().setPadding(0);

	}

	/**
	 * Reads the same style fields as addCell(String), but always uses zero padding.
	 */
	protected void addCellNested(String text) {

		Font font = new Font(Font.HELVETICA, sizeFont, fontStyle,
				getColor(color));
		Paragraph p = new Paragraph(text, font);

		cellNested = new PdfPCell(p);
		cellNested.setHorizontalAlignment(getAlignment());
		nested.getDefaultCell().setVerticalAlignment(getVertAlignment());
		cellNested.setPadding(0);

		if (border < 0) {
			cellNested.setBorder(0);
		}

		if (bolMinimumHeight) {
			cellNested.setMinimumHeight(cellHeight);
		} else if (bolFixedHeight) {
			cellNested.setFixedHeight(cellHeight);
			bolFixedHeight = false;
		}

		// A gray fill above zero overrides any background color index.
		if (grayFill > 0) {
			cellNested.setGrayFill(grayFill);
		} else if (backgroundColor > 0) {
			cellNested.setBackgroundColor(getBackgroundColor());
		}

		if (colspan > 0) {
			cellNested.setColspan(colspan);
			colspan = 0;
		}

		nested.addCell(cellNested);

	}

	/**
	 * Wraps the current nested table in a single cell of the outer table, which must already
	 * exist.
	 */
	protected void addCellTableNested() {
		cellNested = new PdfPCell(nested);

		if (colspan > 0) {
			cellNested.setColspan(colspan);
			colspan = 0;
		}

		table.addCell(cellNested);
	}

	
	protected void addCell(int text) {
		addCell(String.valueOf(text));
	}
	
	/**
	 * Each call builds a new font from sizeFont, fontStyle and color, and applies padding as the
	 * left padding.
	 */
	protected void addCell(String text) {

		Font font = new Font(Font.HELVETICA, sizeFont, fontStyle,
				getColor(color));
		Paragraph p = new Paragraph(text, font);

		cell = new PdfPCell(p);
		cell.setHorizontalAlignment(getAlignment());
		table.getDefaultCell().setVerticalAlignment(getVertAlignment());
		cell.setPaddingTop(paddingTop);
		cell.setPaddingBottom(paddingBottom);
		cell.setPaddingLeft(padding);
		cell.setPaddingRight(paddingRight);

		if (border < 0)
			cell.setBorder(0);	

		if (bolMinimumHeight) {
			cell.setMinimumHeight(cellHeight);
		} else if (bolFixedHeight) {
			cell.setFixedHeight(cellHeight);
			bolFixedHeight = false;
		}

		if (grayFill > 0)
			cell.setGrayFill(grayFill);
		else if (backgroundColor > 0)
			cell.setBackgroundColor(getBackgroundColor());

		if (colspan > 0) {
			cell.setColspan(colspan);
			colspan = 0;
		}

		table.addCell(cell);
	}

	/**
	 * text is an image file relative to path, scaled by the width and height percentages and
	 * fitted to the cell. This ignores colspan and the fill settings, and on a load error no cell
	 * is added.
	 */
	protected void addCell(String text, int width, int heigth) {

		Image img;

		try {
			
			img = Image.getInstance(path + text);
			img.scalePercent(width, heigth);
			cell = new PdfPCell(img, true);
						
			if (border < 0)
				cell.setBorder(0);
			
			if (bolMinimumHeight)
				cell.setMinimumHeight(cellHeight);
			else
				if (bolFixedHeight){
					cell.setFixedHeight(cellHeight);
					bolFixedHeight = false;
				}
			
			table.addCell(cell);
			
		} catch (BadElementException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Draws text in white Helvetica on a template, then shrinks the template to the text width and
	 * a height of size + 2, with the baseline at y = 2. With setRota, the image is turned 90
	 * degrees to make vertical column headers.
	 */
	protected void addCellTemplate(float widthTemp, float heightTemp, String text, float size, boolean setRota) {
		
		PdfTemplate template = writer.getDirectContent().createTemplate(widthTemp, heightTemp);
		BaseFont bf;
		
		try {
			
			bf = BaseFont.createFont(BaseFont.HELVETICA, "winansi",false);			
			float width = bf.getWidthPoint(text, size);
			
			template.beginText();
			template.setRGBColorFillF(1f, 1f, 1f);
			template.setFontAndSize(bf, size);
			template.setTextMatrix(0, 2);
			template.showText(text);
			template.endText();
			
			template.setWidth(width);
			template.setHeight(size+2);
			
			Image img = Image.getInstance(template);
			
			if(setRota)
				img.setRotationDegrees(90);
			
			table.addCell(new PdfPCell(img, true));
			
		} catch (Exception de) {
			de.printStackTrace();
		}
		
	}

	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * This height applies only to the next cell, since the cell methods clear the flag after use.
	 */
	protected void setFixedHeight(float cellHeight) {
		this.cellHeight = cellHeight;
		bolFixedHeight = true;
	}

	/**
	 * Stays in effect for all later cells.
	 */
	protected void setMinimumHeight(float cellHeight) {
		this.cellHeight = cellHeight;
		bolMinimumHeight = true;
	}

	protected void setPadding(float padding) {
		this.padding = padding;
	}

	protected void setPaddingTop(float paddingTop) {
		this.paddingTop = paddingTop;
	}

	protected void setPaddingRight(float paddingRight) {
		this.paddingRight = paddingRight;
	}

	protected void setPaddingBottom(float paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	protected void setHAlig(int hAlig) {
		this.hAlig = hAlig;
	}

	/**
	 * 0 is left, 1 center, 2 right, and any other code justified.
	 */
	protected int getAlignment() {
		if (hAlig == 0)
			return Element.ALIGN_LEFT;
		else if (hAlig == 1)
			return Element.ALIGN_CENTER;
		else if (hAlig == 2)
			return Element.ALIGN_RIGHT;
		else
			return Element.ALIGN_JUSTIFIED;
	}

	protected void setVAlig(int vAlig) {
		this.vAlig = vAlig;
	}

	/**
	 * 0 is bottom, 1 middle, and any other code, including 2, is top.
	 */
	protected int getVertAlignment() {
		if (vAlig == 0)
			return Element.ALIGN_BOTTOM;
		else if (vAlig == 1)
			return Element.ALIGN_MIDDLE;
		else
			return Element.ALIGN_TOP;
	}

	protected void setSizeFont(int sizeFont) {
		this.sizeFont = sizeFont;
	}

	/**
	 * 1 is bold, 2 bold italic, and anything else normal.
	 */
	protected void setFontStyle(int styleFont) {

		if (styleFont == 1)
			fontStyle = Font.BOLD;
		else if (styleFont == 2)
			fontStyle = Font.BOLDITALIC;
		else
			fontStyle = Font.NORMAL;

	}

	protected void setStyleTitle(int styleTitle) {
		this.styleTitle = styleTitle;
	}

	protected void setBorder(int border) {
		this.border = border;
	}

	protected void setGrayFill(float grayFill) {
		this.grayFill = grayFill;
	}

	protected void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	protected void setColSpan(int colspan) {
		this.colspan = colspan;
	}
	
	protected void setColor(int color) {
		this.color = color;
	}
	
	/**
	 * Codes 1 to 11 map to AWT named colors and 20 to a fixed CMYK color. Every other code,
	 * including the default 0, gives black.
	 */
	protected Color getColor(int colorIndex){

		if(colorIndex == 1)
			return Color.BLUE;
		else
			if(colorIndex == 2)
				return Color.CYAN;
			else
				if(colorIndex == 3)
					return Color.GRAY;
				else
					if(colorIndex == 4)
						return Color.GREEN;
					else
						if(colorIndex == 5)
							return Color.LIGHT_GRAY;
						else
							if(colorIndex == 6)
								return Color.MAGENTA;
							else
								if(colorIndex == 7)
									return Color.ORANGE;
								else
									if(colorIndex == 8)
										return Color.PINK;
									else
										if(colorIndex == 9)
											return Color.RED;
										else
											if(colorIndex == 10)
												return Color.WHITE;
											else
												if(colorIndex == 11)
													return Color.YELLOW;
												else
													if(colorIndex == 20)
														return new CMYKColor( 0.9f, 0.7f, 0.4f, 0.1f);
													else
														return Color.black;
	}
	
	private Color getBackgroundColor() {
		return getColor(backgroundColor);
	}

	// option 1 gives d/MM/yyyy, anything else dMMyyyy
	protected String getCurrentDateString(int option) {

		// Indexed by Date.getMonth, which counts from 0, so month index 2 gives "03".
		String Meses[] = {
			"01", "02", "03", "04", "05", "06",
			"07", "08", "09", "10", "11", "12"
		};

		// Uses the deprecated Date getters in the JVM's default time zone, and the day is not
		// zero-padded, so the string length varies.
		Date nowDate = new Date();
		int day = nowDate.getDate();
		int month = nowDate.getMonth();
		int year = nowDate.getYear() + 1900;
		String strFecha = day + Meses[month] + year;

		if (option == 1)
			strFecha = day + "/" + Meses[month] + "/" + year;

		return strFecha;
	}

	/**
	 * Writes to standard output rather than into the PDF.
	 */
	protected void msg(String cadena) {
		System.out.println(cadena);
	}

}
