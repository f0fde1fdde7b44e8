/*
 * Holds an ordered list of points as interleaved x, y doubles and derives their bounding rectangle
 * on demand. Every mutator marks the bounds stale, and getBoundsRef recomputes them lazily. The
 * exception is translate, which shifts bounds that are still valid in place. Bounds cannot be set
 * directly, and rendering and hit testing throw here unless a subclass overrides them.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.util.Bounds;
import com.renrirex.util.DoubleBuffer;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class PolyPoints2D extends AbstractElement2D implements MultiPoints2D {

    public PolyPoints2D() {
    }

    public double getBoundsHeight() {
        return getBoundsRef().getHeight();
    }

    public double getBoundsWidth() {
        return getBoundsRef().getWidth();
    }

    public double getBoundsX() {
        return getBoundsRef().getX();
    }

    public double getBoundsY() {
        return getBoundsRef().getY();
    }

    protected void renderElement(Renderer render) {
        throw new UnsupportedOperationException();
    }

    /**
     * Bounds follow from the points, so each way of setting them directly throws.
     */
    public void setBounds(double x, double y, double width, double height) {
        throw new UnsupportedOperationException();
    }

    public void setBoundsHeight(double v) {
        throw new UnsupportedOperationException();
    }

    public void setBoundsWidth(double v) {
        throw new UnsupportedOperationException();
    }

    public void setBoundsX(double v) {
        throw new UnsupportedOperationException();
    }

    public void setBoundsY(double v) {
        throw new UnsupportedOperationException();
    }

    public void translate(double deltaX, double deltaY) {
        // The length counts doubles, so the loop steps two at a time; for three points the count
        // is 6 and i takes 0, 2 and 4.
        int count = m_Data.length;

        for(int i = 0; i < count; i += 2) {
            m_Data.data[i] += deltaX;
            m_Data.data[i + 1] += deltaY;
        }

        // Invalid bounds are recomputed from the already translated points.
        if(!m_Invalid) {
            getBoundsRef().x += deltaX;
            getBoundsRef().y += deltaY;
        }

        // This calls the parent's invalidate, not this class's own, so the shifted valid bounds
        // stay cached instead of being recomputed.
        super.invalidate();
    }

    /**
     * Returns the cached rectangle itself, so any change made to it, as translate makes, alters
     * the stored bounds.
     */
    public Rectangle2D.Double getBoundsRef() {
        if(m_Invalid) {
            Bounds.getBounds(getPoints(), m_Bounds);
            m_Invalid = false;
        }

        return m_Bounds;
    }

    public void clear() {
        m_Data.length = 0;
        invalidate();
    }

    public int getCount() {
        return m_Data.length / 2;
    }

    /**
     * Point 3 is read from index 6, and its y from index 7; the index is checked only against the
     * array, not against getCount.
     */
    public double getX(int number) {
        return m_Data.data[number * 2];
    }
 
    public double getY(int number) {
        return m_Data.data[number * 2 + 1];
    }

    public void add(Point2D.Double point) {
        add(point.x,  point.y);
    }

    public void add(double x, double y) {
        m_Data.append(x);
        m_Data.append(y);

        invalidate();
    }

    public void set(int number, Point2D.Double point) {
        set(number,  point.x,  point.y);
    }

    public void set(int number, double x, double y) {
        m_Data.data[number * 2] = x;
        m_Data.data[number * 2 + 1] = y;

        invalidate();
    }

    public void remove(int number) {
        // Drops the two doubles of the point, so each later point moves down by one number.
        m_Data.remove(number * 2, 2);
        invalidate();
    }

    public double[] getPoints() {
        // Trims the buffer before handing out its backing array; callers get that array itself, so
        // writing into it moves points without marking the bounds stale.
        m_Data.trimToSize();

        return m_Data.data;
    }

    public void setPoints(double[] points) {
        // Adopts the caller's array as storage; an odd length leaves the last value unpaired, e.g.
        // 5 values give getCount 2.
        m_Data.data = points;
        m_Data.length = points.length;
        invalidate();
    }

    public void setPoints(double[] d, int offset, int len) {
        // len counts doubles, not points; existing points are discarded first.
        m_Data.length = 0;
        m_Data.append(d, offset, len);
        invalidate();
    }

    public void invalidate() {
        super.invalidate();

        m_Invalid = true;
    }

    public boolean hit(double x, double y, double width, double height) {
        throw new UnsupportedOperationException();
    }

    public void copy(Element2D element) {
        // Only another PolyPoints2D can be copied; any other element fails this cast.
        PolyPoints2D p = (PolyPoints2D)element;

        m_Data.length = 0;
        m_Data.append(p.m_Data);
        m_Bounds.setRect(
            p.m_Bounds.x,
            p.m_Bounds.y,
            p.m_Bounds.width,
            p.m_Bounds.height
        );
        // Copies the cached bounds together with their stale flag, so a copy that was valid needs
        // no recompute.
        m_Invalid = p.m_Invalid;

        super.copy(p);
    }

    // Point coordinates stored interleaved as x0, y0, x1, y1, ...
    private DoubleBuffer m_Data = new DoubleBuffer();
    private Rectangle2D.Double m_Bounds = new Rectangle2D.Double();
    /**
     * Starts false, so a new element reports the empty initial rectangle as its bounds until a
     * point is added.
     */
    private boolean m_Invalid = false;

}
