/*
 * Sector context that keeps every AGraphContext default; it has no page, so getPage returns null.
 */
package com.renrirex.ivl.ihm.graph.core;

import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;

public class SectorContext extends AGraphContext
{
  public SectorContext(IGraphDocument doc)
  {
    super(doc);
  }
  
  public Page getPage()
  {
    return(null);
  }
}
