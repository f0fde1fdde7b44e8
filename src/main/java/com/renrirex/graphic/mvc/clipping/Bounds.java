/*
 * Adapts an iterator of graphic objects into an iterator of their clipping areas: the Map base
 * class takes the source, and map converts each element.
 */
package com.renrirex.graphic.mvc.clipping;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.Map;
import com.renrirex.graphic.core.AObject;

public class Bounds extends Map{
  public Bounds() {
		super(null);
  }

  public Bounds(IIterator src) {
		super(src);
  }

  public Bounds(Bounds other) {
		copy(other);
  }

  public void copy(Bounds other) {
		super.setSource(other.getSource());
  }

  /**
   * Each source element must be an AObject, or the cast throws ClassCastException.
   */
  protected Object map(Object e) {
		return ((AObject)e).clippingArea();
  }

  protected void doAction(Object elem) {
  }
}
