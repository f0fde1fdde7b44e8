package com.renrirex.print.component;

import com.renrirex.print.IPrinterDocument;

import java.awt.Component;

/**
 * To connect a document containing components with an IPrinter implementation.
 */
public interface IComponentDocument extends IPrinterDocument
{


  /**
   * Returns the Component being printed.
   */
  public Component getComponent();
}
