package com.renrirex.print.graphic;

import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.print.APrintable;
import com.renrirex.print.PageFormatEx;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * This dummy printable doesn't paint anything, it'ust handles the printing tasks.
 */
public class PrintableGraphic extends APrintable
{

  /**
   * Creates a new PrintableGraphic from a creating it's document.
   */
  public PrintableGraphic(IGraphicDocument doc)
  {
    // The format starts as a PageFormatEx, so hasFormat() holds after construction until
    // setFormat(null) is called.
    super();

    m_Doc = doc;
    m_Format = new PageFormatEx();
  }

  /**
   * Renders the page index specified by pageIndex into the specified GraphicObject.
   */
  public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
    throws PrinterException
  {
    int result = Printable.NO_SUCH_PAGE;

    // The document must be set before printing, since getDoc() is dereferenced here.
    Page p = getDoc().getPage();
    // The alignment reaches the tool unchanged. IGraphicDocument defines s_PRINT_TOP,
    // s_PRINT_CENTER and s_PRINT_BOTTOM for it.
    int align = getDoc().getPrintingAlignement();

    // The pageFormat passed in is used, not m_Format. The tool decides which page indexes exist.
    result = getPrintableTool().printGraphic(p, graphics, pageFormat, pageIndex, align);

    return result;
  }

  /**
   * The document.
   */
  public IGraphicDocument getDoc()
  {
    return m_Doc;
  }

  /**
   * The document.
   */
  public void setDoc(IGraphicDocument Doc)
  {
    m_Doc = Doc;
  }

  /**
   * Tells wether the doc is non null.
   */
  public boolean hasDoc()
  {
    return m_Doc != null;
  }

  /**
   * The page format to be used for painting the graphic
   */
  protected PageFormat getFormat()
  {
    return m_Format;
  }

  /**
   * The page format to be used for painting the graphic.
   */
  protected void setFormat(PageFormat Format)
  {
    m_Format = Format;
  }

  /**
   * Tells wether the Format is non null.
   */
  protected boolean hasFormat()
  {
    return m_Format != null;
  }

  /**
   * The document.
   */
  private IGraphicDocument m_Doc = null;

  /**
   * The page format to be used for painting the graphic.
   */
  private PageFormat m_Format = null;
}
