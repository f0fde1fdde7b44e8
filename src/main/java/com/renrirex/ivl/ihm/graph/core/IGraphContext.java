/*
 * Contract for a graph view's interaction context: it links a graph document to its drawing page
 * and answers hit tests for plot cursors, free cursors, plots and objects at a point. It also
 * reports whether objects can be moved, selected or resized and cursors moved, and offers create
 * and update hooks.
 */
package com.renrirex.ivl.ihm.graph.core;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.cursor.ICursor;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;

public interface IGraphContext
{
  public IGraphDocument getSourceDoc();  
  public void setSourceDoc(IGraphDocument doc);  
  public boolean hasSourceDoc();  
  public void setApplicationStatus(String status);
  
  public Page getPage();
  
  public ICursor getPlotCursorAt(VPoint p);
  public ICursor getFreeCursorAt(VPoint p);
  public IIterator getPlotsAt(VPoint p);
  public IIterator getObjectsAt(VPoint p, int precision);
    
  public void update();
  
  public boolean canMoveObject();
  public boolean canSelectObject();  
  public boolean canMoveCursor();  
  public boolean canResizeObject();
  
  public void create();
}
