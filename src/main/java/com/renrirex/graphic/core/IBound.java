/*
 * Contract for a 2D bounding box. It can be set from two corner points or from four coordinates,
 * and read through min, max, corner and center accessors. It can be moved, translated or placed
 * relative to another IBound with a decay offset, and compared with other bounds or points through
 * overlap, intersect and in.
 */
package com.renrirex.graphic.core;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.utils.TAlign;

/**
 * Interface d'un "bound" (boite englobante 2D)
 */
public interface IBound
{
  /**
   * extendTo and intersectTo change this bound in place from another bound and return nothing.
   */
  public void extendTo(IBound newValue);

  public void translate(VPoint newValue);

  public void copy(IBound newValue);

  public void set(VPoint pointMin, VPoint pointMax);

  public void setUR(VPoint newValue);

  public void moveTo(VPoint newValue);

  public void moveTo(double x, double y);

  /**
   * The placement methods from here to hCenterWith take a reference IBound; all but the two
   * centering ones also take a decay distance.
   */
  public void alignOn(IBound newValue, TAlign align, double decay);

  public void intersectTo(IBound newValue);

  public void moveOnTop(IBound newValue, double decay);

  public void moveAbove(IBound newValue, double decay);

  public void moveOnBottom(IBound newValue, double decay);

  public void moveBelow(IBound newValue, double decay);

  public void vCenterWith(IBound newValue);

  public void moveOnLeft(IBound newValue, double decay);

  public void moveLeftAside(IBound newValue, double decay);

  public void moveOnRight(IBound newValue, double decay);

  public void moveRightAside(IBound newValue, double decay);

  public void hCenterWith(IBound newValue);

  public double height();

  public double width();

  public VPoint center();

  public VPoint size();

  public double getURY();

  public double getURX();

  public double getLLY();

  public double getLLX();

  public double getLRY();

  public double getLRX();

  public double getULY();

  public double getULX();

  public VPoint getMin();

  public VPoint getMax();

  public double getMinX();

  public double getMaxX();

  public double getMinY();

  public double getMaxY();

  /**
   * Corners can be read by index with getPoint or walked through the IIterator from getPoints.
   */
  public VPoint getPoint(int Index);

  public IIterator getPoints();

  public void set(double x1, double y1, double x2, double y2);

  public boolean overlap(IBound newValue);

  public boolean intersect(IBound newValue);

  public boolean in(VPoint newValue);

  public VPoint getLL();

  public VPoint getUR();

  public VPoint getLR();

  public VPoint getUL();

  public IBound dup();

  /**
   * translate, in and moveTo each have a VPoint form and a form taking x and y separately.
   */
  public void translate(double x, double y);

  public boolean in(double x, double y);

  /** return x center coordinate
  */
  public double centerX();

  /** return y center coordinate
  */
  public double centerY();

  public void resize(VPoint newValue);

  public void setHeight(double newValue);

  public void setWidth(double newValue);

  public VPoint gravityCenter();

  public boolean isNull();

  public boolean isNull(double error);
}
