/*
 * Abstract drawing surface that maps between screen coordinates (the window rectangle) and scene
 * coordinates (the visible area) and breaks composite shapes down into calls to drawLine and
 * drawPoint. Each axis has a scale coefficient equal to the visible-area size divided by the
 * window size, recomputed whenever either rectangle is set, plus a flag that measures that axis
 * from the far edge instead of the lower-left corner. Styles live on a stack: drawing operations
 * such as clear push a temporary style and pop it afterwards. A counter tracks nested open and
 * close calls.
 */
package com.renrirex.graphic.core.device;

import com.renrirex.core.VDebug;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.BezierCurves;
import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.PolyPoints;
import com.renrirex.graphic.core.Rectangle;
import com.renrirex.graphic.core.RectangleDroit;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.VPolyPoints;
import com.renrirex.graphic.core.VRectangle;
import com.renrirex.graphic.core.arcs.Arc;
import com.renrirex.graphic.core.arcs.Circle;
import com.renrirex.graphic.core.arcs.Ellipse;
import com.renrirex.graphic.core.arcs.Portion;
import com.renrirex.graphic.core.image.Image;
import com.renrirex.graphic.core.image.Image1bit;
import com.renrirex.graphic.core.image.ImageInfo;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFont;
import com.renrirex.graphic.core.text.BoundedLabel;
import com.renrirex.graphic.core.text.Label;
import com.renrirex.graphic.core.text.MultiLineText;
import com.renrirex.graphic.core.text.TextEdit;
import com.renrirex.graphic.core.utils.Angle;
import com.renrirex.math.MathTools;
import com.renrirex.math.NotFiniteNumberException;

import java.io.Serializable;
import java.util.Stack;

public abstract class GraphicDevice implements IGraphicDevice, Serializable {
	/**
	 * Integer bounds used to clamp converted screen coordinates before they are stored in int
	 * arrays.
	 */
	static final int MIN_COORD_VALUE = Integer.MIN_VALUE;
	static final int MAX_COORD_VALUE = Integer.MAX_VALUE;

	/**
	 * Calls initialize, which pushes the default style, so getTopStyle has an entry straight after
	 * construction.
	 */
	public GraphicDevice() {
		initialize();
	}

	/**
	 * Does not call initialize, and copy does nothing here, so the style stack starts empty and
	 * getTopStyle or popStyle throw EmptyStackException until a style is pushed.
	 */
	public GraphicDevice(GraphicDevice othergd) {
		copy(othergd);
	}

	public boolean isValid() {
		return true;
	}

	/**
	 * Each call pushes m_DefaultStyle again, so calling this more than once leaves several
	 * references to the default style on the stack. Y is inverted and X is not by default.
	 */
	public void initialize() {
		m_IsOpen = 0;
		m_CoefY = 1.0;
		m_CoefX = 1.0;
		Pen p = m_DefaultStyle.getPen();
		Brush b = m_DefaultStyle.getBrush();
		p.setSize(1);
		p.setColor(Color.COLOR_BLACK);
		b.setColor(Color.COLOR_WHITE);
		b.setType(Brush.BRUSH_HOLLOW);
		m_DefaultStyle.setBrush(b);
		m_DefaultStyle.setPen(p);
		pushStyle(m_DefaultStyle);
		setBkgBrush(new Brush(new Color(Color.COLOR_WHITE), Brush.BRUSH_SOLID));
		m_InvertX = false;
		m_InvertY = true;
	}

	/**
	 * Both setters recompute the coefficients from the window and visible area, so they match the
	 * other device whatever order the rectangles are set in. Styles, background and the open count
	 * are not taken from the other device.
	 */
	public void initialize(GraphicDevice Other) {
		setWindowRect(Other.getWindowRect());
		setVisibleArea(Other.getVisibleArea());
		invertX(Other.isInvertX());
		invertY(Other.isInvertY());

	}

	public void setAliasingProperty(boolean b)
	{   
		m_Aliasing = b;
	}
	public boolean getAliasingProperty()
	{
		return m_Aliasing;
	}
	public int isOpen() {
		return m_IsOpen;
	}

	public abstract boolean drawable();

	/**
	 * The count never drops below zero; true is returned only when every open has been matched by
	 * a close.
	 */
	public boolean close() {
		if (m_IsOpen > 0) {
			m_IsOpen--;
		}
		return isOpen() == 0;
	}

