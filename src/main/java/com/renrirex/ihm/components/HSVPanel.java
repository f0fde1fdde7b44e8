/*
 * Maps a numeric value to a fully saturated, fully bright hue and paints the hue range as a
 * gradient bar. buildHSVArray lazily builds a 100-entry hue table from the min and max hue and the
 * direction mode. That table feeds both getColorFromValue and the 100x16 or 16x100 image drawn by
 * buildImage, which paintComponent stretches over the panel. Table and image are cached and the
 * setters do not invalidate them, so after changing range, hues or mode callers call
 * updateComponent.
 */
package com.renrirex.ihm.components;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class HSVPanel extends JPanel
{
  private int                       m_Orientation    = SwingConstants.VERTICAL;
  private double                    m_MinValue       = s_DEFAULT_MIN_VALUE;
  private double                    m_MaxValue       = s_DEFAULT_MAX_VALUE;
  private float                     m_MinHue         = s_DEFAULT_MIN_HUE;
  private float                     m_MaxHue         = s_DEFAULT_MAX_HUE;
  private int                       m_Mode           = s_MODE_TRIGO;
  private BufferedImage             m_Image          = null;
  /**
   * Hue per bar position, with index 0 at the min-value end; replaced by a fresh array on each
   * build.
   */
  private float[]                   m_HueValues      = new float[s_IMAGE_DIMENSION_1];
  /**
   * True until the table is built; set back by updateComponent.
   */
  private boolean                   m_NeedBuild      = true;

  public static final double        s_DEFAULT_MIN_VALUE= 0.0;
  public static final double        s_DEFAULT_MAX_VALUE= 1.0;
  public static final float         s_DEFAULT_MIN_HUE  = 0.0f;
  public static final float         s_DEFAULT_MAX_HUE  = 1.0f;

  public static final int           s_MODE_TRIGO     = 0;
  public static final int           s_MODE_NON_TRIGO = 1;

  /**
   * Bar length in image pixels and number of hue table entries; getColorFromValue's factor of
   * 100.0 matches it.
   */
  protected static final int s_IMAGE_DIMENSION_1 = 100;
  /**
   * Thickness of the bar image in pixels.
   */
  protected static final int s_IMAGE_DIMENSION_2 = 16;

  public HSVPanel(int mode)
  {
    this(s_DEFAULT_MIN_VALUE,s_DEFAULT_MAX_VALUE,
         s_DEFAULT_MIN_HUE,s_DEFAULT_MAX_HUE,
         SwingConstants.VERTICAL,mode);
  }
  public HSVPanel(int orientation,int mode)
  {
    this(s_DEFAULT_MIN_VALUE,s_DEFAULT_MAX_VALUE,
         s_DEFAULT_MIN_HUE,s_DEFAULT_MAX_HUE,
         orientation,mode);
  }
  public HSVPanel(double min,double max,int mode)
  {
    this(min,max,
         s_DEFAULT_MIN_HUE,s_DEFAULT_MAX_HUE,
         SwingConstants.VERTICAL,mode);
  }
  public HSVPanel(double min,double max,int orientation,int mode)
  {
    this(min,max,
         s_DEFAULT_MIN_HUE,s_DEFAULT_MAX_HUE,
         orientation,mode);
  }
  public HSVPanel(float hmin,float hmax,int mode)
  {
    this(s_DEFAULT_MIN_VALUE,s_DEFAULT_MAX_VALUE,
         hmin,hmax,
         SwingConstants.VERTICAL,mode);
  }
  public HSVPanel(float hmin,float hmax,int orientation,int mode)
  {
    this(s_DEFAULT_MIN_VALUE,s_DEFAULT_MAX_VALUE,
         hmin,hmax,
         orientation,mode);
  }
  public HSVPanel(double min,double max,float hmin,float hmax,int mode)
  {
    this(min,max,
         hmin,hmax,
         SwingConstants.VERTICAL,mode);
  }
  /**
   * Every other constructor ends here with the missing arguments set to defaults: values 0 to 1,
   * hues 0 to 1, vertical. An orientation or mode outside the accepted constants leaves the
   * initializer value, vertical or trigo.
   */
  public HSVPanel(double min,double max,float hmin,float hmax,int orientation,int mode)
  {
    setMinValue(min);
    setMaxValue(max);
    setMinHue(hmin);
    setMaxHue(hmax);
    setOrientation(orientation);
    setMode(mode);
  }

  /**
   * Accepts only horizontal or vertical and ignores other values. It is protected, so from outside
   * the orientation is fixed by the constructor.
   */
  protected void setOrientation(int orient)
  {
    if(orient == SwingConstants.HORIZONTAL || orient == SwingConstants.VERTICAL)
    {
      m_Orientation = orient;
    }
  }
  protected int getOrientation()
  {
    return m_Orientation;
  }

  public void setMinValue(double min)
  {
    m_MinValue = min;
  }
  public double getMinValue()
  {
    return m_MinValue;
  }

  public void setMaxValue(double max)
  {
    m_MaxValue = max;
  }
  public double getMaxValue()
  {
    return m_MaxValue;
  }

  public void setMinHue(float min)
  {
    m_MinHue = min;
  }
  public float getMinHue()
  {
    return m_MinHue;
  }

  public void setMaxHue(float max)
  {
    m_MaxHue = max;
  }
  public float getMaxHue()
  {
    return m_MaxHue;
  }

  public void setImage(BufferedImage img)
  {
    m_Image = img;
  }
  public BufferedImage getImage()
  {
    return m_Image;
  }
  public boolean hasImage()
  {
    return m_Image != null;
  }

  /**
   * Accepts only the two mode constants; any other value is ignored.
   */
  public void setMode(int mode)
  {
    if(mode == s_MODE_TRIGO || mode == s_MODE_NON_TRIGO)
    {
      m_Mode = mode;
    }
  }
  public int getMode()
  {
    return m_Mode;
  }

  protected void setNeedBuild(boolean build)
  {
    m_NeedBuild = build;
  }
  protected boolean needBuild()
  {
    return m_NeedBuild;
  }
  /**
   * Values at or below min give the min hue, and values at or above max give the max hue. Between
   * them the value is scaled to a table index from 0 to 99. Example with min 0 and max 1: 0.5
   * gives round(50.0) = 50, and 0.996 gives round(99.6) = 100, which is capped to 99.
   */
  public Color getColorFromValue(double value)
  {
    if(needBuild())
    {
      buildHSVArray();
    }
    double min = getMinValue();
    double max = getMaxValue();
    float h = 0.0f;
    float s = 1.0f;
    float v = 1.0f;

    if(value <= min) h = getMinHue();
    else if(value >= max) h = getMaxHue();
    else
    {
      int index = (int) Math.min(Math.round(100.0*(value-min)/(max-min)), s_IMAGE_DIMENSION_1 - 1);
      if(index < s_IMAGE_DIMENSION_1)
      {
        h = m_HueValues[index];
      }
    }
    return Color.getHSBColor(h,s,v);
  }
  /**
   * Drops the image and marks the table stale; the next paint or getColorFromValue call rebuilds
   * what it needs.
   */
  public void updateComponent()
  {
    setImage(null);
    setNeedBuild(true);
  }

  /**
   * Allocates the image with its long side of 100 along the orientation and its 16-pixel side
   * across it. It then rebuilds the table if stale and draws into the image.
   */
  protected void computeImage()
  {
    int w = s_IMAGE_DIMENSION_2;
    int h = s_IMAGE_DIMENSION_1;

    if(getOrientation() == SwingConstants.HORIZONTAL)
    {
      w = s_IMAGE_DIMENSION_1;
      h = s_IMAGE_DIMENSION_2;
    }
    setImage(new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB));
    if(needBuild())
    {
      buildHSVArray();
    }
    buildImage();
  }
  /**
   * The small cached image is scaled to the panel's current width and height, so a resize needs no
   * rebuild.
   */
  public void paintComponent(Graphics g)
  {
    super.paintComponent(g);

    Graphics2D g2 = (Graphics2D) g;

    if(!hasImage())
    {
      computeImage();
    }
    g2.drawImage(getImage(),0,0,getWidth(),getHeight(),this);
  }
  /**
   * Draws one line per table entry across the short side. Horizontal: w/100 = 1, so entry i is
   * column x = i. Vertical: the step is -(100/100) = -1 from y = 100, so entry i is row y = 100 -
   * i and the hues run bottom to top. The line after the loop repeats the last color at step 100.
   */
  private void buildImage()
  {
    int size = s_IMAGE_DIMENSION_1;
    BufferedImage image = getImage();
    Graphics g = image.getGraphics();
    int w = image.getWidth();
    int h = image.getHeight();
    int stepX = 0;
    int stepY = 0;
    int offsetX = 0;
    int offsetY = 0;
    int beginX = 0;
    int beginY = 0;

    if(getOrientation() == SwingConstants.HORIZONTAL)
    {
      stepX   =  w/size;
      offsetY = h;
    }
    else
    {
      stepY   = -1 * (h / size);
      beginY  = h;
      offsetX = w;
    }
    int i = 0;
    for(i=0;i < size; i++)
    {
      int x1 = beginX + stepX*i;
      int x2 = x1 + offsetX;
      int y1 = beginY + stepY*i;
      int y2 = y1 + offsetY;
      Color c = Color.getHSBColor(m_HueValues[i],1.0f,1.0f);
      g.setColor(c);
      g.drawLine(x1,y1,x2,y2);
    }
    int x = beginX + stepX*i;
    int y = beginY + stepY*i;
    g.drawLine(x,y,x+offsetX,y+offsetY);
  }
 /**
  * Fills the table with 100 hues spaced gap/100 apart, starting at the min hue. They rise in trigo
  * mode and fall in non-trigo mode, wrapping back into 0..1. Example trigo with min 0.8 and max
  * 0.2: gap 0.4, step 0.004, and i = 60 gives 1.04, which wraps to 0.04. The last entry is min +
  * 99 steps, one step short of max.
  */
 private void buildHSVArray()
  {
    int mode = getMode();
    m_HueValues = new float[s_IMAGE_DIMENSION_1];

    float gap = getHueGap();
    float coef = 1.0f;
    float lim = 1.0f;

    if(mode == s_MODE_NON_TRIGO)
    {
      coef = -1.0f;
      lim  = 0.0f;
    }
    float step = gap / 100.0f;

    for(int i = 0; i < s_IMAGE_DIMENSION_1; i++)
    {
      float hue = getMinHue() + coef * step*i;
      if(mode == s_MODE_TRIGO)
      {
        if(hue > lim)
        {
          hue -= 1.0f;
        }
      }
      else
      {
        if(hue < lim)
        {
          hue = 1.0f + hue;
        }
      }
      m_HueValues[i] = hue;
    }
    setNeedBuild(false);
  }
  /**
   * Length of the hue arc from min to max in the current direction; equal hues give a full circle
   * of 1. With min 0.2 and max 0.8, trigo gives 0.6 and non-trigo gives 1 - 0.6 = 0.4. With min
   * 0.8 and max 0.2, trigo gives 0.4 and non-trigo gives 0.6.
   */
  private float getHueGap()
  {
    float result = 0.0f;
    float alpha = getMaxHue() - getMinHue();

    result = alpha;
    if(alpha == 0.0f)
    {
      result = 1.0f;
    }
    else if(alpha > 0.0f)
    {
      if(getMode() == s_MODE_NON_TRIGO)
      {
        result = 1.0f - alpha;
      }
    }
    else
    {
      if(getMode() == s_MODE_TRIGO)
      {
        result = 1.0f + alpha;
      }
      else
      {
        result = -alpha;
      }
    }
    return result;
  }
}
