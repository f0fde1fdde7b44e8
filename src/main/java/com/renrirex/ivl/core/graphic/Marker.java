/*
 * Describes a small marker glyph whose shape is chosen by an integer type code. Callers set the
 * type and style first, then call calibrate to build the shape in scene units for a given device
 * and attach the style, and only then call draw. calibrate reads mStyle, so setStyle must come
 * before it, and draw uses mForm, which stays null until calibrate has run. The copy methods carry
 * over only the type and style, so a copy must be calibrated again before it is drawn.
 */
package com.renrirex.ivl.core.graphic;

import com.renrirex.core.IIJLObject;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.Polygon;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.arcs.Circle;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Style;

public class Marker implements IIJLObject {


  public Marker() {
    setType (NONE);
  }

  public Marker(int IN_type) {
    setType (IN_type);
  }


  /**
   * Any int is accepted; a value that matches none of the constants makes calibrate leave mForm as
   * it was, since the switch has no default.
   */
  public void setType (int IN_type){
    mType = IN_type;
  }

  public int getType () {
    return mType;
  }


  /**
   * Stores a copy of the style, so later changes to the caller's Style do not reach this marker.
   */
  public void setStyle(Style s) {
    mStyle = s.makeSameObject();
  }

  public Style getStyle() {
    return mStyle;
  }

  public AObject getForm() {
    return mForm;
  }

  public boolean hasForm() {
    return mForm != null;
  }


  // Builds the marker shape in scene units for the given device, then applies the style.
  public void calibrate(GraphicDevice gd) {
    // Most shapes use 6x6 device units converted to scene units; BOX uses 4x4 instead.
    VPoint size = gd.convertSizeToScene(new VPoint(6, 6));

    switch (getType ()) {

      // NONE still gets a form, so hasForm is true and the style below is still attached.
      case NONE: mForm = new VPoint(0, 0);
                 break;

      case BOX: size = gd.convertSizeToScene(new VPoint(4,4));
                mForm = new VBound (new VPoint(0, 0), size);
                break;

      // The radius is half the width, so 6 device units that map to 3 scene units give a radius of
      // 1.5.
      case CIRCLE: mForm = new Circle (new VPoint(0, 0), size.getX()/2.0);
                   break;

      case CROSS:
          {
              // The cross is made of the two diagonals of the box that runs from the origin to
              // size.
              VBound rd = new VBound (new VPoint(0, 0), size);
              Segment seg1 = new Segment (rd.getLL(), rd.getUR());
              Segment seg2 = new Segment (rd.getUL(), rd.getLR());
              mForm = new Group();
              ((Group)mForm).add(seg1);
              ((Group)mForm).add(seg2);
          }
        break;

      case TRIANGLE:{
          VBound rd = new VBound (new VPoint(0, 0), size);
          // The apex sits at the middle of the top edge: its x is the right edge minus half the
          // width, and its y comes from the upper-left corner.
          VPoint som = new VPoint (rd.getUR().getX()-rd.width()/2.0, rd.getUL().getY());
          mForm = new Polygon();
          ((Polygon)mForm).addPoint(rd.getLL());
          ((Polygon)mForm).addPoint(som);
          ((Polygon)mForm).addPoint(rd.getLR());
      }
      break;

      case PLUS:{
        // a-b is the vertical centre line and c-d the horizontal one, both spanning the full size.
        VPoint a = new VPoint(size.getX()/2, 0);
        VPoint b = new VPoint(size.getX()/2, size.getY());
        VPoint c = new VPoint(0, size.getY()/2);
        VPoint d = new VPoint(size.getX(), size.getY()/2);
        Segment seg1 = new Segment (a, b);
        Segment seg2 = new Segment (c, d);
        mForm = new Group();
        ((Group)mForm).add(seg1);
        ((Group)mForm).add(seg2);
      }
      break;

      case LOSANGE:{
        VPoint a = new VPoint(size.getX()/2, 0);
        VPoint b = new VPoint(size.getX()/2, size.getY());
        VPoint c = new VPoint(0, size.getY()/2);
        VPoint d = new VPoint(size.getX(), size.getY()/2);
        // The corners are added in the order top, left, bottom, right, so the outline goes around
        // the diamond instead of crossing itself.
        mForm = new Polygon();
        ((Polygon)mForm).addPoint(a);
        ((Polygon)mForm).addPoint(c);
        ((Polygon)mForm).addPoint(b);
        ((Polygon)mForm).addPoint(d);
      }
      break;

      // The dot's radius is one fifth of the width: a width of 3 gives 0.6.
      case POINT: mForm = new Circle (new VPoint(0, 0), size.getX()/5.0);
                break;
    }

    // mStyle must be set by now, or this line throws NullPointerException.
    Brush b = new Brush(mStyle.getBrush());
    if (getType() == POINT) {
      // a point marker is filled with its pen color
      b = new Brush (mStyle.getPen().getColor(), 1);
      // mStyle itself is replaced, so the pen-coloured fill stays in place for later calibrations
      // and for copies made by makeSame.
      mStyle = new Style (mStyle.getPen(), b);
    }
    if (hasForm())
      mForm.setStyle(mStyle);
  }


  public void draw(GraphicDevice gd) {
    // Throws NullPointerException if calibrate has not built a form yet.
    mForm._DrawWithStyle(gd);
  }

  /**
   * setStyle copies the style again, so the copy never shares a Style object with this marker.
   */
  public IIJLObject makeSame() {
    Marker result = new Marker(getType());
    result.setStyle(mStyle.makeSameObject());
    return result;
  }

  public IIJLObject makeDeepSame() {
    Marker result = new Marker(getType());
    result.setStyle(mStyle.makeSameObject());
    return result;
  }

  private int mType = NONE;

  private AObject mForm = null;

  private Style mStyle = null;

  public final static int NONE = 0;

  public final static int BOX  = 1;

  public final static int CIRCLE = 2;

  public final static int CROSS =  3;

  public final static int TRIANGLE = 4;

  public final static int PLUS = 5;

  public final static int POINT = 6;

  public final static int LOSANGE = 7;
}