	public boolean open() {
		m_IsOpen++;
		return isOpen() > 0;
	}

	/**
	 * The window rectangle is converted to scene coordinates before filling, so the whole visible
	 * surface is covered.
	 */
	public void clear() {
		clear(screenToScene(getWindowRect()));
	}

	/**
	 * The temporary pen uses the background colour, so the outline blends with the fill. Popping
	 * afterwards restores whatever style was on top before the call.
	 */
	public void clear(IBound rd) {
		IBound mask = rd;
		Style style = new Style();
		Pen pen = new Pen();
		pen.set(m_BkgBrush.getColor(), 1, Pen.PEN_SOLID);
		style.set(pen, m_BkgBrush);
		pushStyle(style);
		drawRectDroit(mask);
		popStyle();

	}

	public abstract void drawPoint(VPoint p);
	public abstract void drawPoint(VPoint p, Color pen);


	/**
	 * Connects consecutive points, then adds the edge from the first point to the last; for 4
	 * points the edges are 0-1, 1-2, 2-3 and 0-3.
	 */
	public void drawPolygon(PolyPoints poly) {
		int size = poly.getCount();
		for (int i = 1; i < size; i++) {
			drawLine(poly.getPoint(i - 1), poly.getPoint(i));
		}
		drawLine(poly.getPoint(0), poly.getPoint(size - 1));
	}

	public abstract void drawPolygon(VPolyPoints poly);

	public abstract void drawPolygon(double[] points);
	public void drawRect(Rectangle rect) {
		drawPolygon(rect);
	}

	public abstract void drawRect(VRectangle rect);

	public void drawRectDroit(RectangleDroit rect) {
		drawRect(rect);
	}

	/**
	 * Draws the sampled points as an open chain with no closing edge, unlike drawEllipse, which
	 * closes through drawPolygon. A zero total angle yields no points, so nothing is drawn.
	 */
	public void drawArc(Arc arc) {
		PolyPoints plp = createPolyPoints(arc);
		if (plp != null) {
			VPoint p1 = new VPoint(), p2 = new VPoint();
			int index = 0;

			int nbPoints = plp.getCount();
			if (nbPoints > 0) {
				p1 = plp.getPoint(index);
				index++;
				for (; index < nbPoints; index++) {
					p2 = plp.getPoint(index);
					drawLine(p1, p2);
					p1 = p2;
				}
			}
		}
	}

	public void drawEllipse(Ellipse e) {
		PolyPoints plg = createPolyPoints(e);
		if (plg != null)
			drawPolygon(plg);
	}

	/**
	 * A circle is drawn as an arc, so its closure depends on the half-step overshoot in
	 * createPolyPoints.
	 */
	public void drawCircle(Circle c) {
		drawArc(c);
	}

	public abstract void drawLabel(Label label);

	public abstract void drawBoundedLabel(BoundedLabel label);

	public abstract void drawText(TextEdit text);

	public abstract void drawText(MultiLineText text);

	public abstract void drawPortion(Portion portion);

	/**
	 * Draws the image pixel by pixel through drawPoint, offset by the lower-left corner of the
	 * clipping area. If the handler has a mask, the transformed handler's mask replaces the
	 * image's own mask. Width, height and pixel colours still come from im. Nothing is drawn when
	 * the handler is null.
	 */
	public void drawImage(Image im) {
		IBound imClippingArea = im.clippingArea();

		double decalageX = imClippingArea.getLLX();
		double decalageY = imClippingArea.getLLY();

		long largeur = (long) im.width();
		VDebug.println("largeur : " + largeur);
		long hauteur = (long) im.height();
		VDebug.println("hauteur : " + hauteur);

		ImageInfo currentIm = im.getHandler();
		Image1bit currentMask = im.getMask();

		if (null != currentIm) {
			currentIm.setTransform(im.getDisplayArea());
			if (currentIm.getMask() != null) {
				currentIm = currentIm.getTransform();
				currentMask = currentIm.getMask();
			}

			// Only pixels whose mask value is black are drawn; all others are left untouched.
			if (null != currentMask) {
				for (int i = 0; i < hauteur; i++) {
					for (int j = 0; j < largeur; j++) {
						if (currentMask.getPixel(new VPoint(j, i)) == Color.COLOR_BLACK) {
							drawPoint(
								new VPoint(j + decalageX, i + decalageY),
								im.getPixel(new VPoint(j, i)));
						}
					}
				}
			} else {
				for (int i = 0; i < hauteur; i++) {
					for (int j = 0; j < largeur; j++) {
						drawPoint(
							new VPoint(j + decalageX, i + decalageY),
							im.getPixel(new VPoint(j, i)));
					}
				}
			}
		}
	}

