package com.renrirex.graphic.core.device;

import com.renrirex.core.exceptions.FatalErrorException;
import com.renrirex.graphic.core.BezierCurves;
import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.DoubleBuffer;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.Plot2D;
import com.renrirex.graphic.core.PolyPoints;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.VPolyPoints;
import com.renrirex.graphic.core.VRectangle;
import com.renrirex.graphic.core.arcs.Circle;
import com.renrirex.graphic.core.arcs.Portion;
import com.renrirex.graphic.core.image.Bitmap;
import com.renrirex.graphic.core.image.Image;
import com.renrirex.graphic.core.style.Brush;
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

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.font.TextAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.text.AttributedCharacterIterator;
import java.text.AttributedString;
import java.util.Stack;

/**
 * Concrete graphic device drawing on a java.awt.Graphics2D
 */
public class GdGraphics extends GraphicDevice {


    public GdGraphics() {
        super();
    }

    public GdGraphics(GdGraphics gdg) {
    }

    /**
     * Returns true if graphic device can draw (is attached)
     *
     * @return true if valid
     */
    public boolean isValid() {
        return (m_Graphics != null);
    }

    /**
     * pop style from stack
     */
    public void popStyle() {
        super.popStyle();

        // Apply style if open
        if (isOpen() > 0) {
            // Only an open device has graphics state to update. A closed one picks up the top
            // style when it is opened.
            restoreStyle();
            applyStyle(getTopStyle());
        }
    }

    /**
     * push given style into stack
     *
     * @param s new style into stack
     */
    public void pushStyle(Style s) {
        super.pushStyle(s);

        // Apply style if open
        if (isOpen() > 0) {
            applyStyle(s);

        }
    }

    /**
     * attach the given graphics and its associated component
     *
     * @param g java.awt.Graphics attached graphics
     * @param c java.awt.Component associated component
     */
    public void attach(Graphics g, Component c) {
        m_Component = c;
        // g must be a Graphics2D, or the cast throws ClassCastException.
        m_Graphics = (Graphics2D) g;
        Rectangle window = g.getClipBounds();
        if (window != null) {
            // The window spans from 0,0 to the far corner of the clip, so a clip offset enlarges
            // it. A clip at x 10 of width 100 gives a window width of 110. With no clip, the
            // window is an empty Bound.
            setWindowRect(new Bound(0, 0, window.getWidth() + window.getMinX(), window.getHeight() + window.getMinY()));
        } else {
            setWindowRect(new Bound());
        }
        // anti aliasing
        setAntiAliasing(getAliasingProperty());
    }

    /**
     * Setter for property AntiAliasing.
     *
     * @param b true to enable anti aliasing
     */
    public void setAliasingProperty(boolean b) {
        super.setAliasingProperty(b);
        // Applied straight to the attached graphics, so a device must be attached before this is
        // called.
        setAntiAliasing(b);
    }

