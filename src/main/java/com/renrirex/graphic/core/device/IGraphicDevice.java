package com.renrirex.graphic.core.device;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.BezierCurves;
import com.renrirex.graphic.core.DoubleBuffer;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.PolyPoints;
import com.renrirex.graphic.core.Rectangle;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.arcs.Arc;
import com.renrirex.graphic.core.arcs.Circle;
import com.renrirex.graphic.core.arcs.Ellipse;
import com.renrirex.graphic.core.image.Image;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFont;
import com.renrirex.graphic.core.text.BoundedLabel;
import com.renrirex.graphic.core.text.Label;

/** 
 * GraphicDevice represents the graphic device of a viewer. It works
 * with a logical abstraction of device i.e: Graphic 2D, 3D,....
 * This logical device represent the main drawing functions which
 * can be (or not) implemented by the real graphic device. 
 * <P>
 * It also contains a window rectangle and clipping rectangle to provide a
 * scrolling function and an independance between real graphic device and logical
 * graphic device-> The window rectangle and the screen rectangle halp to provide
 * virtually a unique size.
 * 
 * */
public interface IGraphicDevice
{
  /**
   * Initializes a virtual graphic device.
  */
  public void initialize();
  

  /**
   * Initializes a graphic device from an other graphic device.
   * 
   * @param device a TGraphicDevice which contains state of the
   *   device to be copied.
   * @see GraphicDevice
  */

public void initialize(GraphicDevice device);
  

  public int isOpen();
  /**
   * Checks if the current object is in open state and can be drawn.
   * @return <code>true</code> if the device is open and can be drawn.
   */
  public boolean drawable();
  
  
  /**
  * Deletes a graphic device.
  * 
  * @return <code>true</code> if device is closed and can be deleted.
  */
boolean close(); 
  

  /**
  * Prepare the device to be drawn.
  */
public boolean open();

  /**
   * Clears current virtual graphic device context.
  */
void clear();
  /**
  * Clears a part of the virtual graphic device context.
  * 
  * @param area is a ClippingBox which contains the area to be cleared.
  * @see Bound 
  */
void clear(IBound area);

  /**
   * Checks if the current device state is valid.
   *
   * @return <code>true</code> if state is valid,
   *   <code>false</code> otherwise.
   *
  */
  public boolean isValid();
  /**
  * Returns the default font.
  */  
public TFont getDefaultFont();
/**
 * Counterpart of getDefaultFont.
 */
public void setDefaultFont(TFont font);

  /**
   * Single-point counterpart of drawLine.
   */
  void drawPoint(VPoint p);
  /**
  * Draws a line between <code>p1</code> and <code>p2</code>.
  * @param p1 position of starting point.
  * @param p2 position of end point.
  */
  void drawLine(VPoint p1, VPoint p2);
  /**
  * Draws an iterator of points.
  * @param iter iterator of points.
  * @see com.renrirex.dcp.iterators.IIterator
  * @see VPoint
  */
  void drawLines(IIterator iter);
  void drawLines(double coords[]);
  
  /**
  * Draws points defined by the parameters (x and y coordinates ).
  * @param coords array of two coordinates (x and y) for each point.
  * @param closed Boolean which indicates whether the polygone is closed.
  */
  
  void drawLines(double coords[], boolean closed);
  /**
  * Draws points defined by the parameters.
  * @param buffer DoubleBuffer of coordinates.
  * @see DoubleBuffer
  */

    void drawLines(DoubleBuffer buffer);
  /**
  * Draws points defined by the parameters.
  * @param buffer a DoubleBuffer of coordinates.
  * @param closed Boolean which indicates whether the polygone is closed.
  * @see DoubleBuffer
  */

  void drawLines(DoubleBuffer buffer, boolean closed);
  /**
  * Draws an iterator of points.
  * @param iter iterator of points.
  * @param closed Boolean which indicates whether the polyline is closed.
  * @see IIterator
  * @see VPoint
  */
  void drawLines(IIterator iter, boolean closed);
  /**
   * Takes a whole PolyPoints object, the same type the scene/screen conversions below accept.
   */
  void drawPolyLines(PolyPoints polyPoints);
/**
  * Draws a rectangle. The orientation of the rectangle is given by
  * the current style.
  * @param rect the rectangle to be drawn.
  * @see Style
  * @see Bound
  */

    void drawRectDroit(IBound rect);
  /**
  * Draws a rectangle by using the rotation/symmetry from the current style
  * or the paremeter <code>style</code>.
  * @param rect the rectangle to be drawn.
  * @param style the style used for rotation/symmetry.
  * @see Style
  */
  void drawRectDroit(IBound rect, Style style);
  
  /**
  * Draws an arc. The orientation of the arc is given by
  * the current style.
  * @param arc the arc to be drawn.
  * @see Style
  * @see Arc
  */
  void drawArc(Arc arc);

