/*
 * Rectangle element stored as position, width, height and rotation angle, with its four corner
 * points and its axis-aligned bounds computed lazily and cached. Each state change goes through
 * invalidate, which marks points and bounds stale and fires the INVALIDATED event. The next
 * getPoints rebuilds the corners, and getBoundsRef derives the bounds from them. Single bound
 * setters are refused, and setBounds only moves a rotated rectangle.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.util.Bounds;
import com.renrirex.gui.graphic.util.Points;

import java.awt.geom.Rectangle2D;

public abstract class AbstractRotableRectangle2D extends AbstractElement2D {

    @Override
    public void translate(double dx, double dy) {
        // Translation invalidates even for zero offsets.
        m_X += dx;
        m_Y += dy;
        invalidate();
    }

    @Override
    public void setBounds(double x, double y, double w, double h) {
    	double a = getAngle();
        // Unrotated, the bounds equal the rectangle, so they are set directly.
        if (a == 0.0) {
            set(x, y, w, h);
        } else {
            // The cached bounds object is rewritten in place on the next validation, which a
            // listener reacting to setX may trigger, so its values are copied to locals first.
            Rectangle2D.Double bounds = getBoundsRef();
            final double cx = bounds.x;
            final double cy = bounds.y;
            final double cw = bounds.width;
            final double ch = bounds.height;
            // A rotated rectangle can only be moved here: the offset between the requested and
            // current bounds origin is added to x and y, and any size change throws.
            if ((w != cw) || (h != ch)) throw new UnsupportedOperationException("angle != 0.0 => utiliser le set");
            setX(getX() + (x - cx));
            setY(getY() + (y - cy));
        }
    }
    
    //
    // Acces à la bounds en lecture seule
    //
    
    @Override
    public double getBoundsHeight() {
        return getBoundsRef().height;
    }

    @Override
    public double getBoundsWidth() {
        return getBoundsRef().width;
    }

    @Override
    public double getBoundsX() {
        return getBoundsRef().x;
    }

    @Override
    public double getBoundsY() {
        return getBoundsRef().y;
    }

    @Override
    public void setBoundsWidth(double width) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setBoundsHeight(double height) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setBoundsX(double x) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setBoundsY(double y) {
        throw new UnsupportedOperationException();
    }
    
    //
    // Invalidation interne
    //
    
    public void set(AbstractRotableRectangle2D other) {
        // Each field is compared first so that invalidate, and its event, runs at most once and
        // only when something changed.
        boolean isInvalid = false;
        if (m_Height != other.m_Height) {
            m_Height = other.m_Height;
            isInvalid = true;
        }
        if (m_Width != other.m_Width) {
            m_Width = other.m_Width;
            isInvalid = true;
        }
        if (m_X != other.m_X) {
            m_X = other.m_X;
            isInvalid = true;
        }
        if (m_Y != other.m_Y) {
            m_Y = other.m_Y;
            isInvalid = true;
        }
        if (m_Angle != other.m_Angle) {
            m_Angle = other.m_Angle;
            isInvalid = true;
        }
        if (isInvalid) invalidate();
    }
    
    /**
     * Keeps the current angle.
     */
    public void set(double x, double y, double w, double h) {
        set(x, y, w, h, getAngle());
    }
    
    public void set(double x, double y, double w, double h, double a) {
        boolean isInvalid = false;
        if (m_Height != h) {
            m_Height = h;
            isInvalid = true;
        }
        if (m_Width != w) {
            m_Width = w;
            isInvalid = true;
        }
        if (m_X != x) {
            m_X = x;
            isInvalid = true;
        }
        if (m_Y != y) {
            m_Y = y;
            isInvalid = true;
        }
        if (m_Angle != a) {
            m_Angle = a;
            isInvalid = true;
        }
        if (isInvalid) invalidate();
    }
    
    public void setHeight(double h) {
        // Negative sizes are rejected only when assertions are enabled.
        assert(h >= 0.0);
        if (m_Height != h) {
            m_Height = h;
            invalidate();
        }
    }
    
    public void setWidth(double w) {
        assert(w >= 0.0);
        if (m_Width != w) {
            m_Width = w;
            invalidate();
        }
    }
    
    public void setX(double x) {
        if (m_X != x) {
            m_X = x;
            invalidate();
        }
    }
    
    public void setY(double y) {
        if (m_Y != y) {
            m_Y = y;
            invalidate();
        }
    }
    
    public double getHeight() {
        return m_Height;
    }
    
    public double getWidth() {
        return m_Width;
    }
    
    public double getX() {
        return m_X;
    }
    
    public double getY() {
        return m_Y;
    }
    
    public double getAngle() {
        return m_Angle;
    }
    
    public void setAngle(double a) {
        if (a != m_Angle) {
            m_Angle = a;
            invalidate();
        }
    }
    
    public double[] getPoints() {
        // Corners are rebuilt only after an invalidation; the returned array is the cached one,
        // refilled on each rebuild.
        if (m_InvalidPoints) {
            validatePoint();
            m_InvalidPoints = false;
        }
        return m_Points;
    }
    
    protected void validatePoint() {
        int i;
        for(i = 0; i < 4; i++) {
            // Each of the first four Points.list entries fills its part of m_Points from this
            // rectangle.
            Points.list[i].init(this, 0, m_Points);
        }
    }
    
    @Override
    public Rectangle2D.Double getBoundsRef() {
        if (m_InvalidBounds) {
            validateBounds();
            m_InvalidBounds = false;
        }
        return m_Bounds;
    }
    
    protected void validateBounds() {
        // The bounds come from the points, which is why invalidate marks the points stale as well.
        Bounds.getBounds(getPoints(), m_Bounds);
    }
    
    @Override
    public void invalidate() {
        m_InvalidPoints = true; // Les bounds sont calculées avec les points
        m_InvalidBounds = true;
        super.invalidate();
    }
    
    @Override
    public boolean hit(double x, double y, double w, double h) {
        boolean result = false;
        if (getAngle() == 0.0) {
            // Unrotated, an axis-aligned test on the bounds suffices; otherwise a polygon is built
            // from the corners on each call.
            result = Bounds.hit(getBoundsRef(), new Rectangle2D.Double(x, y, w, h));
        } else {
            Polygon2D polygon = new Polygon2D();
            polygon.setPoints(getPoints());
            result = polygon.hit(x, y, w, h);
        }
        return result;
    }
    
    @Override
    public void copy(Element2D element) {
        AbstractRotableRectangle2D e = (AbstractRotableRectangle2D)element;
        set(e);
        super.copy(e);
    }
    
    private transient boolean m_InvalidBounds = true;
    private transient Rectangle2D.Double m_Bounds = new Rectangle2D.Double();
    private transient boolean m_InvalidPoints = true;
    /**
     * Four corners stored as x, y pairs.
     */
    private transient double m_Points[] = new double[8];
    private double m_Height;
    private double m_Width;
    private double m_X;
    private double m_Y;
    private double m_Angle;
}
