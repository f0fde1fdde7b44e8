package com.renrirex.gui.widgets;

import com.renrirex.core.interfaces.IMxArray;
import com.renrirex.graphic.axis.BasicAxis;
import com.renrirex.graphic.axis.IGRScale;
import com.renrirex.graphic.core.utils.Pair;
import com.renrirex.iml.MxUtils;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;

public class JViewMeter extends AWidget {
/**
 * Constructor
 *
 */
public JViewMeter() {
}
/**
 * Constructor
 *
 * @param value double the current value.
 */
public JViewMeter(double value) {
    super(value);
}
/**
 * Constructor
 *
 * @param min double the minimal value.
 * @param max double the maximum value.
 */
public JViewMeter(double min, double max) {
    super(min, max);
}
/**
 * Constructor
 *
 * @param value double the current value.
 * @param min double the minimal value.
 * @param max double the maximum value.
 */
public JViewMeter(double value, double min, double max) {
    super(value, min, max);
}
/**
 * update drawing values.
 *
 * @param the graphic object.
 * @param the width.
 * @param the height.
 */
@Override
protected void updateDrawingValues(java.awt.Graphics g, double width, double height) {
    //definitions areas
    m_Scale = updateAxis();

    //first compute the widest of the 2 labels
    String val0 = ((Pair)m_Scale.get(0)).getSecond().toString();
    String val1 = ((Pair)m_Scale.get(m_Scale.size() - 1)).getSecond().toString();
    g.setFont(getFont());
    double dw1 = g.getFontMetrics().getStringBounds(val0, g).getWidth();
    double dw2 = g.getFontMetrics().getStringBounds(val1, g).getWidth();
    // Each side gets a margin of twice the wider end label, and the width is reduced by both
    // margins below.
    double dw = Math.max(2.0 * dw1, 2.0 * dw2);

    //now compute the height for the font
    double dh = (
        getMaxScaleBound(g, m_Scale).getHeight() + s_Text_Padding * 2 + s_Tick_Size);

    width -= (2.0 * dw);
    height -= dh;

    //compute the max radius for the half-donat
    double R = Math.min(
        width / Math.sqrt(3.0),
        height * 3.0 / 2.0);

    //set the center
    double xCenter = dw + (width/2.0D);
    // Puts the top of the arc at dh, which leaves room for the labels above it.
    double yCenter = dh + R;

    //we add the heightaware
    yCenter = Math.max(yCenter, yCenter + (height/2.0D) - (R/2.0D));

    //compute the band shape
    g.setColor(java.awt.Color.black);
    java.awt.geom.GeneralPath band = new java.awt.geom.GeneralPath();
    // Arc2D angles are in degrees, counter-clockwise from three o'clock. The outer arc runs from
    // 30 to 150 and the inner one runs back from 150 to 30, so appending both with connect true
    // closes a single ring segment.
    java.awt.geom.Arc2D.Double arc1 = new java.awt.geom.Arc2D.Double(xCenter - R, yCenter - R, 2.0 * R, 2.0 * R, 30.0, 120.0, java.awt.geom.Arc2D.OPEN);
    R -= s_Band_Width;
    java.awt.geom.Arc2D.Double arc2 = new java.awt.geom.Arc2D.Double(xCenter - R, yCenter - R, 2.0 * R, 2.0 * R, 150.0, -120.0, java.awt.geom.Arc2D.OPEN);
    band.append(arc1, true);
    band.append(arc2, true);

    m_TickAngles = new java.util.ArrayList();
    //compute the tick scale
    java.awt.geom.GeneralPath scale = new java.awt.geom.GeneralPath();
    double min = getMin();
    double max = getMax();
    double diff = java.lang.Math.abs(max - min);
    double startAngle = s_START_ANGLE;
    int count = m_Scale.size();
    // R is now the inner radius, so R + s_Band_Width is the outer edge, and each tick is centred
    // on it. s_Tick_Size / 2 is integer division, which gives 5.
    double r1 = R + s_Band_Width - (s_Tick_Size / 2);
    double r2 = R + s_Band_Width + (s_Tick_Size / 2);
    for (int i = 0; i < count; i++) {
        Pair grad = (Pair)m_Scale.get(i);
        double value = ((Double)grad.getFirst()).doubleValue();
        if ((min <= value) && (value <= max)) {
            // Maps the value linearly onto the arc, from 150 degrees at min to 30 degrees at max.
            // With min 0, max 10 and value 5 this gives 150 - 5 * 120 / 10 = 90 degrees, straight
            // up.
            double angle = (startAngle - (java.lang.Math.abs(value - min) * s_SCALE_ANGLE / diff));
            angle = angle * java.lang.Math.PI / 180.0D;
            m_TickAngles.add(new Double(angle));

            //cosinus of sinus
            double cos = java.lang.Math.cos(angle);
            // The sine is negated because screen y grows downward, so positive angles must move
            // points up.
            double sin = -java.lang.Math.sin(angle);

            java.awt.geom.Point2D.Double pt1 = new java.awt.geom.Point2D.Double(xCenter + r1 * cos, yCenter + r1 * sin);
            java.awt.geom.Point2D.Double pt2 = new java.awt.geom.Point2D.Double(xCenter + r2 * cos, yCenter + r2 * sin);
            scale.append(new java.awt.geom.Line2D.Double(pt1, pt2), false);
        } else {
            m_TickAngles.add(null);
        }
    }

    //get the base of triangle
    double base = width / 6.0D;

    //get the triangle
    double cote = base / java.lang.Math.tan(java.lang.Math.PI / 3.0D);
    // Restores the full height so the decorator can be sized against the whole area when the
    // centre falls below it.
    height += dh;
    if (yCenter > (height)) {
        cote = yCenter - height;
    }
    // cos(60 degrees) is 0.5, so this doubles cote. With width 300, base is 50, cote is 50 /
    // sqrt(3) = 28.87 and m_Rayon2 is 57.7.
    m_Rayon2 = (cote / java.lang.Math.cos(java.lang.Math.PI / 3.0D));

    //compute the small billes
    java.awt.geom.Arc2D.Double arc3 = new java.awt.geom.Arc2D.Double(xCenter - m_Rayon2, yCenter - m_Rayon2, 2.0D * m_Rayon2, 2.0 * m_Rayon2, 30.0D, 120.0D, java.awt.geom.Arc2D.OPEN);
    // The decorator is a 5 pixel ring, and its outer radius is where the needle starts.
    m_Rayon2 += 5.0D;
    java.awt.geom.Arc2D.Double arc4 = new java.awt.geom.Arc2D.Double(xCenter - m_Rayon2, yCenter - m_Rayon2, 2.0D * m_Rayon2, 2.0 * m_Rayon2, 150.0D, -120.0D, java.awt.geom.Arc2D.OPEN);
    java.awt.geom.GeneralPath band1 = new java.awt.geom.GeneralPath();
    band1.append(arc3, true);
    band1.append(arc4, true);

    m_BarShape = band.createTransformedShape(new java.awt.geom.AffineTransform());
    m_ScaleShape = scale.createTransformedShape(new java.awt.geom.AffineTransform());
    m_DecShape = band1.createTransformedShape(new java.awt.geom.AffineTransform());
    m_Center = new java.awt.geom.Point2D.Double(xCenter, yCenter);
    m_Rayon = R;
}
/**
 * draw the widget.
 *
 * @param the graphic object.
 * @param the width.
 * @param the height.
 */
@Override
protected void drawWidget(java.awt.Graphics g, int width, int height) {
    //Prepare the color gradient
    double xCenter = m_Center.getX();
    double yCenter = m_Center.getY();
    java.awt.Rectangle barBnd = m_BarShape.getBounds();
    // The gradient is horizontal across the band's bounds, with the first colour at the min end on
    // the left.
    java.awt.GradientPaint paint = new java.awt.GradientPaint((float)barBnd.x, 0.0F, getFirstColor(), (float)(barBnd.x + barBnd.width), 0.0F, getLastColor());
    ((java.awt.Graphics2D)g).setPaint(paint);
    ((java.awt.Graphics2D)g).draw(m_BarShape);
    ((java.awt.Graphics2D)g).fill(m_BarShape);

    //draw the ticks
    ((java.awt.Graphics2D)g).setPaint(getForeground());
    ((java.awt.Graphics2D)g).draw(m_ScaleShape);

    //draw the decorator
    barBnd = m_DecShape.getBounds();
    paint = new java.awt.GradientPaint((float)barBnd.x, 0.0F, java.awt.Color.white, (float)(barBnd.x + barBnd.width), 0.0F, java.awt.Color.black);
    ((java.awt.Graphics2D)g).setPaint(paint);
    ((java.awt.Graphics2D)g).fill(m_DecShape);

    int count = m_Scale.size();
    double min = getMin();
    double max = getMax();
    double r2 = m_Rayon + s_Band_Width + (s_Tick_Size / 2);
    int descent = getFontMetrics(getFont()).getDescent();

    ((java.awt.Graphics2D)g).setPaint(getForeground());

    for (int i = 0; i < count; i++) {
        Pair grad = (Pair)m_Scale.get(i);
        String str = grad.getSecond().toString();
        double value = ((Double)grad.getFirst()).doubleValue();
        java.awt.geom.Rectangle2D bnd =  g.getFontMetrics().getStringBounds(str, g);
        if ((min <= value) && (value <= max)) {
            double dAngle = ((Double)m_TickAngles.get(i)).doubleValue();

            //cosinus of sinus
            double cos = java.lang.Math.cos(dAngle);
            double sin = -java.lang.Math.sin(dAngle);

            // Shifts the label left by a share of its width that follows the angle: about 5/6 of
            // it at the min end, half at the top and 1/6 at the max end, so labels lean away from
            // the arc.
            double tx = xCenter + r2 * cos - bnd.getWidth() * dAngle / java.lang.Math.PI;
            double ty = yCenter + r2 * sin;
            // Lifting the baseline by the descent keeps the text above the tick end.
            g.drawString(str, (int)tx, (int)(ty - descent));
        }
    }

    //compute the line to draw
    double r3 = m_Rayon + 5.0D;
    // NaN and negative infinity pin the needle to min and positive infinity pins it to max; finite
    // values are clamped to the range.
    double value = getValue();
    if (Double.isNaN(value)) {
        value = min;
    } else if (Double.isInfinite(value)) {
        if (value == Double.NEGATIVE_INFINITY) {
            value = min;
        } else {
            value = max;
        }
    } else {
        value = java.lang.Math.max(min, value);
        value = java.lang.Math.min(value, max);
    }

    //compute the angle to use for drawing the line
    double ratio = s_SCALE_ANGLE / java.lang.Math.abs(getMax() - getMin());
    double vAngle = s_START_ANGLE - (java.lang.Math.abs(value - getMin()) * ratio);
    vAngle = vAngle * java.lang.Math.PI / 180.0D;

    //cosinus of sinus
    double cos = java.lang.Math.cos(vAngle);
    double sin = java.lang.Math.sin(vAngle);

    //draw the arrow
    ((java.awt.Graphics2D)g).setPaint(getArrowColor());
    ((java.awt.Graphics2D)g).draw(new java.awt.geom.Line2D.Double(xCenter + m_Rayon2 * cos, yCenter - m_Rayon2 * sin,
        xCenter + r3 * java.lang.Math.cos(vAngle), yCenter - r3 * java.lang.Math.sin(vAngle)));
}
/**
 * Format a number (infinite precision) for an axis.
 *
 * @param axis BasicAxis the axis to use.
 * @param x Number the number to format.
 * @return String the number formatted.
 */
private String formatNumber(BasicAxis axis, Number x) {
    java.lang.String result = "";
    int nbCharMax = axis.getNbCharMax();
    double y = x.doubleValue();
    // new BigDecimal(double) keeps the exact binary expansion, so the scale is set below.
    java.math.BigDecimal value = new java.math.BigDecimal(y);
    if (axis.getTool().isOffsetVisible()) {
        value = value.subtract(new java.math.BigDecimal(axis.getTool().getOffset()));
    }
    if (axis.getTool().isPowerVisible()) {
        value = value.multiply(new java.math.BigDecimal(java.lang.Math.pow(10.0D, -axis.getTool().getPower())));
    }
    // Rounds away from zero at 10 decimals: floor for negatives, ceiling for positives.
    if (value.doubleValue() < 0) {
        value = value.setScale(10, java.math.BigDecimal.ROUND_FLOOR);
    } else {
        value = value.setScale(10, java.math.BigDecimal.ROUND_CEILING);
    }

    String val1 = value.toString();
    // Too long strings are cut to nbCharMax + 1 characters, then rounded away from zero to
    // nbCharMax - 2 decimals. With nbCharMax 6, "3.1415926536" becomes "3.14159" and then 3.1416.
    if (val1.length() > nbCharMax) {
        String val2 = val1.substring(0, nbCharMax + 1);
        java.lang.Double d = new Double(val2);
        double tmp = d.doubleValue();
        double power = java.lang.Math.pow(10.0, nbCharMax - 2);
        int val3 = 0;
        if (value.doubleValue() < 0) {
            val3 = (int)java.lang.Math.floor(tmp * power);
        } else {
            val3 = (int)java.lang.Math.ceil(tmp * power);
        }
        result = "" + val3 / power;
    } else {
        result = val1;
    }
    return result;
}
/**
 * get the bounds of the widest scale label.
 *
 * @param Graphics g
 * @param list
 * @return Rectangle
 */
protected Rectangle getMaxScaleBound(Graphics g, ArrayList list) {
    Rectangle result = null;
    java.awt.FontMetrics metrics = g.getFontMetrics();
    int max = 0;
    for (Iterator iter = list.iterator(); iter.hasNext(); ) {
        String str = ((Pair)iter.next()).getSecond().toString();
        java.awt.geom.Rectangle2D rect = metrics.getStringBounds(str, g);
        max = java.lang.Math.max(max, (int)rect.getWidth());
        // The width is the maximum over all labels, and the height is that of the last label. An
        // empty list returns null.
        result = new Rectangle(0, 0, max, (int)rect.getHeight());
    }
    return result;
}
/**
 * build the axis by scaling and add the value of offset normalization.
 *
 * @return a list of Pair<Double, String> doubles, strings
 */
private ArrayList updateAxis() {
    java.util.ArrayList result = new java.util.ArrayList();
    IGRScale scale = null;
    // A default axis is built only once; its range is refreshed on every call.
    if (!hasAxis()) {
        scale = new IGRScale(IGRScale.s_VALUE_EXACT);
        scale.setMinStep(1.0D);
        BasicAxis axis = new BasicAxis("", scale, BasicAxis.s_ABSCISSES);
        setAxis(axis);
    }
    scale = getAxis().getScale();
    scale.setRange(getMin(), getMax());
    scale.update();
    getAxis().getTool().updateOffsetPowerParameter(getAxis());
    double offset = getAxis().getTool().getOffset();
    double power = getAxis().getTool().getPower();
    // formatNumber removed the offset before scaling by 10^-power, so the offset is added back in
    // the same scaled units.
    double toAdd = offset * java.lang.Math.pow(10.0D, -power);
    com.renrirex.dcp.iterators.IIterator iter = scale.getValues();
    iter.start();
    while (!iter.exhausted()) {
        java.lang.Double d = (java.lang.Double)iter.getItem();
        double val = java.lang.Double.parseDouble(formatNumber(getAxis(), d));
        val += toAdd;
        String strValue = java.lang.Double.toString(val);
        // Zero labels get no exponent suffix.
        if ((power != 0.0) && (val != 0.0)) {
            strValue += "e" + (int)power;
        }
        // Each Pair holds the raw value, used for placement, and the label string, used for
        // display.
        result.add(new Pair(d, strValue));
        iter.next();
    }
    return result;
}
/**
 * set the axis.
 *
 * @param axis BasicAxis the axis
 */
protected void setAxis(BasicAxis axis) {
    m_Axis = axis;
}
/**
 * get the axis.
 *
 * @return BasicAxis the current axis
 */
protected BasicAxis getAxis() {
    return m_Axis;
}
/**
 * Returns true if the Gauge has an axis.
 *
 * @return <code>true</code> if the Gauge has an axis
 */
protected boolean hasAxis() {
    return m_Axis != null;
}
/**
 * set user Data.
 *
 * @param data MxArray the data to set.
 */
@Override
public void setUserData(IMxArray data) {
    //check for default values
    java.awt.Color c1 = getFirstColor();
    java.awt.Color c2 = getLastColor();
    java.awt.Color c3 = getArrowColor();
    // Only a 9-element array, three rows of RGB in 0..1 for the first, last and arrow colours,
    // changes anything. Any other length keeps the current colours. Components outside 0..1 make
    // Color throw.
    if (data.getLength() == 9) {
        c1 = new java.awt.Color((int)(data.get(0, 0) * 255.0D),
            (int)(data.get(0, 1) * 255.0D),
            (int)(data.get(0, 2) * 255.0D));
        c2 = new java.awt.Color((int)(data.get(1, 0) * 255.0D),
            (int)(data.get(1, 1) * 255.0D),
            (int)(data.get(1, 2) * 255.0D));
        c3 = new java.awt.Color((int)(data.get(2, 0) * 255.0D),
            (int)(data.get(2, 1) * 255.0D),
            (int)(data.get(2, 2) * 255.0D));
    }

    setFirstColor(c1);
    setLastColor(c2);
    setArrowColor(c3);
    // Forces the shapes to be recomputed with the new colours.
    setNeedUpdate(true);
}
/**
 * get user Data.
 *
 * @return the data.
 */
@Override
public IMxArray getUserData() {
    // Uses the same row and column layout that setUserData reads.
    IMxArray result = MxUtils.zeros(3, 3);

    //RGB of the colors
    //color 1
    java.awt.Color c1 = getFirstColor();
    result.set(0, 0, c1.getRed() / 255.0D);
    result.set(0, 1, c1.getGreen() / 255.0D);
    result.set(0, 2, c1.getBlue() / 255.0D);

    //color 2
    java.awt.Color c2 = getLastColor();
    result.set(1, 0, c2.getRed() / 255.0D);
    result.set(1, 1, c2.getGreen() / 255.0D);
    result.set(1, 2, c2.getBlue() / 255.0D);

    //color 3
    java.awt.Color c3 = getArrowColor();
    result.set(2, 0, c3.getRed() / 255.0D);
    result.set(2, 1, c3.getGreen() / 255.0D);
    result.set(2, 2, c3.getBlue() / 255.0D);

    return result;
}
/**
 * set the arrow color.
 *
 * @param c Color the new arrow color
 */
public void setArrowColor(java.awt.Color c) {
    // A null argument leaves the current colour unchanged.
    if (c == null) {
        c = m_ArrowColor;
    }
    m_ArrowColor = c;
}
/**
 * get the arrow color.
 *
 * @return Color the current arrow color
 */
public java.awt.Color getArrowColor() {
    return m_ArrowColor;
}
/**
 * set the first color of the donat.
 *
 * @param c Color
 */
public void setFirstColor(java.awt.Color c) {
    if (c == null) {
        c = m_FirstColor;
    }
    m_FirstColor = c;
}
/**
 * get the first color of the donat.
 *
 * @return Color
 */
public java.awt.Color getFirstColor() {
    return m_FirstColor;
}
/**
 * set the last color of the donat.
 *
 * @param c Color
 */
public void setLastColor(java.awt.Color c) {
    if (c == null) {
        c = m_LastColor;
    }
    m_LastColor = c;
}
/**
 * get the last color of the donat.
 *
 * @return Color
 */
public java.awt.Color getLastColor() {
    return m_LastColor;
}

private BasicAxis m_Axis = null;
private java.awt.Color m_ArrowColor = java.awt.Color.black;
private java.awt.Color m_FirstColor = java.awt.Color.green;
private java.awt.Color m_LastColor = java.awt.Color.red;

//images for the gauge
java.awt.Shape m_BarShape = null;
java.awt.Shape m_ScaleShape = null;
java.awt.geom.Point2D m_Center = null;
double m_Rayon = 0.0D;
java.util.ArrayList m_Scale = null;
java.awt.Shape m_DecShape = null;
double m_Rayon2 = 0.0D;
java.util.ArrayList m_TickAngles = null;

// the size, in pixels, of the short line at the start of a tick
public static final int s_Tick_Size = 10;

// the size, in pixels, of the main bar
public static final double s_Band_Width = 20.0D;

// the number of pixels to pad the text
public static final int s_Text_Padding = 4;

// the height of the decorator
public static final int s_DECORATOR_HEIGHT = 3;

// start angle
public static final double s_START_ANGLE = 150.0D;

//end angle
public static final double s_END_ANGLE = 30.0D;

//scale angle
public static final double s_SCALE_ANGLE = 120.0D;

//end class JViewMeter
}