	public abstract void drawBezier(BezierCurves curves);

	public void drawLines(IIterator pIter) {
		drawLines(pIter, false);
	}


	/**
	 * Reads interleaved x,y pairs and joins each point to the next; fewer than two values draws
	 * nothing, and an odd length throws ArrayIndexOutOfBoundsException on the last x.
	 */
	public void drawLines(double[] points) {
    int i=0;
		int count = points.length;
		if (count > 1) {
			VPoint current = new VPoint();
			VPoint pred = new VPoint();
			pred.setX(points[0]);
			pred.setY(points[1]);      
			for (i = 2; i < count; i += 2) {
				current.setX(points[i]);
				current.setY(points[i + 1]);
				drawLine(pred, current);
				// pred takes current's coordinates instead of sharing the object, because current
				// is overwritten on the next pass.
				pred.setX(current.getX());
				pred.setY(current.getY());
			}    
		}
	}

	public void drawLines(double[] points, boolean checkFinite) {
		drawLines(points);
	}

	/**
	 * The first item is kept for the closing edge. With an empty iterator and close set, drawLine
	 * still gets two default-constructed points.
	 */
	public void drawLines(IIterator pIter, boolean close) {
		VPoint first = new VPoint();
		VPoint pred = new VPoint();

		pIter.start();
		if (pIter.exhausted() == false) {
			first = pred = (VPoint) pIter.getItem();
			pIter.next();
		}
		while (pIter.exhausted() == false) {
			drawLine(pred, (VPoint) pIter.getItem());
			pred = (VPoint) pIter.getItem();
			pIter.next();
		}
		if (close)
			drawLine(pred, first);
	}

	public TFont getDefaultFont() {
		return m_DefaultFont;
	}

	public void setDefaultFont(TFont font) {
		m_DefaultFont = font;
	}

	/**
	 * Throws EmptyStackException when the stack is empty; every push should be matched by exactly
	 * one pop.
	 */
	public void popStyle() {
		m_AllStyle.pop();
	}

	public void pushStyle(Style s) {
		m_AllStyle.push(s);
	}

	public Style getTopStyle() {
		return (Style) m_AllStyle.peek();
	}

	public Style getDefaultStyle() {
		return m_DefaultStyle.makeSameObject();
	}

	public void setDefaultStyle(Style style) {
		m_DefaultStyle = style;
	}

	/**
	 * getBkgBrush returns makeSameObject of the brush, while getBkgBrushRef hands out the field
	 * itself, so changes made through the Ref version alter the background that clear uses.
	 */
	public Brush getBkgBrush() {
		return m_BkgBrush.makeSameObject();
	}

	public Brush getBkgBrushRef() {
		return m_BkgBrush;
	}

	public void setBkgBrush(Brush brush) {
		m_BkgBrush = brush;
	}

	public Color getBkgColor() {
		return m_BkgBrush.getColor();
	}

	/**
	 * The origin is the window rectangle's lower-left corner, which every conversion adds or
	 * subtracts as the screen offset.
	 */
	public VPoint getOrigin() {
		return m_WindowRect.getLL();
	}

	/**
	 * Translates the window so its lower-left corner lands on p; for example, lower-left (10,20)
	 * and p (0,0) give a translation of (-10,-20). The size, and therefore the coefficients, are
	 * unchanged.
	 */
	public void setOrigin(VPoint p) {
		VPoint p1 = new VPoint(p.getX() - m_WindowRect.getLLX(), p.getY() - m_WindowRect.getLLY());
		m_WindowRect.translate(p1);
	}

	public IBound getVisibleArea() {
		return m_ViewPort.dup();
	}

	public IBound getWindowRect() {
		return m_WindowRect.dup();
	}

	public IBound getVisibleAreaRef() {
		return m_ViewPort;
	}

	public IBound getWindowRectRef() {
		return m_WindowRect;
	}

	public double getVerticalCoef() {
		return m_CoefY;
	}

	public double getHorizontalCoef() {
		return m_CoefX;
	}

