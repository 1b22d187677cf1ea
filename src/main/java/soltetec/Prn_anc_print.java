package soltetec;

import java.io.IOException;
import java.text.BreakIterator;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;

public class Prn_anc_print extends Prn_anc_server
{

  /**
   * Grouping and decimal symbols come from the default locale. With comma grouping, 1234.5 formats
   * as "1,234.50".
   */
  protected NumberFormat formatCurrency= new DecimalFormat( "#,##0.00");
  /**
   * Rounds to whole units, so 1234.6 formats as "1,235".
   */
  protected NumberFormat formatSingle= new DecimalFormat( "#,##0");
  protected String a_nomOrganizacion= "";
  protected String a_clasificacion= "";
  
	protected int iRow;
	protected int nRow;
  protected int iCol;
	protected int nCol;
	protected int iRowSecc;
	protected double c_pageHeight; // alto de las hojas generadas
	protected double c_footHeight; // altura del pie de pagina
	protected double a_nTitleRows; // filas con repeticion de tiulo
	protected double c_valuesHeight; // alto de una linea de datos de cada producto
	protected double a_acumHeight; // acumulador en alto de la situacion de las lineas
	
   
	public Prn_anc_print()
  {
	}
	


	public Prn_anc_print( String infile, String path, int noSheet) throws IOException
	{
		super( infile, path, noSheet);
	}



	public Prn_anc_print( String infile, int noSheet) throws IOException
	{
		super( infile, noSheet);
	}


  /**
   * Atributo valor
   *
   * @return void
   */
  protected void cell_style_val(int iCol, int iRow, HSSFCellStyle style, String value)
  {
  	// The style goes straight onto the cell before the value is written, so whatever cell_value
  	// stores keeps this style.
  	HSSFCell c= getCellRef( iCol, iRow);
  	c.setCellStyle( style);
    cell_value( iCol, iRow, value);
  }
	
	

  /**
   * Atributo valor numerico
   *
   * @return void
   */
  protected void cell_style_val(int iCol, int iRow, HSSFCellStyle style, double value)
  {
  	HSSFCell c= getCellRef( iCol, iRow);
  	c.setCellStyle( style);
    cell_value( iCol, iRow, value);
  }

	
	
	/**
   * Habilita el atributo deseado.
   *
   * @return void
   */
  protected void style_title( HSSFCellStyle style)
  {
  	// The title variants pass 1 where the matching style_std variants pass 0; the calls are
  	// otherwise the same.
  	style.setFont( create_FontStyle( 0, "", 1));
  }


	/**
   * Habilita el atributo deseado.
   *
   * @return void
   */
  protected void style_title( int iSize, String nameFont, HSSFCellStyle style)
  {
 		style.setFont( create_FontStyle( iSize, nameFont, 1));
  }



	/**
   * Habilita el atributo deseado.
   *
   * @return void
   */
  protected void style_title( int iSize, HSSFCellStyle style)
  {
 		style.setFont( create_FontStyle( iSize, "", 1));
  }



	/**
   * Habilita el atributo deseado.
   *
   * @return void
   */
  protected void style_title( int vAlig, int hAlig, HSSFCellStyle style)
  {
  	format_Cell( style, 0, 1, vAlig, hAlig);
  }



	/**
   * Habilita el atributo deseado.
   *
   * @return void
   */
  protected void style_title( int iSize, int vAlig, int hAlig, HSSFCellStyle style)
  {
  	format_Cell( style, iSize, 1, vAlig, hAlig);
  }



	/**
   * Habilita el atributo deseado.
   *
   * @return void
   */
  protected void style_title( int vAlig, int hAlig, String nameFont, HSSFCellStyle style)
  {
  	format_Cell( style, 0, 1, vAlig, hAlig, nameFont);
  }



	/**
   * Habilita el atributo deseado.
   *
   * @return void
   */
  protected void style_title( int iSize, int vAlig, int hAlig, String nameFont, HSSFCellStyle style)
  {
  	format_Cell( style, iSize, 1, vAlig, hAlig, nameFont);
  }


	
	
	/**
   * Habilita el atributo deseado.
   *
   * @return void
   */
  protected void style_std( int iSize, String nameFont, HSSFCellStyle style)
  {
 		style.setFont( create_FontStyle( iSize, nameFont, 0));
  }



	/**
   * Habilita el atributo deseado.
   *
   * @return void
   */
  protected void style_std( int iSize, HSSFCellStyle style)
  {
 		style.setFont( create_FontStyle( iSize, "", 0));
  }



	/**
   * Habilita el atributo deseado.
   *
   * @return void
   */
  protected void style_std( int vAlig, int hAlig, HSSFCellStyle style)
  {
  	format_Cell( style, 0, 0, vAlig, hAlig);
  }



	/**
   * Habilita el atributo deseado.
   *
   * @return void
   */
  protected void style_std( int iSize, int vAlig, int hAlig, HSSFCellStyle style)
  {
  	format_Cell( style, iSize, 0, vAlig, hAlig);
  }



