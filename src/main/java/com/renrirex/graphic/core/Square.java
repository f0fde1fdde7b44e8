package com.renrirex.graphic.core;

import com.renrirex.graphic.core.utils.Angle;

/**
*    classe Square
* Etend Rectangle
* La construction passe par le PointRef et la longueur
* du *cote* <p><p>
*<p>
* public Square( VPoint PointRef, double a, Angle r ){} <p>
* public Square( Square other ){} <p>
*<p><p>
**/

public class Square extends Rectangle
{
  /**
   * This corner numbering differs from VBound's (LL=0, UL=1, UR=2, LR=3), so indexes must not be
   * mixed between the two classes.
   */
  public static final int LL = 1;
  public static final int UL = 0;
  public static final int UR = 3;
  public static final int LR = 2;

  public Square()
  {
    VPoint P1 = new VPoint(0.0,0.0);
    double  l  = 0.0;
    Angle    a = new Angle(0.0,Angle.s_Radian);
    set(P1,l,a);
  }

  public   Square(VPoint P1, double l ,Angle a)
  {
    set(P1,l,a);
  }

  public   Square(VPoint P1, double l )
  {
    set(P1,l,new Angle());
  }

  public   Square(Square other)
  {
    copy(other);
  }

  public void set()
  {
    set(new VPoint(0.0,0.0),
        0.0,
        new Angle(0.0,Angle.s_Radian));
  }

  public void set(VPoint PointRef, double l, Angle a)
  {
    // The second corner is at (x+l, y-l), so PointRef is the upper-left. Example: (0,10) with l=4
    // gives (4,6).
    super.set(PointRef,new VPoint(PointRef.getX()+l,PointRef.getY()-l),a);
  }

  public void copy( Square other )
  {
    super.copy(other);
  }

  public IObject makeSameObject()
  {
    return new Square(this);
  }
}
