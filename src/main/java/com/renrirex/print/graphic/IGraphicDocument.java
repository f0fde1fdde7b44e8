package com.renrirex.print.graphic;

import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.print.IPrinterDocument;

/**
 * To connect a document containing graphics with an IPrinter implementation.
 */
public interface IGraphicDocument extends IPrinterDocument
{
  /** -- Print top */
  public static final int s_PRINT_TOP = 0;

  /** -- Print center */
  public static final int s_PRINT_CENTER = 1;

  /** -- Print bottom */
  public static final int s_PRINT_BOTTOM = 2;


  /**
   * Returns the page being printed.
   */
  public Page getPage();

  /**
   * Returns the printing alignement.
   */
  public int getPrintingAlignement();
}