	/**
   * Habilita el atributo deseado.
   *
   * @return void
   */
  protected void style_std( int vAlig, int hAlig, String nameFont, HSSFCellStyle style)
  {
  	format_Cell( style, 0, 0, vAlig, hAlig, nameFont);
  }



	/**
   * Habilita el atributo deseado.
   *
   * @return void
   */
  protected void style_std( int iSize, int vAlig, int hAlig, String nameFont, HSSFCellStyle style)
  {
  	format_Cell( style, iSize, 0, vAlig, hAlig, nameFont);
  }



	
	    /**
	     * Atributo valor domplex en celdas combinadas
	     *
	     * @return void
	     */
	    protected void merge_cells_val( int iCol, int iRow, int fCol, HSSFCellStyle style, String value)
	    {
	      // Only the first cell of the range gets the style, and it is applied before merging and
	      // writing. The merge always spans the single row iRow.
	      style_cell( iCol, iRow, style);
	      merge_cells( iCol, iRow, fCol, iRow);
	      cell_value( iCol, iRow, value); 
	    }
	
	
	
	    /**
	     * Atributo valor domplex en celdas combinadas
	     *
	     * @return void
	     */
	    protected void merge_cells_val( int iCol, int iRow, int fCol, HSSFCellStyle style, double value)
	    {
	      style_cell( iCol, iRow, style);
	      merge_cells( iCol, iRow, fCol, iRow);
	      cell_value( iCol, iRow, value); 
	    }
	
	

	    
	    /**
	   * Atributo valor domplex en celdas combinadas
	   *
	   * @return void
	   */
	  protected void merge_border_1_val( int iCol, int iRow, int fCol, HSSFCellStyle style, String value)
	  {
	  	
	  	// estilo sobre la fila de datos
	  	border_cont_1( iCol, iRow, fCol);
	   	
	  	
	  	// The border pass runs first, so this call on iCol comes after the border style applied
	  	// there and is the last style applied to that cell.
	  	style_cell( iCol, iRow, style);
	  	merge_cells( iCol, iRow, fCol, iRow);
	  	cell_value( iCol, iRow, value); 
	  }
	  
	  

    
    /**
   * Atributo valor domplex en celdas combinadas
   *
   * @return void
   */
  protected void merge_border_1_val( int iCol, int iRow, int fCol, HSSFCellStyle style, double value)
  {
  	
  	// estilo sobre la fila de datos
  	border_cont_1( iCol, iRow, fCol);
   	
  	
  	style_cell( iCol, iRow, style);
  	merge_cells( iCol, iRow, fCol, iRow);
  	cell_value( iCol, iRow, value); 
  }
  
  



	/**
   * Atributo valor
   *
   * @return void
   */
  protected void sum_Cell( int iCol, int iRow, int iRowSecc, int fRowSecc, HSSFCellStyle style)
  {
    style_cell( iCol, iRow, style); // parametros estilo
    cell_sum( iCol, iRow, iRowSecc, fRowSecc);
  }


	/**
   * Atributo valor
   *
   * @return void
   */
  protected void sum_Cell_bord01( int iCol, int iRow, int fCol, int iRowSecc, int fRowSecc, HSSFCellStyle style)
  {
  	// estilo sobre la fila de datos
  	border_cont_1( iCol, iRow, fCol);
  	
  	style_cell( iCol, iRow, style); // parametros estilo
    cell_sum( iCol, iRow, iRowSecc, fRowSecc);
  }




	/**
   * Atributo valor
   *
   * @return void
   */
  protected void count_Cell( int iCol, int iRow, int iRowSecc, int fRowSecc, HSSFCellStyle style)
  {
    style_cell( iCol, iRow, style); // parametros estilo
    cell_count( iCol, iRow, iRowSecc, fRowSecc);
  }


	/**
   * Atributo valor
   *
   * @return void
   */
  protected void count_Cell_bord01( int iCol, int iRow, int fCol, int iRowSecc, int fRowSecc, HSSFCellStyle style)
  {
  	// estilo sobre la fila de datos
  	border_cont_1( iCol, iRow, fCol);
  	
  	style_cell( iCol, iRow, style); // parametros estilo
    cell_count( iCol, iRow, iRowSecc, fRowSecc);
  }




	/**
   * Atributo formula
   *
   * @return void
   */
  protected void formula_Cell( int iCol, int iRow, String value, HSSFCellStyle style)
  {
    style_cell( iCol, iRow, style); // parametros estilo
    cell_formula( iCol, iRow, value);
  }



  /**
   * Atributo formula y borde ordinario
   *
   * @return void
   */
  protected void formula_Cell_bord01( int iCol, int iRow, int fCol, String value, HSSFCellStyle style)
  {
  	// estilo sobre la fila de datos
  	border_cont_1( iCol, iRow, fCol);
  	
  	style_cell( iCol, iRow, style); // parametros estilo
    cell_formula( iCol, iRow, value);
  }


