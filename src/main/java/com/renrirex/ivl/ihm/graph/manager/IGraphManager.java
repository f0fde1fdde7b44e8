/*
 * Contract for the object that drives one graph window. It holds its document, drawing context and
 * undo/redo manager, each with a set/get/has trio. It reacts to the window being activated,
 * deactivated or closed. It carries out the graph commands: clipboard, undo, print, image export
 * and the zoom variants.
 */
package com.renrirex.ivl.ihm.graph.manager;

import com.renrirex.dcp.collections.Array;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.ivl.ihm.graph.core.IGraphContext;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;

public interface IGraphManager {
  /**
   * The has* methods let callers check whether a document, context or action manager is attached
   * before calling the matching getter.
   */
  public void setDocument(IGraphDocument doc);

  public IGraphDocument getDocument();

  public boolean hasDocument();

  public void setContext(IGraphContext context);

  public IGraphContext getContext();

  public boolean hasContext();

  public void setActionManager(IActionManager action);

  public IActionManager getActionManager();

  public boolean hasActionManager();

  public void onCloseGraph();

  public void onActivateGraph();

  public void onDeactivateGraph();

  public void cut();

  public void copy();

  public void paste();

  public void undo();

  public void redo();

  public void print();

  public void exportBMP(String fileName);

  public void exportGIF(String fileName);

  public void zoomZone(IBound rect);

  public void zoomIn();

  public void zoomIn(VPoint pt);

  public void zoomOut();

  public void zoomOut(VPoint pt);

  public void zoomPlain();

  public void zoomCursor();

  public void zoomValues(Array rect);

  public void centerCursor();

  public void removeSelection();

  public void updateStatusValue();

  public void updateGraph();

  public void create();

}
