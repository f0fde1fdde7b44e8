/*
 * Pie slice that also holds a numeric value and formats it as mantissa and exponent, and formats
 * its angle as a percentage of a full turn.
 */
package com.renrirex.ivl.core.graphic;

import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.arcs.Portion;
import com.renrirex.graphic.core.utils.Angle;

import java.math.BigDecimal;

public class  PortionEx extends Portion{

  public PortionEx()
  {
    super();
  }

  public PortionEx(VPoint center, double radius, Angle angle)
  {
    super(center,radius,angle);
  }

  public PortionEx(VPoint center, double radius, Angle angle, Angle start)
  {
    super(center,radius,angle,start);
  }

  public void setValue(double d)
  {
    m_Valeur = d;
  }

  public double getValue()
  {
    return m_Valeur;
  }
  public String getFormatedValue()
  {
    double val = getValue();
    // For 1.5E7 the power is 7, so the mantissa is 1.5 and the text is "1.50000e7"; for 42.0 the
    // power is 0 and no exponent is appended.
    int power = getPower(val);
    BigDecimal dec = BigDecimal.valueOf(val/Math.pow(10.0,power));
    // Rounded to the nearest, so a tiny floating excess does not raise the last digit.
    String result = dec.setScale(5,BigDecimal.ROUND_HALF_UP).toString();
    if(power != 0)
    {
      result+="e"+power;
    }
    return result;
  }

  public String getFormatedPercent()
  {
    double angle = getAngle().getAngle(0);
    // The angle is taken over a full 360 turn: 90 gives 25 and the text " (25.000%)".
    double percent = angle*100/360.0;
    BigDecimal dec = new BigDecimal(percent);
    String result = " ("+dec.setScale(3,BigDecimal.ROUND_HALF_UP).toString()+"%)";
    return result;
  }

  public int getPower(double value)
  {
    int result = 0;
    // The exponent is read from Double's text form, which uses scientific notation only for very
    // large or very small values, so "1.5E7" gives 7 and "42.0" gives 0.
    String val = ""+value;
    int index = val.toLowerCase().indexOf("e");
    if(index != -1)
    {
      result = new Integer(val.substring(index+1, val.length())).intValue();
    }
    return result;
  }

/*Propriétées*/
  private double m_Valeur = 0.0;
}