	/**
	 * A zero value is ignored and the previous coefficient kept, because sceneToScreen divides by
	 * these coefficients.
	 */
	void setVerticalCoef(double d) {

		if (d != 0) {
			m_CoefY = d;
		}
	}

	void setHorizontalCoef(double d) {

		if (d != 0) {
			m_CoefX = d;
		}
	}

	/**
	 * Coefficients are only recomputed when the window has nonzero width and height. Example: a
	 * visible area of 200x100 over a 400x400 window gives coefX 0.5 and coefY 0.25 scene units per
	 * screen unit.
	 */
	public void setVisibleArea(IBound rview) {
		m_ViewPort.copy(rview);

		if (m_WindowRect.height() != 0 && m_WindowRect.width() != 0) {
			setVerticalCoef(m_ViewPort.height() / m_WindowRect.height());
			setHorizontalCoef(m_ViewPort.width() / m_WindowRect.width());
		}
	}

	/**
	 * Uses the same coefficient formula as setVisibleArea, so setting either rectangle keeps the
	 * coefficients in step with both.
	 */
	public void setWindowRect(IBound window) {
		m_WindowRect = Bound.dup(window);
		if (m_WindowRect.height() != 0 && m_WindowRect.width() != 0) {
			setVerticalCoef(m_ViewPort.height() / m_WindowRect.height());
			setHorizontalCoef(m_ViewPort.width() / m_WindowRect.width());
		}
	}

	public void invertX(boolean invertX) {
		m_InvertX = invertX;
	}
	public boolean isInvertX() {
		return m_InvertX;
	}
	public void invertY(boolean invertY) {
		m_InvertY = invertY;
	}
	public boolean isInvertY() {
		return m_InvertY;
	}

	// Rounds x to the nearest multiple of 1e-10.
	public double round(double x) {
		// Halves round up; screenToScene uses this to treat tiny floating-point remainders as
		// zero. Example: x = 0.6e-10 gives result 0.6, which rounds to 1, then 1e-10.
		double c = 1e-10;
		double result = (x / c);

		if ((result - Math.floor(result)) >= 0.5)
			result = Math.floor(result) + 1;
		else
			result = Math.floor(result);

		result *= c;
		return result;
	}

	public VPoint screenToScene(VPoint p) {
		return screenToScene(p.getX(), p.getY());
	}

	/**
	 * Measures the offset from the window's lower-left corner, or from its far edge when that axis
	 * is inverted, multiplies it by the coefficient and adds the visible area's lower-left corner.
	 * Example: inverted Y, window LLY 0, height 100, coefY 2, visible LLY 0 and y = 30 give
	 * (100-30)*2 = 140.
	 */
	public final VPoint screenToScene(double x, double y) {
		VPoint result = new VPoint();
			double xResult = 0.0, yResult = 0.0;
			IBound wr = getWindowRectRef(),
				va = getVisibleAreaRef();
			
			double
				originX = wr.getLLX(),
				originY =  wr.getLLY(),
				vpLLX = va.getLLX(),
				vpLLY = va.getLLY();
			
			if (isInvertX()) {
				double Wox = originX + m_WindowRect.width();
				xResult = (Wox - x) * m_CoefX + vpLLX;
			}
			else {
				double Wox = originX;
				xResult = (x - Wox) * m_CoefX + vpLLX;
			}
			if (isInvertY()) {
				double Woy =  originY + m_WindowRect.height();
				
				yResult = (Woy - y) * m_CoefY + vpLLY;
			}
			else {
				double Woy = originY;
				yResult = (y - Woy) * m_CoefY + vpLLY;
			}
			result.set(xResult, yResult);
			double kX = 0, kY = 0;
			// Snaps each coordinate down to a multiple of the coefficient unless the remainder
			// rounds to zero. Example: coefX 0.4 and result 1.0 give a remainder of about 0.2, so
			// k = floor(2.5) = 2 and x becomes 0.8.
			if (round(Math.IEEEremainder(result.getX(), m_CoefX))!=0) {
      	kX = Math.floor(result.getX() / m_CoefX);
	      result.setX(m_CoefX * kX);
      }
			if (round(Math.IEEEremainder(result.getY(), m_CoefY))!=0) {
      	kY = Math.floor(result.getY() / m_CoefY);
	      result.setY(m_CoefY * kY);
      }
			return result;
	}

	public VPoint sceneToScreen(VPoint p) {
		double pX = p.getX();
		double pY = p.getY();
		return sceneToScreen(pX, pY);		
	}
	public VPoint sceneToScreen(double pX, double pY) {
		VPoint result = new VPoint();
		sceneToScreen(pX, pY, result);
		return result;
	}
	
