package soltetec;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFFooter;
import org.apache.poi.hssf.usermodel.HSSFHeader;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFPrintSetup;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFSimpleShape;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddress;
import org.apache.poi.hssf.util.HSSFColor;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * Base class that wraps one HSSF workbook plus a current sheet, row and cell. The helpers read and
 * change these shared fields, so an instance should not be used from several threads.
 */
public class Prn_anc_server {
      // Valores Globales
      protected String dirReport = "";
      protected String nameDir  = "reportes";
      protected String dirImagen = "imagenes/png";
      protected String fileLogo = "log-hidalgo.png";     
      protected String nomSheet = "data";    
      protected int    noSheet = 0;
      private String   filename = null;
      private String   fileOut = null;      
      protected HSSFWorkbook hssfworkbook = null;
      protected HSSFWorkbook WkBk = null;
      protected FileOutputStream stream = null;
      protected HSSFSheet sheet = null;
      protected HSSFSheet sheet_1 = null;
      protected HSSFRow row  = null;        
      protected HSSFCell cell = null;
      // Valores para las filas y columnas
      protected int    a_ifinCol = 0;       
      protected float  a_heightRow = 12;    //height Row medida maxima para las filas
      protected float  a_heightRow_1 = 12;
      protected float  c_heightRow = 12;    //height Row medida maxima para las filas
      protected int    a_sizeFont = 8;         
      protected String a_nameFont = "Arial";
      /**
       * Tracking state for createRowCell. -1 means nothing has been written since openExcelsheet.
       */
      private int lastRow = -1;
      private int lastCol = -1; 
      protected String[][] arDemo;
      protected HSSFCellStyle[] arCs;
      protected HSSFCellStyle[] arBs;
      protected HSSFCellStyle[] arBsc;
      protected HSSFCellStyle[] arBsh;
      protected HSSFCellStyle[] arBsm;
      protected HSSFCellStyle[] arBst;
      protected HSSFCellStyle[] arBsd;
      
      public Prn_anc_server() {
         super();
      }
     
      /**
       * Constructor -- crea el archivo de salida y un libro nuevo con una hoja (el libro no se escribe)
       * @param filename -- nombre del archivo
       * @param write -- no se usa
       * @throws IOException
       */
     public Prn_anc_server(String filename, boolean write) throws IOException {
       // Creates the file or cuts an existing one to zero bytes. The workbook is built here but
       // not written, and the fields keep their defaults.
       new FileOutputStream(filename).close();
       HSSFWorkbook wb = new HSSFWorkbook();
       wb.createSheet();
      }

