package com.renrirex.print.text;

import com.renrirex.print.IPrinterDocument;

/**
 * To connect a document containing text with an IPrinter implementation.
 */
public interface ITextDocument extends IPrinterDocument
{
  /**
   * Returns the text being printed.
   */
  public String getText();
}