	/**
	 * Subtracts the visible area's lower-left corner, or measures from its far edge when inverted,
	 * divides by the coefficient, adds the window origin and floors. Example: visible LLX 10,
	 * coefX 0.5, window LLX 0 and pX 11.5 give floor(3) = 3.
	 */
	public void sceneToScreen(double pX, double pY, VPoint p) {
		double xResult = 0.0, yResult = 0.0;
			IBound wr = getWindowRectRef(),
				va = getVisibleAreaRef();
			
			double
				originX = wr.getLLX(),
				originY =  wr.getLLY(),
				vpLLX = va.getLLX(),
				vpLLY = va.getLLY();
			
			if (isInvertX()) {
				double Vox = vpLLX + m_ViewPort.width();
				xResult = Math.floor(((Vox - pX) / m_CoefX) + originX);
			}
			else {
				double Vox = vpLLX;
				xResult = Math.floor(((pX - Vox) / m_CoefX) + originX);
			}
			if (isInvertY()) {
				double Voy =  vpLLY + m_ViewPort.height();
				
				yResult = Math.floor(((Voy - pY) / m_CoefY) + originY);
			}
			else {
				double Voy = vpLLY;
				yResult = Math.floor(((pY - Voy) / m_CoefY) + originY);
			}
			p.setX(xResult);
			p.setY(yResult);		
	}

	/**
	 * Each corner is converted on its own, so inversion can swap the ordering. Example: inverted
	 * Y, visible LLY 0, height 100, coefY 1, window LLY 0: minY 10 maps to 90 and maxY 50 maps to
	 * 50, and result.set receives them in that order.
	 */
	public void sceneToScreen(
		double minX,
		double minY,
		double maxX,
		double maxY,
		IBound result) {
		double xMinResult = 0.0, yMinResult = 0.0;
			IBound wr = getWindowRectRef(),
				va = getVisibleAreaRef();
			
			double
				originX = wr.getLLX(),
				originY =  wr.getLLY(),
				vpLLX = va.getLLX(),
				vpLLY = va.getLLY();
			
			if (isInvertX()) {
				double Vox = vpLLX + m_ViewPort.width();
				xMinResult = Math.floor(((Vox - minX) / m_CoefX) + originX);
			}
			else {
				double Vox = vpLLX;
				xMinResult = Math.floor(((minX - Vox) / m_CoefX) + originX);
			}
			if (isInvertY()) {
				double Voy =  vpLLY + m_ViewPort.height();
				
				yMinResult = Math.floor(((Voy - minY) / m_CoefY) + originY);
			}
			else {
				double Voy = vpLLY;
				yMinResult = Math.floor(((minY - Voy) / m_CoefY) + originY);
			}
			double xMaxResult = 0.0, yMaxResult = 0.0;
			if (isInvertX()) {
				double Vox = vpLLX + m_ViewPort.width();
				xMaxResult = Math.floor(((Vox - maxX) / m_CoefX) + originX);
			}
			else {
				double Vox = vpLLX;
				xMaxResult = Math.floor(((maxX - Vox) / m_CoefX) + originX);
			}
			if (isInvertY()) {
				double Voy =  vpLLY + m_ViewPort.height();
				
				yMaxResult = Math.floor(((Voy - maxY) / m_CoefY) + originY);
			}
			else {
				double Voy = vpLLY;
				yMaxResult = Math.floor(((maxY - Voy) / m_CoefY) + originY);
			}
			result.set(xMinResult, yMinResult, xMaxResult, yMaxResult);
	}
	
	public IBound sceneToScreen(IBound bound) {
	  IBound result = new Bound();
	  sceneToScreen(bound.getMinX(), bound.getMinY(), bound.getMaxX(), bound.getMaxY(), result); 
	  return result;
	}

