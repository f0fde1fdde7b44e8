/*
 * Plot object exposing extremal values, data dimension and indexed X and Y setters.
 */
package com.renrirex.graphic.core;

public interface IPlot2D extends IObject
{
  double[] getExtremalValues();

  int getDataDimension();

  void setX(double x, int index);

  void setY(double y, int index);
}
