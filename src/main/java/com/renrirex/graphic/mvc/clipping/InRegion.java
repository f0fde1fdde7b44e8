/*
 * Keeps only the objects whose clipping area overlaps at least one bound from a separate regions
 * iterator; for every element tested, predicat rescans that iterator from its start.
 */
package com.renrirex.graphic.mvc.clipping;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.Filter;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;

public  class InRegion extends Filter{
  protected IIterator m_pRegions;

  public InRegion() {
	super(null);
	m_pRegions=null;
  }

  public InRegion(IIterator regions,IIterator src) {
	super(src);
	m_pRegions=regions;
  }

  public InRegion(InRegion other) {
	copy(other);
  }

  public void copy(InRegion other) {
	  attachRegion(other.getRegion());
	  super.setSource(other.getSource());
  }

  public void attachRegion(IIterator regions) {
	m_pRegions=regions;
  }

  public IIterator getRegion() {
	return m_pRegions;
  }

  /**
   * The scan stops at the first overlap, and an empty regions iterator gives false. When the
   * no-arg constructor was used, attachRegion must be called before filtering, since m_pRegions
   * starts as null.
   */
  protected boolean predicat(Object obj)	{
	boolean result=false;

	IBound clipping=((AObject)obj).clippingArea();

	m_pRegions.start();
	while(!m_pRegions.exhausted()&&!result)	{
	  result=clipping.overlap((IBound)m_pRegions.getItem());
	  m_pRegions.next();
	}

	return result;
  }

  protected void doAction(Object elem)
{
}
}
