/*
 * Holds the source graph document and supplies neutral defaults for IGraphContext. No cursor is
 * ever found at a point, plot and object lookups yield empty iterators, and every capability query
 * answers false. create, update and setApplicationStatus do nothing here. Subclasses supply
 * getPage and override the hit tests and capabilities they support.
 */
package com.renrirex.ivl.ihm.graph.core;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.cursor.ICursor;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;

/**
 * @stereotype abstract
 */
public abstract class AGraphContext implements IGraphContext
{
  public AGraphContext(IGraphDocument doc)
  {
    setSourceDoc(doc);
  }
  
  public void create()
  {}
  
  public IGraphDocument getSourceDoc()
  {
    return(m_Document);
  }
  
  public void setSourceDoc(IGraphDocument doc)
  {
    m_Document = doc;
  }
  
  public boolean hasSourceDoc()
  {
    return(m_Document != null);
  }
  
  public ICursor getPlotCursorAt(VPoint p)
  {
    return(null);
  }
  
  public ICursor getFreeCursorAt(VPoint p)
  {
    return(null);
  }
  
  /**
   * Builds a new empty Array and returns its iterator instead of null, so callers can loop over
   * the result directly.
   */
  public IIterator getPlotsAt(VPoint p)
  {
    Array tmp = new Array();
    return(tmp.getItems());
  }
  
  public IIterator getObjectsAt(VPoint p, int precision)
  {
    Array tmp = new Array();
    return(tmp.getItems());
  }
  
  public boolean canMoveObject()
  {
    return(false);
  }
  
  public boolean canSelectObject()
  {
    return(false);
  }

  public boolean canMoveCursor()
  {
    return(false);
  }
  
  public boolean canResizeObject()
  {
    return(false);
  }
  
  public void update()
  {}
  
  private IGraphDocument m_Document = null;

	public abstract Page getPage();

	public void setApplicationStatus(String status) 
	{

	}
}
