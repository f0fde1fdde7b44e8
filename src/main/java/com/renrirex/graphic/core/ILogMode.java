/*
 * Switches each axis to log mode by flag or start value, queries it, and recalculates.
 */
package com.renrirex.graphic.core;

public interface ILogMode
{
  void setLogX(double start);

  void setLogY(double start);

  void setLogX(boolean v);

  void setLogY(boolean v);

  boolean isLogX();

  boolean isLogY();

  void recalc();
}
