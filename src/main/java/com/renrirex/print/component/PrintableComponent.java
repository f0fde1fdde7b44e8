package com.renrirex.print.component;

import com.renrirex.print.APrintable;
import com.renrirex.print.PageFormatEx;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * This dummy printable doesn't paint anything, it'ust handles the printing tasks.
 */
public class PrintableComponent extends APrintable
{

  /**
   * Creates a new PrintableComponent from a creating it's document.
   */
  public PrintableComponent(IComponentDocument doc)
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
    Component c = getDoc().getComponent();

    // The pageFormat passed in is used, not m_Format. The printable tool decides whether pageIndex
    // exists and returns PAGE_EXISTS or NO_SUCH_PAGE.
    result = getPrintableTool().printComponent(c, graphics, pageFormat, pageIndex);

    return result;
  }

  /**
   * The document.
   */
  public IComponentDocument getDoc()
  {
    return m_Doc;
  }

  /**
   * The document.
   */
  public void setDoc(IComponentDocument Doc)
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
   * The page format to be used for painting the component
   */
  protected PageFormat getFormat()
  {
    return m_Format;
  }

  /**
   * The page format to be used for painting the component.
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
  private IComponentDocument m_Doc = null;

  /**
   * The page format to be used for painting the component.
   */
  private PageFormat m_Format = null;
}