  /**
  * Draws an ellipse. The orientation of the ellipse is given by
  * the current style.
  * @param ellipse the ellipse to be drawn.
  * @see Style
  * @see Ellipse
  */
  void drawEllipse(Ellipse ellipse);
  /**
  * Draws a circle. The orientation of the circle is given by
  * the current style.
  * @param circle the circle to be drawn.
  * @see Style
  * @see Circle
  */
  void drawCircle(Circle circle);
  /**
  * Draws a labell. The orientation of the labell is given by
  * the current style.
  * @param label the label to be drawn.
  * @see Style
  * @see Label
  */
  void drawLabel(Label label);
  /**
  * Draws a bounded labell. The orientation of the labell is given by
  * the current style and the labell is scaled to fit the paremeter <code>BoundedLabel</code>.
  * @param label the label to be drawn.
  * @see Style
  * @see BoundedLabel
  */
  void drawBoundedLabel( BoundedLabel label);
  
  /**
   * This Image is com.renrirex.graphic.core.image.Image, not java.awt.Image.
   */
  void drawImage(Image im);
  void drawBezier(BezierCurves b);
  

  /**
  * Pops the current style. The top of the stack becomes the currentStyle.
  */
  void popStyle(); 
  /**
  * Pushes the style defined by the parameter. This style becomes the current style.
  * @param style the style to be used.
  */
  void pushStyle(Style style);
  /**
  * Returns the Style at the top of the stack-> The current style is the style at the
  * top of the stack -> If the stack is empty the default style is the current style.
  * @return the Style at the top of the stack if not empty or the default Style otherwise.
  */
  Style getTopStyle();
  /**
  * Returns the default style.
  * @return Style which is the default style.
  */
  Style getDefaultStyle();
  /**
  * Sets the default style.
  * @param style is the default style.
  */
  void setDefaultStyle (Style style);
    
    
  /**
  * Returns the background brush of the logical device.
  * @return a Brush object which represents the background brush.
  * @see Brush
  */
  
  Brush getBkgBrush();
  /**
  * Sets the background brush of the logical device.
  * @param brush Brush which represents the new background brush.
  * @see Brush
  */
  void setBkgBrush(Brush brush);
  
  /**
  * Returns the background color of the virtual device.
  * @return a Color object which represents the background color.
  * @see Color 
  */
  Color getBkgColor();
  
  /**
  * Returns the origin of the device.
  * @return the origin.
  * @see VPoint
  */ 
  VPoint getOrigin();
  /**
  * Sets the origin of the device.
  * @param vPoint new origin.
  * @see VPoint
  */
  void setOrigin(VPoint vPoint);
  
  /**
  * Gets the visible area-> The vibible area is the real output area.
  * The area size is defined in the output device unities (pixel)
  * @return a Bound which contains the visible area.
  * @see Bound
  */
  IBound getVisibleArea();
	/**
	 * Gets the displayed rectangle area, which is usually identical to the clippingRect.
	 *
	 * @return the window rectangle.
	*/
  IBound getWindowRect();
      
    public  double getVerticalCoef();
    public  double getHorizontalCoef();
  
  /**
  * Sets the visible area and changes the window area and re-computed the clipping rectangle.
  * The visible area is the real output area.
  * The area size is defined in the output device unities (pixel)
  * @param visibleArea defines visible area.
  * @see Bound
  */

    public void setVisibleArea(IBound visibleArea);

  /**
  * Sets the window area. This function changes the clipping rectangle and update the
  * graphic context field.
  * @param rect defines window area.
  * @see Bound
  */
    public void setWindowRect(IBound rect);
    /**
     * Each invert setter pairs with its isInvert getter.
     */
    public void invertX(boolean invert);
    public boolean isInvertX();
    public void invertY(boolean invert);
    public boolean isInvertY();
  
    /**
     * Conversions come in pairs for VPoint, PolyPoints and Rectangle; the IBound pair is
     * documented below.
     */
    public VPoint screenToScene(VPoint p);
    public VPoint sceneToScreen(VPoint p);
    public PolyPoints screenToScene(PolyPoints r);
    public PolyPoints sceneToScreen(PolyPoints s);
    public Rectangle screenToScene(Rectangle r);
    public Rectangle sceneToScreen(Rectangle s);
    /**
     * These two convert sizes rather than positions, with a VPoint as both argument and result.
     */
    VPoint convertSizeToScreen(VPoint scale);
  VPoint convertSizeToScene(VPoint scale);
	/**
	 * Transforms a rectangle window coordinates into scene (virtual) coordinates
	 * (use <code>screenToScene</code> for converting virtual boxes).
	 *
	 * @param r the box to convert.
	 * @return a Rectangle with window rectangle
	*/
    public IBound screenToScene(IBound r);
 	/**
	 * Transforms the coordinates of a rectangle into pixels (for later
	 * <code>paint</code> call).
	 * (use <code>sceneToScreen</code> for converting common points).
	 *
	 * @param s	the rectangle to convert.
	 * @return the converted rectangle.
	*/
   public IBound sceneToScreen(IBound s);
  


  /**
   * The parameter is the concrete GraphicDevice class, not this interface, so callers must pass a
   * GraphicDevice.
   */
  void copy(GraphicDevice gd); 
  /**
  * Creates an other graphic device with the same state as current graphic device.
  * @return a TGraphicDevice which is the new graphic device.
  * @see GraphicDevice
  */ 
  
 GraphicDevice makeSameDevice();
/**
 * Like makeSameDevice, this returns the concrete GraphicDevice class.
 */
public GraphicDevice makeDeepSameDevice();
 
 void deleteGraphicDevice();
}
