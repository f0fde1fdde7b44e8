/*
 * Base for drawable scene elements. Bounds, center and the rectangle hit test are derived from the
 * four abstract bound getters and the four-number hit. It also holds style, parent, visibility,
 * legend, tag and listeners. Subclasses supply the geometry and renderElement, and render wraps
 * that call with the element's style. Events go first to the parent composite, then to the
 * listeners, and are suppressed while a lock counter, raised by lockEvent and lowered by
 * unlockEvent, is above zero.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.events.Element2DListener;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.style.Style;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

public abstract class AbstractElement2D implements Element2D {
    
    @Override
    public Rectangle2D.Double getBounds() {
        // Builds a new rectangle on each call, so callers may modify the result.
        return new Rectangle2D.Double(getBoundsX(), getBoundsY(), getBoundsWidth(), getBoundsHeight());
    }
    
    @Override
    public Rectangle2D.Double getBoundsRef() {
        // Here it also returns a fresh rectangle; AbstractRotableRectangle2D overrides it to
        // return its cached one.
        return new Rectangle2D.Double(getBoundsX(), getBoundsY(), getBoundsWidth(), getBoundsHeight());
    }
    
    @Override
    public void setBounds(Rectangle2D bounds) {
        setBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }
    
    @Override
    public void setBounds(Rectangle2D.Double bounds) {
        setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
    }
    
    @Override
    public double getCenterX() {
        Rectangle2D.Double bounds = getBoundsRef();
        // Example: bounds x 10 and width 40 give a center x of 30.
        return bounds.x + bounds.width/2.0;
    }

    @Override
    public double getCenterY() {
        Rectangle2D.Double bounds = getBoundsRef();
        return bounds.y + bounds.height/2.0;
    }
    
    @Override
    public Point2D.Double getCenter() {
        return new Point2D.Double(getCenterX(), getCenterY());
    }
    
    //
    // Renderable
    //

    @Override
    public Style getStyle() {
        return m_Style;
    }

    @Override
    public void setStyle(Style style) {
        m_Style = style;
    }

    @Override
    public void render(Renderer renderer) {
        // An invisible element draws nothing and pushes no style.
        if (isVisible()) {
            // The style is pushed only when set and popped under the same test, so the renderer's
            // style stack stays balanced; without a style the element draws with whatever style
            // its caller pushed.
            if (m_Style != null) renderer.pushStyle(m_Style);
            renderElement(renderer);
            if (m_Style != null) renderer.popStyle();
        }
    }
    
    protected abstract void renderElement(Renderer renderer);
    
    //
    // Vue
    //
    
    @Override
    public boolean hit(Rectangle2D.Double zone) {
        return hit(zone.x, zone.y, zone.width, zone.height);
    }
    
    @Override
    public Element2DArray hitElements(Rectangle2D.Double zone, Element2DArray result) {
        if (hit(zone)) {
            // The result list is created lazily, so a caller passing null gets null back when
            // nothing is hit.
            if (result == null) result = new DefaultElement2DArray();
            result.add(this);
        }
        return result;
    }
    
    //
    // Copy cloner
    //
    
    @Override
    public Element2D clone() {
        Element2D result;
        try {
            // Reflection needs an accessible no-argument constructor in the concrete class; the
            // checked failures are rethrown unchecked, and the new instance takes its state from
            // copy.
            result = getClass().newInstance();
        } catch(IllegalAccessException ex) {
            throw new RuntimeException(ex);
        } catch(InstantiationException ex) {
            throw new RuntimeException(ex);
        }
        result.copy(this);
        return result;
    }
    
    @Override
    public void copy(Element2D element) {
        // Only the style reference is taken, shared with the source; parent, tag, legend,
        // listeners and visibility are not copied, and the cast fails for an argument that is not
        // an AbstractElement2D.
        AbstractElement2D e = (AbstractElement2D)element;
        m_Style = e.m_Style;
    }
    //
    // Composition
    //
    
    @Override
    public Composite2D getParent() {
        return m_Parent;
    }
    
    @Override
    public void setParent(Composite2D parent) {
        m_Parent = parent;
    }
    
    public void invalidate() {
        // Invalidation is announced as an INVALIDATED event with no arguments and zero offsets.
        fireEvent(Event2D.INVALIDATED, null, 0.0, 0.0);
    }
    
    /**
     * Debug view of the hit test: a 21 by 21 grid of cells is laid over the bounds, and each cell
     * calls hit with its own rectangle.
     */
    public void renderHit(Renderer renderer) {
        Style lineStyle = new Style();
        lineStyle.setLinePaint(Color.BLUE);
        lineStyle.setLineEnabled(true);
        renderer.pushStyle(lineStyle);
        
        Style hitBoundStyle = new Style();
        hitBoundStyle.setLineEnabled(false);
        hitBoundStyle.setFillingEnabled(true);
        hitBoundStyle.setFillPaint(new Color(0, 0, 255, 128));
        
        Style noHitBoundStyle = new Style();
        noHitBoundStyle.setLineEnabled(false);
        noHitBoundStyle.setFillingEnabled(true);
        noHitBoundStyle.setFillPaint(new Color(0, 0, 255, 64));
        
        Rectangle2D.Double bounds = getBounds();
        
        int nx = 20;
        int ny = nx;
        
        double dx = bounds.width/(double)nx;
        double dy = bounds.height/(double)ny;
        // With 20 steps and a bound width of 100, dx is 5 and x0 is x - 2.5, so cell centers fall
        // at x, x + 5, ..., x + 100 and the outer cells straddle the bounds edges.
        double x0 = bounds.x - dx/2.0;
        double y0 = bounds.y - dy/2.0;
        
        Rectangle2D.Double r = new Rectangle2D.Double();
        for(int j = 0; j < ny + 1; j++) {
            for(int i = 0; i < nx + 1; i++) {
                r.x = x0 + i*dx;
                r.y = y0 + j*dy;
                r.width = dx;
                r.height = dy;
                
                // Hit cells get a diagonal cross and the denser fill (alpha 128); missed cells get
                // a plus sign through their center and the lighter fill (alpha 64).
                if (hit(r.x, r.y, r.width, r.height)) {
                    renderer.drawLine(r.x, r.y, r.x + r.width, r.y + r.height);
                    renderer.drawLine(r.x, r.y + r.height, r.x + r.width, r.y);
                    renderer.pushStyle(hitBoundStyle);
                    renderer.render(r);
                    renderer.popStyle();
                } else {
                    renderer.drawLine(r.x + dx/2.0, r.y, r.x + dx/2.0, r.y + r.height);
                    renderer.drawLine(r.x, r.y + dy/2.0, r.x + r.width, r.y + dy/2.0);
                    renderer.pushStyle(noHitBoundStyle);
                    renderer.render(r);
                    renderer.popStyle();
                }
            }
        }
        
        // Pops the blue line style pushed at the start.
        renderer.popStyle();
    }
    
    //
    // Identification
    //
    
    @Override
    public void setLegend(Object legend) {
        m_Legend = legend;
    }
    
    @Override
    public Object getLegend() {
        Object result = m_Legend;
        // Without a legend the tag is returned, so the result is null only when both are unset.
        if (result == null) result = getTag();
        return result;
    }
    
    @Override
    public void setTag(Object tag) {
        m_Tag = tag;
    }
    
    @Override
    public Object getTag() {
        return m_Tag;
    }
    
    //
    // Gestion et évenements 2D
    //
    
    @Override
    public void addListener(Element2DListener listener) {
        // The list is created on the first add; duplicates are kept and each copy is notified.
        if (m_Listeners == null) m_Listeners = new ArrayList<>();
        m_Listeners.add(listener);
    }
    
    @Override
    public void removeListener(Element2DListener listener) {
        if (m_Listeners != null) m_Listeners.remove(listener);
    }
    
    @Override
    public Element2DListener getListener(int index) {
        return m_Listeners.get(index);
    }
    
    @Override
    public Element2DListener[] getListeners() {
        Element2DListener result[];
        if (m_Listeners != null) {
            result = m_Listeners.toArray(new Element2DListener[getListenersCount()]);
        } else {
            // The shared empty array avoids an allocation when there are no listeners.
            result = EMPTY_LISTENERS;
        }
        return result;
    }
    
    @Override
    public int getListenersCount() {
        int result = 0;
        if (m_Listeners != null) result = m_Listeners.size();
        return result;
    }
    
    protected void fireEvent(Event2D event, Object args, double dx, double dy) {
        if (isEventEnabled()) {
            Composite2D parent = getParent();
            // The parent is notified before the element's own listeners, with the same code,
            // source, arguments and offsets.
            if (parent != null) parent.onEvent2D(event.code, this, args, dx, dy);
            if (m_Listeners != null) {
                for(Element2DListener listener:m_Listeners) {
                    listener.onEvent2D(event.code, this, args, dx, dy);
                }
            }
        }
    }

    @Override
    public void setVisible(boolean visible) {
        m_Visible = visible;
    }
    
    @Override
    public boolean isVisible() {
        return m_Visible;
    }
    
    @Override
    public void lockEvent() {
        // Calls nest: after two lockEvent calls, the first unlockEvent fires nothing and the
        // second fires its event.
        assert(m_LockEvent >= 0):"le compteur doit être positif ou nul";
        m_LockEvent++;
        assert(m_LockEvent >= 0):"le compteur doit être positif ou nul";
    }
    
    @Override
    public void unlockEvent(Event2D event, Object args, double dx, double dy) {
        assert(m_LockEvent >= 0):"le compteur doit être positif ou nul";
        m_LockEvent--;
        if (m_LockEvent == 0) {
            // Only the event given to the last unlock fires; events raised while locked, such as
            // invalidations, are dropped, not queued.
            fireEvent(event, args, dx, dy);
        }
        assert(m_LockEvent >= 0):"le compteur doit être positif ou nul";
    }
    
    private final boolean isEventEnabled() {
        return m_LockEvent == 0;
    }
    
    private Style m_Style;
    private Composite2D m_Parent;
    private Object m_Legend;
    private Object m_Tag;
    private ArrayList<Element2DListener> m_Listeners;
    private boolean m_Visible = true;
    /**
     * Lock depth; events fire only at zero.
     */
    private int m_LockEvent = 0;
    
    private final static Element2DListener[] EMPTY_LISTENERS = new Element2DListener[0];
}
