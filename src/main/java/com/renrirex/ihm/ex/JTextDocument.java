/*
 * A document backed by a Swing text model that exposes its whole text for printing. Printing
 * builds a text printer and gives it the printing options, this document and a page format. A
 * cached flag records whether the system clipboard held plain text the last time it was checked.
 */
package com.renrirex.ihm.ex;

import com.renrirex.print.text.ATextPrinter;
import com.renrirex.print.text.ITextDocument;
import com.renrirex.print.text.SimpleTextPrinter;

import java.awt.Component;
import java.awt.datatransfer.DataFlavor;
import java.awt.print.PageFormat;
import java.io.IOException;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class JTextDocument extends JDocument implements ITextDocument {
  public JTextDocument() {
    super();
  }
  private Document m_Model;
  /**
   * Reads the model from offset 0 to its length; it returns null if a BadLocationException occurs.
   * setModel must be called first, because makeModel only builds a model and does not store it.
   */
  public String getText() {
    String text = null;
    try {
      text = getModel().getText(0,getModel().getLength());
    }
    catch (BadLocationException ex) {
      ex.printStackTrace();
    }
    return text;
  }
  public void onPrintDocument() throws IOException {
    ATextPrinter printer = makeTextPrinter();
    printer.setPrintingOptions( makePrintingOptions() );
    printer.setDoc(this);
    PageFormat format = makePageFormat();
    printer.print(format,getPrintJobName());
  }
  public ATextPrinter makeTextPrinter() {
    return new SimpleTextPrinter();
  }
  public Document makeModel() {
    return new PlainDocument();
  }
  public void setModel( Document model ){
    m_Model = model;
  }
  public Document getModel() {
    return m_Model;
  }
  private boolean m_HasClipBoardContent = false;
  /**
   * The flag is refreshed only when this method is called, so hasClipboardContent may not match
   * the clipboard's current state.
   */
  public void updateClipboardContent( Component view ) {
    m_HasClipBoardContent =
    view.getToolkit().getSystemClipboard().isDataFlavorAvailable( DataFlavor.stringFlavor );
  }
  public boolean hasClipboardContent() {
    return m_HasClipBoardContent;
  }
}
