/*
 * Links a graph document to a context and an action manager and offers printing, image export and
 * closing. create() hands over to the context, undo() and redo() to the action manager, and
 * printing or export works from the document's view or page. Closing updates the context, releases
 * the handler registered under the frame's UID and deletes the document. Clipboard, activation and
 * status methods are empty hooks for subclasses.
 */
package com.renrirex.ivl.ihm.graph.manager;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.image.GIFOutputStream;
import com.renrirex.graphic.core.utils.PagePrinter;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.BMPWriter;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.core.IGraphContext;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphCtrl;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller.GraphTools;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.graph.pane.AGraphPanel;
import com.renrirex.ivl.ihm.graph.pane.IGraphPanel;
import com.renrirex.system.FileSystem;
import com.renrirex.uid.IUIDManager;
import com.renrirex.uid.UIDManager;
import com.renrirex.uid.handler.IObjectHandler;

import java.awt.Component;
import java.awt.Image;
import java.awt.print.Book;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.OrientationRequested;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

/**
 * Class AGraphManager
 */

public abstract class AGraphManager implements IGraphManager {

  private IGraphDocument m_Document = null;
  private IGraphContext m_Context = null;
  private IActionManager m_ActionManager = null;

  /**
   * Only the document is set here; the context and action manager must be set before create(),
   * undo(), redo() or onCloseGraph(), which use them without a null check.
   */
  public AGraphManager(IGraphDocument doc) {
    setDocument(doc);
  }

  public void create() {
    getContext().create();
  }



  public void paste() {
  }

  public void cut() {
  }

  public void copy() {
  }

  /**
   * Prints the graph page through a PagePrinter with its rectangle visible. The current plot and
   * object selections are saved and cleared and the page is flagged as printing during the job;
   * both are restored afterwards even when printing throws a PrinterException.
   */
  public void print1() {
    GraphTools tools = (GraphTools) getDocument().getGraphicTools();
    GraphCtrl ctrl = (GraphCtrl) tools.getGraphicCtrl();
    PrinterJob job = PrinterJob.getPrinterJob();
    PagePrinter printer = new PagePrinter();
    IIterator plots = ctrl.getPlotSelection();
    IIterator sel = ctrl.getSelectedObjects();
    printer.setRectangleVisible(true);
    PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
    OrientationRequested orientation = null;
    try {
      // If the parent frame's attribute set cannot be read, the exception is swallowed and the
      // empty set made above is used.
      set = getDocument().getRootFrame().getParentFrame().
          getPrintAttributeSet();
    }
    catch (Exception e) {
    }
    boolean result = false;
    result = job.printDialog(set);
    if (result) {
      ctrl.clearPlotSelection();
      ctrl.clearSelections();
      getDocument().getGraphPage().setPrinting(true);
      printer.setPage( (Page) getDocument().getGraphPage());

      Book b = new Book();
      b.append(printer, printer);
      job.setPrintable(printer);
      job.setPageable(b);
      OrientationRequested attribut = (OrientationRequested) set.get(
          OrientationRequested.class);
      int orient;
      // Only an explicit LANDSCAPE request gives landscape; a missing attribute (null) falls back
      // to portrait.
      if (attribut == OrientationRequested.LANDSCAPE) {
        orient = PageFormat.LANDSCAPE;
      }
      else {
        orient = PageFormat.PORTRAIT;
      }
      printer.setOrientation(orient);
      // The paper's imageable area is copied from the printer's current values before being set
      // back on it.
      Paper paper = new Paper();
      paper.setImageableArea(printer.getImageableX(),
                             printer.getImageableY(),
                             printer.getImageableWidth(),
                             printer.getImageableHeight());
      printer.setPaper(paper);
      try {
        job.
            print();
      }
      catch (PrinterException ex) {
        System.out.println(ex);
      }

      ctrl.addToPlotSelection(plots);
      ctrl.addSelections(sel);
      getDocument().getGraphPage().setPrinting(false);
    }
  }

  /**
   * Prints the content pane of the window that holds the view, not only the graph panel, using the
   * job's default page with the orientation chosen in the dialog. Cancelling the dialog prints
   * nothing; a print failure is logged and shown in an error dialog.
   */
  public void print() {
    AGraphPanel pane = (AGraphPanel) getDocument().getView();
    Component cmp = getComponent2Print(pane);

    PrinterJob job = PrinterJob.getPrinterJob();
    GraphManagerPrinter printer = new GraphManagerPrinter(cmp);
    PrintRequestAttributeSet set = new HashPrintRequestAttributeSet();
    boolean result = false;
    result = job.printDialog(set);
    if (result) {
      PageFormat pf = job.defaultPage();
      OrientationRequested attribut = (OrientationRequested) set.get(
          OrientationRequested.class);
      int orient;
      if (attribut == OrientationRequested.LANDSCAPE) {
        orient = PageFormat.LANDSCAPE;
      }
      else {
        orient = PageFormat.PORTRAIT;
      }
      pf.setOrientation(orient);

      Book b = new Book();
      b.append(printer, pf);
      job.setPrintable(printer);
      job.setPageable(b);
      try {
        job.print();
      }
      catch (PrinterException ex) {
        System.out.println(ex);
        JOptionPane.showMessageDialog(null, ex.toString(), "Print", JOptionPane.ERROR_MESSAGE);
      }
    }
  }