    /**
     * Speeds up image space rendering.
     */
    public void setRenderingSpeed() {
        m_Graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_SPEED);
    }

    /**
     * Default rendering quality.
     */
    public void setRenderingDefault() {
        m_Graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_DEFAULT);
    }

    /**
     * Best rendering quality.
     */
    public void setRenderingQuality() {
        m_Graphics.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
    }

    /**
     * change anti aliasing mode
     *
     * @param bool anti aliasing mode (true/false)
     */
    protected void setAntiAliasing(boolean bool) {
        if (bool) {
            m_Graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        } else {
            m_Graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }
    }

    /**
     * seter of origin
     *
     * @param o a new origin point
     */
    public void setOrigin(VPoint o) {
        // The y coordinate is stored negated, and the clip is rebuilt from the window with its
        // lower y negated as well.
        super.setOrigin(new VPoint(o.getX(), (-o.getY())));
        IBound clip = getWindowRect();
        m_Graphics.setClip((int) clip.getLLX(), -(int) clip.getLLY(), (int) clip.width(), (int) clip.height());
    }

    /**
     * set new window rect
     *
     * @param window window clipping
     */
    public void setWindowRect(IBound window) {
        super.setWindowRect(window);
        if (m_Graphics != null) {
            IBound clip = window;
            // Applied only once graphics are attached. The clip is one pixel taller than the
            // window.
            m_Graphics.setClip((int) clip.getLLX(), (int) clip.getLLY(), (int) clip.width(), (int) clip.height() + 1);
        }
    }

    /**
     * set XOR drawing mode with the given color
     *
     * @param xorColor XOR alternation color
     */
    public void setXorMode(com.renrirex.graphic.core.style.Color xorColor) {
        setisXorMode(true);
        // From here on, every paint operation XORs with this color until unSetXorMode.
        getGraphics().setXORMode(xorColor.convertToJava());
    }


    /**
     * set normal drawing mode
     */
    public void unSetXorMode() {
        setisXorMode(false);
        getGraphics().setPaintMode();
    }


    /**
     * Getter of the property <tt>Graphics</tt>.
     *
     * @return Returns the Graphics2D.
     */
    public Graphics2D getGraphics() {
        return m_Graphics;
    }

    /**
     * Getter of the property <tt>Component</tt>.
     *
     * @return Returns the Component.
     */
    public Component getComponent() {
        return m_Component;
    }


    /**
     * Is this ready to draw ?  Yes, if m_Graphics != null
     *
     * @return true if drawable
     */
    public boolean drawable() {
        return (m_Graphics != null);
    }


    /**
     * open device drawing
     *
     * @return true if success
     */
    public boolean open() {
        boolean result = super.open();
        // The top style is applied only when isOpen() reports 1, so nested opens do not apply it
        // again.
        if (isOpen() == 1) {
            if (result = result) {
                // Applly top style
                applyStyle(getTopStyle());
            }
        }
        return result;
    }

    /**
     * close device drawing
     *
     * @return true if success
     */
    public boolean close() {
        super.close();
        return true;
    }

    /**
     * Draw a point during devise opening and with no push/pop stack operation
     *
     * @param p point to draw
     */
    public void drawPoint(VPoint p) {
        VPoint point = sceneToScreen(p);

        // Select current pencolor for lines
        m_Graphics.setPaint(m_PenColor);
        int X = (int) point.getX();
        int Y = (int) point.getY();
        if (!noDraw) {
            // A zero-length line paints a single pixel. The paint is set even when noDraw
            // suppresses the drawing.
            m_Graphics.drawLine(X, Y, X, Y);
        }
    }

    /**
     * Draw a point of specified color during devise opening and with no push/pop stack operation
     *
     * @param p the point to be drawn
     * @param c the color in which to draw the specified point
     */
    public void drawPoint(VPoint p, com.renrirex.graphic.core.style.Color c) {
        VPoint point = sceneToScreen(p);

        // Save current color and select the given one
        Color exjcolor = m_Graphics.getColor();
        Color jcolor = new Color(c.getRed(), c.getGreen(), c.getBlue());
        m_Graphics.setColor(jcolor);
        int X = (int) point.getX();
        int Y = (int) point.getY();
        if (!noDraw) {
            m_Graphics.drawLine(X, Y, X, Y);
        }
        // Restores the color saved above so the point color does not carry into later drawing. The
        // alpha of c is not carried over.
        m_Graphics.setColor(exjcolor);
    }

    /**
     * Draw a line during devise opening and with no push/pop stack operation
     *
     * @param p1 begin point
     * @param p2 end point
     */
    public void drawLine(VPoint p1, VPoint p2) {
        // points finis ?
        if (p1.isFinite() && p2.isFinite()) {

            // A segment with a non-finite endpoint is skipped as a whole.
            VPoint point1 = sceneToScreen(p1);
            VPoint point2 = sceneToScreen(p2);

            // Select current pencolor for lines
            m_Graphics.setPaint(m_PenColor);
            if (!noDraw) {
                // Exceptions from drawLine are printed and not rethrown, so the caller goes on.
                try {
                    m_Graphics.drawLine((int) point1.getX(), (int) point1.getY(), (int) point2.getX(), (int) point2.getY());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Draw an open path, the vertices of which are specified in
     * points[ i {1 .. point.length/2 } ].  If a vertex is not
     * numeralFinite() then it splits the line. Junctions between
     * segments is not filled.  Points are in external repere.
     *
     * @param points linear array of double values.
     */
    public void drawLines(double[] points) {
        drawLines(points, true);
    }

    /**
     * Draw an open path, the vertices of which are specified in
     * points[ i {1 .. point.length/2 } ].  The second argument specify
     * if each vertex has to be tested concerning the potential infinite
     * value.  Points are in external repere.
     *
     * @param points      linear array of double values.
     * @param checkFinite true if value has to be tested
     */
    public void drawLines(double[] points, boolean checkFinite) {
        // Select current pencolor for lines
        m_Graphics.setPaint(m_PenColor);
        // points.length counts values, so at least one x,y pair is needed.
        if (points.length > 1) {
            drawLinesWPolyline(points, checkFinite);
        }
    }

    /**
     * Fill the specified path into provided GeneralPath
     * The vertices of which are specified in points[ i {1 .. point.length/2 } ].
     * The second argument specify if each vertex has to be tested concerning the
     * potential infinite value. The path is created in the scene repere.
     *
     * @param points      linear array of double values.
     * @param i           begining of points coordinates.
     * @param path        Path to be filled.
     * @param checkFinite specifies if each vertex has to be tested
     * @return number of vertices added to the path
     */
    public int toPath(double[] points, int i, GeneralPath path, boolean checkFinite, double factorX, double factorY, double min_norm) {
        // Builds one run of the path in scene coordinates, starting at value index i; values are
        // x,y pairs, so i must be even. A vertex is kept only when its distance from the last kept
        // vertex, measured in pixels through factorX and factorY, is at least min_norm. The first
        // vertex of a run is always kept and becomes the moveTo. Example: with factorX = factorY =
        // 2 and min_norm 3, a step of (1, 1) scene units measures sqrt(4 + 4), about 2.83 pixels,
        // and is dropped. On a non-finite pair the NotFiniteNumberException carries that pair's
        // index and the number of vertices already added, and the partial run stays in path.
        int result = 0;
        int count = points.length;      // count number of points in buffer
        int j = 0;
        double ox = 0.0;
        double oy = 0.0;
        boolean isoinit = false;
        boolean accept = false;
        double x = 0.0;
        double y = 0.0;
        double factorXPow2 = factorX * factorX;
        double factorYPow2 = factorY * factorY;
        double dx = 0.0;
        double dy = 0.0;
        // Clears the previous run so the returned count matches what the path holds.
        path.reset();
        j = 0;
        for (; i < count; i += 2) {
            x = points[i];
            y = points[i + 1];

            // filtering
            if (checkFinite) {
                if (!MathTools.isFinite(x) || (!MathTools.isFinite(y))) {
                    throw new NotFiniteNumberException(new Integer(i), new Integer(result));
                }
            }

            // filtering
            if (isoinit) {
                dx = x - ox;
                dy = y - oy;
                accept = (Math.sqrt((dx * dx) * factorXPow2 + (dy * dy) * factorYPow2) >= min_norm);
            } else {
                isoinit = true;
                accept = true;
            }

            if (accept) {
                if (j == 0) {
                    path.moveTo((float) x, (float) y);
                } else {
                    path.lineTo((float) x, (float) y);
                }
                // The reference moves only on accepted vertices, so a series of small steps adds
                // up until it passes min_norm.
                ox = x;
                oy = y;
                result++;
                j++;
            }
        }
        return (result);
    }

    /**
     * draw polyline method
     *
     * @param points      vertices list
     * @param checkFinite with test on value vs infinite
     */
    private void drawLinesWPolyline(double[] points, boolean checkFinite) {
        // xPoints and yPoints are sized for all pairs and shared by every run.
        int i = 0;
        int count = points.length;                  // count number of points in buffer
        int size = count / 2;
        int xPoints[] = new int[size];
        int yPoints[] = new int[size];
        boolean hasExp = false;
        int ni = 0;
        double factorX = 1.0 / getHorizontalCoef();
        double factorY = 1.0 / getVerticalCoef();
        double minNorm = getMinNorm();

        // Each pass draws one run of finite points. When a pair is non-finite, the points
        // converted before it are drawn and scanning resumes at the next pair (ni + 2), so a NaN
        // or infinity splits the line into separate polylines. Example: with five pairs where the
        // third is non-finite, pairs 0 and 1 are drawn and the scan restarts at value index 6.
        // With checkFinite false there is a single pass.
        while (i < count) {
            hasExp = false;

            try {
                // Nombre total de points d'indice dans le buffer d'ecran
                size = sceneToScreen(points, points.length, i, xPoints, yPoints, checkFinite, factorX, factorY, minNorm);
            } catch (NotFiniteNumberException ex) {
                hasExp = true;
                ni = ((Integer) ex.getObject(0)).intValue();
                size = ((Integer) ex.getObject(1)).intValue();
            }
            if ((size > 0) && (!noDraw)) {
                m_Graphics.drawPolyline(xPoints, yPoints, size);
            }

            if (hasExp) {
                i = ni + 2;
            } else {
                i = count;
            }
        }
        // garbage
        xPoints = null;
        yPoints = null;
    }


    /**
     * Draw an open path, the vertices of which are specified in
     * points[ i {1 .. point.length/2 } ].  If a vertex is not
     * numeralFinite() then it splits the line. Junctions between
     * segments is not filled.  Points are in external repere.
     *
     * @param points buffer of plotted point values.
     */
    public void drawLines(DoubleBuffer points) {
        drawLines(points, true);
    }

    /**
     * Draw an open path, the vertices of which are specified in
     * points[ i {1 .. point.length/2 } ].  The second argument specify
     * if each vertex has to be tested concerning the potential infinite
     * value.  Points are in external repere.
     *
     * @param points      buffer of value to be drawn
     * @param checkFinite true if value has to be tested
     */
    public void drawLines(DoubleBuffer points, boolean checkFinite) {
        // Select current pencolor for lines
        m_Graphics.setPaint(m_PenColor);
        if (points.length > 1) {
            drawLinesWShape(points, checkFinite, noDraw);
        }
    }

    /**
     * draw polyline method
     *
     * @param points      vertices list
     * @param checkFinite with test on value vs infinite
     * @param noDraw      true if no drawing is done
     */
    private void drawLinesWShape(DoubleBuffer points, boolean checkFinite, boolean noDraw) {
        // noDraw here is the parameter, which shadows the field. When it is true, the path is
        // still built and transformed.
        int i = 0;
        int count = points.length;                  // count number of points in buffer
        int size = count / 2;
        GeneralPath path = new GeneralPath(GeneralPath.WIND_EVEN_ODD);
        boolean hasExp = false;
        int ni = 0;
        double factorX = 1.0 / getHorizontalCoef();
        double factorY = 1.0 / getVerticalCoef();
        double minNorm = getMinNorm();

        // Same run splitting as the polyline variant. Each run is rebuilt in scene coordinates and
        // then mapped to the screen.
        while (i < count) {
            hasExp = false;

            try {
                // Nombre total de points d'indice dans le buffer d'ecran
                size = toPath(points, i, path, checkFinite, factorX, factorY, minNorm);
            } catch (NotFiniteNumberException ex) {
                hasExp = true;
                ni = ((Integer) ex.getObject(0)).intValue();
                size = ((Integer) ex.getObject(1)).intValue();
            }
            if (size > 0) {
                java.awt.Shape nShape;
                // scene to screen transform
                AffineTransform t = new AffineTransform();
                t.translate(getWindowRect().getLLX(), getWindowRect().getLLY());
                t.scale(factorX, factorY);
                t.translate(0, getVisibleArea().getLLY() + getVisibleArea().height());
                t.scale(1, -1);
                t.translate(-getVisibleArea().getLLX(), 0);
                // The path is transformed in place. The next toPath call resets it, so each run
                // starts again from scene coordinates.
                path.transform(t);
                nShape = path;
                if (!noDraw) {
                    m_Graphics.draw(nShape);
                }
            }

            if (hasExp) {
                i = ni + 2;
            } else {
                i = count;
            }
        }
        // mainteance memoire
        path = null;
    }

    /**
     * Fill the specified path into provided GeneralPath
     * The vertices of which are specified in points[ i {1 .. point.length/2 } ].
     * The second argument specify if each vertex has to be tested concerning the
     * potential infinite value. The path is created in the scene repere.
     *
     * @param points      linear array of double values.
     * @param i           begining of points coordinates.
     * @param path        Path to be filled.
     * @param checkFinite specifies if each vertex has to be tested
     * @return number of vertices added to the path
     */
    public int toPath(DoubleBuffer points, int i, GeneralPath path, boolean checkFinite, double factorX, double factorY, double min_norm) {
        // Same rules as the double[] variant, reading points.data up to points.length values.
        int result = 0;
        int count = points.length;      // count number of points in buffer
        int j = 0;
        double ox = 0.0;
        double oy = 0.0;
        boolean isoinit = false;
        boolean accept = false;
        double x = 0.0;
        double y = 0.0;
        double factorXPow2 = factorX * factorX;
        double factorYPow2 = factorY * factorY;
        double dx = 0.0;
        double dy = 0.0;
        path.reset();
        j = 0;
        for (; i < count; i += 2) {
            x = points.data[i];
            y = points.data[i + 1];

            // filtering
            if (checkFinite) {
                if (!MathTools.isFinite(x) || (!MathTools.isFinite(y))) {
                    throw new NotFiniteNumberException(new Integer(i), new Integer(result));
                }
            }
            // filtering
            if (isoinit) {
                dx = x - ox;
                dy = y - oy;
                accept = (Math.sqrt((dx * dx) * factorXPow2 + (dy * dy) * factorYPow2) >= min_norm);
            } else {
                isoinit = true;
                accept = true;
            }

            if (accept) {
                if (j == 0) {
                    path.moveTo((float) x, (float) y);
                } else {
                    path.lineTo((float) x, (float) y);
                }
                ox = x;
                oy = y;
                result++;
                j++;
            }
        }
        return (result);
    }

    /**
     * Draw an open path, the vertices of which are specified in
     * points[ i {1 .. point.length/2 } ].  The second argument specify
     * if each vertex has to be tested concerning the potential infinite
     * value.  Points are in external repere.
     *
     * @param plot        plot to be drawn
     * @param checkFinite true if value has to be tested
     * @param xMarkers    markers on x axis
     * @param yMarkers    markers on y axis
     * @return number of markers
     */
    public int drawPlot(Plot2D plot, boolean checkFinite, int[] xMarkers, int[] yMarkers) {
        // Select current pencolor for lines
        m_Graphics.setPaint(m_PenColor);
        int nMarkers = 0;
        DoubleBuffer points = plot.getData();
        int i = 0;
        int count = points.length;                  // count number of points in buffer
        int size = count / 2;
        // The screen buffers come from the plot's DoubleBuffer, and each run writes them from slot
        // 0.
        int xPoints[] = points.getPlotBuffer(0);
        int yPoints[] = points.getPlotBuffer(1);
        boolean hasExp = false;
        int ni = 0;
        double factorX = 1.0 / getHorizontalCoef();
        double factorY = 1.0 / getVerticalCoef();
        double minNorm = getMinNorm();

        while (i < count) {
            hasExp = false;

            try {
                // Nombre total de points d'indice dans le buffer d'ecran
                size = sceneToScreenForPlot(points.data, points.length, i, xPoints, yPoints, checkFinite, factorX, factorY, minNorm, xMarkers, yMarkers, nMarkers);

            } catch (NotFiniteNumberException ex) {
                hasExp = true;
                ni = ((Integer) ex.getObject(0)).intValue();
                size = ((Integer) ex.getObject(1)).intValue();
            }
            if ((size > 0) && (!noDraw)) {
                m_Graphics.drawPolyline(xPoints, yPoints, size);
            }

            // Later runs write their markers from this offset, which advances by each run's
            // returned size.
            nMarkers += size;

            if (hasExp) {
                i = ni + 2;
            } else {
                i = count;
            }
        }
        // garbage
        xPoints = null;
        yPoints = null;
        return nMarkers;
    }

    /**
     * Converting values from scene to screen intger buffers...
     * to be used for plot
     *
     * @param points      Values in scene (internal) coordinates.
     * @param count       Number of values to be read in points.
     * @param i           Start ofconversion.
     * @param xPoints     X values in integer.
     * @param yPoints     Y values in integer.
     * @param checkFinite true if value acceptation has to be tested concerning infinite (& infinity).
     * @param xMarkers    xValues for markers.
     * @param yMarkers    yValues for markers.
     * @param nMarkers    number of markers.
     * @return number of values effectively acceptable converted in integer.
     */
    public final int sceneToScreenForPlot(double[] points, int count, int i, int[] xPoints, int[] yPoints, boolean checkFinite, double factorX, double factorY, double min_norm, int[] xMarkers, int[] yMarkers, int nMarkers) {
        // Converts one run of x,y pairs into integer screen coordinates, writing from xPoints[0]
        // and yPoints[0]. The distance filter compares the squared pixel distance with min_norm
        // squared, which gives the same decision as toPath without a square root. Returns the
        // number of slots filled. On a non-finite pair it throws with that pair's index and the
        // count so far, and the slots already written keep their values.
        int result = 0;                     // initialise it
        // couper & erosion
        double xResult = 0.0;
        double yResult = 0.0;
        // ecran
        int j = 0;
        VPoint vpLL = m_ViewPort.getLL();
        VPoint Origin = getOrigin();
        double vpWidth = m_ViewPort.width();
        double vpHeight = m_ViewPort.height();
        boolean invertX = isInvertX();
        boolean invertY = isInvertY();
        double oX = Origin.getX(), oY = Origin.getY();
        double vpLLX = vpLL.getX(), vpLLY = vpLL.getY();

        // erosion variables
        double ox = 0.0;
        double oy = 0.0;
        boolean isoinit = false;
        boolean accept = false;
        double x = 0.0;
        double y = 0.0;
        double factorXPow2 = factorX * factorX;
        double factorYPow2 = factorY * factorY;
        double min_norm2 = min_norm * min_norm;
        double dx = 0.0;
        double dy = 0.0;
        j = 0;
        for (; i < count; i += 2) {
            x = points[i];
            y = points[i + 1];

            // filtering
            if (checkFinite) {
                if (!MathTools.isFinite(x) || (!MathTools.isFinite(y))) {
                    throw new NotFiniteNumberException(new Integer(i), new Integer(result));
                }
            } // if ( checkFinite )

            // filtering
            if (isoinit) {
                dx = x - ox;
                dy = y - oy;
                accept = ((dx * dx) * factorXPow2 + (dy * dy) * factorYPow2) >= min_norm2;

            } else {
                isoinit = true;
                accept = true;
            }

            if (accept) {
                if (!invertX) {
                    // Example: vpLLX 10, m_CoefX 0.5 and origin x 0 put scene x 12 at screen x 4.
                    // With invertX and vpWidth 20, the same x gives (30 - 12) / 0.5 = 36.
                    xResult = (x - vpLLX) / m_CoefX + oX;
                } else {
                    xResult = ((vpLLX + vpWidth) - x) / m_CoefX + oX;
                }
                if (invertY) {
                    yResult = ((vpLLY + vpHeight) - y) / m_CoefY + oY;
                } else {
                    yResult = (y - vpLLY) / m_CoefY + oY;
                }

                // The reference point is updated before the duplicate-pixel test, so a point that
                // lands on the previous pixel still becomes the base for the next distance check.
                ox = x;
                oy = y;

                // bornes
                if (xResult >= Integer.MAX_VALUE) {
                    xPoints[j] = Integer.MAX_VALUE;
                } else if (xResult <= Integer.MIN_VALUE) {
                    xPoints[j] = Integer.MIN_VALUE;
                } else {
                    xPoints[j] = (int) xResult;
                }

                if (yResult >= Integer.MAX_VALUE) {
                    yPoints[j] = Integer.MAX_VALUE;
                } else if (yResult <= Integer.MIN_VALUE) {
                    yPoints[j] = Integer.MIN_VALUE;
                } else {
                    yPoints[j] = (int) yResult;
                }

                // egal au precedent
                if (j > 0) {
                    if (xPoints[j - 1] == xPoints[j]) {
                        if (yPoints[j - 1] == yPoints[j]) {
                            accept = false;
                        } // if ( yPoints[j-1] == yPoints[j] ){
                    } // if ( xPoints[j-1] == xPoints[j] ){
                } // if(j > 0){

                if (accept) {
                    // marqueurs
                    if (xMarkers != null) {
                        if (yMarkers != null) {
                            xMarkers[nMarkers] = xPoints[j];
                            yMarkers[nMarkers] = yPoints[j];
                            nMarkers++;
                        }
                    } // marqueurs
                    result++;
                    j++;
                }
            } // if ( accept )
        } // for(; i < count; i += 2){
        return (result);
    }

    /**
     * Draw an open path, the vertices of which are specified in
     * points[ i {0 .. point.length/2 } ].  If a vertex is not
     * numeralFinite() then it splits the line. Junctions between
     * segments is not filled.  Points are in external repere.
     *
     * @param poly Array of vertice.
     */
    public void drawPolyLines(PolyPoints poly) {
        throw new FatalErrorException("Cette méthode n'est pas implémentée");
    }

    /**
     * Draw a closed polygon
     *
     * @param poly Array of vertice.
     */
    public void drawPolygon(PolyPoints poly) {
        int size = poly.getCount();
        Polygon polygon = new Polygon();

        // translater en pixel
        for (int i = 0; i < size; i++) {
            VPoint p = sceneToScreen(poly.getPointRef(i));
            polygon.addPoint((int) p.getX(), (int) p.getY());
        }

        // fill, just fill
        if (!noFill) {
            // Filled before the paint is switched to the pen color, since the fill relies on the
            // paint left by applyStyle.
            m_Graphics.fill(polygon);
        }
        // draw
        m_Graphics.setPaint(m_PenColor);
        if (!noDraw) {
            m_Graphics.draw(polygon);
        }
    } // public void drawPolygon()

    /**
     * Draw a closed polygon
     *
     * @param poly Array of vertice.
     */
    public void drawPolygon(VPolyPoints poly) {
        Polygon polygon = new Polygon();
        VPoint p = new VPoint();
        // Manipulation des donnes
        DoubleBuffer points = poly.getBuffer();
        int size = points.length;

        // translater en pixel
        for (int i = 0; i < size; i += 2) {
            sceneToScreen(points.data[i], points.data[i + 1], p);
            polygon.addPoint((int) p.getX(), (int) p.getY());
        }

        // fill, just fill
        if (!noFill) {
            m_Graphics.fill(polygon);
        }
        // draw
        m_Graphics.setPaint(m_PenColor);
        if (!noDraw) {
            m_Graphics.draw(polygon);
        }
    }

    /**
     * Draw a closed polygon
     *
     * @param poly Array of vertice.
     */
    public void drawPolygon(double[] poly) {
        Polygon polygon = new Polygon();
        VPoint p = new VPoint();

        int size = poly.length;

        // translater en pixel
        for (int i = 0; i < size; i += 2) {
            sceneToScreen(poly[i], poly[i + 1], p);
            polygon.addPoint((int) p.getX(), (int) p.getY());
        }
        // fill, just fill
        if (!noFill) {
            m_Graphics.fill(polygon);
        }
        // draw
        m_Graphics.setPaint(m_PenColor);
        if (!noDraw) {
            m_Graphics.draw(polygon);
        }
    }

    /**
     * Draw a closed polygon
     *
     * @param poly Array of vertice.
     */
    public void drawPolygon(com.renrirex.graphic.core.Polygon poly, boolean checkFinite) {

        // The fill paint left by applyStyle is captured first, because each run switches the paint
        // to the pen color for the outline. It is set again before every fill.
        Paint fillcolor = m_Graphics.getPaint();
        int size = poly.getCount();
        int count = size * 2;                     // count number of points in buffer
        int xPoints[] = new int[size];
        int yPoints[] = new int[size];
        boolean hasExp = false;
        int ni = 0;
        double factorX = 1.0 / getHorizontalCoef();
        double factorY = 1.0 / getVerticalCoef();
        double minNorm = getMinNorm();
        // Vertices are flattened into x,y pairs so the same run-splitting conversion as the line
        // methods applies.
        double[] points = new double[count];
        for (int i = 0; i < size; i++) {
            points[2 * i] = poly.getX(i);
            points[2 * i + 1] = poly.getY(i);
        }

        int i = 0;
        while (i < count) {
            hasExp = false;

            try {
                // Nombre total de points d'indice dans le buffer d'ecran
                size = sceneToScreen(points, count, i, xPoints, yPoints, checkFinite, factorX, factorY, minNorm);
            } catch (NotFiniteNumberException ex) {
                hasExp = true;
                ni = ((Integer) ex.getObject(0)).intValue();
                size = ((Integer) ex.getObject(1)).intValue();
            }

            if (size > 0) {
                // fill, just fill
                if (!noFill) {
                    m_Graphics.setPaint(fillcolor);
                    m_Graphics.fillPolygon(xPoints, yPoints, size);
                }
                // draw
                if (!noDraw) {
                    m_Graphics.setPaint(m_PenColor);
                    m_Graphics.drawPolygon(xPoints, yPoints, size);
                }

            }
            if (hasExp) {
                i = ni + 2;
            } else {
                i = count;
            }
        }
        // garbage
        xPoints = null;
        yPoints = null;

    }

    /**
     * Draw a rectangle
     *
     * @param rect rectangle
     */
    public void drawRect(VRectangle rect) {
        int size = rect.getCount();
        Polygon polygon = new Polygon();
        VPoint p = new VPoint();

        // translater en pixel
        for (int i = 0; i < size; i++) {
            sceneToScreen(rect.getX(i), rect.getY(i), p);
            polygon.addPoint((int) p.getX(), (int) p.getY());
        }

        // fill, just fill
        if (!noFill) {
            m_Graphics.fill(polygon);
        }

        // draw
        m_Graphics.setPaint(m_PenColor);
        if (!noDraw) {
            m_Graphics.draw(polygon);
        }
    } // public void drawRect()

    /**
     * Draw a droit rectangle, bounded with the specified
     * IBound.
     *
     * @param rect Rectangle.
     */
    public void drawRectDroit(IBound rect) {
        IBound rd = sceneToScreen(rect);

        Rectangle2D.Double jrect = new Rectangle2D.Double(rd.getLLX(), rd.getLLY(), rd.width(), rd.height());

        // fill, just fill
        if (!noFill) {
            m_Graphics.fill(jrect);
        }

        m_Graphics.setPaint(m_PenColor);

        // draw
        if (!noDraw) {
            m_Graphics.draw(jrect);
        }
    } // drawRectDroit()

    /**
     * Draw a droit rectangle, bounded with the specified
     * IBound and with a temporary style.
     *
     * @param rect  IBound.
     * @param style temporary style
     */
    public void drawRectDroit(IBound rect, Style style) {
        // push style
        pushStyle(style);
        drawRectDroit(rect);
        // pop style
        popStyle();
    }

    /**
     * Draw a circle
     *
     * @param c circle
     */
    public void drawCircle(Circle c) {

        IBound rd = sceneToScreen(c.clippingArea());

        double w = rd.width();
        double h = rd.height();
        // The ellipse fills the circle's screen box, so unequal horizontal and vertical
        // coefficients draw an ellipse.
        Ellipse2D.Double jellipse = new Ellipse2D.Double(rd.getLLX(), rd.getLLY(), w, h);

        // fill, just fill
        if (!noFill) {
            m_Graphics.fill(jellipse);
        }

        // draw
        m_Graphics.setPaint(m_PenColor);
        if (!noDraw) {
            m_Graphics.draw(jellipse);
        }
    } // public void drawCircle()

    /**
     * Draws a specified image point and extent
     *
     * @param im the specified image to be drawn
     */
    public void drawImage(Image im) {

        int width = 0;
        int height = 0;
        int x0 = 0;
        int y0 = 0;
        // sauvegarde etat graphique
        AffineTransform currentTransform = m_Graphics.getTransform();

        // ////////////////////////////////////////////////////////////
        // rotation ? et application de la matrice au besoin
        // ////////////////////////////////////////////////////////////
        double angle = im.getDisplayArea().getAngle().getAngle(Angle.s_Radian);
        // The image is turned back to angle zero so clippingArea gives its unrotated box. It is
        // rotated back further down, once the graphics transform carries the rotation.
        if (angle != 0) {
            im.rotate(new Angle(-angle, Angle.s_Radian), im.getRotCenter());   // put at zero
        }

        // ////////////////////////////////////////////////////////////
        // positionnement
        // ////////////////////////////////////////////////////////////
        IBound imClippingArea = im.clippingArea();
        VPoint p = sceneToScreen(imClippingArea.getLL());
        // These steps apply to the image in reverse order: rotate about the center, scale by the
        // zoom, flip y, then move to the lower-left corner on screen.
        m_Graphics.translate(p.getX(), p.getY());

        // ////////////////////////////////////////////////////////////
        // zomm & rotate
        // ////////////////////////////////////////////////////////////
        m_Graphics.scale(1.0, -1.0);
        m_Graphics.scale(1.0 / getHorizontalCoef(), 1.0 / getVerticalCoef());

        // rotation
        if (angle != 0) {
            VPoint center = (VPoint) im.getRotCenter().makeSameObject();
            // centre de rotation
            center = center.sub(imClippingArea.getLL());
            m_Graphics.rotate(angle, center.getX(), center.getY());
            im.rotate(new Angle(angle, Angle.s_Radian), im.getRotCenter());       // back to previous
        }

        // ////////////////////////////////////////////////////////////
        // bitmap
        // ////////////////////////////////////////////////////////////
        if (im.isResizable()) {
            width = (int) im.getDisplayArea().width();
            height = (int) im.getDisplayArea().height();
            m_Graphics.drawImage(((Bitmap) im).m_BufImage, x0, y0, width, height, m_Component);
        } else {
            // not resizable
            // couper vs confection
            Shape clip = m_Graphics.getClip();
            if (im.hasShape()) {
                m_Graphics.setClip(im.getShape());
            } else {
                m_Graphics.setClip(0, 0, (int) imClippingArea.width(), (int) imClippingArea.height());
            }

            // centrage
            width = ((Bitmap) im).m_BufImage.getWidth();
            height = ((Bitmap) im).m_BufImage.getHeight();
            // A non-resizable bitmap keeps its pixel size and is centred on the area. For example,
            // a 120-wide bitmap in a 100-wide area starts at x0 = -10. The clip set just above
            // limits it to the area or to the image shape, and the previous clip is put back
            // after.
            x0 = (int) (-((width - imClippingArea.width()) / 2.0));
            y0 = (int) (-((height - imClippingArea.height()) / 2.0));
            m_Graphics.drawImage(((Bitmap) im).m_BufImage, x0, y0, width, height, m_Component);
            m_Graphics.setClip(clip);
        }

        // ////////////////////////////////////////////////////////////
        // retourner à l'entité actif
        // ////////////////////////////////////////////////////////////
        m_Graphics.setTransform(currentTransform);

    }

    /**
     * Draws a specified awt component inside a graph device
     * at the position (and with the dimension) that matches
     * the rectangle given as parameter
     *
     * @param rect the specified rectangle containing beginning point and extent of the image to be drawn
     * @param c    component to be drawn
     */
    public void drawAWTComponent(VRectangle rect, Component c) {

        int width = 0, height = 0, x0 = 0, y0 = 0;
        double angle;

        // sauvegarde etat graphique
        AffineTransform currentTransform = m_Graphics.getTransform();

        // ////////////////////////////////////////////////////////////
        // rotation ? et application de la matrice au besoin
        // ////////////////////////////////////////////////////////////
        Angle angleObject = rect.getAngle();
        if (angleObject != null)
            angle = angleObject.getAngle(Angle.s_Radian);
        else
            angle = 0;
        // As for images, the rectangle is unrotated to read its box, then rotated back about the
        // same lower-left point.
        if (angle != 0) {
            rect.rotate(new Angle(-angle, Angle.s_Radian), rect.getLL());   // put at zero
        }

        // ////////////////////////////////////////////////////////////
        // positionnement
        // ////////////////////////////////////////////////////////////
        IBound imClippingArea = rect.clippingArea();
        VPoint p = sceneToScreen(imClippingArea.getLL());
        // Subtracting the area height moves the origin up from the lower-left corner, so the
        // component prints from the top of the box.
        m_Graphics.translate(p.getX(), p.getY() - imClippingArea.height());

        // ////////////////////////////////////////////////////////////
        // zomm & rotate
        // ////////////////////////////////////////////////////////////
        m_Graphics.scale(1.0 / getHorizontalCoef(), 1.0 / getVerticalCoef());

        // rotation
        if (angle != 0) {
            VPoint center = rect.getUL();
            // centre de rotation
            center = center.sub(imClippingArea.getLL());
            // Rotates about the upper-left corner, taken relative to the lower-left where the
            // origin now sits. The angle is negated, as for labels.
            m_Graphics.rotate(-angle, center.getX(), center.getY());
            rect.rotate(new Angle(angle, Angle.s_Radian), rect.getLL());       // back to previous
        }

        // ////////////////////////////////////////////////////////////
        // composant
        // ////////////////////////////////////////////////////////////
        c.print(m_Graphics);

        // ////////////////////////////////////////////////////////////
        // retourner à l'entité actif
        // ////////////////////////////////////////////////////////////
        m_Graphics.setTransform(currentTransform);
    }

    /**
     * Uses a specified component and draw it with no modification inside the
     * monitored AWT component
     *
     * @param cmp the component to be drawn
     */
    public void drawAWTComponent(Component cmp) {

        // sauvegarde etat graphique
        AffineTransform currentTransform = m_Graphics.getTransform();

        // ////////////////////////////////////////////////////////////
        // positionnement
        // ////////////////////////////////////////////////////////////
        int cmpX = cmp.getX();
        int cmpY = cmp.getY();
        int cmpW = cmp.getWidth();
        int cmpH = cmp.getHeight();
        // The component's own bounds are treated as scene coordinates and converted like any other
        // point.
        double x1 = cmpX, x2 = cmpX + cmpW, y1 = cmpY, y2 = cmpY + cmpH;
        IBound cmpClippingArea = new Bound(x1, y1, x2, y2);
        VPoint p = sceneToScreen(cmpClippingArea.getLL());
        m_Graphics.translate(p.getX(), p.getY());

        // ////////////////////////////////////////////////////////////
        // zomm
        // ////////////////////////////////////////////////////////////
        m_Graphics.scale(1.0 / getHorizontalCoef(), 1.0 / getVerticalCoef());

        // ////////////////////////////////////////////////////////////
        // composant
        // ////////////////////////////////////////////////////////////
        cmp.print(m_Graphics);

        // ////////////////////////////////////////////////////////////
        // retourner à l'entité actif
        // ////////////////////////////////////////////////////////////
        m_Graphics.setTransform(currentTransform);
    }

    /**
     * Draw a Bezier curves
     *
     * @param bezier curve to be drawn
     */
    public void drawBezier(BezierCurves bezier) {
        // init points
        BezierCurves bz = new BezierCurves();
        // propagate precision
        bz.setPrecision(bezier.getPrecision());
        // sceneToScreen
        for (int index = 0; index < bezier.getCount(); index++) {
            bz.addPoint(sceneToScreen(bezier.getPoint(index)));
        }
        int size = bz.getCount();
        double precision = bz.getPrecision();

        if (size > 0) {
            /* Calul bezier portion */
            int definition = 0;
            // Sized at 2 / precision + 1 slots, about twice the steps the loop takes, which leaves
            // room for float rounding of t. Example: precision 0.1 gives 21 slots, while the loop
            // plus the end point uses about 11. precision must be positive, or t never reaches 1.
            int[] xPoints = new int[(int) Math.ceil((1 / (precision / 2)) + 1)];
            int[] yPoints = new int[(int) Math.ceil((1 / (precision / 2)) + 1)];
            for (float t = 0; t < 1; t = (float) (t + precision)) {
                xPoints[definition] = (int) calculPoint(t, bz)[0];
                yPoints[definition] = (int) calculPoint(t, bz)[1];
                definition++;
            }
            // calculate last point (1,1)
            xPoints[definition] = (int) calculPoint(1, bz)[0];
            yPoints[definition] = (int) calculPoint(1, bz)[1];
            definition++;

            // fill, just fill
            if (!noFill) {
                // fillPolygon closes the curve back to its first point.
                m_Graphics.fillPolygon(xPoints, yPoints, definition);
            }
            // draw
            m_Graphics.setPaint(m_PenColor);
            if (!noDraw) {
                m_Graphics.drawPolyline(xPoints, yPoints, definition);
            }
        }
    }

    /**
     * Calcul d'un point de la courbe de Bézier
     *
     * @param t  float un instant du segment entre 0 et 1
     * @param bz courbe contenant les points de controle
     * @return tableau des composants du point
     */
    public float[] calculPoint(float t, BezierCurves bz) {
        // Works on a copy of the control points, so bz is left unchanged. At least one control
        // point is needed. At t = 0 the result is the first point, and at t = 1 the last.
        int size = bz.getCount();
        float[][] P = new float[size][2];
        for (int i = 0; i < size; i++) {
            P[i][0] = (float) bz.getPoint(i).getX();
            P[i][1] = (float) bz.getPoint(i).getY();
        }
        float[] M = new float[2];
        //Algorithme de Casteliau
        //récurrence sur r de 0 à n-1
        for (int r = 0; r < size; r++) {
            //récurrence sur s de r à n-2
            for (int s = size - 2; s >= r; s--) {
                //calcule par rapport à t sur les axes X et Y
                P[s + 1][0] = ((1 - t) * P[s][0]) + (t * P[s + 1][0]);
                P[s + 1][1] = ((1 - t) * P[s][1]) + (t * P[s + 1][1]);
            }
        }
        // Utilisation du Polygone de Bézier
        M[0] = P[size - 1][0];
        M[1] = P[size - 1][1];
        return M;
    }

    /**
     * Draw label
     *
     * @param l label to be drawn
     */
    public void drawLabel(Label l) {
        gDrawLabel(l);
    } // drawLabel

    /**
     * Draw given label
     *
     * @param label label
     */
    public void gDrawLabel(Label label) {
        com.renrirex.graphic.core.Rectangle temp = (com.renrirex.graphic.core.Rectangle) label.getDisplayArea().makeSameObject();
        // Works on a copy, so the label's own display area keeps its angle.
        if (temp.getAngle() != null) {
            temp.setAngle(new Angle(temp.getAngle().minus()));
        }
        // May install a smaller font on m_Graphics so the text fits the display area. The
        // previous font is put back after drawing.
        Font savedFont = m_Graphics.getFont();
        findAvailableSize(label, temp, m_Graphics.getFont());
        // écriture de l'enregistrement
        com.renrirex.graphic.core.style.Color c = label.getTextColor();
        m_Graphics.setPaint(new Color(c.getRed(), c.getGreen(), c.getBlue()));
        VPoint p = new VPoint(label.getDisplayArea().getPoint(1));
        p = sceneToScreen(p);
        Angle angle = label.getDisplayArea().getAngle();

        double a;

        if (angle == null) {
            a = 0.0;
        } else {
            a = angle.getAngle(Angle.s_Radian);
        }

        // A rotated label is drawn at the origin of a translated and rotated frame, with its
        // baseline offset by the label's size y. An unrotated label has its baseline offset from
        // the point by the display area height.
        if (a != 0) {
            // Save current transform
            AffineTransform t = m_Graphics.getTransform();

            // Igorer l'orientation verticale
            m_Graphics.translate(p.getX(), p.getY());

            // Appliquer la roation locale
            m_Graphics.rotate(-a);
            // dessiner
            m_Graphics.drawString(label.getText(), 0, (int) label.getSize().getY());
            // Restaurer transform
            m_Graphics.setTransform(t);
        } else {
            m_Graphics.drawString(label.getText(), (int) p.getX(), (int) (p.getY() + label.getDisplayArea().height()));
        }
        m_Graphics.setFont(savedFont);

    } // gDrawLabel


    /**
     * Draw boundedLabel
     *
     * @param label boundedLabel to be drawn
     */
    public void drawBoundedLabel(BoundedLabel label) {
        TFont Fcurrent = label.getModifiableFont();
        AttributedString as = setFont(Fcurrent, label.getText());
        Color cPred = m_Graphics.getColor();
        // set text color
        com.renrirex.graphic.core.style.Color textcolor = label.getTextColor();
        m_Graphics.setColor(textcolor.convertToJava());

        AffineTransform currentTransform = m_Graphics.getTransform();

        // display area
        VRectangle labelDA = label.getDisplayAreaRef();
        Angle labelAngle = labelDA.getAngle();
        double angle;
        if (labelAngle == null) {
            angle = 0;
        } else {
            angle = labelAngle.getAngle(Angle.s_Radian);
        }
        VPoint p1 = labelDA.getPoint(0);
        VPoint p2 = label.getTextArea().getPoint(0);
        // appliquer la rotation
        if (labelAngle != null) {
            // appliquer la rotation locale
            p2.rotate(labelAngle, p1);
        }
        VPoint p = sceneToScreen(p2);

        int T = (int) (label.getTextArea().height());

        // Save current transform
        AffineTransform t = m_Graphics.getTransform();

        // Igorer l'orientation verticale
        m_Graphics.translate(p.getX(), p.getY());

        // Appliquer la roation locale
        m_Graphics.rotate(-angle);

        // Scaling after the rotation lets the text size follow the zoom.
        m_Graphics.scale(1.0 / getHorizontalCoef(), 1.0 / getVerticalCoef());

        // dessiner
        m_Graphics.drawString(as.getIterator(), 0, -T / 4);

        // Restaurer transform
        m_Graphics.setTransform(t);
        // deset text color
        m_Graphics.setColor(cPred);

        m_Graphics.setTransform(currentTransform);
    }

    /**
     * Draw text edit
     *
     * @param label text edit to be drawn
     */
    public void drawText(TextEdit label) {
        TFont Fcurrent = label.getModifiableFont();
        Color cPred = m_Graphics.getColor();
        // set text color
        com.renrirex.graphic.core.style.Color textcolor = label.getTextColor();
        m_Graphics.setColor(textcolor.convertToJava());

        AffineTransform currentTransform = m_Graphics.getTransform();

        VPoint p = sceneToScreen(label.getOrigin());

        // Save current transform
        AffineTransform t = m_Graphics.getTransform();

        // Igorer l'orientation verticale
        m_Graphics.translate(p.getX(), p.getY());

        // Appliquer le zoom
        m_Graphics.scale(1.0 / getHorizontalCoef(), 1.0 / getVerticalCoef());

        // dessiner
        int y = 0;
        TextLayout layout = null;
        for (int j = 0; j < label.gettext().size(); j++) {
            String line = ((StringBuffer) label.gettext().get(j)).substring(0);
            // TextLayout does not accept an empty string, so a blank line becomes a single space
            // and still takes a line of height.
            if (line.compareTo("") == 0)
                line = " ";
            layout = getLayout(Fcurrent, line);
            // translate down
            y = (int) (y + layout.getAscent());
            layout.draw(m_Graphics, 0, y);
            // re-update y for next line
            y = (int) (y + (layout.getDescent() + layout.getLeading()));
        }

        // Restaurer transform
        m_Graphics.setTransform(t);
        // reset text color
        m_Graphics.setColor(cPred);

        m_Graphics.setTransform(currentTransform);
    }

    /**
     * Draw multi-line text
     *
     * @param label multi-line text to be drawn
     */
    public void drawText(MultiLineText label) {
        TFont Fcurrent = label.getModifiableFont();
        Color cPred = m_Graphics.getColor();
        // set text color
        com.renrirex.graphic.core.style.Color textcolor = label.getTextColor();
        m_Graphics.setColor(textcolor.convertToJava());

        AffineTransform currentTransform = m_Graphics.getTransform();

        VPoint p = sceneToScreen(label.getOrigin());

        // Save current transform
        AffineTransform t = m_Graphics.getTransform();

        // Igorer l'orientation verticale
        m_Graphics.translate(p.getX(), p.getY());

        // Appliquer le zoom
        m_Graphics.scale(1.0 / getHorizontalCoef(), 1.0 / getVerticalCoef());

        // dessiner
        int y = 0;
        TextLayout layout = null;
        String line;
        for (int j = 0; j < label.getFormatedText().size(); j++) {
            line = (String) label.getFormatedText().elementAt(j);
            if (line.compareTo("") == 0)
                line = " ";
            layout = getLayout(Fcurrent, line);
            // translate down
            y = (int) (y + layout.getAscent());
            layout.draw(m_Graphics, 0, y);
            // re-update y for next line
            y = (int) (y + (layout.getDescent() + layout.getLeading()));
        }

        // Restaurer transform
        m_Graphics.setTransform(t);
        // reset text color
        m_Graphics.setColor(cPred);

        m_Graphics.setTransform(currentTransform);
    }

    /**
     * draw portion as a part of a cicrle
     *
     * @param portion portion to be drawn
     */
    public void drawPortion(Portion portion) {
        // prendre la région de clippage
        Circle c = new Circle(portion.getCenter(), portion.getRadius());
        // décomposer le quadrilatere
        IBound rd = sceneToScreen(c.clippingArea());
        VPoint ll = rd.getLL();
        double x = ll.getX();
        double y = ll.getY();
        double w = rd.width();
        double h = rd.height();

        double sa = portion.getStartAngle().getAngle(Angle.s_Degre);
        double ea = portion.getAngle().getAngle(Angle.s_Degre);

        // Arc2D takes start and extent in degrees, counter-clockwise from the positive x axis. PIE
        // closes the arc through the centre, so the fill is a sector of the circle's full screen
        // box.
        Arc2D.Double jArc = new Arc2D.Double(x, y, w, h, sa, ea, Arc2D.PIE);

        // fill, just fill, first
        if (!noFill) {
            m_Graphics.fill(jArc);
        }

        // puis draw
        m_Graphics.setPaint(m_PenColor);
        if (!noDraw) {
            m_Graphics.draw(jArc);
        }
    } // public void drawPortion()

    public void drawImage(double x, double y, java.awt.Image icon) {
        int width = 0;
        int height = 0;
        int x0 = 0;
        int y0 = 0;
        // sauvegarde etat graphique
        AffineTransform currentTransform = m_Graphics.getTransform();
        // ////////////////////////////////////////////////////////////
        // positionnement
        // ////////////////////////////////////////////////////////////
        VPoint p = sceneToScreen(x, y);
        m_Graphics.translate(p.getX(), p.getY());
        // ////////////////////////////////////////////////////////////
        // zomm
        // ////////////////////////////////////////////////////////////
        m_Graphics.scale(1.0 / getHorizontalCoef(), 1.0 / getVerticalCoef());

        // positionnement au-dessus du point
        width = icon.getWidth(null);
        height = icon.getHeight(null);
        x0 = 0;
        // A negative y0 puts the icon above the point, so (x, y) is its lower-left corner on
        // screen. getWidth(null) and getHeight(null) return -1 while the image is not yet loaded.
        y0 = -height;

        // ////////////////////////////////////////////////////////////
        // icon
        // ////////////////////////////////////////////////////////////
        m_Graphics.drawImage(icon, x0, y0, width, height, m_Component);

        // ////////////////////////////////////////////////////////////
        // retourner à l'entité actif
        // ////////////////////////////////////////////////////////////
        m_Graphics.setTransform(currentTransform);
    }

    public void drawImage(double x, double y, double width, double height, java.awt.Image icon) {
        int x0 = 0;
        int y0 = 0;
        int im_width = icon.getWidth(null);
        int im_height = icon.getHeight(null);
        // sauvegarde etat graphique
        AffineTransform currentTransform = m_Graphics.getTransform();
        // ////////////////////////////////////////////////////////////
        // positionnement
        // ////////////////////////////////////////////////////////////
        VPoint p = sceneToScreen(x, y);
        m_Graphics.translate(p.getX(), p.getY());
        // ////////////////////////////////////////////////////////////
        // zomm
        // ////////////////////////////////////////////////////////////
        m_Graphics.scale(1.0 / getHorizontalCoef() * width / im_width, 1.0 / getVerticalCoef() * height / im_height);

        x0 = 0;
        y0 = -im_height;

        // ////////////////////////////////////////////////////////////
        // icon
        // ////////////////////////////////////////////////////////////
        m_Graphics.drawImage(icon, x0, y0, im_width, im_height, m_Component);

        // ////////////////////////////////////////////////////////////
        // retourner à l'entité actif
        // ////////////////////////////////////////////////////////////
        m_Graphics.setTransform(currentTransform);
    }

    /**
     * set the font given to the string given as a parameter
     *
     * @param Fcurrent   TFont the font to be set
     * @param CurrentStr String the string on which we work
     */
    private AttributedString setFont(TFont Fcurrent, String CurrentStr) {
        Font font = Fcurrent.getFont();
        AttributedString as = new AttributedString(CurrentStr);
        as.addAttribute(TextAttribute.FONT, font);
        if (Fcurrent.isUnderlined()) {
            as.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON, 0, CurrentStr.length());
            as.addAttribute(TextAttribute.BACKGROUND, Color.blue);
        }
        return as;
    }

    private TextLayout getLayout(TFont Fcurrent, String CurrentStr) {
        Font font = Fcurrent.getFont();
        AttributedString as = new AttributedString(CurrentStr);
        as.addAttribute(TextAttribute.FONT, font);
        if (Fcurrent.isUnderlined()) {
            as.addAttribute(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON, 0, CurrentStr.length());
            as.addAttribute(TextAttribute.BACKGROUND, Color.blue);
        }
        AttributedCharacterIterator iterator = as.getIterator();
        FontRenderContext frc = m_Graphics.getFontRenderContext();
        TextLayout layout = new TextLayout(iterator, frc);
        return layout;
    }


    /**
     * This method will find out the actual size of the current label given as parameter
     * if the size is higher than the available size, that is to say the given area,
     * then the font of the graphics will be replaced with a smaller one
     *
     * @param label       label to be measured
     * @param size        the available area
     * @param currentFont the current font
     */
    private void findAvailableSize(Label label, com.renrirex.graphic.core.Rectangle size, Font currentFont) {
        // set the font context
        FontRenderContext frc = m_Graphics.getFontRenderContext();
        // get string bounds with the current font
        Rectangle2D bounds = currentFont.getStringBounds(label.getText(), frc);
        // metrics from current font
        LineMetrics metrics = currentFont.getLineMetrics(label.getText(), frc);
        float height = metrics.getHeight();
        float width = (float) bounds.getWidth();
        float swidth = (float) size.width();
        float sheight = (float) size.height();
        float newSize = currentFont.getSize();
        // test width & reduce font
        if (width > swidth) {
            // The font size is scaled by the ratio of available to measured width. For example, 12
            // pt text measuring 200 in a width of 100 becomes 6 pt. The text is then measured
            // again with that font.
            newSize = (swidth * newSize) / width;
            Font f = currentFont.deriveFont(newSize);
            m_Graphics.setFont(f);
            // get the temporary font
            currentFont = m_Graphics.getFont();
            // new context
            frc = m_Graphics.getFontRenderContext();
            bounds = currentFont.getStringBounds(label.getText(), frc);
            metrics = currentFont.getLineMetrics(label.getText(), frc);
            height = metrics.getHeight();
            width = (float) bounds.getWidth();
        }
        // If the line is still too tall, the font size is set to the area height itself.
        if (height > sheight) {
            Font f = currentFont.deriveFont((float) size.height());
            m_Graphics.setFont(f);
        }
    }

    /**
     * Setter of the graphic context according to a graphic style
     *
     * @param s new style into stack
     */
    public void applyStyle(Style s) {
        // Pen style
        Pen lPen = s.getPenRef();
        com.renrirex.graphic.core.style.Color lPenColor = lPen.getColorRef();
        int r = lPenColor.getRed();
        int g = lPenColor.getGreen();
        int b = lPenColor.getBlue();
        m_PenColor = new Color(r, g, b);
        Float epaisseur = new Float(lPen.getSize());

        // Pen type codes: 5 invisible, 0 plain, 7 dash, 8 dot, 9 dash-dot, 10 dash-dot-dot. Any
        // other code keeps the current stroke and only re-enables drawing.
        switch (lPen.getType()) {
            // An invisible pen gets a zero-width stroke and a fully transparent color, and noDraw
            // makes every draw method skip the outline.
            case Pen.PEN_NULL:
                // invisible pen
                m_Graphics.setStroke(new BasicStroke(0.0f));
                m_PenColor = new Color(r, g, b, 0);
                noDraw = true;
                break;
            case Pen.PEN_SOLID:
                // plain
                m_Graphics.setStroke(new BasicStroke(epaisseur.floatValue(),
                        BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_BEVEL
                ));
                noDraw = false;
                break;
            case Pen.PEN_DASH:
                // dash pen
                m_Graphics.setStroke(new BasicStroke(epaisseur.floatValue(),
                        BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_BEVEL, 10.0f, new float[]{18.0f, 6.0f}, 0.0f));
                noDraw = false;
                break;
            case Pen.PEN_DOT:
                // dot pen
                m_Graphics.setStroke(new BasicStroke(epaisseur.floatValue(),
                        BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_BEVEL, 10, new float[]{3, 3}, 0));
                noDraw = false;
                break;
            case Pen.PEN_DASHDOT:
                // dash dot pen
                m_Graphics.setStroke(new BasicStroke(epaisseur.floatValue(),
                        BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_BEVEL, 10, new float[]{9, 6, 3, 6}, 0));
                noDraw = false;
                break;
            case Pen.PEN_DASHDOTDOT:
                // dash dot dot pen
                m_Graphics.setStroke(new BasicStroke(epaisseur.floatValue(),
                        BasicStroke.CAP_BUTT,
                        BasicStroke.JOIN_BEVEL, 10, new float[]{25, 9, 3, 9, 3, 9}, 0));
                noDraw = false;
                break;
            default:
                noDraw = false;
                break;
        }

        // Brush style
        Brush lBrush = s.getBrushRef();
        com.renrirex.graphic.core.style.Color lBrushColor = lBrush.getColorRef();

        r = lBrushColor.getRed();
        g = lBrushColor.getGreen();
        b = lBrushColor.getBlue();
        Color fillcolor = new Color(r, g, b, 0);

        // The paint set here is what the draw methods fill with before they switch to the pen
        // color. The hollow and unknown types never call setPaint, so the previous paint stays
        // current.
        switch (lBrush.getType()) {
            case Brush.BRUSH_HOLLOW:
                // hollow
                noFill = true;
                break;
            case Brush.BRUSH_SOLID:
                // solid
                fillcolor = new Color(r, g, b);
                m_Graphics.setPaint(fillcolor);
                noFill = false;
                break;

            case Brush.BRUSH_TRANSPARENT:
                // transparent
                fillcolor = new Color(r, g, b, lBrush.getTransparency());
                m_Graphics.setPaint(fillcolor);
                noFill = false;
                break;

            case Brush.BRUSH_HATCHED:
                // gradient
                fillcolor = new Color(r, g, b);
                // A cyclic gradient from white at (0, 0) to the brush color at (10, 10), cycling
                // back and forth along the diagonal.
                Paint p = new GradientPaint(0.0f, 0.0f, Color.white, 10.0f, 10.0f, fillcolor, true);
                m_Graphics.setPaint(p);
                noFill = false;
                break;
            default:
                noFill = false;
                break;
        }
    }

    /**
     * Does nothing...
     */
    public void restoreStyle() {
    } // restoreStyle

    /**
     * Save bitmap
     *
     * @param filename       file name
     * @param clipping       clipping clipping area to capture
     * @param offscreenImage offscreenImage image to capture
     */
    public void captureBitmap(String filename, IBound clipping, java.awt.Image offscreenImage) {
        Bitmap pResult = new Bitmap();
        // Clipping coordinates are truncated to int pixels.
        pResult.saveBMP(filename, offscreenImage, (int) clipping.getLL().getX(), (int) clipping.getLL().getY(), (int) clipping.width(), (int) clipping.height());
    }

    /**
     * Build the same device without attached graphics.
     *
     * @return new device
     */
    public GraphicDevice makeSameDevice() {
        return new GdGraphics(this);
    }


    public boolean getisXorMode() {
        return m_isXorMode;
    }

    public void setisXorMode(boolean isXorMode) {
        this.m_isXorMode = isXorMode;
    }

    public void deleteGraphicDevice() {
        if (m_Graphics != null) {
            // Disposes the attached graphics. The device must be attached again before drawing.
            m_Graphics.dispose();
        }
        m_Graphics = null;
        m_Component = null;
        m_PenColor = null;
        super.deleteGraphicDevice();
    }

    /**
     * Setter for propriété.
     *
     * @param minNorm the minNorm to set.
     */
    public final void setMinNorm(double minNorm) {
        m_MinNorm = minNorm;
    }


    /**
     * Getter for propriété.
     *
     * @return Returns the minNorm.
     */
    public final double getMinNorm() {
        return m_MinNorm;
    }


    public void pushAntiAlias(Object AA) {
        if (m_AAStack == null) {
            m_AAStack = new Stack();
        }

        // Saves the current hint before replacing it. Each popAntiAlias restores the latest saved
        // value, so calls must pair. Once the stack exists, popping more than was pushed throws
        // EmptyStackException.
        m_AAStack.push(m_Graphics.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
        m_Graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, AA);
    }

    public void popAntiAlias() {
        if (m_AAStack != null) {
            m_Graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, m_AAStack.pop());
        }
    }

    /**
     * Null until attach. Most drawing methods use it without a check, so isValid or drawable tells
     * whether drawing can proceed.
     */
    protected transient Graphics2D m_Graphics = null;

    protected transient Component m_Component = null;

    /**
     * current pen color
     */
    protected Color m_PenColor = Color.black;

    boolean m_ToClose;
    /**
     * Set by applyStyle: noDraw skips outlines for the invisible pen, and noFill skips fills for
     * the hollow brush.
     */
    protected boolean noDraw = false;
    protected boolean noFill = false;
    private boolean m_isXorMode;
    /**
     * Minimum distance in pixels between successive kept vertices when lines and plots are thinned
     * out.
     */
    private double m_MinNorm = 3.0;
    private Stack m_AAStack;

} // public class GdGraphics extends GraphicDevice
