/*
 * Base for an axis graduation: a group holding a tick segment and a graduation object that
 * subclasses build in makeGradObject and measure through getObjectWidth and getObjectHeight. make
 * lays both out from an anchor point according to the orientation, and the size queries read the
 * orientation to choose between width and height. When hidden, only the tick is drawn.
 */
package com.renrirex.graphic.axis;

import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Style;

/**
 * Marque du graduation sur un axe.
 *
 */
public abstract class AGraduation extends Group
{
  public abstract void makeGradObject(final BasicAxis axis);
  public abstract void recalcSize(final GraphicDevice gd);
  public abstract double getObjectWidth();
  public abstract double getObjectHeight();

  @Override
  public void _DrawWithStyle(final GraphicDevice gd)
  {
  	// A hidden graduation still draws its tick; only the graduation object is left out.
  	if (!this.isVisible())
      m_Tick._DrawWithStyle(gd);
    else
      super._DrawWithStyle(gd);
  }

  /**
   * Expects makeGradObject to set the graduation object, since both children are added to the
   * group before layout.
   */
  public void make(final VPoint p, final BasicAxis axis)
  {
    makeGradObject(axis);

    add(m_GradObject);
    add(m_Tick);

    // Copies keep p unchanged; a stays at p and b is moved back by the tick size, so a vertical p
    // of (10, 20) gives a tick from (10, 20) to (10, 12).
    VPoint a = (VPoint) p.makeSameObject();
    VPoint b = (VPoint) p.makeSameObject();

    switch (m_Orientation)
    {
      case s_VERTICAL:
        b.setY(b.getY()-s_TICK_SIZE);
        m_Tick.set(a, b);
        m_GradObject.moveBelow(m_Tick, 0.0);
        m_GradObject.hCenterWith(m_Tick);
        break;

      case s_HORIZONTAL:
        b.setX(b.getX()-s_TICK_SIZE);
        m_Tick.set(a, b);
        m_GradObject.moveLeftAside(m_Tick, 2.0);
        m_GradObject.vCenterWith(m_Tick);
        break;

      // An unknown orientation is reset to vertical, and the children just added are removed so
      // that the rebuilding call does not add them twice.
      default:
        setOrientation(s_VERTICAL);

        remove(m_GradObject);
        remove(m_Tick);

        make(p, axis);
        break;
    }
  }

  /**
   * Extent along the orientation plus the tick; with no graduation object it is 4.0 + 8.0 = 12.0.
   */
  public double getSignificativeSize()
  {
    double result = 4.0;

    if (hasGradObject())
    {
      switch (m_Orientation)
      {
        case s_VERTICAL:
          result = getObjectHeight();
          break;

        case s_HORIZONTAL:
          result = getObjectWidth();
          break;
      }
    }

    result += s_TICK_SIZE;

    return result;
  }

  public double getTrueCongestion()
  {
  	double result = 4.0;

    switch (m_Orientation) {
      case s_VERTICAL:
        result = getObjectHeight();
        break;

      case s_HORIZONTAL:
        result = getObjectWidth();
        break;
    }

  	return result;
  }

  /**
   * Measures across the orientation, the opposite of getTrueCongestion.
   */
  public double getVisibilityCongestion()
  {
  	double result = 4.0;

    switch (m_Orientation) {
      case s_VERTICAL:
        result = getObjectWidth();
        break;

      case s_HORIZONTAL:
        result = getObjectHeight();
        break;
    }

  	return result;
  }

  public double getWidth()
  {
    double result = 0.0;

    if (hasGradObject()) result = getObjectWidth();

    // Horizontal ticks run along X, so a 30-wide label gives a width of 38.
    if (isHorizontal()) result += s_TICK_SIZE;

    return result;
  }

  public void setVisible(boolean b) {
    m_Visible = b;
  }

  public boolean isVisible() {
    return m_Visible;
  }

  public int getOrientation() {
    return m_Orientation;
  }

  public void setOrientation(int orientation) {
    m_Orientation = orientation;
  }

  public boolean isHorizontal() {
    return m_Orientation == s_HORIZONTAL;
  }

  public void setValue(Object v) {
    m_Value = v;
  }

  public Object getValue() {
    return m_Value;
  }

  /**
   * Casts the stored value, so it must be a Double.
   */
  public double doubleValue() {
    return ((Double) getValue()).doubleValue();
  }

  public VPoint getPosition() {
    return m_Tick.gravityCenter();
  }

  public AObject getGradObject() {
    return m_GradObject;
  }

  public void setGradObject(AObject o) {
    m_GradObject = o;
  }

  public boolean hasGradObject() {
  	return null != m_GradObject;
  }

  protected void setTickColor(Color c)
  {
    Style style = m_Tick.getStyle();
    style.getPenRef().setColor(c);
    m_Tick.setStyle(style);
  }

  private boolean m_Visible = true;

  private Segment m_Tick = new Segment();

  private int m_Orientation = s_VERTICAL;

  private Object m_Value = null;
  private AObject m_GradObject = null;

  public static final int s_VERTICAL   = 0;
  public static final int s_HORIZONTAL = 1;

  protected static final double s_TICK_SIZE = 8.0;
}
