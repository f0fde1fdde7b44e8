/*
 * Contract for scene elements: bounds and movement, center, style, rectangle hit tests, cloning,
 * parent composite, legend and tag, listeners, visibility, and an event lock counter.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.events.Element2DListener;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.renderer.Renderable;
import com.renrirex.gui.graphic.style.Style;

import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public interface Element2D extends Renderable, Cloneable {
    
    //
    // Bounds
    //

    public double getBoundsWidth(); 
    
    public void setBoundsWidth(double width);
    
    public double getBoundsHeight(); 
    
    public void setBoundsHeight(double height);
    
    public double getBoundsX(); 
    
    public void setBoundsX(double x);
    
    public double getBoundsY();
    
    public void setBoundsY(double y);
    
    public Rectangle2D.Double getBounds();
    
    /**
     * In AbstractRotableRectangle2D this is the cached rectangle, rewritten on each revalidation,
     * whereas getBounds returns a new one.
     */
    public Rectangle2D.Double getBoundsRef();
    
    public void setBounds(Rectangle2D bounds);
    
    public void setBounds(Rectangle2D.Double bounds);
    
    public void setBounds(double x, double y, double width, double height);
    
    public void translate(double dx, double dy);
    
    public double getCenterX();

    public double getCenterY();

    public Point2D.Double getCenter();

    //
    // Style
    //
    
    public Style getStyle();
    
    public void setStyle(Style style);
    
    //
    // Vue
    //
    
    public boolean hit(Rectangle2D.Double zone);
    
    public boolean hit(double x, double y, double w, double h);
    
    /**
     * Adds hit elements to result, creating it when null, and returns it; the return is null when
     * result was null and nothing was hit.
     */
    public Element2DArray hitElements(Rectangle2D.Double zone, Element2DArray result);
    
    /**
     * Implementations build a new instance of the same class and fill it through copy.
     */
    public Element2D clone();
    
    public void copy(Element2D e);
    
    //
    // Composition
    //
    
    public Composite2D getParent();
    
    public void setParent(Composite2D parent);
    
    //
    // Identification
    //
    
    public void setLegend(Object legend);
    
    public Object getLegend();
    
    public void setTag(Object tag);
    
    public Object getTag();
    
    //
    // Listeners
    //
    
    public void addListener(Element2DListener listener);
    
    public void removeListener(Element2DListener listener);
    
    public int getListenersCount();
    
    public Element2DListener getListener(int index);
    
    public Element2DListener[] getListeners();
   
    public void setVisible(boolean visible);
    
    public boolean isVisible();
    
    /**
     * Paired with unlockEvent: events are held back while any lock is active, and the last unlock
     * fires the event it is given.
     */
    public void lockEvent();
    
    public void unlockEvent(Event2D event, Object args, double dx, double dy);
    
}
