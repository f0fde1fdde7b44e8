package com.renrirex.ipl.format;

import com.renrirex.ipl.document.PrintDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * Prints one cell (row, column) of the page grid of a PrintDocument as a single sheet.
 */
public class Page implements Printable {

  public Page(int row, int column, PrintDocument printDoc, PageSettingOptions options) {
	m_NumRow = row;
	m_NumColumn = column;
	m_PrintDocument = printDoc;
	m_PageSettingOptions = options;
  }

  public int print(Graphics graphics, PageFormat pf, int pageIndex)
	  throws PrinterException {
	int result = 0;
	// Each Page yields exactly one sheet, so any index above 0 reports NO_SUCH_PAGE.
	if (pageIndex > 0) //Nous imprimons 1 page par Page
	  result = Printable.NO_SUCH_PAGE;
	else
	{ 
		// On enleve tous les dessins precedants
		((Graphics2D) graphics).setBackground(Color.WHITE);
		// Fills with white so earlier drawing on the same Graphics does not show through.
		graphics.clearRect(0, 0, (int) Math.round(pf.getWidth()),
			(int) Math.round(pf.getHeight()));
		
		int pagesRowCount = m_PageSettingOptions.getGeneratorOptions().getPagesRowCount();
		int pagesColumnCount = m_PageSettingOptions.getGeneratorOptions().getPagesColumnCount();
		
		// Nous trouvons les dimensions sans les marges
		Dimension dim = new Dimension();
		Insets ins = m_PageSettingOptions.getPageOptions().getContentInsets();
		
		// Content insets are in mm and converted at 2.834 px/mm. For example, width 595 with left
		// and right insets of 10 gives 595 - 56.68 = 538.32, and dim.width becomes 538 - 1 = 537.
		double height = pf.getHeight() - (PageOptions.s_PIXELS_PER_MM*(ins.top+ ins.bottom));
		double width = pf.getWidth() - (PageOptions.s_PIXELS_PER_MM*(ins.left + ins.right));
		
		dim.setSize(Math.round(width)-1, Math.round(height)-1);
		
		// On translate de la taille des marges
		((Graphics2D) graphics).translate(Math.ceil(ins.left*PageOptions.s_PIXELS_PER_MM)+1, Math.ceil(ins.top*PageOptions.s_PIXELS_PER_MM)+1);
		
		// On imprime le PrintDocument
		m_PrintDocument.print(graphics,m_NumRow,m_NumColumn,pagesRowCount,pagesColumnCount,dim,m_PageSettingOptions.getPageOptions());
		
		// on translate dans l'autre sens
		((Graphics2D) graphics).translate(-Math.ceil(ins.left*PageOptions.s_PIXELS_PER_MM)-1, -Math.ceil(ins.top*PageOptions.s_PIXELS_PER_MM)-1);
	  
		// The margin translation has been undone, so the header, footer and page number are placed
		// in full-page coordinates.
		drawHeaderFooter(graphics,pf);
		drawPageNumber(graphics,pf);
		
		result = Printable.PAGE_EXISTS;
	}
	
	return result;
  }

  /**
   * Dessine le numero de la page
   * @param graphics Graphics la page graphique
   */
  private void drawPageNumber(Graphics graphics, PageFormat pf) {
	// on dessine le numero de la page
	if (m_PageSettingOptions.getPageOptions().hasNumerote()) {
		GeneratorOptions go = m_PageSettingOptions.getGeneratorOptions();
		int rowCount = go.getPagesRowCount();
		int columnCount = go.getPagesColumnCount();
		int nbPages = rowCount*columnCount;
		int numCurrentPage;
		// Rows and columns start at 1. Print order 1 numbers the pages row by row, any other value
		// column by column. For example, with 3 rows, 4 columns and cell (2,3), order 1 gives 7/12
		// and the other order gives 8/12.
		if (m_PageSettingOptions.getGeneratorOptions().getPrintOrder()==GeneratorOptions.Z_ORDER)
			numCurrentPage = (m_NumRow - 1) * columnCount + m_NumColumn;
		else
			numCurrentPage = (m_NumColumn - 1)*rowCount + m_NumRow;
		
		String numero = (numCurrentPage)+"/"+nbPages;
		
		Font font = new Font(null/*family*/, Font.PLAIN, 10);
		
		FontMetrics fm = graphics.getFontMetrics(font);
		
		Rectangle2D dimNumero = fm.getStringBounds(numero, graphics);
	    
	    //On place le numero en bas a droite, a 1 cm des bords
		int numeroX = (int)(Math.round(pf.getWidth()) - 28.34 - dimNumero.getWidth());
		// The baseline sits 28.34 px (10 mm) above the bottom edge, raised by the descent so the
		// text stays clear of that margin.
		int numeroY = (int)(Math.round(pf.getHeight()) - 28.34 - fm.getDescent());
	    PageOptions po = m_PageSettingOptions.getPageOptions();
	    
	    // On dessine le numero
	    graphics.setColor(Color.black);
		
		// The caller's font is saved and restored so later drawing is unaffected.
		Font fontInit = ((Graphics2D) graphics).getFont();
		
		((Graphics2D) graphics).setFont(font);
		
		((Graphics2D) graphics).drawString(numero,numeroX,numeroY);
	    
		((Graphics2D) graphics).setFont(fontInit);
  }
  }