	 /**
   * Atributo valor sup
   *
   * @return void
   */
  protected void supBorder_hair( int iCol, int iRow, int fCol)
  {
    // Indices 0 to 3 of each border array follow the same top, bottom, left, right order as the
    // side numbers passed to styleBorderWeight in the sBorder methods.
    style_cell( iCol, iRow, fCol, arBsh[0]);
  }


  /**
   * Atributo valor sup
   *
   * @return void
   */
  protected void supBorder_Thin( int iCol, int iRow, int fCol)
  {
    style_cell( iCol, iRow, fCol, arBs[0]);
  }



  /**
   * Atributo valor sup
   *
   * @return void
   */
  protected void supBorder_Medium( int iCol, int iRow, int fCol)
  {
    style_cell( iCol, iRow, fCol, arBsm[0]);
  }


  /**
   * Atributo valor sup
   *
   * @return void
   */
  protected void supBorder_Thick( int iCol, int iRow, int fCol)
  {
    style_cell( iCol, iRow, fCol, arBst[0]);
  }



  /**
   * Atributo valor sup
   *
   * @return void
   */
  protected void supBorder_Double( int iCol, int iRow, int fCol)
  {
  	style_cell( iCol, iRow, fCol, arBsd[0]);
  }


	
	
  /**
	   * Atributo valor inf
	   *
	   * @return void
	   */
	  protected void infBorder_hair( int iCol, int iRow, int fCol)
	  {
	    style_cell( iCol, iRow, fCol, arBsh[1]);
	  }



  /**
   * Atributo valor inf
   *
   * @return void
   */
  protected void infBorder_Thin( int iCol, int iRow, int fCol)
  {
    style_cell( iCol, iRow, fCol, arBs[1]);
  }



  /**
   * Atributo valor inf
   *
   * @return void
   */
  protected void infBorder_Medium( int iCol, int iRow, int fCol)
  {
    style_cell( iCol, iRow, fCol, arBsm[1]);
  }


  /**
   * Atributo valor inf
   *
   * @return void
   */
  protected void infBorder_Thick( int iCol, int iRow, int fCol)
  {
    style_cell( iCol, iRow, fCol, arBst[1]);
  }




  /**
   * Atributo valor inf
   *
   * @return void
   */
  protected void infBorder_Double( int iCol, int iRow, int fCol)
  {
  	style_cell( iCol, iRow, fCol, arBsd[1]);
  }





	
	
  /**
	   * Atributo valor izq
	   *
	   * @return void
	   */
	  protected void leftBorder_hair( int iCol, int iRow)
	  {
	    style_cell( iCol, iRow, arBsh[2]);
	  }



  /**
   * Atributo valor izq
   *
   * @return void
   */
  protected void leftBorder_Thin( int iCol, int iRow)
  {
    style_cell( iCol, iRow, arBs[2]);
  }




  /**
   * Atributo valor izq
   *
   * @return void
   */
  protected void leftBorder_Medium( int iCol, int iRow)
  {
    style_cell( iCol, iRow, arBsm[2]);
  }



  /**
   * Atributo valor izq
   *
   * @return void
   */
  protected void leftBorder_Thick( int iCol, int iRow)
  {
    style_cell( iCol, iRow, arBst[2]);
  }




  /**
   * Atributo valor izq
   *
   * @return void
   */
  protected void leftBorder_Double( int iCol, int iRow)
  {
    style_cell( iCol, iRow, arBsd[2]);
  }


	
	
  /**
	   * Atributo valor der
	   *
	   * @return void
	   */
	  protected void rigthBorder_hair( int iCol, int iRow)
	  {
	    style_cell( iCol, iRow, arBsh[3]);
	  }



  /**
   * Atributo valor der
   *
   * @return void
   */
  protected void rigthBorder_Thin( int iCol, int iRow)
  {
    style_cell( iCol, iRow, arBs[3]);
  }



  /**
   * Atributo valor der
   *
   * @return void
   */
  protected void rigthBorder_Medium( int iCol, int iRow)
  {
    style_cell( iCol, iRow, arBsm[3]);
  }




  /**
   * Atributo valor der
   *
   * @return void
   */
  protected void rigthBorder_Thick( int iCol, int iRow)
  {
    style_cell( iCol, iRow, arBst[3]);
  }




  /**
   * Atributo valor der
   *
   * @return void
   */
  protected void rigthBorder_Double( int iCol, int iRow)
  {
    style_cell( iCol, iRow, arBsd[3]);
  }




  
  protected void border_cont_1( int iCol, int iRow)
  {
  	style_cell( iCol, iRow, arBs[4]);
  }




  protected void border_cont_1( int iCol, int iRow, int fCol)
  {
  	style_cell( iCol, iRow, arBs[5]); // celda inicio
  	// The middle pass is skipped when the range has two cells or fewer. When iCol equals fCol, the
  	// start and end styles both land on the same cell, and the end style is applied last.
  	if( iCol + 1 <= fCol - 1) style_cell( iCol + 1, iRow, fCol - 1, arBs[6]); // celdas intermedias
  	style_cell( fCol, iRow, arBs[8]); // celda final
  }




