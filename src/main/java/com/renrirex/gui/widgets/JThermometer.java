/*
 * Draws a vertical thermometer: a narrow tube with a round bulb at its foot, filled from the bulb
 * upward in proportion to the widget value between min and max, beside a labelled tick scale on
 * its left. updateDrawingValues must run before drawWidget. It builds the tick list in m_Scale
 * through updateAxis and formatNumber, sizes the scale column from the widest label, and centres
 * scale and tube horizontally in m_ScaleBnd and m_TankShape. drawWidget then builds the tube and
 * fill outlines from those shapes and hands integer scale bounds to drawScale. The background and
 * value colors are also exchanged as a 2x3 array of RGB fractions.
 */
package com.renrirex.gui.widgets;

import com.renrirex.core.interfaces.IMxArray;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.axis.BasicAxis;
import com.renrirex.graphic.axis.IGRScale;
import com.renrirex.graphic.core.utils.Pair;
import com.renrirex.iml.MxUtils;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public class JThermometer extends AWidget {

  public JThermometer() {
    super();
  }

  public JThermometer(double value) {
    super(value);
  }

  public JThermometer(double min, double max) {
    super(min, max);
  }

  public JThermometer(double value, double min, double max) {
    super(value,min,max);
  }

  /**
   * Centres a block made of the scale column and the tube. Above the tube it leaves 2 plus the
   * larger of a tick size and half a label height; below it, 2 px plus the bulb diameter so the
   * bulb fits under the tube.
   */
  protected void updateDrawingValues(Graphics g, double width, double height) {

    // Axis
    m_Scale = updateAxis();
    Rectangle txtBnd = getMaxScaleBound(g , m_Scale);
    // Example: 30 by 12 labels in a 200 px wide widget give w = 4+5+30+10 = 49 and x1 = 100-24 =
    // 76, since w/2 is integer division. They also give y1 = 2+6 = 8, w1 = 39 and h1 = height-30,
    // so the tube sits at x 115.
    int w  = 2*s_Font_Step+s_Tick_Size+
             txtBnd.width+
             s_Thermometer_Width;
    double x1 = width/2-w/2;
    double y1 = 2+Math.max(s_Tick_Size, txtBnd.height/2);
    double w1 = 2*s_Font_Step+txtBnd.width+s_Tick_Size;
    double h1 = height-y1-2-s_Thermometer_Diameter;

    m_ScaleBnd = new Rectangle2D.Double(x1, y1, w1, h1);
    m_TankShape = new Rectangle2D.Double(x1+w1, y1,
                                         s_Thermometer_Width, h1);
  }


  protected void drawWidget(Graphics g, int width, int height) {

    double value = getValue();
    double min = getMin();
    double max = getMax();
    // Keeps the unclamped reading, which decides below whether the top cap is filled.
    double realValue = value;
    // NaN and negative infinity draw at min, positive infinity at max, and anything else is
    // clamped into [min, max].
    if (Double.isNaN(value))
      value = min;
    else if (Double.isInfinite(value)) {
      if (value == Double.NEGATIVE_INFINITY)
        value = min;
      else
        value = max;
    }
    else {
      value = Math.max(min, value);
      value = Math.min(value, max);
    }
    Rectangle r1 = m_TankShape.getBounds();
    // For a 100 px tube with range -10 to 40 and value 15, the ratio is 25/50 = 0.5, so the fill
    // is 50 px tall and anchored to the tube bottom.
    double ratio = Math.abs(value-min)/Math.abs(max-min);
    double valueHeight = r1.height*ratio;
    Rectangle2D.Double valueBnd = new Rectangle2D.Double(r1.x,r1.y+r1.height-valueHeight,
                                                    r1.width, valueHeight);

    // The 20 px bulb is shifted left by a quarter of its diameter so its centre lines up with the
    // tube's centre. It starts 2 px above the tube bottom so the two overlap.
    Ellipse2D.Double rondBas = new Ellipse2D.Double(r1.x-s_Thermometer_Diameter/4,r1.y+r1.height-2, s_Thermometer_Diameter, s_Thermometer_Diameter);
    // A circle as wide as the tube, centred on the tube's top edge, that rounds off the top.
    Ellipse2D.Double rondHaut = new Ellipse2D.Double(r1.x, r1.y-s_Thermometer_Width/2,
                                                     s_Thermometer_Width, s_Thermometer_Width);
    GeneralPath thermometerPath = new GeneralPath(m_TankShape);
    GeneralPath valuePath = new GeneralPath(valueBnd);
    // The cap joins the fill only when the raw reading exceeds max, which marks an overflow;
    // otherwise it belongs to the empty tube. A NaN reading compares false and leaves the cap
    // empty. The bulb is always added to the fill.
    if (realValue > max)
      valuePath.append(rondHaut, true);
    else
      thermometerPath.append(rondHaut, true);
    valuePath.append(rondBas, true);
    // This is an identity transform, so both shapes keep their coordinates.
    AffineTransform transform = new AffineTransform();
    Shape valueShape = valuePath.createTransformedShape(transform);
    Shape thermometerShape =  thermometerPath.createTransformedShape(transform);
    Rectangle r2 = rondBas.getBounds();
    // These gradients are non-cyclic. The tube paint spans the 10 px tube width. The fill paint
    // spans the whole 20 px bulb, so the tube part of the fill shows only the middle of that
    // gradient.
    GradientPaint gp1 = new GradientPaint(r1.x, r1.y, getBackground(),
                                          r1.x+s_Thermometer_Width, r1.y, getBkgColor(), false);
    GradientPaint gp2 = new GradientPaint(r2.x, r2.y, getBackground(),
                                          r2.x+r2.width, r2.y, getValueColor(), false);


    ((Graphics2D)g).setPaint(gp1);
    ((Graphics2D)g).fill(thermometerShape);
    ((Graphics2D)g).setPaint(gp2);
    ((Graphics2D)g).fill(valueShape);
    drawScale(g, m_Scale, m_ScaleBnd.getBounds());

  }


  /**
   * Receives integer bounds and uses the component font for labels. Each tick value maps linearly
   * from min at bound's bottom to max at its top, and ticks outside bound are skipped.
   */
  protected void drawScale(Graphics g, ArrayList list, Rectangle bound) {

    double realMin = Math.floor(getMin());
    double height = bound.height;
    double diff = getMax()-getMin();
    double value = realMin;
    int start = (int)(bound.getLocation().getY())+bound.height;
    int end = (int)(bound.getLocation().getY());
    int x1 = (int)bound.getLocation().getX();
    int x2 = x1+bound.width-s_Tick_Size;
    g.setColor(getForeground());
    g.setFont(getFont());

    Iterator iter = list.iterator();

    while (iter.hasNext()) {
      Pair pair = (Pair)iter.next();
      value = ((java.lang.Double)pair.getFirst()).doubleValue();
      double delta = value - getMin();
      // Example: min -10, max 40, bound y 8 and height 100 give start 108, so a tick at 15 maps to
      // y 108-50 = 58.
      int y = (int)(delta*height / diff);
      y = start-y;

      if ((y <= start) && (y >= end)) {
        String str = pair.getSecond().toString();
        double strH = g.getFontMetrics().
                      getStringBounds(str,g).getHeight();
        double strW = g.getFontMetrics().
                      getStringBounds(str,g).getWidth();
        // The tick ends at the right edge of bound, which is the tube's left edge. The label ends
        // 2 px before the tick, with its baseline half a text height below y.
        g.drawLine(x2, y, x2+s_Tick_Size, y);
        g.drawString(str, x2-2-(int)strW,
                     y+(int)(strH/2));
      }
    }
  }

  /**
   * Returns the widest label's width and the last measured label's height at the origin, or null
   * for an empty list.
   */
  protected Rectangle getMaxScaleBound(Graphics g, ArrayList list) {

    Rectangle result = null;
    FontMetrics metrics = g.getFontMetrics() ;
    int max = 0;

    Iterator iter = list.iterator();
    while (iter.hasNext()) {
      String str = ((Pair)iter.next()).getSecond().toString();
      Rectangle2D r = metrics.getStringBounds(str,g);
      max = Math.max(max, (int)(r.getWidth()));
      result = new Rectangle(0,
                             0,
                              max,
                              (int)(r.getHeight()));
    }

    return result;
  }

  /**
   * Returns Pair(raw tick, label) for each scale tick. The axis is made once, with an exact-value
   * scale of minimum step 1, and then kept. Each call resets its range to min..max and refreshes
   * offset and power before the ticks are read.
   */
  private ArrayList updateAxis() {

    ArrayList result = new ArrayList();
    IGRScale scale = null;

    if (!hasAxis()) {
      scale = new IGRScale(IGRScale.s_VALUE_EXACT);
      scale.setMinStep(1.);
      BasicAxis axis = new BasicAxis("",scale,BasicAxis.s_ABSCISSES);
      setAxis(axis);
    }

    scale = getAxis().getScale();
    scale.setRange(getMin(), getMax());
    scale.update();
    getAxis().getTool().updateOffsetPowerParameter(getAxis());

    double offset = getAxis().getTool().getOffset();
    double power  = getAxis().getTool().getPower();
    // Each formatted number gets offset times 10^-power added back. A label such as 2.5e3 gets its
    // suffix only when both power and the number are nonzero.
    double toAdd = offset*Math.pow(10,-power);

    IIterator iter = scale.getValues();
    iter.start();

    while (!iter.exhausted()) {
      Double d = (Double)iter.getItem();
      double val = Double.parseDouble(formatNumber(getAxis(), d));
      val += toAdd;
      String strValue = java.lang.Double.toString(val);

      if (power !=0 && val != 0)
        strValue += "e"+(int)power;
      result.add(new Pair(d,strValue));
      iter.next();
    }

    return result;
  }


  /**
   * Subtracts the visible offset and divides by 10^power when that is visible, then rounds away
   * from zero at 10 decimals. Below zero it floors and otherwise it takes the ceiling, applied to
   * the exact binary value of the double.
   */
  private String formatNumber(BasicAxis axis,
                              Number x) {

    String result = "";
    int nbCharMax = axis.getNbCharMax();
    double y = x.doubleValue();

    BigDecimal value = new BigDecimal(y);
    if (axis.getTool().isOffsetVisible())
      value = value.
              subtract(new BigDecimal(axis.getTool().getOffset()));
    if (axis.getTool().isPowerVisible())
      value =  value.multiply(new BigDecimal(Math.pow(10,-axis.getTool().getPower())));

    if (value.doubleValue() < 0)
      value = value.setScale(10,BigDecimal.ROUND_FLOOR);
    else
      value = value.setScale(10,BigDecimal.ROUND_CEILING);

    String val1 = value.toString();
    // Text longer than nbCharMax is cut to nbCharMax+1 characters and rounded away from zero to
    // nbCharMax-2 decimals. With nbCharMax 5, -1.25 becomes -1.2500000000, is cut to -1.250,
    // floors to -1250 after scaling by 1000, and is returned as -1.25.
    if (val1.length() > nbCharMax) {
      String val2 = val1.substring(0, nbCharMax+1);
      java.lang.Double d = new java.lang.Double(val2);
      double tmp = d.doubleValue();
      double power = Math.pow(10,nbCharMax-2);
      int val3 = 0;
      if (value.doubleValue() < 0)
        val3 = (int)(Math.floor(tmp*power));
      else
        val3 = (int)(Math.ceil(tmp*power));
      result = ""+(val3/power);
    }
    else
      result = val1;

    return result;
  }

  // Properties : Color
  public void setBkgColor(Color color) {
    // A null color is ignored.
    if (color != null)
      m_BkgColor = color;
  }

  public Color getBkgColor() {
    return m_BkgColor;
  }

  public void setValueColor(Color color) {
    if (color != null)
      m_ValueColor = color;
  }

  public Color getValueColor() {
    return m_ValueColor;
  }

  // Properties : Axis
  protected void setAxis(BasicAxis axis) {
    m_Axis = axis;
  }

  protected BasicAxis getAxis() {
    return m_Axis;
  }

  protected boolean hasAxis() {
    return m_Axis != null;
  }

  /* Interface */
  public void setUserData(IMxArray data) {
    // Only a 6-entry array changes the colors: row 0 gives the background and row 1 the value
    // color, as RGB fractions times 255 and truncated. A scaled component outside 0 to 255 makes
    // the Color constructor throw IllegalArgumentException.
    Color c1 = getBkgColor();
    Color c2 =getValueColor();

    if (data.getLength() == 6) {
      c1 = new Color((int)(data.get(0,0)*255.),
                          (int)(data.get(0,1)*255.),
                          (int)(data.get(0,2)*255.));
      c2 = new Color((int)(data.get(1,0)*255.),
                          (int)(data.get(1,1)*255.),
                          (int)(data.get(1,2)*255.));

    }
    setBkgColor(c1);
    setValueColor(c2);
    setNeedUpdate(true);
  }

  /**
   * Returns the background in row 0 and the value color in row 1 as fractions of 255, so 127 reads
   * back as about 0.498.
   */
  public IMxArray getUserData() {
    IMxArray result = MxUtils.zeros(2,3);
    Color c1 = getBkgColor();
    result.set(0,0,c1.getRed()/255.);
    result.set(0,1,c1.getGreen()/255.);
    result.set(0,2,c1.getBlue()/255.);

    Color c2 =getValueColor();
    result.set(1,0,c2.getRed()/255.);
    result.set(1,1,c2.getGreen()/255.);
    result.set(1,2,c2.getBlue()/255.);
    return result;
  }

  // Members
  private Color m_BkgColor = Color.gray;
  private Color m_ValueColor = Color.blue;
  private BasicAxis m_Axis = null;
  /**
   * Pairs of a Double tick value and its label text.
   */
  protected ArrayList m_Scale = null;
  /**
   * The tube rectangle and the scale column to its left, set by updateDrawingValues.
   */
  protected Shape m_TankShape = null;
  protected Rectangle2D m_ScaleBnd = null;

  // Constants
  public final static int s_Tick_Size = 5;
  public final static int s_Font_Step = 2;
  /**
   * The bulb is centred by shifting it a quarter of its diameter, which lines up with the tube
   * only while the diameter stays twice the tube width; the layout reserves this diameter below
   * the tube.
   */
  public final static int s_Thermometer_Diameter = 20;
  public final static int s_Thermometer_Width = 10;


}
