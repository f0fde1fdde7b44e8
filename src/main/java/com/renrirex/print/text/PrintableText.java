package com.renrirex.print.text;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.VDebug;
import com.renrirex.print.APrintable;
import com.renrirex.print.PageFormatEx;
import com.renrirex.print.PrintableTool;
import com.renrirex.print.PrintingOptions;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Vector;

/**
 * The textual component to display a multi-paginable Text.
 */
public class PrintableText extends APrintable
  implements IIJLObject, Printable, Pageable
{
  /*
   * Constructs a PrintableText
   */
  public PrintableText(ITextDocument doc)
  {
    super();

    setDoc(doc);
  }

  /**
   * Prepares the printing and splits the document text into lines.
   */
  public boolean create(PrintingOptions options)
  {
    // The page format is replaced even when the base create fails, but the lines are only rebuilt
    // on success.
    boolean result = super.create(options);

    setPageFormat(makePageFormat());

    if (result) {
      String toPrint = getDoc().getText();
      // Strips out all \n's
      BufferedReader reader = new BufferedReader(new StringReader(toPrint));
      try {
        // readLine splits on \n, \r or \r\n and drops the terminators. Empty text gives no lines,
        // and a trailing newline adds no empty line.
        String line = reader.readLine();

        setLines(new Vector<String>());

        while (line != null) {
          getLines().addElement(line);
          line=reader.readLine();
        }
        reader.close();
      } catch (IOException ex) {
        result = false;
      }

    }

    return result;
  }

  protected int paginate(Graphics g,int width,int height) {
    PrintableTool tool = getPrintableTool();
    int result = 0;

    // The current page and the page list are reset, so each call paginates from scratch.
    tool.setCurrentPage(0);
    setPages(new Vector<>());
    Graphics2D g2D=(Graphics2D)g;
    FontRenderContext frc = g2D.getFontRenderContext();
    //Break lines too large
    for(int i = 0;i < getLines().size();i++) {
      String line=(String)getLines().elementAt (i);
      String start = line;
      String end = "";
      // Two characters are cut from the end per step until the rest fits the width in the options
      // font.
      while(getPrintingOptions().getFont().getStringBounds (start, frc).getWidth() > width) {
        end = start.charAt (start.length () -2) + end;
        start = start.substring (0, start.length() -2);
      }
      if (!start.equals (line)) {
      	end = line.substring (start.length()-2,line.length());
      	start = start.substring (0, start.length()-2);
      	// The split line is replaced by two entries. The loop then reaches the second part at i+1,
      	// so that part is split again if it is still too wide.
      	int index = getLines ().indexOf (line);
      	getLines ().removeElementAt (index);
      	getLines ().insertElementAt (start,index);
      	getLines ().insertElementAt (end,index+1);
      }
    }
    //Insert lines in pages
    result = 0;
    float y = 0;
    Vector<String> page = new Vector<>();
    //Loop on lines and start a new page when the current one is full
    for (int i = 0; i<getLines ().size();i++) {

      String line = (String)getLines ().elementAt (i);
      page.addElement (line);
      y += getPrintingOptions().getFontSize();
      // A page closes when one more line would pass the height. With font size 12 and height 100,
      // the eighth line brings y to 96 and 108 > 100 closes the page, so each page holds 8 lines.
      if((y + getPrintingOptions().getFontSize()) > height) {
      	result++;
      	y = 0;
        getPages ().addElement (page);
        page = new Vector<>();
      }
    }
    // The last page is added when it holds lines or when there is no page yet, so there is at
    // least one page.
    if (!page.isEmpty() || getPages ().isEmpty()) {
      getPages ().addElement (page);
      result++;
    }

    setPreferedSize(new Dimension(width,height));
    return result;
  }

    /**
     * Renders the page index specified by pageIndex into the specified GraphicObject.
     */
    public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
      PrintableTool tool = getPrintableTool();
      float x = tool.computeX(pageFormat, graphics);
      float y = tool.computeY(pageFormat, graphics);
      float width = tool.computeWidth(pageFormat, graphics);
      float height = tool.computeHeight(pageFormat, graphics);

      int result = 0;

      // Pages are null only when getNumberOfPages() has not run. In that case pagination uses the
      // printer's graphics.
      if (! hasPages()) {
        // We did not paginate during preview
        int nbPages = paginate(graphics,
          (int) width,
          (int) height);
        getPrintingOptions().setPagesCount(nbPages);
        m_NbPages = nbPages;
      } else {
        // We use the printing options parameters
        getPrintingOptions().setPagesCount(m_NbPages);
      }

      // NO_SUCH_PAGE tells the print system that the document has ended.
      if (pageIndex >= getPages().size()) {
        result = Printable.NO_SUCH_PAGE;
      } else {
        Graphics2D g2 = (Graphics2D) graphics;
        // A page format that is also Printable draws first, so the header, frame and text are
        // drawn over it.
        if (pageFormat instanceof Printable) {
          try {
            ((Printable) pageFormat).print(g2, pageFormat, pageIndex);
          } catch (PrinterException ex) {
            // TODO: manage exception here
            ex.printStackTrace();
          }
        }

        if (getPrintingOptions().getHeaderPrint()) {
          tool.printHeader(g2, pageFormat);
        }

        g2.setFont(getPrintingOptions().getFont());
        g2.setPaint(Color.black);

        tool.printFrame(g2, pageFormat);
        // The tool's current page is also read by paintComponent.
        tool.setCurrentPage(pageIndex);
        Vector page = (Vector)  getPages().elementAt(tool.getCurrentPage());

        printPage(x,y,g2,page);
        result = Printable.PAGE_EXISTS;
      }
      return result;
    }

  protected void printPage(float x, float y, Graphics2D g2,Vector page) {

    for (int i = 0;i<page.size();i++) {
      String line = (String)page.elementAt (i);
      VDebug.println(line);
       // drawString places the baseline at y, so the first line sits on the top computed by the
       // tool.
       paintLine (g2,getPrintingOptions().getFont(),line,i,(int)x,(int)y);
       y += getPrintingOptions().getFontSize();
      }
  }

  protected void paintLine (Graphics g,Font font,String line,int numLine, int x,int y) {
      g.drawString (line,x,y);
  }

  protected int getNumPage() {
    return m_Pages.size();
  }

  protected void paintComponent(Graphics g) {
    Graphics2D g2 = (Graphics2D)g;

    PrintableTool tool = getPrintableTool();
    Vector page = (Vector) getPages().elementAt(tool.getCurrentPage());
    g2.setFont(getPrintingOptions().getFont());
    g2.setPaint(Color.black);

    float x = 0;
    // The first baseline is one font size down, so the first line's ascent stays inside the area.
    float y = (float) getPrintingOptions().getFontSize();

    for (int i = 0; i < page.size(); i++) {
      String line = (String)page.elementAt(i);
      // Empty lines are not drawn but still advance y.
      if (line.length() > 0) {
        g2.drawString(line, (int) x, (int)y );
      }
      y += getPrintingOptions().getFontSize();
    }
  }

  /**
   * Creates a new object with same name and state.
   */
  public IIJLObject makeSame()
  {
    // The copy shares the document. Lines and pages are rebuilt by create() and pagination.
    return new PrintableText(getDoc());
  }

  /**
   * Creates a new object with same name and state and deep copied parameters.
   */
  public IIJLObject makeDeepSame()
  {
    return makeSame();
  }

  /**
   * The document.
   */
  public ITextDocument getDoc()
  {
    return m_Doc;
  }

  /**
   * The document.
   */
  public void setDoc(ITextDocument Doc)
  {
    m_Doc = Doc;
  }

  /**
   * Tells whether the doc is non null.
   */
  public boolean hasDoc()
  {
    return m_Doc != null;
  }

  /**
   * The lines vector.
   */
  protected Vector getLines()
  {
    return m_Lines;
  }

  /**
   * The lines vector.
   */
  protected void setLines(Vector Lines)
  {
    m_Lines = Lines;
  }

  /**
   * Tells whether the lines vector is non null.
   */
  protected boolean hasLines()
  {
    return getLines() != null;
  }

  /**
   * The pages vector.
   */
  protected Vector getPages()
  {
    return m_Pages;
  }

  /**
   * The pages vector.
   */
  protected void setPages(Vector Pages)
  {
    m_Pages = Pages;
  }

  /**
   * Tells whether the pages vector is non null.
   */
  protected boolean hasPages()
  {
    return getPages() != null;
  }

  /**
   * The prefered size of the printing component.
   */
  protected Dimension getPreferedSize()
  {
    return m_PreferedSize;
  }

  /**
   * The prefered size of the printing component.
   */
  protected void setPreferedSize(Dimension PreferedSize)
  {
    m_PreferedSize = PreferedSize;
  }

  /**
   * Tells whether the prefered size is non null.
   */
  protected boolean hasPreferedSize()
  {
    return m_PreferedSize != null;
  }

  /**
   * This stays -1 until getNumberOfPages() or print() paginates, and print() reports it when pages
   * already exist.
   */
  int m_NbPages = -1;

  /**
   * create() must run first, because it sets the page format read here. An off-screen image of the
   * page size provides the Graphics2D whose font context measures lines.
   */
  public int getNumberOfPages() {
    // Computes the number of pages
    PageFormat format = getPageFormat();
    int result = 0;
    // Create an image
    int wPage = (int) format.getWidth();
    int hPage = (int) format.getHeight();
    BufferedImage img = new BufferedImage(wPage, hPage, java.awt.image.BufferedImage.TYPE_INT_RGB);
    // And a graphics context
    Graphics g = img.getGraphics();
    // Compute width and height
    float width = getPrintableTool().computeWidth(format, g);
    float height = getPrintableTool().computeHeight(format, g);
    // Paginate
    result = paginate(g, (int) width, (int) height);
    m_NbPages = result;
    return result;
  }

  public PageFormat getPageFormat(int pageIndex) throws IndexOutOfBoundsException {
    // Every page uses the same format, whatever the index.
    return getPageFormat();
  }

  protected PageFormat getPageFormat() {
    return m_PageFormat;
  }

  protected PageFormat makePageFormat() {
    return new PageFormatEx();
  }

  protected void setPageFormat(PageFormat pageFormat) {
    m_PageFormat = pageFormat;
  }

  private PageFormat m_PageFormat = null;

  public Printable getPrintable(int pageIndex) throws IndexOutOfBoundsException {
    // One Printable serves all pages, and print() picks the page by index.
    return this;
  }

  /**
   * The document.
   */
  private ITextDocument m_Doc = null;

  /**
   * The lines vector.
   */
  private Vector m_Lines = null;

  /**
   * The pages vector.
   */
  private Vector m_Pages = null;

  /**
   * The prefered size of the printing component.
   */
  private Dimension m_PreferedSize = null;
}