  protected void border_cont_sup_1( int iCol, int iRow)
  {
  	style_cell( iCol, iRow, arBs[13]);
  }


  

  protected void border_cont_sup_1( int iCol, int iRow, int fCol)
  {
  	style_cell( iCol, iRow, arBs[9]); // celda inicio
  	if( iCol + 1 <= fCol - 1) style_cell( iCol + 1, iRow, fCol - 1, arBs[0]); // celdas intermedias
  	style_cell( fCol, iRow, arBs[10]); // celda final
  }




  protected void border_cont_med_1( int iCol, int iRow, int fCol)
  {
  	style_cell( iCol, iRow, arBs[2]); // celda inicio
  	style_cell( fCol, iRow, arBs[3]); // celda final
  }



  protected void border_cont_inf_1( int iCol, int iRow)
  {
  	style_cell( iCol, iRow, arBs[14]);
  }



  protected void border_cont_inf_1( int iCol, int iRow, int fCol)
  {
  	style_cell( iCol, iRow, arBs[11]); // celda inicio
  	if( iCol + 1 <= fCol - 1) style_cell( iCol + 1, iRow, fCol - 1, arBs[1]); // celdas intermedias
  	style_cell( fCol, iRow, arBs[12]); // celda final
  }
  
  


	protected void border_inf_izq_1( int iCol, int iRow)
	{
		style_cell( iCol, iRow, arBs[11]);
	}



	protected void border_inf_izq_1( int iCol, int iRow, int fCol)
	{
		style_cell( iCol, iRow, arBs[11]); // celda inicio
		// There is no separate end-cell style here; the bottom style runs through fCol inclusive.
		if( iCol + 1 <= fCol) style_cell( iCol + 1, iRow, fCol, arBs[1]); // celdas intermedias
	}




  
	protected void border_inf_der_1( int iCol, int iRow)
	{
		style_cell( iCol, iRow, arBs[12]);
	}



	protected void border_inf_der_1( int iCol, int iRow, int fCol)
	{
		// Only the last cell gets the corner style. Every cell from iCol up to but not including
		// fCol gets the plain bottom style.
		if( iCol <= fCol - 1) style_cell( iCol, iRow, fCol - 1, arBs[1]); // celdas intermedias
		style_cell( fCol, iRow, arBs[12]); // celda final
	}
	
	
	
	

	protected void draw_bord_0( int iCol, int iRow, int fCol)
	{
		style_cell( iCol, iRow, arBsc[7]); // celda inicio
  	if( iCol + 1 <= fCol) style_cell( iCol + 1, iRow, fCol, arBs[1]); // celdas intermedias
	}

	
	
	
	protected void draw_bord_1( int iCol, int iRow, int fCol)
	{
		if( iCol <= fCol - 1) style_cell( iCol, iRow, fCol - 1, arBs[1]); // celdas intermedias
  	style_cell( fCol, iRow, arBsc[8]); // celda final
	}

	
	
	
	protected void draw_bord_7( int iCol, int iRow, int fCol)
	{
		style_cell( iCol, iRow, arBsc[0]); // celda inicio
  	if( iCol + 1 <= fCol - 1) style_cell( iCol + 1, iRow, fCol - 1, arBsc[1]); // celdas intermedias
  	style_cell( fCol, iRow, arBsc[2]); // celda final
	}
	
	
	
	
	protected void draw_bord_2( int iCol, int iRow, int iniCol, int fCol)
	{
	}
	
	
	
	
	
	protected void draw_bord_3( int iCol, int iRow, int fCol)
	{
	}
	
	
	
	
	
	protected void draw_bord_4( int iCol, int iRow, int fCol)
	{
	}
	
	
	
	
	protected void rowBord_blrHair( int iCol, int iRow, int fCol)
	{
	}
	
	
	
	
	protected void draw_bord_6( int iCol, int iRow, int fCol)
	{
	}




	protected void draw_bordResum( int iCol, int iRow, int fCol)
	{
	}
	
	
	
	
	protected void draw_bordResum_1( int iCol, int iRow, int fCol)
	{
	}
	
	
	
	protected void draw_bordResum_2( int iCol, int iRow, int iniCol, int fCol)
	{
	}
	

	
	
	
	protected void draw_bordResum_3( int iCol, int iRow, int iniCol, int fCol)
	{
	}
	
	
	
	
	protected void draw_bordResum_4( int iCol, int iRow, int iniCol, int fCol)
	{
	}
	
	
  
  
  
  /**
   * Atributo valor borde sup
   *
   * @return void
   */
  protected void sBorder_sup( HSSFCellStyle style, int iWeight)
  {
  	// Side numbers are 0 top, 1 bottom, 2 left and 3 right, matching the sBorder method names.
  	styleBorderWeight( style, 0, iWeight);  
  }



