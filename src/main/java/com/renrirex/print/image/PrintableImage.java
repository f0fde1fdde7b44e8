package com.renrirex.print.image;

import com.renrirex.print.APrintable;
import com.renrirex.print.PageFormatEx;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

/**
 * This dummy printable doesn't paint anything, it'ust handles the printing tasks.
 */
public class PrintableImage extends APrintable
{

  /**
   * Creates a new PrintableImage from a creating it's document.
   */
  public PrintableImage(IImageDocument doc)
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
    Image i = getDoc().getImage();
    // AWT reports progress on an image that is still loading through its observer, so the observer
    // goes to the tool with the image.
    ImageObserver o = getDoc().getImageObserver();

    // The pageFormat passed in is used, not m_Format. The tool decides which page indexes exist.
    result = getPrintableTool().printImage(i, o, graphics, pageFormat, pageIndex);

    return result;
  }

  /**
   * The document.
   */
  public IImageDocument getDoc()
  {
    return m_Doc;
  }

  /**
   * The document.
   */
  public void setDoc(IImageDocument Doc)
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
   * The page format to be used for painting the image
   */
  protected PageFormat getFormat()
  {
    return m_Format;
  }

  /**
   * The page format to be used for painting the image.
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
  private IImageDocument m_Doc = null;

  /**
   * The page format to be used for painting the image.
   */
  private PageFormat m_Format = null;
}
