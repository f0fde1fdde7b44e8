/*
 * Circle element stored as center and radius, with a square bounding box whose side is twice the
 * radius. Every bound setter goes through setBounds, which fits the largest circle centered in the
 * requested rectangle, and each geometry change calls invalidate.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.util.Bounds;
import com.renrirex.gui.graphic.util.Points;

import java.awt.geom.Point2D;

public class Circle2D extends AbstractElement2D {

    /**
     * Clone creates instances through this constructor; the result is a zero circle until copied
     * into.
     */
    public Circle2D() {
    }
    
    public Circle2D(Point2D.Double p, double radius) {
        this(p.x, p.y, radius);
    }
   
    public Circle2D(double x, double y, double radius) {
        m_CenterX = x;
        m_CenterY = y;
        m_Radius = radius;
    }
    
    @Override
    public double getBoundsHeight() {
        return m_Radius*2.0;
    }

    @Override
    public double getBoundsWidth() {
        return m_Radius*2.0;
    }

    @Override
    public double getBoundsX() {
        return m_CenterX - m_Radius;
    }

    @Override
    public double getBoundsY() {
        return m_CenterY - m_Radius;
    }
    
    @Override
    public boolean hit(double x, double y, double w, double h) {
        //
        // Le centre est dans la zone ou un coin de la zone est dans le cercle
        //
        boolean result; 
        
        double cx = getCenterX();
        double cy = getCenterY();
        double radius = getRadius();
        
        // A zone containing the center hits at once; otherwise the loop stops at the first zone
        // point within the radius. Example: center (0, 0), radius 1, zone (0.5, 0.5, 2, 2): the
        // center is outside, the corner (0.5, 0.5) is about 0.71 away, so it hits.
        result = Bounds.hit(x, y, w, h, getCenterX(), getCenterY());
        
        int i = 0;
        while(!result && (i < 4)) {
            double rx = Points.list[i].getX(x, y, w, h);
            double ry = Points.list[i].getY(x, y, w, h);
            double dx = rx - cx;
            double dy = ry - cy;
            result = Math.sqrt(dx*dx + dy*dy) <= radius;
            i++;
        }
        
        return result;
    }

    public double getRadius() {
        return m_Radius;
    }

    public void setRadius(double r) {
        m_Radius = r;
        invalidate();
    }

    @Override
    protected void renderElement(Renderer render) {
        render.render(this);
    }

    @Override
    public void setBounds(double x, double y, double w, double h) {
        m_CenterX = x + w/2.0;
        m_CenterY = y + h/2.0;
        // Example: setBounds(0, 0, 10, 4) gives center (5, 2) and radius 2, so the new bounds are
        // (3, 0, 4, 4).
        m_Radius = Math.min(w, h)/2.0;
        invalidate();
    }
    
    @Override
    public void setBoundsHeight(double height) {
        setBounds(getBoundsX(), getBoundsY(), getBoundsWidth(), height);
    }

    @Override
    public void setBoundsWidth(double width) {
        // Changing one side moves the center: a circle with bounds (0, 0, 10, 10) given width 20
        // gets center (10, 5) and keeps radius 5.
        setBounds(getBoundsX(), getBoundsY(), width, getBoundsHeight());
    }

    @Override
    public void setBoundsX(double x) {
        setBounds(x, getBoundsY(), getBoundsWidth(), getBoundsHeight());
    }

    @Override
    public void setBoundsY(double y) {
        setBounds(getBoundsX(), y, getBoundsWidth(), getBoundsHeight());
    }
    
    @Override
    public void translate(double dx, double dy) {
        m_CenterX += dx;
        m_CenterY += dy;
        invalidate();
    }
    
    @Override
    public void copy(Element2D element) {
        Circle2D c = (Circle2D)element;
        m_CenterX = c.m_CenterX;
        m_CenterY = c.m_CenterY;
        m_Radius = c.m_Radius;
        super.copy(c);
        // Invalidation comes after the style copy, so listeners see the finished copy.
        invalidate();
    }
    
    private double m_CenterX;
    private double m_CenterY;
    private double m_Radius;
}