  /**
   * Atributo valor border inf
   *
   * @return void
   */
  protected void sBorder_inf( HSSFCellStyle style, int iWeight)
  {
  	styleBorderWeight( style, 1, iWeight);
  }




	/**
   * Atributo valor borde izq
   *
   * @return void
   */
  protected void sBorder_izq( HSSFCellStyle style, int iWeight)
  {
  	styleBorderWeight( style, 2, iWeight);
  }



  /**
   * Atributo valor border der
   *
   * @return void
   */
  protected void sBorder_der( HSSFCellStyle style, int iWeight)
  {
  	styleBorderWeight( style, 3, iWeight);
  }




  /**
   * Atributo valor border todos
   *
   * @return void
   */
  protected void sBorder_cont( HSSFCellStyle style, int iWeight)
  {
  	styleBorderWeight( style, 0, iWeight);
  	styleBorderWeight( style, 1, iWeight);
  	styleBorderWeight( style, 2, iWeight);
  	styleBorderWeight( style, 3, iWeight);
  }




  /**
   * Atributo valor borde sup e inf
   *
   * @return void
   */
  protected void sBorder_sup_inf( HSSFCellStyle style, int iWeight)
  {
  	styleBorderWeight( style, 0, iWeight);
  	styleBorderWeight( style, 1, iWeight);
  }



  /**
   * Atributo valor borde sup e izq
   *
   * @return void
   */
  protected void sBorder_sup_izq( HSSFCellStyle style, int iWeight)
  {
  	styleBorderWeight( style, 0, iWeight);
  	styleBorderWeight( style, 2, iWeight);
  }



  /**
   * Atributo valor borde sup e der
   *
   * @return void
   */
  protected void sBorder_sup_der( HSSFCellStyle style, int iWeight)
  {
  	styleBorderWeight( style, 0, iWeight);
  	styleBorderWeight( style, 3, iWeight);
  }



  /**
   * Atributo valor borde sup, inf e izq
   *
   * @return void
   */
  protected void sBorder_sup_inf_izq( HSSFCellStyle style, int iWeight)
  {
  	styleBorderWeight( style, 0, iWeight);
  	styleBorderWeight( style, 1, iWeight);
  	styleBorderWeight( style, 2, iWeight);
  }



	/**
   * Atributo valor borde sup, inf e der
   *
   * @return void
   */
  protected void sBorder_sup_inf_der( HSSFCellStyle style, int iWeight)
  {
  	styleBorderWeight( style, 0, iWeight);
  	styleBorderWeight( style, 1, iWeight);
  	styleBorderWeight( style, 3, iWeight);
  }




  /**
   * Atributo valor borde inf e izq
   *
   * @return void
   */
  protected void sBorder_inf_izq( HSSFCellStyle style, int iWeight)
  {
  	styleBorderWeight( style, 1, iWeight);  
  	styleBorderWeight( style, 2, iWeight); 
  }




  /**
   * Atributo valor border inf e der
   *
   * @return void
   */
  protected void sBorder_inf_der( HSSFCellStyle style, int iWeight)
  {
  	styleBorderWeight( style, 1, iWeight);  
  	styleBorderWeight( style, 3, iWeight); 
  }
  
  
  
	/**
   * Atributo valor border inf e izq
   *
   * @return void
   */
  protected void sBorder_inf_izq( HSSFCellStyle style, int iBottom, int iLeft)
  {
  	styleBorderWeight( style, 1, iBottom);  
  	styleBorderWeight( style, 2, iLeft); 
  }




  /**
   * Atributo valor border inf e der
   *
   * @return void
   */
  protected void sBorder_inf_der( HSSFCellStyle style, int iBottom, int iRigth)
  {
  	styleBorderWeight( style, 1, iBottom);  
  	styleBorderWeight( style, 3, iRigth); 
  }
  
  
  
	
	