     /**
      * Constructor -- lee un archivo excel existente  
      * @param filename -- nombre del archivo
      * @throws IOException
      */
     public Prn_anc_server(String filename) throws IOException {
        this.filename = filename;
        POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(filename));
        hssfworkbook = new HSSFWorkbook(fs);
      }

     /**
      * Constructor -- lee un archivo excel existente y extrae el path de la imagenes para crear reporte
      * @param infile -- archivo de entrada
      * @param path -- ruta para obtener imagenes
      * @param noSheet -- hoja excel de trabajo
      * @throws IOException
      */
     public Prn_anc_server(String infile, String path, int noSheet) throws IOException {
        // Prefix for every image path; it is concatenated directly with dirImagen.
        dirReport = path;
        this.noSheet = noSheet;        
        this.filename = infile;  
        // Output goes back to the input path, so writing replaces the source file.
        this.fileOut = infile;
        POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(filename));
        hssfworkbook = new HSSFWorkbook(fs);
      }

     /**
      * Constructor -- lee un archivo excel existente para crear reporte
      * @param infile -- archivo de entrada
      * @param noSheet -- hoja excel de trabajo
      * @throws IOException
      */
     public Prn_anc_server(String infile, int noSheet) throws IOException {
        this.noSheet = noSheet;        
        this.filename = infile;  
        this.fileOut = infile;
        POIFSFileSystem fs = new POIFSFileSystem(new FileInputStream(filename));
        hssfworkbook = new HSSFWorkbook(fs);
      }
     
      /**
       * Imprime msg , mensaje en consola
       * @param String s
       **/
      protected void msg(String s) {     
         System.out.println(s);
      }
 
      
      /**
       * Abre un archivo existente para crear reporte excel
       * @return boolean
       */
      public boolean openExcelsheet() throws IOException
      {
         boolean result = true;
         try {
              // Opens the input through a separate instance and reads the whole workbook into
              // memory before the output stream is opened. fileOut is the same path as the input,
              // and FileOutputStream empties the file as soon as it opens, so the read must come
              // first. Any failure, including a null filename from the no-argument constructor, is
              // only printed and reported as false, and fields set before the failure stay set.
              Prn_anc_server hssf = new Prn_anc_server(filename);  
              WkBk = hssf.hssfworkbook;     
              stream = new FileOutputStream(fileOut);
              sheet = WkBk.getSheetAt(noSheet);
              // Renames the working sheet to nomSheet ("data") in the copy that impReport will
              // write.
              WkBk.setSheetName(noSheet, nomSheet);
              // Restarts the createRowCell tracking for the newly opened sheet. Only this method
              // resets it.
              lastRow = -1;
          }  catch (Exception e) {
                e.printStackTrace(); 
                result = false;
          } 
        return result;
      }
      
      /**
       * Abre una hoja excel para realizar modificaciones
       * @param String infile archivo excel
       * @return boolean
       */
      public boolean openSheetExcel(String infile) throws IOException
      {
         boolean result = true;
         try {
              Prn_anc_server hssf = new Prn_anc_server(infile);  
              WkBk = hssf.hssfworkbook;     
              // The file is read fully before this stream empties it, as in openExcelsheet. The
              // sheet index comes from the noSheet field, and lastRow is not reset here.
              stream = new FileOutputStream(infile);
              sheet = WkBk.getSheetAt(noSheet);
          }  catch (Exception e) {
                e.printStackTrace(); 
                result = false;
          } 
        return result;
      }

      /**
       * Genera archivo excel para mostrar y modificar
       */
      protected void impReport() throws IOException
      {
          try {            
              // Writes the whole workbook to the stream opened by openExcelsheet or openSheetExcel
              // and closes it. The stream serves one write only, so writing again needs a new open
              // call. On failure the stream is closed and the cause is rethrown wrapped in an
              // IOException.
              WkBk.write(stream);
              stream.close();
          }  catch (Exception e) {
               e.printStackTrace();
               if (stream != null) stream.close();
               throw new IOException(e);
          }       
      }

      
      /**
       * copia la hoja indicada, retorna el numero total de hojas en el libro de excel
       * @param noHoja --hoja de excel original
       * @param numSheets --cantidad de copias
       * @return total de hojas en archivo excel
       */      
      protected int copyExcelSheet(int noHoja, int numSheets)
      { 
          // cloneSheet appends each copy at the end, so the original keeps its index. Two copies
          // of a one-sheet book return 3.
          for (int index = 0; index < numSheets; index ++) {
              WkBk.cloneSheet(noHoja);
          }
          // Deselects the working sheet so that it is not grouped with other tabs when the file is
          // opened.
          this.sheet.setSelected(false);
          return WkBk.getNumberOfSheets();
      }    
      
      /**
       * Borra las hojas distintas a la hoja original (excepto la primera)
       * @param noSheet --hoja de excel original
       * @param numSheets --no se usa
       */          
      protected void deleteExcelSheet(int noSheet, int numSheets)
      {
          String sheetName = WkBk.getSheetName(noSheet);
          int numPages = WkBk.getNumberOfSheets()-1;
          // Walks from the last sheet down to index 1. Removing a sheet shifts only the indices
          // above it, and those have already been visited. Index 0 is never removed.
          for (int k = numPages; k>0; k--)
          {
              if(sheetName != WkBk.getSheetName(k))
                  WkBk.removeSheetAt(k);
          }
          WkBk.setSelectedTab((short) 0);
      }      

      /**
       * Lee un archivo excel, formato string
       * @param iCol columna
       * @param iRow fila
       * @return String celda leida
       */
      protected String getString_value(int iCol , int iRow)
      {
          // The row and cell must already exist; getRow or getCell return null otherwise and the
          // next call throws. The cell must hold text.
          HSSFRow r = sheet.getRow(iRow);
          HSSFCell c = r.getCell((short) iCol);        
          return c.getStringCellValue();
      }   
      
      /**
       * Lee un archivo excel, formato numerico
       * @param iCol columna
       * @param iRow fila
       * @return double celda leida
       */
      protected double getNumeric_value(int iCol , int iRow)
      {
          // The same precondition: an existing row and cell holding a number.
          HSSFRow r = sheet.getRow(iRow);
          HSSFCell c = r.getCell((short) iCol);        
          return c.getNumericCellValue();
      }
      
      /**
       * Lee un archivo excel, formato fecha
       * @param iCol columna
       * @param iRow fila
       * @return Date celda leida
       */
       protected Date getDate_value(int iCol , int iRow)
      {
          // The same precondition: an existing row and cell holding a numeric date value.
          HSSFRow r = sheet.getRow(iRow);
          HSSFCell c = r.getCell((short) iCol);        
          return c.getDateCellValue();
      }
      
      /**
       * Verifica si existe fila y celda en el archivo excel
       * @param iCol columna
       * @param iRow fila  
       */
      protected void checkRowCell(int iCol, int iRow)
      {
         // Creates only the one row and cell asked for, and does not touch lastRow or lastCol. The
         // result is left in the row and cell fields, which the valueCell and formulaCell writers
         // then use.
         row = sheet.getRow(iRow);
         if (row == null) { row = sheet.createRow((short) iRow);}
         cell = row.getCell((short) iCol);     
         if (cell == null) {cell = row.createCell((short) iCol);}     
      }

      /**
       * Verifica si existe fila en el archivo excel
       * @param iRow fila 
       */
      protected void checkRowCell(int iRow)
      {
         // Besides the row, this variant also makes sure cell 0 exists and leaves it in the cell
         // field.
         row = sheet.getRow(iRow);
         if (row == null) { row = sheet.createRow((short) iRow);}
         cell = row.getCell((short) 0);     
         if (cell == null) {cell = row.createCell((short) 0);}     
      }      

      /**
       * Ingresa un valor tipo String a la celda
       * @param iCol columna
       * @param iRow fila 
       * @param String value  
       */
      protected void valueCell(int iCol, int iRow, String value)
      {
        checkRowCell(iCol, iRow);
        cell.setCellValue(value);
      } 

      /**
       * Ingresa un valor tipo int a la celda
       * @param iCol columna
       * @param iRow fila 
       * @param int value  
       */      
      protected void valueCell(int iCol, int iRow, int value)
      {
        checkRowCell(iCol, iRow);
        cell.setCellValue(value);
      }
            
      /**
       * Ingresa un valor tipo double a la celda
       * @param iCol columna
       * @param iRow fila 
       * @param double value  
       */       
      protected void valueCell(int iCol, int iRow, double value)
      {
        checkRowCell(iCol, iRow);
        cell.setCellValue(value);
      }   
      
      /**
       * Ingresa un valor tipo date a la celda
       * @param iCol columna
       * @param iRow fila 
       * @param Date value  
       */
      protected void valueCell(int iCol, int iRow, Date value)
      {
        checkRowCell(iCol, iRow);
        cell.setCellValue(value);
      }     
      
      /**
       * Ingresa un valor tipo date a la celda
       * @param iCol columna
       * @param iRow fila 
       * @param Calendar value  
       */
      protected void valueCell(int iCol, int iRow, Calendar value)
      {
        checkRowCell(iCol, iRow);
        cell.setCellValue(value);
      }    

      /**
       * Ingresa un valor tipo boolean a la celda
       * @param iCol columna
       * @param iRow fila 
       * @param boolean value  
       */
      protected void valueCell(int iCol, int iRow, boolean value)
      {
        checkRowCell(iCol, iRow);
        cell.setCellValue(value);
      }       
      
      /**
       * Ingresa un valor tipo fomula a la celda
       * @param iCol columna
       * @param iRow fila 
       * @param String value  
       */
      protected void formulaCell(int iCol, int iRow, String value)
      {
        checkRowCell(iCol, iRow);
        cell.setCellFormula(value);
      }    

      /**
       * Calcula la sumatoria de un rango
       * @param iCol columna para realizar la suma
       * @param iRow fila para realizar la suma  
      */
      protected void sumCell(int iCol, int iRow, int iSecc, int fSecc)
      {
        // Sums rows iSecc..fSecc of the same column iCol. With iCol 3, iSecc 5 and fSecc 9 it
        // writes "SUM(D6:D10)". iRow must lie outside iSecc..fSecc, or the formula refers to its
        // own cell.
        String formula = "SUM("+geRan(iSecc, iCol)+":"+geRan(fSecc, iCol)+")";   
        formulaCell(iCol, iRow, formula);
      } 
      
      /**
       * Calcula la cantidad de un rango
       * @param iCol columna para realizar el conteo
       * @param iRow fila para realizar el conteo 
       * @param iSecc primera fila
       * @param fSecc ultima fila
      */
      protected void countCell(int iCol, int iRow, int iSecc, int fSecc)
      {
        String formula = "COUNT("+geRan(iSecc, iCol)+":"+geRan(fSecc, iCol)+")";   
        formulaCell(iCol, iRow, formula);
      }  
      
      /**
       * Calcula la cantidad de un rango
       * @param seccCol columna para obtener el rango de conteo
       * @param iCol columna para realizar el conteo
       * @param iRow fila para realizar el conteo 
       * @param iSecc primera fila
       * @param fSecc ultima fila
      */
      protected void countCell(int iCol, int iRow, int seccCol, int iSecc, int fSecc)
      {
        // Counts in column seccCol but writes the result into column iCol, so the total can sit in
        // a different column from the data.
        String formula = "COUNT("+geRan(iSecc, seccCol)+":"+geRan(fSecc, seccCol)+")";   
        formulaCell(iCol, iRow, formula);
      }        

      /**
       * Asigna formato a un celda destino
       * @param iCol columna de la celda destino
       * @param iRow fila de la celda destino 
       * @param HSSFCellStyle style formato de la celda  
    */
      protected void destCellStyle(int iCol, int iRow, HSSFCellStyle style)
      {
        checkRowCell(iCol, iRow);
        cell.setCellStyle(style);
      } 
      
      /**
       * Obtiene formato a un celda 
       * @param iCol columna de la celda destino
       * @param iRow fila de la celda destino 
       * @return cell.getCellStyle objecto con el formato de la celda
      */
      protected HSSFCellStyle origCellStyle(int iCol, int iRow)
      {
        checkRowCell(iCol, iRow);
        return cell.getCellStyle();
      }      
      
      /**
       *actualiza un valor tipo String a la celda
       * @param iCol columna de la celda
       * @param iRow fila de la celda 
       * @param String value
      */
      protected void cell_value(int iCol, int iRow, String value)
      {
          // The cell_* writers go through createRowCell, which fills gaps and moves lastRow and
          // lastCol. The valueCell writers create only the single cell.
          newRowCell(iCol,iRow);
          cell.setCellValue(value);
      }

      /**
       *actualiza un valor tipo numero a la celda
       * @param iCol columna de la celda
       * @param iRow fila de la celda 
       * @param int value
     */       
      protected void cell_value(int iCol, int iRow, int value)
      {
    	newRowCell(iCol,iRow);  
    	cell.setCellValue(value);
      }

      /**
       *actualiza un valor tipo numero a la celda
       * @param iCol columna de la celda
       * @param iRow fila de la celda 
       * @param double value
     */          
      protected void cell_value(int iCol, int iRow, double value)
      {
    	newRowCell(iCol,iRow);
    	// Forces the cell to numeric before the value is set, replacing whatever type the template
    	// cell held.
    	cell.setCellType(HSSFCell.CELL_TYPE_NUMERIC);
        cell.setCellValue(value);
      }
      
      /**
       * actualiza la celda con un date al archivo excel
       * @param iCol columna de la celda
       * @param iRow fila de la celda 
       * @param Date value
         */       
      protected void cell_value(int iCol, int iRow, Date value)
      {
    	newRowCell(iCol,iRow);
    	cell.setCellValue(value);
      }
       
      /**
       * actualiza la celda con un Calendar al archivo excel
       * @param iCol columna de la celda
       * @param iRow fila de la celda 
       * @param Calendar value
       */       
      protected void cell_value(int iCol, int iRow, Calendar value)
      {
    	newRowCell(iCol,iRow);
    	cell.setCellValue(value);
      }
      
      /**
       * actualiza la celda con un boolean al archivo excel
       * @param iCol columna de la celda
       * @param iRow fila de la celda 
       * @param Boolean value
       */       
      protected void cell_value(int iCol, int iRow, boolean value)
      {
        newRowCell(iCol,iRow);
        cell.setCellValue(value);
      }      

      /**
       * actualiza la celda tipo con fomula al archivo excel de una celda
       * @param iCol columna de la celda
       * @param iRow fila de la celda 
       * @param String value
       */      
      protected void cell_formula(int iCol, int iRow, String value)
      {
    	newRowCell(iCol,iRow);  
    	cell.setCellFormula(value);
      }  

      /**
       * Calcula la sumatoria de un rango
       * @param iCol columna para realizar la suma
       * @param iRow fila para realizar la suma 
       * @param iSecc primera fila
       * @param fSecc ultima fila
       **/
      protected void cell_sum(int iCol, int iRow, int iSecc, int fSecc)
      {
        // The same formula as sumCell, but written through cell_formula, which also fills gaps and
        // moves the row tracking.
        String formula = "SUM("+geRan(iSecc, iCol)+":"+geRan(fSecc, iCol)+")";   
        cell_formula(iCol, iRow, formula);
      } 
      
      /**
       * Calcula la cantidad de un rango
       * @param iCol columna para realizar el conteo
       * @param iRow fila para realizar el conteo 
       * @param iSecc primera fila
       * @param fSecc ultima fila
      */      
      protected void cell_count(int iCol, int iRow, int iSecc, int fSecc)
      {
        String formula = "COUNT("+geRan(iSecc, iCol)+":"+geRan(fSecc, iCol)+")";   
        cell_formula(iCol, iRow, formula);
      }      
      
      /**
       * Asigna formato a un celda 
       * @param iCol columna de la celda destino
       * @param iRow fila de la celda destino 
       * @param HSSFCellStyle style
      */
      protected void style_cell(int iCol, int iRow, HSSFCellStyle style)
      {  	  
    	  createRowCell(iCol,iRow); 
    	  HSSFRow r = sheet.getRow(iRow);
          HSSFCell c = r.getCell((short) iCol);
    	  c.setCellStyle(style);
      }

      /**
       * Asigna formato al rango de celdas de una fila
       * @param iCol columna inicial
       * @param iRow fila
       * @param fCol columna final
       * @param HSSFCellStyle style
     */
      protected void style_cell(int iCol, int iRow, int fCol, HSSFCellStyle style)
      {
        for (int cellnum = iCol; cellnum <= fCol; cellnum++) {
          style_cell(cellnum,iRow,style);
        }      	  
      } 
      
      /**
       * Obtiene la referencia de la celda, creandola si no existe
       * @param iCol columna de la celda destino
       * @param iRow fila de la celda destino 
       * @return referencia de la celda
      */
      protected HSSFCell getCellRef(int iCol, int iRow)
      {        
    	createRowCell(iCol,iRow);  
    	HSSFRow r = sheet.getRow(iRow);  
        return r.getCell((short) iCol);
      }       

      /**
       * Si no existe la crea una fila y celda nueva
       * @param iCol columna de la celda destino
       * @param iRow fila de la celda destino
      */
      protected void newRowCell(int iCol, int iRow)
      {
      	// Leaves the created row and cell in the row and cell fields for the caller's next set
      	// call.
      	createRowCell(iCol,iRow);
        row = sheet.getRow(iRow); 
	    cell = row.getCell((short) iCol);
      }   
      
      /**
       * Crea una fila nueva
       * @param iRow fila de la celda destino
      */
      protected void newRowCell(int iRow)
      {
        	createRowCell(0,iRow);
            row = sheet.getRow(iRow); 
            cell = row.getCell((short) 0);
      }   
      
      /**
       *Controla si no se han creado filas nuevas las crea
       * @param iCol columna
       * @param iRow fila  
       */
      private void createRowCell(int iCol, int iRow)
      {   
      	//Creando nuevas filas 
      	int ini = 0;
      	boolean bolCell = true; 
      	  // Tracks lastRow and lastCol so that writing at (iCol, iRow) also fills the gaps. Every
      	  // missing row between the previous lastRow and iRow is created, and every missing cell
      	  // from the row's end up to iCol. The first call after lastRow is -1 only records iRow
      	  // and skips the gap filling. lastRow never moves backwards: a row at or above it takes
      	  // the else branch and is only looked up.
      	  if (lastRow  < 0) {
              this.row = sheet.getRow(iRow);
              lastRow = iRow;
              lastCol = 0;
      	  } else if (iRow > lastRow) {
          	// Creates only the rows strictly between the old lastRow and iRow. For lastRow 3 and
          	// iRow 7 these are rows 4, 5 and 6; row 7 itself is taken or created further down. The
          	// short counter and the short casts limit row indices to 32767.
          	for (short rownum = (short) (lastRow + 1); rownum < iRow; rownum++) {
    	          if (sheet.getRow(rownum) == null) sheet.createRow(rownum);
    	        }
              this.row = sheet.getRow(iRow);
              lastRow = iRow;
              lastCol = 0; 
      	  } else    
      		  this.row =  sheet.getRow(iRow);
      	  if (this.row == null) this.row = sheet.createRow((short) iRow);
      	  // getLastCellNum is one past the last cell index, or -1 on a row with no cells. A row
      	  // holding cells 0..3 gives lastCol 3; an empty row gives -2, which the physical-cell
      	  // check below handles first.
      	  lastCol = this.row.getLastCellNum() - 1; // ultima celda de la fila
      	 
      	 
      	 //Creando celdas nuevas
          if (iCol >= 0) { 
           // Three cases. An empty row gets cells 0..iCol. A column past the row's end gets the
           // cells from lastCol + 1 to iCol; with cells 0..3 and iCol 6 that is cells 4, 5 and 6.
           // A column inside the row only creates that one cell if it is missing.
           if (this.row.getPhysicalNumberOfCells() == 0) { 
        	   ini = 0;  
               } else if (iCol > lastCol) {
            	   ini = lastCol + 1;
               } else {
            	   bolCell = false;    	   
            	   if (this.row.getCell(iCol) == null) this.row.createCell(iCol);
               }
              
              if (bolCell) {
                  for (short cellnum = (short) ini; cellnum <= iCol; cellnum++) {
                     this.row.createCell(cellnum);
                  }  
              lastCol = iCol;      	
              } 
          } 
        }     	 
     
      protected boolean checkRowValues(int iRow)
      {
        boolean result = false;
    	// True when iRow is at or past the last tracked row. Before any tracked write, lastRow is
    	// -1, so any non-negative row returns true.
    	if (lastRow <=iRow )
    	  result = true;
    	return result;
      }	  
      
      protected int get_rowNum()
      {
         // The row field holds the row last touched by a check, new or create call; before any
         // such call it is null.
         return row.getRowNum();
      }
      
      /**
       * Pone salto de pagina en la fila 
       * @param fRow fila para poner salto de pagina  
      */
      protected void pageBreaks(int fRow) 
      {                     
         sheet.setRowBreak(fRow); 
      }
 
      /**
       * Ajusta el total de salto de paginas
       **/
      protected void setAutoPageBreaks() {
        sheet.setAutobreaks(true);
     }
      
      /**
       * Cantidad total de salto de paginas
       **/
      protected int pageBreaksCount() 
      {
          int result = 0;
          // getRowBreaks is checked for null before its length is read; without that check a sheet
          // with no breaks would fail here.
          if(sheet.getRowBreaks() != null)
             result = sheet.getRowBreaks().length;
          return result;
      }
      
      /**
       * Selecciona el rango de impresion del documento
       * @param fCol ultima columna para imprimir
       * @param fRow ultima fila para imprimir  
       */
      protected void areaPrint(int fCol, int fRow) 
      {                             
          areaPrint(noSheet, fCol, fRow);
      }      

      /**
       * Selecciona el rango de impresion del documento
       * @param noHoja numero de hoja a imprimir
       * @param fCol ultima columna para imprimir
       * @param fRow ultima fila para imprimir  
       * @see #hiddenCols()
       */
      protected void areaPrint(int noHoja, int fCol, int fRow) 
      {                             
          // The print area runs from column 0 to fCol and from row 0 to fRow, and it always starts
          // at A1. It also hides the 26 columns after a_ifinCol, so a_ifinCol must be set first.
          WkBk.setPrintArea(noHoja, 0, fCol, 0, fRow);
          hiddenCols();
      }
       
       /**
        * Oculta (ancho 0) las columnas desde a_ifinCol + 1 hasta a_ifinCol + 26
        */
      private void hiddenCols()
      {
         // With a_ifinCol 10 this sets columns 11 through 36 to width 0.
         int iCol = a_ifinCol + 1;
         int fCol = a_ifinCol + 26;
         col_width(iCol, fCol, 0);
      }
           
      /**
       * Imprime en cada hoja las filas seleccionada desde 0 a fRow
       * @param fRow fila final
       */      
      protected void prnTitleRows(int fRow) 
      {                             
          // The -1 column arguments mean no repeating columns; rows 0..fRow repeat at the top of
          // each printed page.
          WkBk.setRepeatingRowsAndColumns(noSheet,-1, -1, 0, fRow);  
      }      

      /**
       * Imprime en cada hoja las filas seleccionada desde 0 a fRow
       * @param noHoja numero de hoja
       * @param fRow fila final
       */
      protected void prnTitleRows(int noHoja, int fRow) 
      {                             
          WkBk.setRepeatingRowsAndColumns(noHoja,-1, -1, 0, fRow);  
      }
      
      /**
       * ajusta las paginas horizontal y vertical
       * @param bTall --bandera para ajuste con el alto 
       * @param bWide --bandera para ajuste con el ancho 
       */      
      protected void fitPages(boolean bTall, boolean bWide) 
      {                             
          HSSFPrintSetup ps = sheet.getPrintSetup(); 
          if (bTall) { // Ajustando con alto
              ps.setFitHeight((short) 1); }
          if (bWide) { // Ajustando con ancho
              ps.setFitWidth((short) 1);}
      }
      
      /**
       * Ingresa tetxo valor tipo String al pie de pagina
       * @param iFoot ubicacion del rexto
       * @param String sFooter
       */ 
      protected void setFooter(int iFoot, String sFooter)
      {
           HSSFFooter footer = sheet.getFooter();             
           // 0 is left, 1 center, 2 right; any other value is ignored. The same mapping holds in
           // setHeader and setNumPagesFooter.
           switch (iFoot) {
           case 0  : footer.setLeft(sFooter);   break;
           case 1  : footer.setCenter(sFooter);   break;
           case 2  : footer.setRight(sFooter);   break;
           }
      } 
      
      /**
       * Ingresa tetxo valor tipo String a la cabecera de pagina
       * @param iHead ubicacion del rexto
       * @param String sHead
       */ 
      protected void setHeader(int iHead, String sHead)
      {
           HSSFHeader header = sheet.getHeader();             
           switch (iHead) {
           case 0  : header.setLeft(sHead);   break;
           case 1  : header.setCenter(sHead);   break;
           case 2  : header.setRight(sHead);   break;
           }
      }       
      
     /**
      * Ingresa el numero paginas total y actual
      * @param iFoot ubicacion del texto
      */
     protected void setNumPagesFooter(int iFoot)
      {
           HSSFFooter footer = sheet.getFooter();             
           // page() and numPages() insert field codes that Excel fills in when printing, for
           // example "Hoja 2 de 5".
           String sFooter = "Hoja "+HSSFFooter.page() + " de "+HSSFFooter.numPages();
           switch (iFoot) {
             case 0  : footer.setLeft(sFooter);   break;
             case 1  : footer.setCenter(sFooter);   break;
             case 2  : footer.setRight(sFooter);   break;
           }
       }       
      

       /**
        * Retorna el alto de la fila en puntos y si no existe la crea
        * @param iRow fila destino
        */ 
       protected float height_row(int iRow)
       {
          HSSFRow r = sheet.getRow(iRow);
          if (r == null) {
            r = sheet.createRow((short) iRow);}
          // Reading a height creates the row if it does not exist, so this getter changes the
          // sheet.
          return r.getHeightInPoints();
       }       
       
       /**
        * suma del alto de las filas iRow a fRow
        * @param iRow fila inicial
        * @param fRow fila final
        * @return h suma
        */
       protected float height_row(int iRow, int fRow)
       {
         // Inclusive on both ends and creates any missing rows in the range. Rows 2..4 at 12
         // points each add up to 36.
         float h = 0; 
         for (int rownum = iRow; rownum <= fRow; rownum++) {  
           h += height_row(rownum);  
         }
         return h;
        }     
       
       /**
        * Devuelve el alto de la fila y si no existe la crea
        * @param iRow fila destino
        */
       protected float height_row_11(int iRow)
       {
           HSSFRow r = sheet.getRow(iRow);
           if (r == null) {
              r = sheet.createRow((short) iRow);
           }
           // Returns the raw height in 1/20 point, not in points; a 12-point row returns 240. A
           // missing row is created as a side effect.
           return r.getHeight();
       }              
       
       /**
        * Asigna a la fila actual un alto fijo de 768 (en 1/20 de punto)
        *@param dheight no se usa
        */
        protected void set_rowHeight_11(float dheight)
        {
           // 768 in 1/20-point units is 38.4 points.
           row.setHeight((short) 768);
        }      
        
        /**
         * Asigna alto a una fila especificada
         *@param dheight alto ingresado
         **/
         protected void set_rowHeight(int iRow, float dheight)
         {
           HSSFRow r = sheet.getRow(iRow);
           if (r == null) {
               r = sheet.createRow((short) iRow);
           }
           r.setHeightInPoints(dheight);
         }         

        /**
         * Ajusta el alto de la fila actual, 
         *@param dheight factor que multiplica a a_heightRow
         */
         protected void row_height(float dheight)
         {
           // The height is a multiple of a_heightRow, which starts at 12. A factor of 1.5 gives 18
           // points. This acts on the current row field, so a cell or row call must come first.
           row.setHeightInPoints(a_heightRow * dheight);
         }       

       /**
       * Asigna el ancho de la columna, 
       *@param iCol Columna destino
       *@param dwidth ancho ingresado
       */
       protected void col_width(int iCol, double dwidth)
       {
         // Converts the caller's width into 1/256-character units with a factor of 13.45 / 0.05 =
         // 269, so a width of 10 becomes 2690. The short cast holds only up to 32767, so dwidth
         // must stay below about 121.8. A width of 0 is what hiddenCols relies on to hide a
         // column.
         sheet.setColumnWidth((short) iCol, (short) (dwidth * 13.45 / 0.05));
       } 
 
       /**
        * Ajusta el ancho de un rango de  columnas, iniciando y finalizando desde y hasta, 
        * @param iCol columna inicial
        * @param fCol columna final
        * @param dwidth ancho ingresado
        */
        protected void col_width(int iCol, int fCol, double dwidth)
        {
            for (int cellnum = iCol; cellnum <= fCol; cellnum++) {
              col_width(cellnum,dwidth);
            }      	  
        }        
        
       /**
        * Retorna el ancho de la columna, 
        *@param iCol Columna destino
        */
        protected double width_col(int iCol)
        {
          // Divides by 273.109…, not the 269 used by col_width. A column set with col_width(c, 10)
          // holds 2690 units and reads back as about 9.85.
          return (sheet.getColumnWidth((short) iCol)) / 273.1092437;
        }        

       /**
       * Oculta la columna, 
       *@param iCol columna destino
       */
        protected void col_hidden(int iCol)
        {
          sheet.setColumnHidden((short) iCol, true);
        }        
        
       /**
        * Oculta un rango de columnas, iniciando y finalizando desde y hasta, 
        */
        protected void col_hidden(int iCol, int fCol)
        {
          for (int item = iCol; item <= fCol; item++) {
            sheet.setColumnHidden((short) item, true);
          }                             
        }           
        
        /**
        * Funcion para unir celdas
        * @param  iCol, fCol intervalo de la columna
        * @param  iRow, fRow intervalo de la fila
        */
       protected void merge_cells(int iCol, int iRow, int fCol, int fRow) {
          // The arguments are taken as column, row, column, row, but CellRangeAddress wants first
          // row, last row, first column, last column; they are reordered here. All indices are
          // zero-based and inclusive.
          sheet.addMergedRegion(new CellRangeAddress(
		                iRow, //first row (0-based)
        		        fRow, //last row  (0-based)
                        iCol, //first column (0-based)
        		        fCol  //last column  (0-based)
         ));
       }     
       
      /**
       * Funcion para borrar fila
       * @param  iRow fila destino
       */
      protected void remove_row(int iRow) {
    	  System.out.println("remove_row "+iRow);
          HSSFRow r  = sheet.getRow(iRow);
          sheet.removeRow(r);
      }     
      
      /**
       * Funcion para un rango de filas a eliminar 
       * @param iRow fila inicial
       * @param fRow fila final
       */
      protected void remove_row(int iRow, int fRow) {
        for (int nrow = iRow; nrow <= fRow; nrow++) {
          // createRow always yields a row object to hand to removeRow, even where no row existed
          // before.
          HSSFRow r = sheet.createRow((short) nrow);
          sheet.removeRow(r);
        }
        System.out.println("remove_rows "+iRow);    	 
      }      
      
      
       /**
        * Crea formato a la fuente
        * @param point tamano de la fuente
        * @param String fontName nombre de la fuente
        * @param iBold negrita
        * @return Font  
        */
       protected HSSFFont create_FontStyle(int point, String fontName, int iBold)
       {
          // An empty name falls back to a_nameFont and a point size of 0 or less to a_sizeFont.
          // Only iBold 1 gives bold. Each call adds a new font to the workbook.
          if (fontName.length() == 0)
          {
        	  fontName = a_nameFont;
          }
          HSSFFont f = WkBk.createFont();
          if(point > 0) 
              f.setFontHeightInPoints((short) point);  
          else
        	  f.setFontHeightInPoints((short) a_sizeFont);        
          f.setFontName(fontName);
          if (iBold ==1) {
              f.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
          }
          return f;
       }
       
       /**
        * Ajusta el color a la fuente
        * @param HSSFCellStyle style Objecto formato para la celda 
        */ 
       protected void fontColorCell(HSSFCellStyle style, int iColor)
       {          
         short color;   
         switch(iColor){
            // Only 0 gives red; every other value gives the normal font color.
            case 0 :  color =  HSSFFont.COLOR_RED; break;
             default :  color =  HSSFFont.COLOR_NORMAL; break;		  
         }
         HSSFFont f = WkBk.createFont();
         f.setColor(color);
         f.setFontHeightInPoints((short) a_sizeFont);
         f.setFontName(a_nameFont);  
         style.setFont(f);          
       }              

       /**
        * Crea estilo a la fuente al formato
        * @param HSSFCellStyle style Objecto formato para la celda
        * @param int point Numero de puntos para la fuente 
        * */ 
       protected void fontColorCell(HSSFCellStyle style, int point, String fontName, int iColor)
       {          
         short color;   
         switch(iColor){
            case 0 :  color =  HSSFFont.COLOR_RED; break;
             default :  color =  HSSFFont.COLOR_NORMAL; break;		  
         }
         HSSFFont f = WkBk.createFont();
         f.setColor(color);
         if(point > 0) 
           f.setFontHeightInPoints((short) point);   
         else
           f.setFontHeightInPoints((short) a_sizeFont);   
         if(fontName.length() == 0)
       	    fontName = a_nameFont;  
         f.setFontName(fontName); 
         style.setFont(f);          
       }        
              
       /**
        * Asigna al formato una fuente con el tamano indicado
        * @param HSSFCellStyle style Objecto formato para la celda
        * @param int point Numero de puntos para la fuente 
        * */ 
       protected void size_font(HSSFCellStyle style, int point)
       {
         HSSFFont f = WkBk.createFont();
         // Unlike the other font helpers, a point size of 0 or less keeps the new font's own
         // default height instead of a_sizeFont.
         if(point > 0) 
          f.setFontHeightInPoints((short) point);        
          f.setFontName(a_nameFont);  
          style.setFont(f);          
        }       
       
       /**
        * Asigna al formato una fuente con el nombre indicado
        * @param HSSFCellStyle style Objecto formato para la celda 
        */ 
       protected void nameFont_cell(HSSFCellStyle style, String nameFont)
       {
         HSSFFont f = WkBk.createFont();
         f.setFontName(nameFont);
         f.setFontHeightInPoints((short) a_sizeFont);        
         style.setFont(f);          
       }       
       
       /**
        * Crea estilo a la fuente con Italica
        * @param HSSFCellStyle style Objecto formato para la celda  
        */ 
       protected void styleFont_Italic(HSSFCellStyle style)
       {          
         HSSFFont f = WkBk.createFont();
         f.setItalic(true);
         f.setFontHeightInPoints((short) a_sizeFont);
         f.setFontName(a_nameFont);  
         style.setFont(f);          
       }        
    
       /**
        * Crea estilo a la fuente con Italica
        * @param HSSFCellStyle style Objecto formato para la celda  
        * @param String nameFont nombre de la fuente para italica
        */ 
       protected void styleFont_Italic(HSSFCellStyle style, String nameFont)
       {          
         HSSFFont f = WkBk.createFont();
         f.setItalic(true);
         f.setFontHeightInPoints((short) a_sizeFont);
         f.setFontName(nameFont);  
         style.setFont(f);          
       }  
       
       /**
        * Crea estilo a la fuente con Italica y tamano
        * @param HSSFCellStyle style Objecto formato para la celda  
        */ 
       protected void styleFont_Italic(HSSFCellStyle style, int sizeFont)
       {          
         HSSFFont f = WkBk.createFont();
         f.setItalic(true);
         f.setFontHeightInPoints((short) sizeFont);
         f.setFontName(a_nameFont);          
         style.setFont(f);          
       }      
       
       /**
        * Crea estilo a la fuente con Italica, tipo y tamano
        * @param HSSFCellStyle style Objecto formato para la celda 
        * @param int tamano de la fuente
        * @param String tipo de la fuente 
        */ 
       protected void styleFont_Italic(HSSFCellStyle style, String nameFont, int sizeFont)
       {          
         HSSFFont f = WkBk.createFont();
         f.setItalic(true);
         f.setFontHeightInPoints((short) sizeFont);
         f.setFontName(nameFont);  
         style.setFont(f);          
       }                   
       /**
        * Crea estilo a la fuente subrayada
        * @param HSSFCellStyle style Objecto formato para la celda 
        */ 
       protected void styleFont_Underline(HSSFCellStyle style)
       {          
         HSSFFont f = WkBk.createFont();
         f.setUnderline(HSSFFont.U_SINGLE);
         f.setFontHeightInPoints((short) a_sizeFont);
         f.setFontName(a_nameFont);  
         style.setFont(f);          
       }             
       
       /**
        * Crea estilo de la fuente a superindice
        * @param HSSFCellStyle style Objecto formato para la celda 
        */ 
       protected void styleFont_Superscript(HSSFCellStyle style)
       {          
         HSSFFont f = WkBk.createFont();
         f.setTypeOffset(HSSFFont.SS_SUPER);
         f.setFontHeightInPoints((short) a_sizeFont);
         f.setFontName(a_nameFont);  
         style.setFont(f);          
       }     

       /**
        * Crea estilo de la fuente a subindice
        * @param HSSFCellStyle style Objecto formato para la celda
       */ 
       protected void styleFont_Subscript(HSSFCellStyle style)
       {          
          HSSFFont f = WkBk.createFont();
          f.setTypeOffset(HSSFFont.SS_SUB);
          f.setFontHeightInPoints((short) a_sizeFont);
          f.setFontName(a_nameFont);  
          style.setFont(f);                  
       }
         
       /**
        * Crea estilo de la fuente a negrita y lo asigna a la celda
        * @param iCol columna
        * @param iRow fila
        * @param HSSFCellStyle style Objecto formato para la celda
       */ 
       protected void bold_Cell(int iCol, int iRow, HSSFCellStyle style)
       {
          // The font is set on the style object that is passed in. Every other cell that shares
          // this style therefore turns bold too, and each call adds one more font to the workbook.
          HSSFCell c = getCellRef(iCol,iRow);   
          HSSFFont f = WkBk.createFont();
          f.setFontHeightInPoints((short) a_sizeFont);
          f.setFontName(a_nameFont);
          f.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);
          style.setFont(f);
          c.setCellStyle(style);          
       }
          
       /**
        * Ajusta a negrita el texto de las celdas seleccionadas, 
        *@param iCol Columna inicial
        *@param fCol Columna final
        */
       protected void bold_Cell(int iCol, int iRow, int fCol, HSSFCellStyle style)
       {                  
          // Every column in the range gets the same style object; each iteration only replaces
          // that style's font with a freshly created bold one.
          for (int cellnum = iCol; cellnum <= fCol; cellnum++) {
            bold_Cell(cellnum,iRow,style); 
          }      
       }
       
       /**
        * Ajusta el formato a la fuente del estilo
        * @param HSSFCellStyle style Objecto formato para la celda
        * @param int point Numero de puntos para la fuente 
        * @param int iBold Tipo de la fuente
        * @param int vAlig Alineacion vertical
        * @param int hAlig Alineacion horizontal
       */              
      protected void format_Cell(HSSFCellStyle style, int point, int iBold, int vAlig, int hAlig)
      {
    	  styleHorAlig(style,hAlig);
    	  styleVerAlig(style,vAlig);
    	  // Alignment codes outside the ranges handled by styleHorAlig and styleVerAlig leave the
    	  // style's alignment unchanged.
    	  style.setFont(create_FontStyle(point,"",iBold));
      }       
      
      /**
       * Ajusta el formato a la fuente del estilo
       * @param HSSFCellStyle style Objecto formato para la celda 
       * @param int point Numero de puntos para la fuente 
       * @param int iBold Tipo de la fuente
       * @param int vAlig Alineacion vertical
       * @param int hAlig Alineacion horizontal
       * @param String nameFont Nombre de la fuente
      */              
     protected void format_Cell(HSSFCellStyle style, int point, int iBold, int vAlig, int hAlig, String nameFont)
     {
   	  styleHorAlig(style,hAlig);
   	  styleVerAlig(style,vAlig); 
   	  style.setFont(create_FontStyle(point,nameFont,iBold));
     }       
       
       /**
        * Copia a la celda el formato de la celda (a_ifinCol + 2, 0)
        * @param iCol Columna destino
        * @param iRow Fila destino
        */
       protected void getColorCell(int iCol, int iRow)
       {
    	 // The source style lives in row 0, column a_ifinCol + 2. That column falls inside the
    	 // range that hiddenCols sets to width 0, so the pattern cell stays off the printed
    	 // report. getCellRef creates the cell if it is missing. On a fresh sheet this first call
    	 // sets lastRow to 0.
    	 HSSFCell c0 = getCellRef(a_ifinCol+2, 0);//celda con formato de origen
         HSSFCellStyle cs0 =  c0.getCellStyle();
         
    	 HSSFCell c  = getCellRef(iCol,iRow);
         c.setCellStyle(cs0);
       }       
       
      /**
       * Ajuata el color, color de la celda
       * @param iColor indica un color
       */
      protected void style_color_cell(HSSFCellStyle style, int iColor)
      {
         // The foreground color shows only with a fill pattern, so SOLID_FOREGROUND is set with
         // it.
         short color = getHssfColor(iColor);
         style.setFillForegroundColor(color);
         style.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND); 
      }         
       
      /**
       * Ajusta el formato a moneda tipo numerico
       * @param HSSFCellStyle style Objecto formato para la celda
       */ 
      protected void formatCurrency(HSSFCellStyle style)
      {
          HSSFDataFormat format = WkBk.createDataFormat();
          // Both sections wrap the amount in parentheses; negatives also show in red. 1234.5
          // appears as ($1,234.50).
          style.setDataFormat(format.getFormat("($#,##0.00);[Red]($#,##0.00)"));
      }   
      
      /**
       * Ajusta el formato al estilo
       * @param HSSFCellStyle style Objecto formato para la celda  
       * @param nFormat patron para formato general
       * */ 
      protected void numberFormat_cell(HSSFCellStyle style, String nFormat)
      {
        // getFormat returns the index of an existing format string or adds a new one, so repeated
        // calls do not pile up duplicates.
        HSSFDataFormat format = WkBk.createDataFormat();
        style.setDataFormat(format.getFormat(nFormat));
      }    
      
      /**
       * Ajusta el formato al estilo
       * @param HSSFCellStyle style Objecto formato para la celda  
       * */ 
      protected void numberFormat_cell(HSSFCellStyle style)
      {
        HSSFDataFormat format = WkBk.createDataFormat();
        // 1234.5 shows as 1,234.50.
        style.setDataFormat(format.getFormat("#,##0.00")); 
      }      

      /**
       * Ajusta el formato al estilo
       * @param HSSFCellStyle style Objecto formato para la celda  
       * */ 
      protected void singleFormat_cell(HSSFCellStyle style)
      {
        HSSFDataFormat format = WkBk.createDataFormat();
        // No decimals: 1234.56 shows as 1,235.
        style.setDataFormat(format.getFormat("#,##0"));  
      }  
      
      /**
       * Ajusta la estilo al apartado de alineado horizontal *
       * @param HSSFCellStyle estilo de formato de celda
       * @param alig determina el estilo de alineado horizontal
       */
 	  private void styleHorAlig(HSSFCellStyle style, int alig)
 	  {
 		// 1 general, 2 left, 3 center, 4 right, 5 justify; any other value leaves the alignment
 		// unchanged.
 		switch(alig){
 		 case 1: style.setAlignment(HSSFCellStyle.ALIGN_GENERAL);    break;
 		 case 2: style.setAlignment(HSSFCellStyle.ALIGN_LEFT);  break;
 		 case 3: style.setAlignment(HSSFCellStyle.ALIGN_CENTER);  break;
 		 case 4: style.setAlignment(HSSFCellStyle.ALIGN_RIGHT); break;   
 		 case 5: style.setAlignment(HSSFCellStyle.ALIGN_JUSTIFY); break;   
 		 }  
 	   }         

	    /**
	     * Ajusta la estilo al alineado verticat *
	     * @param HSSFCellStyle estilo de formato de celda
	     * @param alig determina el estilo de alineado vertical
	     */	   
	    private void styleVerAlig(HSSFCellStyle style, int alig)
	    {
			// 1 top, 2 center, 3 bottom; any other value leaves the alignment unchanged.
			switch(alig){
			 case 1: style.setVerticalAlignment(HSSFCellStyle.VERTICAL_TOP); break; 
			 case 2: style.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER); break; 
			 case 3: style.setVerticalAlignment(HSSFCellStyle.VERTICAL_BOTTOM); break;  
			 }  
		  }
	    
	    /**
	     * Asigna el tipo de limite de la celda
	     * @param HSSFCellStyle estilo de formato de celda
	     * @param iBorder numero del borde de la celda 
	     * 0 - Tipo de borde superior 
	     * 1 - Tipo de borde abajo 
	     * 2 - Tipo de borde izquierdo 
	     * 3 - Tipo de borde derecho
	     * @param iWeight tipo de peso del borde 
	     * 0 - Borde fino discontinuo 
	     * 1 - Borde delgado 
	     * 2 - Borde medio
	     * 3 - Borde grueso 
	     * 4 - Borde doble
	     */
	    protected void styleBorderWeight(HSSFCellStyle style, int iBorder, int iWeight)
	    {           
		   // Any weight outside 0..4 removes the border. An iBorder outside 0..3 changes nothing.
		   short styleBorder;
		   switch (iWeight){
		    case 0 : styleBorder = HSSFCellStyle.BORDER_HAIR; break;
		    case 1 : styleBorder = HSSFCellStyle.BORDER_THIN; break;
		    case 2 : styleBorder = HSSFCellStyle.BORDER_MEDIUM; break;
		    case 3 : styleBorder = HSSFCellStyle.BORDER_THICK; break;
		    case 4 : styleBorder = HSSFCellStyle.BORDER_DOUBLE; break;
		    default : styleBorder = HSSFCellStyle.BORDER_NONE; break; // no border
		   } 
		   switch (iBorder){
		    case 0 : style.setBorderTop(styleBorder);  break;
		    case 1 : style.setBorderBottom(styleBorder);  break;
		    case 2 : style.setBorderLeft(styleBorder);   break;
		    case 3 : style.setBorderRight(styleBorder); break;
		   } 	      
	    } 	
	    
		 /**
		  * Asigna el tipo de limite de la celda
		  * @param HSSFCellStyle estilo de formato de celda
		  * @param iBorder numero del borde de la celda 
		  * 0 - Tipo de borde superior 
		  * 1 - Tipo de borde abajo 
		  * 2 - Tipo de borde izquierdo 
		  * 3 - Tipo de borde derecho 
		  * @param iColor se asigna el color  color
		  */ 
	    private void styleBorderColor(HSSFCellStyle style, int iBorder, int iColor)
	    {   
			short c = getHssfColor(iColor);
			switch(iBorder){
		    case 0 : style.setTopBorderColor(c);  break;
		    case 1 : style.setBottomBorderColor(c);  break;
		    case 2 : style.setLeftBorderColor(c);   break;
		    case 3 : style.setRightBorderColor(c); break;
			}
	    }
	    
	    /**
	     * Asigna el tipo de limite de la celda
	     * @param HSSFCellStyle estilo de formato de celda
	     * @param iBorder numero del borde de la celda 
	     * 0 - Tipo de borde superior 
	     * 1 - Tipo de borde abajo 
	     * 2 - Tipo de borde izquierdo 
	     * 3 - Tipo de borde derecho 
	     * @param iStyle se asigna el estilo de borde
	     */ 
	   private void styleBorderLine(HSSFCellStyle style, int iBorder, int iStyle)
	   {   
	     // A style code outside 0..7 removes the border on that side.
	     short styleBorder = HSSFCellStyle.BORDER_NONE;
		 switch(iStyle){
		  case 0 : styleBorder = HSSFCellStyle.BORDER_DASH_DOT; break;
		  case 1 : styleBorder = HSSFCellStyle.BORDER_DASH_DOT_DOT; break;
		  case 2 : styleBorder = HSSFCellStyle.BORDER_DASHED; break;
		  case 3 : styleBorder = HSSFCellStyle.BORDER_DOTTED; break;  
		  case 4 : styleBorder = HSSFCellStyle.BORDER_MEDIUM_DASH_DOT; break;  
		  case 5 : styleBorder = HSSFCellStyle.BORDER_MEDIUM_DASH_DOT_DOT; break;  
		  case 6 : styleBorder = HSSFCellStyle.BORDER_MEDIUM_DASHED; break; 
		  case 7 : styleBorder = HSSFCellStyle.BORDER_SLANTED_DASH_DOT; break; 
		 } 		  
	     switch(iBorder){
	       case 0 : style.setBorderTop(styleBorder);  break;
	       case 1 : style.setBorderBottom(styleBorder);  break;
	       case 2 : style.setBorderLeft(styleBorder);   break;
	       case 3 : style.setBorderRight(styleBorder); break;
		 }
	   }
	   
	   /**
	    * Devuelve el indice de color de la paleta para el codigo iColor
	    * @param iColor se asigna el color  color
	    */ 
       protected short getHssfColor(int iColor)
       {
    	  short color;
	      // Codes 9 and 15 both give MAROON. Codes 17, 18, anything above 21 and negatives fall to
	      // AUTOMATIC.
	      switch (iColor){ 
	        case 0 : color = HSSFColor.AUTOMATIC.index;  break;
	        case 1 : color = HSSFColor.BLACK.index; break;
	        case 2 : color = HSSFColor.WHITE.index;  break;
	        case 3 : color = HSSFColor.RED.index;  break;
	        case 4 : color = HSSFColor.LIME.index;  break;
	        case 5 : color = HSSFColor.BLUE.index;   break;
	        case 6 : color = HSSFColor.YELLOW.index;  break;
	        case 7 : color = HSSFColor.INDIGO.index; break;
	        case 8 : color = HSSFColor.BROWN.index;  break;
	        case 9 : color = HSSFColor.MAROON.index;  break;
	        case 10 : color = HSSFColor.GREEN.index;   break;
	        case 11 : color = HSSFColor.SKY_BLUE.index;  break;
	        case 12 : color = HSSFColor.AQUA.index;  break;
	        case 13 : color = HSSFColor.VIOLET.index; break;
	        case 14 : color = HSSFColor.TEAL.index;   break;
	        case 15 : color = HSSFColor.MAROON.index;  break;
	        case 16 : color = HSSFColor.GREY_40_PERCENT.index;break;
	        case 19 : color = HSSFColor.DARK_YELLOW.index;break;
	        case 20 : color = HSSFColor.CORAL.index; break;
	        case 21 : color = HSSFColor.GOLD.index;   break;
	        
	        
	        default : color = HSSFColor.AUTOMATIC.index;  break;// Automatic
	      }
	      return color;
	    }     
      
       
    // image process ----   
       
     /**
       * Lee una imagen y la agrega a la celda
       *@param dx1 offset en pixeles en X a partir de la esquina superior de la fila/columna especificada
       *@param dy1 Desplazamiento en pixeles en Y donde se fija el origen de la imagen
       *@param dx2 Espacio en blanco en pixeles en el eje X
       *@param dy2 Espacio en blanco en pixeles en el eje Y
       *@param col1 indice basado en la base columna 1
       *@param row1 indice basado en la fila 1
       *@param col2 indice basado en la base columna 2
       *@param row2 indice basado en la primera fila 2       
       *@param iColor indica un color
      */   
       protected void addImg(int dx1, int dy1, int dx2, int dy2, int col1, int row1, int col2, int row2, int iColor) throws IOException
       {
             // The path is built by plain concatenation, so dirReport must end with a separator.
             // dirReport is empty unless the (infile, path, noSheet) constructor set it, and then
             // the path is relative to the working directory. iColor 1 picks tgreen.png; any other
             // value picks tred.png.
             String nfile = dirReport + dirImagen;
             if(iColor == 1)
            	 nfile += "/tgreen.png";
             else
            	 nfile += "/tred.png";
   	         HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
             // HSSF anchor offsets are fractions of the cell, not pixels: dx1 and dx2 run 0..1023
             // across the column width, dy1 and dy2 run 0..255 down the row height.
             HSSFClientAnchor  a = new HSSFClientAnchor(dx1, dy1,dx2,dy2,(short) col1,row1,(short) col2,row2);
      	     HSSFSimpleShape shape = patriarch.createPicture(a, loadPicture(nfile, WkBk));
      	     shape.setShapeType(HSSFSimpleShape.OBJECT_TYPE_PICTURE);
       }      
       
       protected void addShape(int dx1, int dy1, int dx2, int dy2, int col1, int row1, int col2, int row2, int iColor) throws IOException
       {
    	     
   	         // Draws on sheet_1, not sheet. Nothing in this class assigns sheet_1, so it must be
   	         // set before this call.
   	         HSSFPatriarch patriarch = sheet_1.createDrawingPatriarch();
             HSSFClientAnchor  a = new HSSFClientAnchor(dx1, dy1,dx2,dy2,(short) col1,row1,(short) col2,row2);
             HSSFSimpleShape s =  patriarch.createSimpleShape(a);
             s.setShapeType(HSSFSimpleShape.OBJECT_TYPE_OVAL);
             // 0 is red, 1 green and 2 blue for both line and fill; any other value leaves the
             // shape's defaults.
             switch (iColor) { 
  	         case 0 :   s.setLineStyleColor(255, 0, 0) ;
                 s.setFillColor(255, 0, 0);
                 break;
  	         case 1 :   s.setLineStyleColor(0, 255, 0) ;
                 s.setFillColor(0, 255, 0);
                 break;
  	         case 2 :   s.setLineStyleColor(0, 0, 255) ;
                        s.setFillColor(0, 0, 255);
                 break;
  	         }
             msg("color red " + getHssfColor(iColor));
       }       
              
   

       /**
        * Dibuja una linea en la hoja
        *@param dx1 offset en pixeles en X a partir de la esquina superior de la fila/columna especificada
        *@param dy1 Desplazamiento en pixeles en Y donde se fija el origen
        *@param dx2 Espacio en blanco en pixeles en el eje X
        *@param dy2 Espacio en blanco en pixeles en el eje Y
        *@param col1 indice basado en la base columna 1
        *@param row1 indice basado en la fila 1
        *@param col2 indice basado en la base columna 2
        *@param row2 indice basado en la primera fila 2 
        */   
       protected void addLine(int dx1, int dy1, int dx2, int dy2, int col1, int row1, int col2, int row2) throws IOException
       {
   	     HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
         HSSFClientAnchor  a = new HSSFClientAnchor(dx1, dy1,dx2,dy2,(short) col1,row1,(short) col2,row2);
         HSSFSimpleShape shape = patriarch.createSimpleShape(a);
   	     shape.setShapeType(HSSFSimpleShape.OBJECT_TYPE_LINE);
       }      
       
       /**
        * Lee el logo y lo agrega a la celda
        *@param dx1 offset en pixeles en X a partir de la esquina superior de la fila/columna especificada
        *@param dy1 Desplazamiento en pixeles en Y donde se fija el origen de la imagen
        *@param dx2 Espacio en blanco en pixeles en el eje X
        *@param dy2 Espacio en blanco en pixeles en el eje Y
        *@param col1 indice basado en la base columna 1
        *@param row1 indice basado en la fila 1
        *@param col2 indice basado en la base columna 2
        *@param row2 indice basado en la primera fila 2       
        */   
       protected void addLogo(int dx1, int dy1, int dx2, int dy2, int col1, int row1, int col2, int row2) throws IOException
       {
   	     HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
         HSSFClientAnchor  a = new HSSFClientAnchor(dx1, dy1,dx2,dy2,(short)col1,row1,(short) col2,row2);
   	     HSSFSimpleShape shape = patriarch.createPicture(a, loadPicture(dirReport + dirImagen +"/" + fileLogo, WkBk));
   	     shape.setShapeType(HSSFSimpleShape.OBJECT_TYPE_PICTURE);
       }
       
       /**
        * Lee una imagen y la agrega a la celda
        *@param dx1 offset en pixeles en X a partir de la esquina superior de la fila/columna especificada
        *@param dy1 Desplazamiento en pixeles en Y donde se fija el origen de la imagen
        *@param dx2 Espacio en blanco en pixeles en el eje X
        *@param dy2 Espacio en blanco en pixeles en el eje Y
        *@param col1 indice basado en la base columna 1
        *@param row1 indice basado en la fila 1
        *@param col2 indice basado en la base columna 2
        *@param row2 indice basado en la primera fila 2 
        *@param picture archivo de imagen
        */   
       protected void addPicture(int dx1, int dy1, int dx2, int dy2, int col1, int row1, int col2, int row2, String picture) throws IOException
       {
   	     HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
         HSSFClientAnchor  a = new HSSFClientAnchor(dx1, dy1,dx2,dy2,(short)col1,row1,(short) col2,row2);
   	     HSSFSimpleShape shape = patriarch.createPicture(a, loadPicture_1(dirReport + dirImagen +"/"+picture, WkBk));
   	     shape.setShapeType(HSSFSimpleShape.OBJECT_TYPE_PICTURE);
       }       
       
       /**
        * Lee una imagen y la agrega a la celda
        *@param dx1 offset en pixeles en X a partir de la esquina superior de la fila/columna especificada
        *@param dy1 Desplazamiento en pixeles en Y donde se fija el origen de la imagen
        *@param dx2 Espacio en blanco en pixeles en el eje X
        *@param dy2 Espacio en blanco en pixeles en el eje Y
        *@param col1 indice basado en la base columna 1
        *@param row1 indice basado en la fila 1
        *@param col2 indice basado en la base columna 2
        *@param row2 indice basado en la primera fila 2 
        *@param nfile archivo de imagen
        */   
       protected void addImage(int dx1, int dy1, int dx2, int dy2, int col1, int row1, int col2, int row2, String nfile) throws IOException
       {
   	     HSSFPatriarch patriarch = sheet.createDrawingPatriarch();
         HSSFClientAnchor  a = new HSSFClientAnchor(dx1, dy1,dx2,dy2,(short)col1,row1,(short) col2,row2);
   	     HSSFSimpleShape shape = patriarch.createPicture(a, loadPicture(dirReport + dirImagen +"/" + nfile, WkBk));
   	     shape.setShapeType(HSSFSimpleShape.OBJECT_TYPE_PICTURE);
       }        
       
       /**
       * @param path The path to the image to load
       * @param wb HSSFWorkbook reference
       * @return The index to the loaded picture
       * @throws IOException if the file couldn't be read
       */
       protected static int loadPicture_1(String path, HSSFWorkbook wb) throws IOException {
              FileInputStream fis = null;
              ByteArrayOutputStream bos = null;
              try {
            	  fis = new FileInputStream(path);
                  bos = new ByteArrayOutputStream();
                  int c;
                  // Reads the whole file into memory one byte at a time. Every call adds a new
                  // picture to the workbook, even for a file already added. The data is always
                  // registered as PNG.
                  while ( (c = fis.read()) != -1) {
                      bos.write(c);
                 }
                 int pictureIndex = wb.addPicture(bos.toByteArray(), HSSFWorkbook.PICTURE_TYPE_PNG);
                 return pictureIndex;
            }  finally  {          
                 // Both streams are closed even when reading or addPicture throws.
                 if (fis != null) fis.close();
                 if (bos != null) bos.close();
                 
            }
       }
        /**
        * @param path The path to the image to load
        * @param wb HSSFWorkbook reference
        * @return The index to the loaded picture
        * @throws IOException if the file couldn't be read
        */
       protected static int loadPicture(String path, HSSFWorkbook wb) throws IOException {
              FileInputStream fis = null;
              ByteArrayOutputStream bos = null;
              try {
            	  fis = new FileInputStream(path);
                  bos = new ByteArrayOutputStream();
                  int c;
                  while ( (c = fis.read()) != -1) {
                      bos.write(c);
                 }
                 int pictureIndex = wb.addPicture(bos.toByteArray(), HSSFWorkbook.PICTURE_TYPE_PNG);
                 return pictureIndex;
            }  finally  {          
                 if (fis != null) fis.close();
                 if (bos != null) bos.close();
                 
            }
       }     
  // image process
              
       /**
        * Crea un array de numElem estilos de celda
        * @param numElem cantidad de estilos
       */ 
       protected void create_arCs(int numElem)
       {
          // Each call adds numElem new styles to the workbook. An .xls file holds only a limited
          // number of cell styles (about 4000), so build the array once rather than per row.
          arCs  = new HSSFCellStyle[numElem];
          for (int nCell = 0; nCell < numElem; nCell++) {
        		  arCs[nCell] = WkBk.createCellStyle();    
          }
       }       
       
       /**
        * Asigna x elementos con formato tipo BORDER_THIN
        */ 
       protected void create_arBs()
       {
          // arBs layout, all thin borders: 0 top, 1 bottom, 2 left, 3 right, 4 all four sides, 5
          // top+bottom+left, 6 top+bottom, 7 left+right, 8 top+bottom+right, 9 top+left, 10
          // top+right, 11 bottom+left, 12 bottom+right, 13 top+left+right, 14 bottom+left+right.
          // Index 4 here differs from the other arrays, where 4 is top+bottom only.
          int numElem = 15; //celdas con elemntos
          arBs  = new HSSFCellStyle[numElem];
          for (int nCell = 0; nCell < numElem; nCell++) {
        		  arBs[nCell] = WkBk.createCellStyle();
          }  
          styleBorderWeight(arBs[0], 0, 1);//1 - Tipo de borde superior 
          styleBorderWeight(arBs[1], 1, 1);//1 - Tipo de borde inferior
          styleBorderWeight(arBs[2], 2, 1);//1 - Tipo de borde izquierdo 
          styleBorderWeight(arBs[3], 3, 1);// 1 - Tipo de borde derecho
          
          styleBorderWeight(arBs[4], 0, 1);// 1 - Tipo de borde superior
          styleBorderWeight(arBs[4], 1, 1);// 1 - Tipo de borde inferior
          styleBorderWeight(arBs[4], 2, 1);// 1 - Tipo de borde izquierdo
          styleBorderWeight(arBs[4], 3, 1);// 1 - Tipo de borde derecho
          
          styleBorderWeight(arBs[5], 0, 1);// 1 - Tipo de borde superior
          styleBorderWeight(arBs[5], 1, 1);// 1 - Tipo de borde inferior
          styleBorderWeight(arBs[5], 2, 1);// 1 - Tipo de borde izquierdo
          
          styleBorderWeight(arBs[6], 0, 1);// 1 - Tipo de borde superior
          styleBorderWeight(arBs[6], 1, 1);// 1 - Tipo de borde inferior
          
          styleBorderWeight(arBs[7], 2, 1);// 1 - Tipo de borde izquierdo 
          styleBorderWeight(arBs[7], 3, 1);// 1 - Tipo de borde derecho
          
          styleBorderWeight(arBs[8], 0, 1);// 1 - Tipo de borde superior
          styleBorderWeight(arBs[8], 1, 1);// 1 - Tipo de borde inferior
          styleBorderWeight(arBs[8], 3, 1);// 1 - Tipo de borde derecho
          
          styleBorderWeight(arBs[9], 0, 1);// 1 - Tipo de borde superior 
          styleBorderWeight(arBs[9], 2, 1);// 1 - Tipo de borde izquierdo 
          
          styleBorderWeight(arBs[10], 0, 1);// 1 - Tipo de borde superior 
          styleBorderWeight(arBs[10], 3, 1);// 1 - Tipo de borde derecho
          
          styleBorderWeight(arBs[11], 1, 1);// 1 - Tipo de borde inferior
          styleBorderWeight(arBs[11], 2, 1);// 1 - Tipo de borde izquierdo         
          
          styleBorderWeight(arBs[12], 1, 1);// 1 - Tipo de borde inferior 
          styleBorderWeight(arBs[12], 3, 1);// 1 - Tipo de borde derecho 
          
          styleBorderWeight(arBs[13], 0, 1);// 1 - Tipo de borde superior 
          styleBorderWeight(arBs[13], 2, 1);// 1 - Tipo de borde izquierdo 
          styleBorderWeight(arBs[13], 3, 1);// 1 - Tipo de borde derecho 
          
          styleBorderWeight(arBs[14], 1, 1);// 1 - Tipo de borde inferior 
          styleBorderWeight(arBs[14], 2, 1);// 1 - Tipo de borde izquierdo 
          styleBorderWeight(arBs[14], 3, 1);// 1 - Tipo de borde derecho
       }     

       /**
        * Asigna x elementos con bordes delgados y finos discontinuos
        */ 
       protected void create_arBsc()
       {
          // Thin borders with some sides hair. 0–4 have all four sides, with the hair side being
          // right (0), left and right (1), left (2), bottom (3) or top (4). 5–9 have two sides:
          // top + hair left, top + hair right, bottom + hair left, bottom + hair right, and hair
          // bottom + thin left.
          int numElem = 10; //celdas con elemntos
          arBsc  = new HSSFCellStyle[numElem];
          for (int nCell = 0; nCell < numElem; nCell++) {
        	  arBsc[nCell] = WkBk.createCellStyle();    
          }      
          styleBorderWeight(arBsc[0], 0, 1);// 1 - Tipo de borde superior 
          styleBorderWeight(arBsc[0], 1, 1);// 1 - Tipo de borde inferior
          styleBorderWeight(arBsc[0], 2, 1);// 1 - Tipo de borde izquierdo 
          styleBorderWeight(arBsc[0], 3, 0);// 0 - Borde fino discontinuo derecho  
          
          styleBorderWeight(arBsc[1], 0, 1);// 1 - Tipo de borde superior 
          styleBorderWeight(arBsc[1], 1, 1);// 1 - Tipo de borde inferior 
          styleBorderWeight(arBsc[1], 2, 0);// 0 - Borde fino discontinuo izquierdo
          styleBorderWeight(arBsc[1], 3, 0);// 0 - Borde fino discontinuo derecho    
          
          styleBorderWeight(arBsc[2], 0, 1);// 1 - Tipo de borde superior 
          styleBorderWeight(arBsc[2], 1, 1);// 1  - Tipo de borde inferior 
          styleBorderWeight(arBsc[2], 2, 0);// 0 - Borde fino discontinuo izquierdo
          styleBorderWeight(arBsc[2], 3, 1);// 1 - Tipo de borde derecho  
          
          styleBorderWeight(arBsc[3], 0, 1);// 1 - Tipo de borde superior 
          styleBorderWeight(arBsc[3], 1, 0);// 0 - Borde fino discontinuo inferior 
          styleBorderWeight(arBsc[3], 2, 1);// 1 - Tipo de borde izquierdo 
          styleBorderWeight(arBsc[3], 3, 1);// 1 - Tipo de borde derecho 
          
          styleBorderWeight(arBsc[4], 0, 0);// 0 - Borde fino discontinuo superior
          styleBorderWeight(arBsc[4], 1, 1);// 1 - Tipo de borde inferior 
          styleBorderWeight(arBsc[4], 2, 1);// 1 - Tipo de borde izquierdo 
          styleBorderWeight(arBsc[4], 3, 1);// 1 - Tipo de borde derecho 
          
          styleBorderWeight(arBsc[5], 0, 1);// 1 - Tipo de borde superior 
          styleBorderWeight(arBsc[5], 2, 0);// 0 - Borde fino discontinuo izquierdo
          
          styleBorderWeight(arBsc[6], 0, 1);// 1 - Tipo de borde superior 
          styleBorderWeight(arBsc[6], 3, 0);// 0 - Borde fino discontinuo derecho
          
          styleBorderWeight(arBsc[7], 1, 1);// 1 - Tipo de borde inferior  
          styleBorderWeight(arBsc[7], 2, 0);// 0 - Borde fino discontinuo izquierdo    
          
          styleBorderWeight(arBsc[8], 1, 1);// 1 - Tipo de borde inferior 
          styleBorderWeight(arBsc[8], 3, 0);// 0 - Borde fino discontinuo derecho
          
          styleBorderWeight(arBsc[9], 1, 0);// 0 - Borde fino discontinuo inferior 
          styleBorderWeight(arBsc[9], 2, 1);// 1 - Tipo de borde izquierdo  
       }
       
       /**
        * Asigna x elementos con formato de borde fino discontinuo
        */ 
       protected void create_arBsh()
       {
          // The layout shared by arBsh, arBsm, arBst and arBsd: 0 top, 1 bottom, 2 left, 3 right,
          // 4 top+bottom, 5 left+right, 6 top+left, 7 top+right, 8 bottom+left, 9 bottom+right.
          int numElem = 10; //celdas con elemntos
          arBsh  = new HSSFCellStyle[numElem];
          for (int nCell = 0; nCell < numElem; nCell++) {
        	  arBsh[nCell] = WkBk.createCellStyle();
          }
          styleBorderWeight(arBsh[0], 0, 0);// 0 - Borde fino superior 
          styleBorderWeight(arBsh[1], 1, 0);// 0 - Borde fino inferior 
          styleBorderWeight(arBsh[2], 2, 0);// 0 - Borde fino izquierdo 
          styleBorderWeight(arBsh[3], 3, 0);// 0 - Borde fino derecho 
          
          styleBorderWeight(arBsh[4], 0, 0);// 0 - Borde fino superior 
          styleBorderWeight(arBsh[4], 1, 0);// 0 - Borde fino inferior 
          
          styleBorderWeight(arBsh[5], 2, 0);// 0 - Borde fino izquierdo
          styleBorderWeight(arBsh[5], 3, 0);// 0 - Borde fino derecho
          
          styleBorderWeight(arBsh[6], 0, 0);// 0 - Borde fino superior 
          styleBorderWeight(arBsh[6], 2, 0);// 0 - Borde fino izquierdo
          
          styleBorderWeight(arBsh[7], 0, 0);// 0 - Borde fino superior 
          styleBorderWeight(arBsh[7], 3, 0);// 0 - Borde fino derecho         
          
          styleBorderWeight(arBsh[8], 1, 0);// 0 - Borde fino inferior 
          styleBorderWeight(arBsh[8], 2, 0);// 0 - Borde fino izquierdo 
          
          styleBorderWeight(arBsh[9], 1, 0);// 0 - Borde fino inferior 
          styleBorderWeight(arBsh[9], 3, 0);// 0 - Borde fino derecho
       }      

       /**
        * Asigna x elementos con formato tipo MEDIUM
        */     
       protected void create_arBsm()
       {
          int numElem = 10; //celdas con elemntos
          arBsm  = new HSSFCellStyle[numElem];
          for (int nCell = 0; nCell < numElem; nCell++) {
        	  arBsm[nCell] = WkBk.createCellStyle();
          }
          styleBorderWeight(arBsm[0], 0, 2);// 2 - Tipo de Medio superior 
          styleBorderWeight(arBsm[1], 1, 2);// 2 - Tipo de Medio inferior 
          styleBorderWeight(arBsm[2], 2, 2);// 2 - Tipo de Medio izquierdo 
          styleBorderWeight(arBsm[3], 3, 2);// 2 - Tipo de Medio derecho 
          
          styleBorderWeight(arBsm[4], 0, 2);// 2 - Tipo de Medio superior 
          styleBorderWeight(arBsm[4], 1, 2);// 2 - Tipo de Medio inferior 
          
          styleBorderWeight(arBsm[5], 2, 2);// 2 - Tipo de Medio izquierdo
          styleBorderWeight(arBsm[5], 3, 2);// 2 - Tipo de Medio derecho
          
          styleBorderWeight(arBsm[6], 0, 2);// 2 - Tipo de Medio superior
          styleBorderWeight(arBsm[6], 2, 2);// 2 - Tipo de Medio izquierdo
          
          styleBorderWeight(arBsm[7], 0, 2);// 2 - Tipo de Medio superior 
          styleBorderWeight(arBsm[7], 3, 2);// 2 - Tipo de Medio derecho 
          
          styleBorderWeight(arBsm[8], 1, 2);// 2 - Tipo de Medio inferior 
          styleBorderWeight(arBsm[8], 2, 2);// 2 - Tipo de Medio izquierdo 
          
          styleBorderWeight(arBsm[9], 1, 2);// 2 - Tipo de Medio inferior 
          styleBorderWeight(arBsm[9], 3, 2);// 2 - Tipo de Medio derecho        
       }        
       
       /**
        * Asigna x elementos con formato tipo BORDER_THICK
        */ 
       protected void create_arBst()
       {
          int numElem = 10; //celdas con elemntos
          arBst  = new HSSFCellStyle[numElem];
          
          for (int nCell = 0; nCell < numElem; nCell++) {
        	  arBst[nCell] = WkBk.createCellStyle();  
          }
          styleBorderWeight(arBst[0], 0, 3);// 3 - Tipo de Marcado superior 
          styleBorderWeight(arBst[1], 1, 3);// 3 - Tipo de Marcado inferior 
          styleBorderWeight(arBst[2], 2, 3);// 3 - Tipo de Marcado izquierdo 
          styleBorderWeight(arBst[3], 3, 3);// 3 - Tipo de Marcado derecho 
          
          styleBorderWeight(arBst[4], 0, 3);// 3 - Tipo de Marcado superior 
          styleBorderWeight(arBst[4], 1, 3);// 3 - Tipo de Marcado inferior 
          
          styleBorderWeight(arBst[5], 2, 3);// 3 - Tipo de Marcado izquierdo
          styleBorderWeight(arBst[5], 3, 3);// 3 - Tipo de Marcado derecho
          
          styleBorderWeight(arBst[6], 0, 3);// 3 - Tipo de Marcado superior
          styleBorderWeight(arBst[6], 2, 3);// 3 - Tipo de Marcado izquierdo
          
          styleBorderWeight(arBst[7], 0, 3);// 3 - Tipo de Marcado superior 
          styleBorderWeight(arBst[7], 3, 3);// 3 - Tipo de Marcado derecho 
          
          styleBorderWeight(arBst[8], 1, 3);// 3 - Tipo de Marcado inferior 
          styleBorderWeight(arBst[8], 2, 3);// 3 - Tipo de Marcado izquierdo 
          
          styleBorderWeight(arBst[9], 1, 3);// 3 - Tipo de Marcado inferior 
          styleBorderWeight(arBst[9], 3, 3);// 3 - Tipo de Marcado derecho        
       }     
       
       /**
        * Asigna x elementos con formato tipo BORDER_DOUBLE
        */ 
       protected void create_arBsd()
       {
          int numElem = 10; //celdas con elemntos
          arBsd  = new HSSFCellStyle[numElem];
          
          for (int nCell = 0; nCell < numElem; nCell++) {
        	  arBsd[nCell] = WkBk.createCellStyle();   
          }
          styleBorderWeight(arBsd[0], 0, 4);// 4 - Tipo de Marcado superior 
          styleBorderWeight(arBsd[1], 1, 4);// 4 - Tipo de Marcado inferior 
          styleBorderWeight(arBsd[2], 2, 4);// 4 - Tipo de Marcado izquierdo 
          styleBorderWeight(arBsd[3], 3, 4);// 4 - Tipo de Marcado derecho 
          
          styleBorderWeight(arBsd[4], 0, 4);// 4 - Tipo de Marcado superior 
          styleBorderWeight(arBsd[4], 1, 4);// 4 - Tipo de Marcado inferior 
          
          styleBorderWeight(arBsd[5], 2, 4);// 4 - Tipo de Marcado izquierdo
          styleBorderWeight(arBsd[5], 3, 4);// 4 - Tipo de Marcado derecho
          
          styleBorderWeight(arBsd[6], 0, 4);// 4 - Tipo de Marcado superior
          styleBorderWeight(arBsd[6], 2, 4);// 4 - Tipo de Marcado izquierdo
          
          styleBorderWeight(arBsd[7], 0, 4);// 4 - Tipo de Marcado superior 
          styleBorderWeight(arBsd[7], 3, 4);// 4 - Tipo de Marcado derecho 
          
          styleBorderWeight(arBsd[8], 1, 4);// 4 - Tipo de Marcado inferior 
          styleBorderWeight(arBsd[8], 2, 4);// 4 - Tipo de Marcado izquierdo 
          
          styleBorderWeight(arBsd[9], 1, 4);// 4 - Tipo de Marcado inferior 
          styleBorderWeight(arBsd[9], 3, 4);// 4 - Tipo de Marcado derecho        
       }        
       
       /**
        * Crea un arreglo bidimencal con la variable iRow
        */ 
       protected void create_arDemo(int iRow, int numElem)
       {
          // One row per element with a_ifinCol + 1 columns, so a_ifinCol must be set first. Each
          // entry reads "row - column" starting at iRow: with iRow 5 the first row holds "5 - 0",
          // "5 - 1", … and the next "6 - 0".
          arDemo  = new String[numElem][a_ifinCol+1];   
          for (int i = 0; i < numElem;i++)
          {        	                
              for (int nCell = 0; nCell <= a_ifinCol; nCell++) {
            	  arDemo[i][nCell] =  iRow + " - " + nCell;              	  
              }              
              iRow ++;
          }  
       }        
       
       /**
        * Actualiza un arreglo bidimencal definido globalmente
        */ 
       protected void update_arDemo(int iRow, int numElem)
       {          
          // create_arDemo must run first with at least numElem rows and the same a_ifinCol, or the
          // indexing goes out of bounds.
          for (int i = 0; i < numElem;i++)
          {        	                     	 
            for (int nCell = 0; nCell <= a_ifinCol; nCell++) {
            	 arDemo[i][nCell] =  iRow + " - " + nCell; 
              }           
              iRow ++;
          }
       }        
       
       protected void inc (int colNum, int nElem)
       {          
          for (int i = 0; i < nElem;i++)
          {        	                     	 
            colNum ++;
          }
       }        
       
       /**
        * Turns a zero-based row and column into A1 notation. Row 4, column 2 gives "C5".
        */
       protected String geRan(int iRow, int iChar)
       {
       	return conv_char(iChar) + Integer.toString(iRow+1);
       }

       /**
        * Covers only columns 0..103. Values 0..25 map to "A".."Z", 26 to "AA", 52 to "BA" and 103
        * to "CZ". 104 or more returns "", and a negative value throws
        * ArrayIndexOutOfBoundsException when v is indexed.
        */
       protected String conv_char(int iVal)
       {      	  
         String[] v = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", 
                        "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y","Z"}; 
         final int maxChar = 26;
         final int dmaxCharA = 52;
         final int dmaxCharB = 78;
         final int dmaxCharC = 104;  
         String result = "";
         if(iVal < maxChar)        	  
            result = v[iVal]; 
         else if (iVal >= maxChar && iVal < dmaxCharA)
            result = "A" + v[iVal-maxChar];
         else if (iVal >= dmaxCharA && iVal < dmaxCharB)
            result = "B" + v[iVal-dmaxCharA];
         else if (iVal >= dmaxCharB && iVal < dmaxCharC)
            result = "C" + v[iVal-dmaxCharB];

         return result;
       }   
       
}
