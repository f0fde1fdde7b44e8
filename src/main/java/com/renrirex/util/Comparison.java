/*
 * Binary comparison operators, each mapping the sign of Utilities.compareObject(o1, o2) to a
 * boolean; for example GREATER is true when that result is above zero.
 */
package com.renrirex.util;

public enum Comparison {
  EQUAL {
    @Override
    public boolean compare(Object o1, Object o2) {
      return compareObject(o1, o2) == 0;
    }
  },
  DIFFERENT {
    @Override
    public boolean compare(Object o1, Object o2) {
      return compareObject(o1, o2) != 0;
    }
  },
  GREATER {
    @Override
    public boolean compare(Object o1, Object o2) {
      return compareObject(o1, o2) > 0;
    }
  },
  LOWER {
    @Override
    public boolean compare(Object o1, Object o2) {
      return compareObject(o1, o2) < 0;
    }
  },
  GREATER_OR_EQUAL {
    @Override
    public boolean compare(Object o1, Object o2) {
      return compareObject(o1, o2) >= 0;
    }
  },
  LOWER_OR_EQUAL {
    @Override
    public boolean compare(Object o1, Object o2) {
      return compareObject(o1, o2) <= 0;
    }
  },;

  public abstract boolean compare(Object o1, Object o2);

  /**
   * Every constant delegates here, so changing the ordering changes every operator at once.
   */
  protected int compareObject(Object o1, Object o2) {
      return Utilities.compareObject(o1, o2);

  }
}