  public Component getComponent2Print(AGraphPanel pane) {
    //C'est l'élément de IVLGraphicPanel a imprimé
    //On remonte la hiérarchie i.e: l'objet par défaut, dérivant de Component
    //jusqu'a la fenêtre parente. Contient les objets de IVLGraphicPanel et
    //le panel lui-même.
    Component result = pane;
    // If the pane has no JFrame or JInternalFrame ancestor the walk reaches null and null is
    // returned.
    while ( (result != null) &&
           !(result instanceof javax.swing.JFrame) &&
           !(result instanceof javax.swing.JInternalFrame)) {
      result = result.getParent();
    }
    if (result != null) {
      if (result instanceof javax.swing.JFrame) {
        JFrame f = (JFrame) result;
        result = f.getContentPane();
      }
      else if (result instanceof javax.swing.JInternalFrame) {
        JInternalFrame f = (JInternalFrame) result;
        result = f.getContentPane();
      }
    }
    return result;
  }

  /**
   *
   * @param fileName
   */
  public void exportBMP(String fileName) {
    if (hasDocument()) {
      IGraphPanel panel = getDocument().getView();
      Image image = panel.captureFigure();
      BMPWriter writer = new BMPWriter();
      try {
        writer.saveBitmap(fileName, image, image.getWidth(null),
                          image.getHeight(null));

      }
      catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  /**
   *
   * @param fileName
   */
  public void exportGIF(String fileName) {
    if (hasDocument()) {
      IGraphPanel panel = getDocument().getView();
      Image image = panel.captureFigure();
      FileOutputStream stream = null;
      try {
        File file = FileSystem.makeFile(fileName);
        stream = FileSystem.makeFileOutputStream(file);
        GIFOutputStream gif = new GIFOutputStream(stream);
        gif.write(image);
      } catch (Exception ex) {
      } finally {
        if (stream != null) {
          try {
            stream.close();
          } catch (IOException e) {
          }
        }
      }
    }
  }

  /**
   *
   * @param doc
   */
  public void setDocument(IGraphDocument doc) {
    m_Document = doc;
  }

  /**
   *
   * @return
   */
  public IGraphDocument getDocument() {
    return m_Document;
  }

  /**
   *
   * @return
   */
  public boolean hasDocument() {
    return (m_Document != null);
  }

  /**
   *
   * @param ctxt
   */
  public void setContext(IGraphContext ctxt) {
    m_Context = ctxt;
  }

  /**
   *
   * @return
   */
  public IGraphContext getContext() {
    return m_Context;
  }

  /**
   *
   * @return
   */
  public boolean hasContext() {
    return (m_Context != null);
  }

  /**
   *
   * @param manager
   */
  public void setActionManager(IActionManager manager) {
    m_ActionManager = manager;
  }

  /**
   *
   * @return
   */
  public IActionManager getActionManager() {
    return m_ActionManager;
  }

  /**
   *
   * @return
   */
  public boolean hasActionManager() {
    return (m_ActionManager != null);
  }

  /**
   * With an AActionManager behind it, an empty history makes undo and redo do nothing.
   */
  public void undo() {
    getActionManager().undoLastAction();
  }

  public void redo() {
    getActionManager().redoLastAction();
  }

  public void onCloseGraph() {
    IVLGraphicPanel frame = getDocument().getRootFrame();

    // The context is updated first, while the document and frame still exist; the document is
    // deleted last.
    getContext().update();
    IUIDManager uidM = UIDManager.getInstance();
    int uid = frame.getUID();
    // The handler lookup is skipped when the frame's UID is -1; otherwise the handler found under
    // that UID deletes itself through the UID manager.
    if (uid != -1) {
      IObjectHandler h = (IObjectHandler) UIDManager.getInstance().getObject_(
          uid);
      h.deleteHandler(uidM);
    }
    getDocument().deleteDocument();
  }

  public void onActivateGraph() {}

  public void onDeactivateGraph() {}

  public void removeSelection() {}

  public void updateStatusValue() {
  }

  protected abstract Image getImage();
}