	public void sceneToScreen(double[] points, int[] xPoints, int[] yPoints) {
    sceneToScreen(points, 0, xPoints, yPoints);
	}
	/**
	 * Converts pairs from index i to the end, writing from slot 0 of the output arrays, which need
	 * at least (length - i)/2 entries. The int cast truncates toward zero, unlike the floor used
	 * by the other overloads: -0.5 becomes 0, not -1.
	 */
	public void sceneToScreen(double[] points, int i, int[] xPoints, int[] yPoints) {
		int count = points.length;
		double xResult = 0.0, yResult = 0.0;

		int j = 0;
		VPoint vpLL = m_ViewPort.getLL(), Origin = getOrigin();
		double vpWidth = m_ViewPort.width(), vpHeight = m_ViewPort.height();
		boolean invertX = isInvertX(), invertY = isInvertY();
		double
			oX = Origin.getX(),
			oY = Origin.getY(),
			vpLLX = vpLL.getX(),
			vpLLY = vpLL.getY();
		j = 0;
		for (; i < count; i += 2) {
			// A non-finite x or y aborts the conversion, and the exception carries the index of
			// the offending pair.
			if (!(MathTools.isFinite(points[i])) || (!(MathTools.isFinite(points[i + 1]))))
			{
				throw new NotFiniteNumberException(new Integer(i));
			}
			if (invertX) {
				xResult = (vpLLX + vpWidth - points[i]) / m_CoefX + oX;
			}
			else {
				xResult = (points[i] - vpLLX) / m_CoefX + oX;
			}
			if (invertY) {
				yResult = (vpLLY + vpHeight - points[i + 1]) / m_CoefY + oY;
			}
			else {
				yResult = (points[i + 1] - vpLLY) / m_CoefY + oY;
			}
			xPoints[j] = (int) xResult;
			yPoints[j] = (int) yResult;
			j++;
		}
	}

	double norm(double vx, double vy) {
			return Math.sqrt(vx * vx + vy * vy);
	}

	/**
	 * Clamps v into the int range before storing it; for example, 3e10 becomes Integer.MAX_VALUE.
	 */
	final static void assign2Long(double v, int[] vs, int idx)
	{     
		if (v >= MAX_COORD_VALUE)
			vs[idx] = MAX_COORD_VALUE;
		else if (v <= MIN_COORD_VALUE)
			vs[idx] = MIN_COORD_VALUE;
		else
			vs[idx] = (int) v;
	}

	// Converts points to clamped screen coordinates, skipping points closer than
	// min_norm to the last kept one and consecutive duplicates; returns the number kept.
	public int sceneToScreen(
		double[] points,
		int count, 
		int i,
		int[] xPoints, 
		int[] yPoints,
		boolean checkFinite,
		double factorX,
		double factorY, 
		double min_norm) {
	  int result = 0, j = 0;
		double xResult = 0.0, yResult = 0.0;
    VPoint vpLL = m_ViewPort.getLL(), Origin = getOrigin();
		double vpWidth = m_ViewPort.width(), vpHeight = m_ViewPort.height();
		boolean invertX = isInvertX(), invertY = isInvertY();
    
    double 
			oX = Origin.getX(),
			oY = Origin.getY(),
			vpLLX = vpLL.getX(),
			vpLLY = vpLL.getY(),
			
			ox = 0.0, oy = 0.0,
			
			x = 0.0, y = 0.0,
			
			factorXPow2 = factorX * factorX,
			factorYPow2 = factorY * factorY,
			min_norm2 = min_norm * min_norm,
			
			dx =0.0, dy = 0.0;
    boolean isoinit = false, accept = false; 
		j = 0;
		// count is the exclusive end index into points, not a number of points.
		for (; i < count; i += 2) {
			x = points[i];
			y =  points[i+1];
			if (checkFinite && ((!(MathTools.isFinite(x))) || (!(MathTools.isFinite(y))))) {
					throw new NotFiniteNumberException(new Integer(i), new Integer(result));
			}
			// Squared distances, scaled by the squared factors, avoid a square root. The distance
			// is measured from the last accepted point. Example: factors 1, min_norm 2, points
			// (0,0), (1,0), (2.5,0): the second gives 1 < 4 and is skipped, and the third gives
			// 6.25 >= 4 and is kept.
			if (isoinit) {
				dx = x-ox;
				dy = y-oy;        
				accept = ((dx*dx*factorXPow2 + dy*dy*factorYPow2) >= min_norm2);
			}
			else {
				isoinit = true;
				accept = true;        
			}
			if (accept) {
				if (invertX) {
					xResult = (vpLLX + vpWidth - x) / m_CoefX + oX;
				}
				else {
					xResult = (x - vpLLX) / m_CoefX + oX;
				}
				if (invertY) {
					yResult = (vpLLY + vpHeight - y) / m_CoefY + oY;
				}
				else {
					yResult = (y - vpLLY) / m_CoefY + oY;
				}                                                    
        // The reference point moves here, before the duplicate check, so it advances even when the
        // screen point is dropped below.
        ox = x;
        oy = y;
				// NaN fails every comparison and reaches the final else, where the int cast yields
				// 0.
				if ((xResult > MIN_COORD_VALUE) && (xResult < MAX_COORD_VALUE)) {
					xPoints[j] = (int) xResult;
				}
				else if (xResult >= MAX_COORD_VALUE) {
					xPoints[j] = MAX_COORD_VALUE;
				}
				else if (xResult <= MIN_COORD_VALUE) {
					xPoints[j] = MIN_COORD_VALUE;
				}
				else {
					xPoints[j] = (int) xResult;
				}

				if ((yResult > MIN_COORD_VALUE) && (yResult < MAX_COORD_VALUE)) {
					yPoints[j] = (int) yResult;
				}
				else if (yResult >= MAX_COORD_VALUE) {
					yPoints[j] = MAX_COORD_VALUE;
				}
				else if (yResult <= MIN_COORD_VALUE) {
					yPoints[j] = MIN_COORD_VALUE;
				}
				else {
					yPoints[j] = (int) yResult;
				}
				// A duplicate is written into slot j, but j does not advance, so the next accepted
				// point overwrites it. Only the previous kept point is compared.
				if (j>0)
				{
					if ((xPoints[j-1] == xPoints[j]) && (yPoints[j-1] == yPoints[j])) 
					{
						accept = false;
					}
				}
				if (accept)
				{   
					// result and j always move together, so the return value is also the number of
					// filled array slots.
					result++;
					j++;
				}					
			}
		}

		return result;
	}