  /**
   * Dessine l'entête et le pied de la page
   * @param graphics Graphics la page graphique
   */
  private void drawHeaderFooter(Graphics graphics, PageFormat pf) {
	// on dessine l'entête et le pied de la page
	String entete = m_PageSettingOptions.getPageOptions().getHeadPage();
	// An empty header is skipped. A null header throws NullPointerException here.
	if (!entete.equalsIgnoreCase("")) {

	  Font font = new Font(null/*family*/, Font.PLAIN, 10);
      
	  FontMetrics fm = graphics.getFontMetrics(font);
	  
	  Rectangle2D dimEntete = fm.getStringBounds(entete, graphics);
	 
	  PageOptions po = m_PageSettingOptions.getPageOptions();
	  
	  //On centre l'entête
	  int enteteX = (int)(Math.ceil(pf.getWidth()) - dimEntete.getWidth()) / 2;
	  // The baseline is the top inset in px plus the ascent, so the top of the text lies at the
	  // inset. A 10 mm inset gives 28 px plus the ascent.
	  int enteteY = (int)(PageOptions.s_PIXELS_PER_MM*po.getHeaderFooterInsets().top) + fm.getAscent();
	  
	  // On dessine l'entête et le pied de la page
	  graphics.setColor(Color.black);
	  
	  Font fontInit = ((Graphics2D) graphics).getFont();
	  
	  ((Graphics2D) graphics).setFont(font);
	  
	  ((Graphics2D) graphics).drawString(entete, enteteX, enteteY);
	  
	  ((Graphics2D) graphics).setFont(fontInit);
	}

	String pied = m_PageSettingOptions.getPageOptions().getFootPage();
	if (!pied.equalsIgnoreCase("")) {

	  Font font = new Font(null/*family*/, Font.PLAIN, 10);
	  
	  FontMetrics fm = graphics.getFontMetrics(font);

	  Rectangle2D dimPied = fm.getStringBounds(pied, graphics); 
	 
	  PageOptions po = m_PageSettingOptions.getPageOptions();
	  
	  //On centre le pied
	  int piedX = (int)(pf.getWidth() - dimPied.getWidth())/2;
	  // The bottom inset is measured up from the page bottom, and the descent is removed so
	  // descenders stay above it.
	  int piedY = (int)(Math.round(pf.getHeight())-PageOptions.s_PIXELS_PER_MM*po.getHeaderFooterInsets().bottom
	      - fm.getDescent());
	  
	  // On dessine l'entête et le pied de la page
	  graphics.setColor(Color.black);
	  
	  Font fontInit = ((Graphics2D) graphics).getFont();
	  
	  ((Graphics2D) graphics).setFont(font);
	  
	  ((Graphics2D) graphics).drawString(pied, piedX, piedY);
	  
	  ((Graphics2D) graphics).setFont(fontInit);
	}
  }

  public PrintDocument getPrintDocument () {
	return m_PrintDocument;
  }

  public PageSettingOptions getPageSettingOptions () {
	return m_PageSettingOptions;
  }
  
  public int getNumRow () {
	return m_NumRow;
  }
  
  public void setNumColumn (int numColumn) {
	m_NumColumn = numColumn;
  }
  
  public void setPrintDocument(PrintDocument printDoc) {
	m_PrintDocument = printDoc;
  }

  public void setPageSettingOptions(PageSettingOptions options) {
    m_PageSettingOptions = options;
  }

  public void setNumRow (int numRow) {
	m_NumRow = numRow;
  }

  public int getNumColumn () {
	return m_NumColumn;
  }
  
  private PrintDocument m_PrintDocument;
  private PageSettingOptions m_PageSettingOptions;
  private int m_NumRow;
  private int m_NumColumn;
}