  /**
   * Atributo memo
   * 
   * check=true sustituye las ? por blancos antes de separar
   *
   * @return ultima fila escrita
   */
  protected int prnMemoBold( int iCol, int nRow, HSSFCellStyle style, boolean bold, int ilong, String cadena, boolean check)
  {
  	int start= 0, end= 0;
  	boolean bcont= true;
  	// Decremented first because each line increments it before writing. The return value is
  	// therefore the last row written.
  	nRow--; 
  	
  	if( cadena != null && cadena.length() > 0)
  	{
  		// Literal '?' in the input become blanks before remove() runs. After that, the only '?'
  		// left are the break marks inserted by remove().
  		if( check) cadena= cadena.replace( "?", " ");
  		// Once remove() has inserted '?' marks, check is forced true so those marks print as
  		// blanks instead of showing.
  		if( cadena.length() > ilong) { cadena= remove( cadena, ilong); check= true; }
  		
  		while( bcont)
  		{
  			end= posLineBreak( cadena, ilong);
  			
  			String sentence= cadena.substring( 0, end);
  			
  			if( check) sentence= sentence.replace( "?", " ");
  			nRow++;
  			if( bold) cell_style_val( iCol, nRow, style, sentence);
  			else cell_value( iCol, nRow, sentence);
  			
  			start= posLineStart( cadena, end);
  			
  			// trim() removes blanks and line breaks but keeps '?', so a remainder that holds only
  			// a '?' is still printed as one more line.
  			if (cadena.substring( start).trim().length() > 0) cadena= cadena.substring( start, cadena.length());
  	  	else bcont= false;
  		}
  		
  		
  		return nRow; 
  	}
  	else
	  {
  		// For null or empty text nothing is written, and the start row is returned unchanged.
  		nRow++;
  		return nRow;
  	}
  }



	
	
	
  /**
   * Atributo memo
   *
   * @return ultima fila escrita
   */
  protected int prnMemoBold( int iCol, int nRow, int ilong, String cadena, boolean check)
  {
  	int start= 0, end= 0;
  	boolean bcont= true;
  	
  	nRow--;  

  	
  	if( cadena != null && cadena.length() > 0)
  	{
  		if( check) cadena= cadena.replace( "?", " ");
  		if( cadena.length() > ilong) { cadena= remove( cadena, ilong); check= true; }
  		
  		while( bcont)
  		{
  			end= posLineBreak( cadena, ilong);
  			String sentence= cadena.substring( 0, end);
  			if( check) sentence= sentence.replace( "?", " ");
  			nRow++;
  			
  			valueCell( iCol, nRow, sentence);
  			
  			start= posLineStart( cadena, end);
  			if (cadena.substring( start).trim().length() > 0) cadena= cadena.substring( start, cadena.length());
  	  	else bcont= false;
  		}
  		
  		return nRow; 
  	}
  	else
	  {
  		nRow++;
  		return nRow;
  	}
  }



  /**
   * Atributo memo. Obviar el parametro style
   *
   * @return ultima fila escrita
   */
  protected int prnMemoBold( int iCol, int nRow, int ilong, String cadena, float iheight)
  {
  	int start= 0, end= 0;
  	boolean bcont= true;
  	nRow--;  
  	
  	if( cadena != null && cadena.length() > 0)
  	{
  		if( cadena.length() > ilong) cadena= remove( cadena, ilong);
  		
  		while( bcont)
  		{
  			end= posLineBreak( cadena, ilong);
  			String sentence= cadena.substring( 0, end);
  			// This overload never pre-replaces '?', so literal '?' in the input also act as break
  			// points and print as blanks.
  			sentence= sentence.replace( "?", " ");
  			nRow++;
  			
  			// altura de la fila
  			set_rowHeight( nRow, iheight);
  			
  			valueCell( iCol, nRow, sentence);
  			
  			start= posLineStart( cadena, end);
  			if (cadena.substring( start).trim().length() > 0) cadena= cadena.substring( start, cadena.length());
  	  	else bcont= false;
  		}
  		
  		return nRow; 
  	}
  	else
	  {
  		nRow++;
  		return nRow;
  	}
  }





	/**
   * Atributo memo. Copia el estilo de una celda de origen
   *
   * @return ultima fila escrita
   */
  protected int prnMemoBold( int iCol, int nRow, int ilong, String cadena, boolean check, int oriRow, float iheight)
  {
  	int start= 0, end= 0;
  	boolean bcont= true;
  	nRow--;  	
  	
  	if( cadena != null && cadena.length() > 0)
  	{
  		if( check) cadena= cadena.replace( "?", " ");
  		if( cadena.length() > ilong) { cadena= remove( cadena, ilong); check= true; }
  		
  		while( bcont)
  		{
  			end= posLineBreak( cadena, ilong);
  			String sentence= cadena.substring( 0, end);
  			if( check) sentence= sentence.replace( "?", " ");
  			// Each line copies the style of the cell at oriRow in the same column and gets the
  			// fixed height iheight.
  			nRow++;
  			
  			// estilo de la fila
  			destCellStyle( iCol, nRow, origCellStyle( iCol, oriRow));
  			// altura de la fila
  			set_rowHeight( nRow, iheight);
  			
  			valueCell( iCol, nRow, sentence);
  			
  			start= posLineStart( cadena, end);
  			if (cadena.substring( start).trim().length() > 0) cadena= cadena.substring( start, cadena.length());
  	  	else bcont= false;
  			
  		}
  		
  		return nRow; 
  	}
  	else
	  {
  		nRow++;
  		return nRow;
  	}
  }



