/*
 * Holds a set of rectangles in an Array and merges rectangles as they are added: a new rectangle
 * absorbs every stored rectangle it overlaps and is then stored as a single enclosing rectangle.
 */
package com.renrirex.graphic.mvc.clipping;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;

public class Region extends IJLObject{
  public Region() {
  }

  public Region(IBound rect) {
		add(rect);
  }

  public Region(Region other) {
		copy(other);
  }

  private void copy(Region other) {
		this.m_Rects=(Array)other.m_Rects.makeDeepSame();
  }

  /**
   * Works on a new Bound built from rect's corners. Each absorbed rectangle is removed and the
   * scan restarts at 0, because the enlarged rectangle may now overlap ones already passed.
   * Example: with [0,0–2,2] and [5,0–7,2] stored, adding [1,0–6,2] absorbs both and leaves one
   * rectangle [0,0–7,2].
   */
  public void add(IBound rect) {
		int i=0;

		IBound current=new Bound(rect.getLL(),rect.getUR());

		while(i<getSize()) {
			if(((AObject)m_Rects.getItem(i)).overlap(current)) {
				current.extendTo((IBound)m_Rects.getItem(i));        				
				m_Rects.remove(i);
				i=0;
			} else i++;
		}

		m_Rects.append(current);
  }

  /**
   * Adds each rectangle in turn, so every one is merged against the set built so far.
   */
  public void add(IIterator rects)	{
		rects.start();
		while(!rects.exhausted()) {
			add((IBound)rects.getItem());
			rects.next();
		}
  }

  public void merge(Region other)
{
		add(other.getAllRects());
	}


  public IIterator getAllRects() {
		return m_Rects.getItems();
  }

  public int getSize() {
	return  m_Rects.getCount();
  }

  public void clear() {
		m_Rects.clear();
	}

  public IIJLObject makeSame() {
		return  new Region(this);
	}

  protected Array m_Rects=new Array();
}