	/**
	 * Builds a new PolyPoints, placing each converted point at its original index.
	 */
	public PolyPoints screenToScene(PolyPoints plp) {
		PolyPoints result = new PolyPoints();

		int size = plp.getCount();

		for (int i = 0; i < size; i++) {
			result.setPoint(screenToScene(plp.getPoint(i)), i);
		}

		return result;
	}

	public PolyPoints sceneToScreen(PolyPoints plp) {
		PolyPoints result = new PolyPoints();
		
		int size = plp.getCount();
		
		for (int i = 0; i < size; i++) {
			result.setPoint(sceneToScreen(plp.getPoint(i)), i);
		}
		
		return result;
	}

	public Rectangle screenToScene(Rectangle rd) {
		Rectangle result = new Rectangle();
			int size = rd.getCount();
			
			for (int i = 0; i < size; i++) {
				result.setPoint(screenToScene(rd.getPoint(i)), i);
			}
			
			return result;
	}

	public RectangleDroit screenToScene(RectangleDroit rd) {
		RectangleDroit result = new RectangleDroit();
			int size = rd.getCount();
			
			for (int i = 0; i < size; i++) {
				result.setPoint(screenToScene(rd.getPoint(i)), i);
			}
			
			return result;
	}

	public Rectangle sceneToScreen(Rectangle rd) {
		Rectangle result = new Rectangle();
		int size = rd.getCount();
		for (int i = 0; i < size; i++) {
			result.setPoint(sceneToScreen(rd.getPoint(i)), i);
		}
		return result;
	}
	/**
	 * Reuses one point for every corner; recalcAngle runs only after all corners have been
	 * written.
	 */
	public VRectangle sceneToScreen(VRectangle rd) {
		VRectangle result = new VRectangle();
		VPoint p = new VPoint();
		int size = rd.getCount();
		for (int i = 0; i < size; i++) {
			sceneToScreen(rd.getX(i), rd.getY(i),p);
			result.setX(i, p.getX());
			result.setY(i, p.getY());
		}
		result.recalcAngle();
		return result;
	}	

	public RectangleDroit sceneToScreen(RectangleDroit rd) {
		RectangleDroit result = new RectangleDroit();
			int size = rd.getCount();
			
			for (int i = 0; i < size; i++) {
				result.setPoint(sceneToScreen(rd.getPoint(i)), i);
			}
			
			return result;
	}

	/**
	 * Only the LL and UR corners are converted, and under inversion they can swap their roles.
	 */
	public IBound screenToScene(IBound rd) {
			Bound result =
				new Bound(screenToScene(rd.getLL()), screenToScene(rd.getUR()));
			return result;
	}

