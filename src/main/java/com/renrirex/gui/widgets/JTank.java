/*
 * Draws a vertical tank gauge: a rectangle filled from the bottom in proportion to the widget
 * value between its min and max, with a labelled tick scale on its left. updateDrawingValues must
 * run before drawWidget, because it is the only place that fills m_Scale (through updateAxis and
 * formatNumber), measures the widest label, and sets m_TankShape and m_ScaleBnd; drawWidget and
 * drawScale read all three. The axis is created on first layout and reused afterwards. The
 * background and tank colors are available as properties and also as a 2x3 array of RGB fractions.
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
import java.awt.geom.Rectangle2D;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;

public class JTank extends AWidget {
  public JTank() {
    super();
  }

  public JTank(double value) {
    super(value);
  }

  public JTank(double min, double max) {
    super(min, max);
  }

  public JTank(double value, double min, double max) {
    super(value, min, max);
  }

  /**
   * Lays out a scale column at the left, sized to the widest tick label, and gives the rest of the
   * width to the tank. The margin at top and bottom is half a label height plus 2, so the end
   * labels, which are centred on their ticks, stay inside. m_Scale is rebuilt first because the
   * widths measured here come from it.
   */
  protected void updateDrawingValues(Graphics g, double width, double height) {

    // Axis
    m_Scale = updateAxis();
    Rectangle txtBnd = getMaxScaleBound(g , m_Scale);

    // Example: labels 30 wide and 12 high give dy1 = dy2 = 8 and dx2 = 2+30+2+5 = 39. The tank
    // then starts at x 39, is width-41 wide and height-16 tall, and the scale column spans x 2 to
    // 39.
    int dy1 = txtBnd.height/2+2;
    int dy2 = txtBnd.height/2+2;
    int dx1 = 2;
    int dx2 = dx1+txtBnd.width+2+s_Tick_Size;
    int dx3 = 2;

    m_TankShape = new Rectangle2D.Double(dx2, dy1,
                                         width-dx2-dx3, height-dy1-dy2);
    m_ScaleBnd = new Rectangle2D.Double(dx1, dy1,
                                        dx2-dx1, height-dy1-dy2);
  }

  protected void drawWidget(Graphics g, int width, int height) {

    double value = getValue();
    double min = getMin();
    double max = getMax();

    // NaN and negative infinity draw as an empty tank, positive infinity as a full one, and any
    // other value is clamped into [min, max] so the fill never leaves the tank.
    if (Double.isNaN(value))
      value = min;
    else if (Double.isInfinite(value))
      if (value == Double.NEGATIVE_INFINITY)
        value = min;
      else
        value = max;
    else {
      value = Math.max(min, value);
      value = Math.min(value, max);

    }

    Rectangle r1 = m_TankShape.getBounds();
    // Fill height is the value's share of the range times the tank's integer height. For a 100 px
    // tank, min 0, max 50 and value 20, the ratio is 0.4, so the fill is 40 px tall and starts 60
    // px below the tank top.
    double ratio = Math.abs(value-min)/Math.abs(max-min);
    double valueHeight = r1.height*ratio;
    Rectangle2D valueShape = new Rectangle2D.Double(r1.x,r1.y+r1.height-valueHeight,
                                                    r1.width, valueHeight);
    Rectangle r2 = valueShape.getBounds();
    // Both paints are cyclic horizontal gradients running from the component background at the
    // left edge to the bkg or tank color at the right edge, so each fill shades across its width.
    GradientPaint gp1 = new GradientPaint(r1.x, r1.y, getBackground(),
                                          r1.x+r1.width, r1.y, getBkgColor(), true);
    GradientPaint gp2 = new GradientPaint(r2.x, r2.y, getBackground(),
                                          r2.x+r2.width, r2.y, getTankColor(), true);

    ((Graphics2D)g).setPaint(gp1);
    ((Graphics2D)g).fill(m_TankShape);
    ((Graphics2D)g).setPaint(gp2);
    ((Graphics2D)g).fill(valueShape);
    drawScale(g, m_Scale, m_ScaleBnd);

  }

  /**
   * Draws a tick and a right-aligned label for each Pair, mapping its value linearly from min at
   * the bottom of bound to max at its top. Ticks that fall outside bound after integer rounding
   * are skipped.
   */
  protected void drawScale(Graphics g, ArrayList list, Rectangle2D bound) {
    double realMin = Math.floor(getMin());
    double height = bound.getHeight();
    double diff = getMax()-getMin();
    double value = realMin;
    int start = (int)(bound.getY()+height);
    int end = (int)bound.getY();
    int x1 = (int)bound.getX();
    int x2 = x1+(int)(bound.getWidth())-s_Tick_Size;
    g.setColor(getForeground());

    Iterator iter = list.iterator();

    while (iter.hasNext()) {
      Pair pair = (Pair)iter.next();
      value = ((java.lang.Double)pair.getFirst()).doubleValue();
      double delta = value - getMin();
      // Example: min 0, max 100, bound y 10 and height 200 give start 210, so a tick at 25 lands
      // at y 210-50 = 160.
      int y = (int)(delta*height / diff);
      y = start-y;

      if ((y <= start) && (y >= end)) {
        String str = pair.getSecond().toString();
        double strH = g.getFontMetrics().
                      getStringBounds(str,g).getHeight();
        double strW = g.getFontMetrics().
                      getStringBounds(str,g).getWidth();
        // The tick ends at the right edge of bound, which the layout makes the tank's left edge.
        // The label ends 2 px left of the tick, and its baseline sits half a text height below y.
        g.drawLine(x2, y, x2+s_Tick_Size, y);
        g.drawString(str, x2-2-(int)strW,
                     y+(int)(strH/2));
      }
    }

  }

  /**
   * Returns a rectangle at the origin whose width is that of the widest label and whose height is
   * that of the last label measured. It stays null for an empty list.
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
   * Builds Pairs of raw tick value and label text. On first use it installs an axis with an
   * s_VALUE_EXACT scale and a minimum step of 1. Every call resets that scale's range to min..max
   * and recomputes offset and power before the ticks are read.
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
    // offset times 10^-power is added back to each formatted number, and the power suffix is
    // appended only when both power and the number are nonzero.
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
   * Removes the visible offset and divides by 10^power when that is visible, then rounds away from
   * zero to 10 decimals (floor below zero, ceiling otherwise). new BigDecimal(double) keeps the
   * exact binary value, so this rounding can raise the tenth decimal by one.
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
    // Longer text is cut to nbCharMax+1 characters and rounded away from zero to nbCharMax-2
    // decimals. With nbCharMax 6, 3.5 becomes 3.5000000000, is cut to 3.50000, is scaled by 10^4
    // to 35000, and comes back as 3.5.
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
    // A null color is ignored and the previous color is kept.
    if (color != null)
      m_BkgColor = color;
  }

  public Color getBkgColor() {
    return m_BkgColor;
  }

  public void setTankColor(Color color) {
    if (color != null)
      m_TankColor = color;
  }

  public Color getTankColor() {
    return m_TankColor;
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

  // Interface
  public void setUserData(IMxArray data) {

    // Any length other than 6 keeps the current colors. With 6 entries, row 0 gives the background
    // and row 1 the tank color as red, green and blue fractions, each times 255 and truncated, so
    // 0.5 becomes 127. A scaled component outside 0 to 255 makes the Color constructor throw
    // IllegalArgumentException.
    Color c1 = getBkgColor();
    Color c2 =getTankColor();

    if (data.getLength() == 6) {
      c1 = new Color((int)(data.get(0,0)*255.),
                          (int)(data.get(0,1)*255.),
                          (int)(data.get(0,2)*255.));
      c2 = new Color((int)(data.get(1,0)*255.),
                          (int)(data.get(1,1)*255.),
                          (int)(data.get(1,2)*255.));
    }

    setBkgColor(c1);
    setTankColor(c2);
    setNeedUpdate(true);
  }

  /**
   * Reverses setUserData, with the background in row 0 and the tank color in row 1. Values come
   * back in steps of 1/255, so 0.5 returns as 127/255, about 0.498.
   */
  public IMxArray getUserData() {
    IMxArray result = MxUtils.zeros(2,3);
    Color c1 = getBkgColor();
    result.set(0,0,c1.getRed()/255.);
    result.set(0,1,c1.getGreen()/255.);
    result.set(0,2,c1.getBlue()/255.);

    Color c2 =getTankColor();
    result.set(1,0,c2.getRed()/255.);
    result.set(1,1,c2.getGreen()/255.);
    result.set(1,2,c2.getBlue()/255.);

    return result;
  }

  // Members
  private Color m_BkgColor = Color.gray;
  private Color m_TankColor = Color.blue;
  private BasicAxis m_Axis = null;
  /**
   * Pairs of a tick value as a Double and its label text, read by drawScale.
   */
  protected ArrayList m_Scale = null;
  /**
   * The tank rectangle and the scale column to its left, both set only by updateDrawingValues.
   */
  protected Shape m_TankShape = null;
  protected Rectangle2D m_ScaleBnd = null;

  // Constants
  public final static int s_Tick_Size = 5;
  public final static int s_Font_Step = 2;

}
