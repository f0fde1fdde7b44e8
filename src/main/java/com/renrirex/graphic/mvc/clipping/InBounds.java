/*
 * Filters a source iterator of graphic objects down to those that intersect a bound; predicat is
 * the test handed to the Filter base class, and doAction adds nothing.
 */
package com.renrirex.graphic.mvc.clipping;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.Filter;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;

public  class InBounds extends Filter{
  public InBounds() {
		super(null);
		setBounds(new Bound());
  }

  public InBounds(IBound bounds,  IIterator src) {
		super(src);
		setBounds(bounds);
  }

  public InBounds(InBounds other) {
		copy(other);
  }

  public void copy(InBounds other) {
		setBounds(other.getBounds());
		setSource(other.getSource());
  }

  public void setBounds(IBound bounds) {
		m_Bounds=bounds;
  }

  public IBound getBounds() {
		return m_Bounds;
	}

  /**
   * Starts as a fresh Bound; the no-arg constructor then replaces it with another fresh one.
   */
  protected IBound m_Bounds=new Bound();

  /**
   * Elements must be AObject instances; the current m_Bounds is read on each call, so changing the
   * bounds between passes changes which elements pass.
   */
  protected boolean predicat(Object elem)	{
			boolean result=((AObject)elem).intersect(m_Bounds);
			return result;
  }

  protected void doAction(Object elem)	{
	}
}
