/*
 * Histogram context that keeps every default of AGraphContext and has no page, so getPage returns
 * null.
 */
package com.renrirex.ivl.ihm.graph.core;

import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;

public class HistogramContext extends AGraphContext
{
  public HistogramContext(IGraphDocument doc)
  {
    super(doc);
  }
  
  public Page getPage()
  {
    return(null);
  }
}