  /**
   * Atributo memo. Sin espacio para valores nulos
   *
   * @return ultima fila escrita
   */
  protected int prnMemoBoldXXX( int iCol, int nRow, HSSFCellStyle style, boolean bold, int ilong, String cadena, boolean check)
  {
  	nRow--; 
  	
  	if( cadena != null && cadena.length() > 0)
  	{
  		if( check) cadena= cadena.replace( "?", " ");
  		if( cadena.length() > ilong) cadena= remove( cadena, ilong);
  		
  		int start= 0, end= 0;
  		// This variant splits only at '?' marks. Line breaks and ilong are ignored beyond
  		// remove().
  		end= cadena.indexOf( "?");
  		if( end < 0) end= cadena.length();
  		boolean bcont= true;
  		while( bcont)
  		{
  			String sentence= cadena.substring( 0, end);
  			nRow++;
  			if( bold) cell_style_val( iCol, nRow, style, sentence);
  			else cell_value( iCol, nRow, sentence);
  			
  			System.out.println( "prnMemoBold " + start + " " + sentence + " " + end);
  			// The +1 skips the '?' itself. A trailing '?' ends the loop without writing an empty
  			// row.
  			start= end + 1;
  			
  			if (start < cadena.length())
  			{
  			  cadena= cadena.substring( start, cadena.length());
  			  end= cadena.indexOf( "?");
  			  if( end < 0) end= cadena.length();
  			}
  	  	else bcont= false;
  		}
  		
  		return nRow; 
  	}
  	else
	  {
  		nRow++;
  		return nRow;
  	}
  }

	 
	
	  
	  /**
	   * REtorna cadenas no mas largas que ilong 
	   * sustituyendo los espacios que traspasen
	   * ilong por ?
	   *
	   * @param cadena
	   * @param lastpos
	   * @return
	   */
	  protected String remove( String cadena, int lastpos)
	  {
	  	// Builds the result word by word from the spaces. When the next word would make the result
	  	// reach lastpos, a '?' replaces the blank and the limit moves on by the original lastpos.
	  	// Runs of spaces collapse, because a zero-length word adds no separator.
	  	int incremento= lastpos;
	  	String result= "";
	  
	  	String endCadena= cadena;
	  
	  	int nPos= endCadena.indexOf(" ");
	  	
	  	while( nPos >= 0)
      {
	  		result= result + endCadena.substring( 0, nPos);
	  		endCadena= endCadena.substring( nPos + 1, endCadena.length());
	  		nPos= endCadena.indexOf(" ");
	  	  	
	  		// Here nPos is the length of the next word, or -1 when no space is left, so the final
	  		// word is never checked against the limit.
	  		if( result.length() + nPos >= lastpos)
	  		{
	  			result= result + "?";
	      	lastpos= lastpos + incremento;
	      }
	      else if( nPos > 0) result= result + " ";
      }
	  
	  	// The last word always gets a plain blank, and text with no spaces comes back with one
	  	// leading blank. Example with lastpos 5: "aa bb cc dd" becomes "aa bb?cc dd".
	  	result= result + " " + endCadena;
	  	
	  	return result;
	  }
	  
	  
	  
	  

	  /**
	   * Retorna la posicion del primer caracter a partir de ilong
	   * que no es blanco, marca de corte ? ni salto de linea; si no lo hay, la
	   * ultima posicion de la cadena
	   *
	   * @param cadena
	   * @param ilong
	   * @return
	   */
	  protected int posLineStart( String cadena, int ilong)
	  {
	  	// Skips blanks, '?', CR and LF starting at ilong. If all of the rest is skippable, the
	  	// last index (length - 1) is returned, not the length. If ilong is at or past the end,
	  	// ilong itself is returned.
	  	int iPos= ilong;
	  	
	  	char[] c= cadena.toCharArray();
	  	
	  	boolean found= true;
	  	int i= ilong;
	  	
	  	while( found && i < c.length)
	  	{
	  		if( c[i] == '\r' || c[i] == '\n' || c[i] == ' ' || c[i] == '?') iPos= i;
	  		else found= false;
	  		
	  		// Overwrites iPos on every pass, so the first non-skippable index is the one that
	  		// stays.
	  		iPos= i;
	  		
	  		i++;
	  	}
	  	
	  	return iPos;
	  }
	  
	  
	  
	/**
	 * Retorna la posicion de corte de una linea: el primer
	 * salto de linea o el ultimo blanco (o marca de corte ?) antes de superar ilong.
	 * 
	 * Si la cadena termina antes de superar ilong sin salto
	 * de linea, retorna la longitud de la cadena
	 *
	 * @param cadena
	 * @param ilong
	 * @return
	 */
	protected int posLineBreak( String cadena, int ilong)
	{
		// Starts at the full length, so text with no blank, '?' or line break within reach comes
		// back as a single line even when it is longer than ilong.
		int iPos= cadena.length();
		
		char[] c= cadena.toCharArray();
		
		int i= 0;
	  	
	  boolean found= true;
	  
	  while( found && i < c.length)
	  {
	  	if( c[i] == '\r' || c[i] == '\n')
	  	{
	  		iPos= i;
	  		found= false;
	  	}
	  	else if( c[i] == ' ' || c[i] == '?')iPos= i;
	  	
	  	i++;
	  	
	  	// Indices 0 through ilong are examined. Example "ab cd ef": ilong 4 gives 2, so the line
	  	// is "ab"; ilong 5 gives 5, so the line is "ab cd". A line break past index ilong is not
	  	// seen.
	  	if( i > ilong) found= false;
	  	else if( i >= c.length) iPos= cadena.length();
	  	
	  }
	  
	  return iPos;
	}
	
	  


