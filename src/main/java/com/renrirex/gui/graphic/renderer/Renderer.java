package com.renrirex.gui.graphic.renderer;

import com.renrirex.gui.graphic.elements.AbstractRotableRectangle2D;
import com.renrirex.gui.graphic.elements.Circle2D;
import com.renrirex.gui.graphic.elements.Image2D;
import com.renrirex.gui.graphic.elements.Label2D;
import com.renrirex.gui.graphic.elements.Marker;
import com.renrirex.gui.graphic.elements.PolyLines2D;
import com.renrirex.gui.graphic.elements.Polygon2D;
import com.renrirex.gui.graphic.style.Style;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageObserver;

/**
 * A renderer can render elements.<p>
 * Coordinates spaces are named: Client and Component.
 * They are origin and scale defined by Matrix transformations :<br>
 *<pre>
 * X' => a00*x + a01*y + a02
 * Y' => a10*x + a11*y + a12 
 *</pre>
 * The Matrix is :<br>
 *<pre>
 * | a00 a01 a02 |
 * | a10 a11 a12 |
 * |  0   0   1  |
 *</pre>
 * The cached transforms are invalidated by invalidTransforms().
 * For Component space, changing the ComponentRect.
 * For Client space, changing both the ComponentRect and the ClientRect.
 *
 *<pre>
 *        ((Komponent space))
 *          +-------+
 *          |       |
             |       |
           K****************************************k        
           *  k      ^                          |  *
           *  C      |                          |K *
           *  l      |                          |l *
           *  i      |                          |i *
           ****************************************->
           *         C                            C *
           *         l                          (0,0)
           *         i                            l *
           *         e                            i *
           *         n                            e *
           *         t              CLIENT        n *
           *         <----------------------------->
           *         t                            t *
           *         R                            R *
           *         e                            e *
           *         c                            c *
           *         t                            t *
K          ****************************************** k
|                                                0,0
|
|              KOMPONENT
k-------------------------------------------------->
C                                                   C
c                                                   c
</pre>
 */
public interface Renderer {
    /** Apply the current fill style to the graphics.
     */
    public void applyFillStyle();
    /**
     * Apply the current line style to the graphics.
     */
    public void applyLineStyle();
    /** Draw a line with current render from {@param x0}, {@param y0} to {@param x1} {@param y1}.
     * from and to are in Client space.
     */
    public void drawLine(double x0, double y0, double x1, double y1);   
    /**
     * Writes a string in the image.
     */
    public void drawString(final String str, final int x, final int y);
    public ImageObserver getImageObserver();
    public Rectangle2D.Double getClientRect();
    public Rectangle2D.Double getClientRectRef();
    public Rectangle2D.Double getComponentRect();
    public Rectangle2D.Double getComponentRectRef();
    public Graphics2D getGraphics();
    /**
     * Converts to Client space. It must be invalidated when either rect changes.
     */
    public AffineTransform getTransformToClientRef();    
    /**
     * Converts Client space to Component space, following the matrix layout described above.
     */
    public AffineTransform getTransformToComponentRef(); 
    public boolean isFillingEnabled();
    public boolean isInvertX();
    public boolean isInvertY();
    public boolean isLineEnabled();
    public boolean isMarkerFillingEnabled();
    public boolean isMarkerLineEnabled();
    /**
     * Call after changing ComponentRect or ClientRect, so the cached transforms are rebuilt before
     * the next use.
     */
    public void invalidTransforms();
    
    public void popStyle();
    /**
     * Each push must be matched by popStyle. AbstractElement2DEditor pushes before drawing handles
     * and pops afterwards, so its style does not reach later renderables.
     */
    public void pushStyle(Style style);
    public void render(AbstractRotableRectangle2D r);
    public void render(Circle2D r);
    public void render(double x, double y, double w, double h, double angle, RenderContent content);
    public void render(Image2D image);
    public void render(Label2D r);
    public void render(Marker marker, double x, double y, int size);
    /**
     * points holds x,y pairs, one marker per pair. Four corners take eight values: x0, y0, x1, y1,
     * x2, y2, x3, y3.
     */
    public void render(Marker marker, double points[], int size);
    public void render(Marker marker, int x, int y, int size);
    public void render(Polygon2D r);
    public void render(PolyLines2D r);
    public void render(Rectangle2D.Double r);
    public void render(String text, double x, double y, int align, double angle);
    public double signX();
    public double signY();
        
    /** Set the client rect.
     * 
     * As the Component cached transform are reset this value must be changed
     * by the component only.
     */
    public void setClientRect(Rectangle2D.Double clientRect);
    /** Set the component rect.
     *
     * As the Component cached transform are reset this value must be changed
     * by the component only.
     */
    public void setComponentRect(Rectangle2D.Double compomentRect);
    public void setGraphics(Graphics2D graphics);
    /** Set the image observer.
     */
    public void setImageObserver(ImageObserver imageObserver);
    public void setInvertX(boolean b);
    public void setInvertY(boolean b);
}
