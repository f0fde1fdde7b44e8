/*
 * Represents a plane angle kept in radians; degree input is converted on entry and converted back
 * on request. Arithmetic and arc-function methods change the angle in place and return the same
 * object for chaining. Comparisons and predicates use a fixed tolerance of 1e-5 radians. Shared
 * constants for pi, 2pi and pi/2 support the conversions and the right-angle tests.
 */
package com.renrirex.graphic.core.utils;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;

import java.io.Serializable;

public 
class Angle extends IJLObject  
                        implements Serializable
{
  // constantes
  public static final int   s_Degre=0;
  public static final int   s_Radian=1;
  public static final int   DEGRES=s_Degre;
  public static final int   RADDIANS=s_Radian;
  //
  //Constructeurs
  //
  public Angle()
  {
    m_Angle=0;
  }
  public Angle(double A)
  {
    this(A,s_Degre);
  }

  /**
   * Any unit other than s_Radian is read as degrees, so 180 becomes 180 times 2pi over 360, which
   * is pi.
   */
  public Angle(double A, int Unite)
  {
    if (Unite == s_Radian)
    {
      m_Angle=A;
    }
    else 
    {
      m_Angle= A*get2PI().getAngle(s_Radian)/360;
    }
  }
  public Angle(Angle Angle1)
  {
    m_Angle=Angle1.m_Angle;
  }
  //
  //Verification
  //
  public boolean IsDroit()
  {
    return (Math.abs(Math.abs(m_Angle)-getPIDiv2().getAngle(s_Radian))<=m_Precision);
  }
  public boolean IsAigu()
  {
    return (Math.abs(m_Angle)<=getPIDiv2().getAngle(s_Radian));
  }
  public boolean IsOptu()
  {
    return (Math.abs(m_Angle)>=getPIDiv2().getAngle(s_Radian));
  }
  public boolean IsNull()
  {
    return (Math.abs(m_Angle)<=m_Precision);
  }
  //
  //Get/Set
  //
  public double getAngle( int unite)
  {
    if (unite== s_Radian)
    {
      return m_Angle;
    }
    else
    {
      return java.lang.Math.toDegrees(m_Angle) ;
    }
  }
  public void setAngle(double A, int Unite)
  {

    if (Unite== s_Radian)
       m_Angle=A;
    else
      m_Angle= java.lang.Math.toRadians(A) ;
  }

  /**
   * Combines the parts into decimal degrees, so 30, 15, 36 gives 30 + 0.25 + 0.01 = 30.26.
   */
  public void setAngle(int Degre, int minute, double Seconder)
  {
    double D= Degre;
    double M= minute;
    double S= Seconder;

    double T= D + (M/60.0) + (S/3600.0);
    setAngle(T, s_Degre);
  }

  /**
   * Brings the angle into [0, 2pi) by subtracting whole turns counted with floor, so -pi/2 becomes
   * 3pi/2.
   */
  public void normalize()
  {
    double T=getAngle(s_Radian);
    T=T-(get2PI().getAngle(s_Radian)* Math.floor(T/get2PI().getAngle(s_Radian)));
    setAngle(T, s_Radian);

  }
  /**
   * Same reduction with A1 as the period; a zero A1 makes the result NaN.
   */
  public Angle mod(Angle A1)
  {
    double T=getAngle(s_Radian);
    T=T-(A1.getAngle(s_Radian)* Math.floor(T/A1.getAngle(s_Radian)));
    setAngle(T, s_Radian);
    return this;
  }
  //
  //Surcharge
  //
  public Angle minus()
  {
    setAngle(-getAngle(s_Radian), s_Radian);
    return this;
  }
  public Angle add(Angle A)
  {
    setAngle(getAngle(s_Radian) + A.getAngle(s_Radian), s_Radian);
    return this;
  }
  public Angle sub(Angle A)
  {
    setAngle(getAngle(s_Radian) - A.getAngle(s_Radian), s_Radian);
    return this;
  }
  public Angle div(Angle A)
  {
    setAngle(getAngle(s_Radian) / A.getAngle(s_Radian), s_Radian);
    return this;
  }
  public Angle mult(Angle A)
  {
    setAngle(getAngle(s_Radian) * A.getAngle(s_Radian), s_Radian);
    return this;
  }
  public Angle div(double T)
  {
    setAngle(getAngle(s_Radian) / T, s_Radian);
    return this;
  }
  public Angle mult(double T)
  {
    setAngle(getAngle(s_Radian) * T, s_Radian);
    return this;
  }

  /**
   * Overloads rather than overrides Object.equals, so collections calling equals(Object) do not
   * use this tolerance.
   */
  public boolean equals(Angle A)
  {
    return ( Math.abs(getAngle(s_Radian) - A.getAngle(s_Radian)) <= m_Precision);
  }

  public boolean isDifferent(Angle A)
  {
    return ( !equals(A) );
  }

  /**
   * True only when the gap exceeds the tolerance; isSuperior covers whatever is neither equal nor
   * inferior.
   */
  public boolean isInferior(Angle A)
  {
    return ( ( getAngle(s_Radian) - A.getAngle(s_Radian) )<(- m_Precision));
  }
  public boolean isSuperior(Angle A)
  {
    return ( !equals(A) && !isInferior(A) );
  }
  //
  //Trigo
  //
  public double cos()
  {
    return Math.cos(getAngle(s_Radian));
  }
  public double sin()
  {
    return Math.sin(getAngle(s_Radian));
  }
  public double tan()
  {
    return Math.tan(getAngle(s_Radian));
  }
  public Angle  ArcCos(double cos)
  {
    setAngle(Math.acos(cos), s_Radian);
    return this;
  }
  public Angle  ArcSin(double sin)
  {
    setAngle(Math.asin(sin), s_Radian);
    return this;
  }
  public Angle  ArcTan(double tan)
  {
    setAngle(Math.atan(tan), s_Radian);
    return this;
  }


  //
  //Pour surcharge
  //
  public IIJLObject makeSame()
  {
    return  makeSameObject();
  }
  public Angle makeSameObject()
  {
    return  new Angle( this );
  }
  //
  //Precision des comparaisons
  //
  private static double m_Precision= 1.0e-5;
  //
  // Pour simplifier l'écriture du code
  //
  private static final Angle s_PI = new Angle( Math.acos(-1), Angle.s_Radian);
  private static final Angle s_2PI = new Angle( Math.acos(-1)*2, Angle.s_Radian);
  private static final Angle s_PIDiv2 = new Angle( Math.acos(-1)/2, Angle.s_Radian);
  //
  //Les variables de la class
  //
  private double m_Angle;      // stocké toujours en radian

  /**
   * These return the shared constant instances, so an in-place method applied to one changes it
   * for every later caller, including the degree constructor.
   */
  public static Angle getPI() { return s_PI; }
  public static Angle get2PI() { return s_2PI; }
  public static Angle getPIDiv2() { return s_PIDiv2; }

}