	/**
	 * Divides by the coefficients to turn a scene size into a screen size; with coefX 0.5, a width
	 * of 10 becomes 20. convertSizeToScene multiplies instead.
	 */
	public VPoint convertSizeToScreen(VPoint p) {
		VPoint p0 = new VPoint(getHorizontalCoef(), getVerticalCoef());
		VPoint p1 = (VPoint) p.makeSameObject();
		return p1.div(p0);
	}

	public VPoint convertSizeToScene(VPoint p) {
		VPoint p0 = new VPoint(getHorizontalCoef(), getVerticalCoef());
		VPoint p1 = (VPoint) p.makeSameObject();
		return p1.mult(p0);
	}

	public void copy(GraphicDevice GD) {
	}

	public abstract GraphicDevice makeSameDevice();

	public GraphicDevice makeDeepSameDevice() {
		return makeSameDevice();
	}

	/**
	 * Samples the arc at fixed angular steps. The radii are first scaled to screen units to choose
	 * the step: with both radii 10 and coefficients 1, peri is 10π and the step is 2π/peri = 0.2
	 * rad. The points themselves use the unscaled radii.
	 */
	PolyPoints createPolyPoints(Arc arc) {
		PolyPoints plp = new PolyPoints();

		Angle
			angle1 = arc.getAngleStart(),
			angle2,
			incr;
		double
			rayon1 = arc.getRadius1(),
			rayon1el,
			rayon2el,
			peri,
			rayon2 = arc.getRadius2();
		VPoint center = arc.getCenter();
		angle2 = (arc.getAngleTotal()).add(angle1);
		incr = arc.getAngleTotal();

		Angle rotation = arc.getAngleRotation();
		Angle rotDegre = arc.getAngleRotation();
		VPoint p1 = new VPoint();


		rayon1el = rayon1 * 1 / getHorizontalCoef();
		rayon2el = rayon2 * 1 / getVerticalCoef();
		peri = Math.PI * (rayon1el + rayon2el) / 2.0;

		// A zero total angle skips sampling and returns an empty list.
		if (incr.isDifferent(new Angle(0, Angle.s_Radian))) {
			incr = new Angle(Math.PI * 2.0 / peri, Angle.s_Radian);
			// The end angle is pushed out by half a step so that the final angle is still sampled
			// despite accumulated floating-point error.
			angle2 = angle2.add(incr.div(new Angle(2, Angle.s_Radian)));

			if (rotDegre.getAngle(Angle.s_Degre) == 0) {
				while (angle1.isInferior(angle2)) {
					p1 = (	(VPoint) (center.makeSameObject())).add(
						new VPoint(rayon1 * angle1.cos(), rayon2 * angle1.sin()));
					plp.addPoint(p1);
					angle1 = angle1.add(incr);
				}
			}
			else {
				// With a nonzero rotation, each point is offset from the center and then rotated
				// about the center.
				while (angle1.isInferior(angle2)) {
					p1 = new VPoint(rayon1 * angle1.cos(), rayon2 * angle1.sin());
					p1.add(center);
					p1.rotate(rotation, center);
					plp.addPoint(p1);
					angle1 = angle1.add(incr);
				}
			}
		}

		return plp;
	}

	/**
	 * After this call, style, background, clear and every conversion that reads the visible area
	 * fail with NullPointerException. m_WindowRect is left set.
	 */
	public void deleteGraphicDevice() {
		m_BkgBrush = null;
		m_DefaultStyle = null;
		m_AllStyle = null;
		m_ViewPort = null;
		m_DefaultFont = null;
	}

	/**
	 * Supplies both the fill and the pen colour used by clear.
	 */
	Brush m_BkgBrush = new Brush();
	Style m_DefaultStyle = new Style();
	/**
	 * Stack of styles; only push, pop and peek touch it, and the top entry is the current style.
	 */
	Stack m_AllStyle = new Stack();
	int m_IsOpen = 0;

	/**
	 * The window holds screen coordinates and the visible area holds scene coordinates; all
	 * conversions read both.
	 */
	IBound m_WindowRect = new Bound();
	IBound m_ViewPort = new Bound();
	/**
	 * Scene units per screen unit on each axis; never zero, because the setters ignore zero.
	 */
	double
		m_CoefX = 1,
		m_CoefY = 1;

	TFont m_DefaultFont = new TFont();
	private boolean m_Aliasing = false;

	boolean m_InvertX, m_InvertY;
}