	  /**
	   * Atributo memo separado por frases
	   *
	   * @return siguiente fila libre
	   */
	  protected int prnMemoBold_1( int iCol, int nRow, HSSFCellStyle style, boolean bold, int ilong, String cadena, boolean check)
	  {
	  	// cadena must not be null here. remove() is applied whatever the length.
	  	if( check) cadena= cadena.replace( "?", " ");
	  	
	  	cadena= remove( cadena, ilong);
	  	
	  	System.out.println( "remove " + cadena);
	  	// Each sentence below loses its last character through end - 1, which drops the trailing
	  	// blank the sentence iterator includes. The added blank gives the final sentence a
	  	// character to lose.
	  	cadena= cadena + " ";
	  	
	  	BreakIterator brkit= BreakIterator.getSentenceInstance();
	  	brkit.setText( cadena);
	  	int start= brkit.first();
	  	for (int end= brkit.next(); end != BreakIterator.DONE; start= end, end= brkit.next()) 
	  	{
	  		String sentence= cadena.substring( start, end - 1);
	  		
	  	  if( bold) cell_style_val( iCol, nRow, style, sentence);
	  	  else cell_value( iCol, nRow, sentence);
	  	  
	  		// Incremented after writing, so unlike prnMemoBold this returns the next free row.
	  		nRow++;
	  				
	  		System.out.println( start + " " + sentence + " " + end);
	  	}
	  	
	  	return nRow;
	  }
	  
	  
	  
	
	
  
  /**
   * Obtiene el numero de filas que ocupara un campo
   *
   * @return
   */
  protected int prepare_rows( String s, int ilong)
  {
  	int acum= 0, cont= 0;
   	String[] x= null;
  	String newValue= "";
  	
  	// Returns 0, not 1, for null text or text no longer than ilong.
  	if( s != null && s.length() > ilong)
  	{
  		x= s.split(" ");
  		
  		for (int i= 0; i < x.length; i++) 
  		{
  			// Commas, periods and colons do not count toward a word's length.
  			newValue= x[i].replace( ",", "");
  			newValue= newValue.replace( ".", "");
  			newValue= newValue.replace( ":", "");
  			
  			// acumula long del nuevo valor
  			acum= acum + newValue.length();
  			
  			// cuenta el blanco separador
  			if(  i < x.length - 1) acum++; 
  			
  			// The overflowing word opens the new row, counted as its length plus one blank.
  			if( acum > ilong)
    		{
    			cont++;
    			// la palabra actual inicia la nueva fila
    			acum= newValue.length() + 1;
    		}
  	  } 
  		
  		// cuenta la ultima fila si quedan mas de 5 caracteres
  		if( acum > 5) cont++;
  		
  		// A final row is counted only if it holds more than 5 characters. Example with ilong 8:
  		// "aaaa bbbb cccc" overflows twice and ends with 5, so the result is 2.
  		return cont;
  	}
  	else return cont;
  }





	/**
   * Divide el valor en un array de cadenas de acuerdo
   * a la longitud ilong
   *
   * @return
   */
  protected String[] prepare_text( String s, int ilong)
  {
  	String[] nomSep= null;
  	
  	// Logs the width of the field iCol, not of any parameter.
  	msg( "prepare_text ColumnWidth=" + sheet.getColumnWidth((short) iCol));
  	
  	if( s != null && s.length() > ilong)
  	{
  		int acum= 0, cont= 1;
   	
  		String[] x= s.split(" ");
  	
  		for (int i= 0; i < x.length; i++) 
  		{
  			acum= acum + x[i].length();
  		
  			// Blanks are not counted, and after an overflow acum restarts at 0, so the overflowing
  			// word's length is left out. The second loop must use the same rule, or cont can run
  			// past the end of the array sized here.
  			if( acum > ilong)
  			{
  				cont++;
  				acum= 0;
  			} 
  		}  
  	
  		nomSep= new String[cont]; 
  	
  		acum= 0;
  		cont= 0;
  		String cadena= "";
  	
  		for (int i= 0; i < x.length; i++) 
  		{
  			acum= acum + x[i].length();
  		
  			// If the first word alone exceeds ilong, element 0 is an empty string.
  			if( acum > ilong)
  			{
  				nomSep[cont]= cadena;
  				cadena= x[i] + " ";
  				
  				acum= 0;
  				cont++;
  			} 
  			else cadena= cadena + x[i] + " ";
  		}
  	
  		// Chunks built here end in a blank. Short text is returned as-is, without one.
  		nomSep[cont]= cadena; // salva el ultimo valor
  		
  		return nomSep;
  	}
  	else
  	{
  		// Null and empty text both give a single empty string.
  		nomSep= new String[1];
  		if( s == null) nomSep[0]= "";
  		else if( s.length() > 0) nomSep[0]= s;
  		else nomSep[0]= "";
  	
  		return nomSep;
  	}
  }
  
  
  
}
