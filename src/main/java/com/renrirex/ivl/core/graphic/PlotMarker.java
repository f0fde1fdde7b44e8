/*
 * Decorator that stamps a small shape on every visible point of an attached plot. draw asks
 * buildElement for one shape per call, sized from screen pixels converted to scene units through
 * the graphic device, then moves that same shape to each visible point and draws it. The shape
 * takes the plot's style, and setType keeps the active flag in step with the type so that s_NONE
 * turns drawing off.
 */
package com.renrirex.ivl.core.graphic;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.Polygon;
import com.renrirex.graphic.core.Segment;
import com.renrirex.graphic.core.VBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.arcs.Ellipse;
import com.renrirex.graphic.core.device.GraphicDevice;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.mvc.decorator.PageDecorator;
import com.renrirex.ivl.core.graphic.plot.Plot;

/**
 * <p>
 * Classe = PlotMarker
 * Draws a marker at each point of the linked Plot
 *
 */
public class PlotMarker
    extends PageDecorator {

    /*
     * Types
     */
    public static final int s_NONE = 0;
    /**
     * Type codes read by the switch in buildElement; setType deactivates the marker for s_NONE.
     */
    public static final int s_BOX = 1;
    public static final int s_CIRCLE = 2;
    public static final int s_CROSS = 3;
    public static final int s_TRIANGLE = 4;
    public static final int s_PLUS = 5;
    public static final int s_POINT = 6;
    public static final int s_RHOMBUS = 7;
    public static final int s_STAR = 8;

    /**
     *
     * @param type int
     */
    public PlotMarker(int type) {
        // Without a plot, draw does nothing until setPlot is called.
        this(null, type);
    }

    /**
     *
     * @param plot Plot
     */
    public PlotMarker(Plot plot) {
        // Type 0 is s_NONE, so this marker starts inactive.
        this(plot, 0);
    }

    /**
     *
     * @param plot Plot
     * @param type int
     */
    public PlotMarker(Plot plot, int type) {
        // setType runs last because it sets the active flag from the type.
        setPlot(plot);
        setType(type);
    }

    /**
     *
     * @param gd GraphicDevice
     * @param visible IBound
     */
    @Override
    public void draw(GraphicDevice gd, IBound visible) {
        // A marker is drawn when a plot is attached and the marker is both active and has a type
        // other than s_NONE.
        if (hasPlot() && (isActive() && getType() != PlotMarker.s_NONE)) {
            // Compute the marker size
            VPoint size = gd.convertSizeToScene(new VPoint(6, 6));
            // The shape is built once per draw call and reused at every point by moving it.
            AObject form = buildElement(gd, size, visible);
            // Draw the object at the good location
            VPoint current = null;
            IIterator iter = getPlot().getAllPoints();
            iter.start();
            while (!iter.exhausted()) {
                current = (VPoint) iter.getItem();
                // Points outside the visible bound are skipped, so off-screen data is not drawn.
                if (visible.in(current)) {
                    form.moveTo(current);
                    form._DrawWithStyle(gd);
                }
                iter.next();
            }
        }
    }

    /**
     *
     * @param gd GraphicDevice
     * @param size VPoint
     * @param rect IBound
     * @return AObject
     */
    private AObject buildElement(GraphicDevice gd, VPoint size, IBound rect) {
        /* Create the object */
        Style style = getPlot().getStyle();
        AObject result = null;
        switch (getType()) {
            case s_NONE:
                result = new VPoint(0, 0);
                break;
            case s_BOX: {
                // The box ignores the 6x6 size from draw and uses its own 4x4 size in screen
                // units.
                size = gd.convertSizeToScene(new VPoint(4, 4));
                result = new VBound(new VPoint(0, 0), size);
            }
            break;
            case s_CIRCLE: {
                /* compute the radius maximize in the box */
                VBound rd = new VBound(new VPoint(0, 0), new VPoint(3, 3));
                // A 3x3 screen box converted to scene gives the two radii, so the ellipse keeps
                // the same size on screen whatever the X and Y scales are.
                IBound other = gd.screenToScene(rd);
                double r1 = other.width();
                double r2 = other.height();
                result = new Ellipse(new VPoint(0, 0), r1, r2);
            }
            break;
            case s_CROSS: {
                /* Create the cross */
                VBound rd = new VBound(new VPoint(0, 0), size);
                // The cross is the two diagonals of the size box.
                Segment seg1 = new Segment(rd.getLL(), rd.getUR());
                Segment seg2 = new Segment(rd.getUL(), rd.getLR());
                result = new Group();
                ( (Group) result).add(seg1);
                ( (Group) result).add(seg2);
            }
            break;
            case s_TRIANGLE: {
                VBound rd = new VBound(new VPoint(0, 0), size);
                // The apex sits midway across the top edge and the base runs along the lower edge;
                // with size (6,6) the apex x is 6 - 3 = 3.
                VPoint apex = new VPoint(rd.getUR().getX() - rd.width() / 2, rd.
                                         getUL().getY());
                result = new Polygon();
                ( (Polygon) result).addPoint(rd.getLL());
                ( (Polygon) result).addPoint(apex);
                ( (Polygon) result).addPoint(rd.getLR());
            }
            break;
            case s_PLUS: {
                // For size (6,6) the points are N(3,0), S(3,6), W(0,3) and E(6,3): edge midpoints
                // joined by a vertical and a horizontal segment.
                VPoint N = new VPoint(size.getX() / 2, 0);
                VPoint S = new VPoint(size.getX() / 2, size.getY());
                VPoint W = new VPoint(0, size.getY() / 2);
                VPoint E = new VPoint(size.getX(), size.getY() / 2);
                Segment seg1 = new Segment(N, S);
                Segment seg2 = new Segment(W, E);
                result = new Group();
                ( (Group) result).add(seg1);
                ( (Group) result).add(seg2);
            }
            break;
            case s_POINT: {
                /* compute the radius maximize in the box */
                VBound rd = new VBound(new VPoint(0, 0), new VPoint(2, 2));
                IBound other = gd.screenToScene(rd);
                double r1 = other.width();
                double r2 = other.height();
                result = new Ellipse(new VPoint(0, 0), r1, r2);
            }
            break;
            case s_RHOMBUS: {
                // The same edge midpoints as s_PLUS, joined in the order N, W, S, E to close a
                // diamond.
                VPoint N = new VPoint(size.getX() / 2, 0);
                VPoint S = new VPoint(size.getX() / 2, size.getY());
                VPoint W = new VPoint(0, size.getY() / 2);
                VPoint E = new VPoint(size.getX(), size.getY() / 2);
                result = new Polygon();
                ( (Polygon) result).addPoint(N);
                ( (Polygon) result).addPoint(W);
                ( (Polygon) result).addPoint(S);
                ( (Polygon) result).addPoint(E);
            }
            break;
            case s_STAR: {
                // The star is the plus segments together with the two diagonals of the size box.
                VBound rd = new VBound(new VPoint(0, 0), size);
                VPoint N = new VPoint(size.getX() / 2, 0);
                VPoint S = new VPoint(size.getX() / 2, size.getY());
                VPoint W = new VPoint(0, size.getY() / 2);
                VPoint E = new VPoint(size.getX(), size.getY() / 2);
                Segment seg1 = new Segment(N, S);
                Segment seg2 = new Segment(W, E);
                Segment seg3 = new Segment(rd.getLL(), rd.getUR());
                Segment seg4 = new Segment(rd.getUL(), rd.getLR());
                result = new Group();
                ( (Group) result).add(seg1);
                ( (Group) result).add(seg2);
                ( (Group) result).add(seg3);
                ( (Group) result).add(seg4);
            }
            break;
        }

        /* Set the style */
        Brush b = new Brush(style.getBrush());
        // The pen type is changed through getPenRef on the style object taken from the plot,
        // before the style is given to the shape.
        style.getPenRef().setType(0);
        // point style is filled with a brush of the pen color
        if (getType() == PlotMarker.s_POINT) {
            // The point shape is filled with a brush of the pen colour, so it shows as a solid
            // dot.
            b = new Brush(style.getPen().getColor(), 1);
            style = new Style(style.getPen(), b);
        }
        // A type that matches no case leaves result null and no style is set.
        if (result != null) {
            result.setStyle(style);
        }
        return result;
    }

    /**
     *
     * @param type int
     */
    public void setType(int type) {
        // Activation always follows the type: any value turns the marker on, then s_NONE turns it
        // off again.
        m_Type = type;
        activate();
        if (m_Type == PlotMarker.s_NONE) {
            desactivate();
        }
    }

    /**
     *
     * @return int
     */
    public int getType() {
        return m_Type;
    }

    /**
     *
     * @param p Plot
     */
    public void setPlot(Plot p) {
        m_Plot = p;
    }

    /**
     *
     * @return Plot
     */
    public Plot getPlot() {
        return m_Plot;
    }

    /**
     *
     * @return boolean
     */
    public boolean hasPlot() {
        return m_Plot != null;
    }

    /**
     *
     * @return IIJLObject
     * Important : don't clone the plot
     */
    @Override
    public IIJLObject makeSame() {
        // The copy refers to the same Plot object; only the marker itself is new.
        return new PlotMarker(getPlot(), getType());
    }

    /*
     * Props
     */
    /// The types of marker
    private int m_Type =   PlotMarker.s_NONE;
    /// the plot linked
    private Plot m_Plot = null;

}
