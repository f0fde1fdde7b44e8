/*
 * Runtime exception that carries any number of related objects in insertion order; the
 * constructors append their arguments and getObject() returns the first, or the one at a given
 * index.
 */
package com.renrirex.math;

import com.renrirex.dcp.collections.Array;

public class NotFiniteNumberException extends RuntimeException {
  public NotFiniteNumberException () {
    super();
  }

  public NotFiniteNumberException (Object object) {
    addObject (object);
  }

  public NotFiniteNumberException (Object o1, Object o2) {
    addObject (o1);
    addObject (o2);
  }

  public Object getObject() {
    return m_Objects.getItem (0);
  }

  public Object getObject (int i) {
    return m_Objects.getItem (i);
  }

  public void addObject(Object object) {
    m_Objects.append (object);
  }

  public boolean hasObjects() {
    return m_Objects.getCount() > 0;
  }

  /**
   * Initialised before any constructor body runs, so the constructors can append to it.
   */
  private Array m_Objects = new Array();
}
