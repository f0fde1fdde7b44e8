/*
 * Hit testing with a square tolerance zone of a fixed size in pixels, 9 by default. Decorators are
 * tested against that square in component pixels. Scene elements and point arrays are tested
 * against the same square converted to client coordinates through the component, centred on the
 * mouse point mapped to client space.
 */
package com.renrirex.gui.graphic.policies;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.decorator.Decorator2D;
import com.renrirex.gui.graphic.decorator.Decorator2DArray;
import com.renrirex.gui.graphic.elements.Composite2D;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.gui.graphic.util.Bounds;
import com.renrirex.util.IntegerBuffer;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public class DefaultHitPolicies implements HitPolicies {
    /**
     * Side of the tolerance square in component pixels; an odd value centres the square exactly on
     * the mouse pixel.
     */
    private int m_Precision;

    public DefaultHitPolicies() {
        this(9);
    }

    public DefaultHitPolicies(int precision) {
        m_Precision = precision;
    }

    public int getPrecision() {
        return m_Precision;
    }

    public Decorator2DArray hitDecorators(JComponent2D cmp, Point mousePoint) {
        Decorator2DArray result = null;
        Rectangle componentZone = newComponentZone(mousePoint);
        // On cherche dans les décorateurs ceux qui réponde à l'évènement
        // souris situé dans la zone passée en paramètre.
        for (Decorator2D decorator : cmp.getDecorators()) {
            // The accumulator starts as null and each decorator receives the previous result, so
            // the returned array is whatever the last decorator hands back.
            result = decorator.hitDecorators(componentZone, result);
        }
        return result;
    }

    public Element2DArray hitElements(Composite2D cmp, Rectangle2D.Double zone) {
        return cmp.hitElements(zone, null);
    }

    public Element2DArray hitElements(JComponent2D cmp, Point mousePoint) {
        Rectangle2D.Double zone = newClientZone(cmp, mousePoint);
        return hitElements(cmp.getScene(), zone);
    }

    public IntegerBuffer hitPoints(JComponent2D cmp, double[] points, Point point) {
        IntegerBuffer result = null;
        Rectangle2D.Double zone = newClientZone(cmp, point);
        // Walks the array as interleaved x,y pairs.
        for (int i = 0; i < points.length; i += 2) {
            if (Bounds.hit(zone,
                    points[i],
                    points[i + 1])) {
                if (result == null) {
                    result = new IntegerBuffer();
                }
                // Records the index of the x coordinate, so pair k is reported as 2k.
                result.append(i);
            }
        }
        // Null rather than an empty buffer when no pair falls inside the zone.
        return result;
    }

    public Rectangle2D.Double newClientZone(JComponent2D cmp, Point mousePoint) {
        Point2D.Double p = cmp.toClient(mousePoint);
        return newZone(cmp, p);
    }

    public Rectangle2D.Double newZone(JComponent2D cmp, double x, double y) {
        // Converts the pixel precision to a client-space width and height, so the zone keeps the
        // same on-screen size whatever the transform; the given point becomes its centre.
        Point2D.Double d = cmp.dimensionToClient(new Point(getPrecision(), getPrecision()));
        Rectangle2D.Double zone = new Rectangle2D.Double();
        zone.x = x - d.x / 2;
        zone.y = y - d.y / 2;
        zone.width = d.x;
        zone.height = d.y;
        return zone;
    }

    public Rectangle2D.Double newZone(JComponent2D cmp, Point2D.Double p) {
        return newZone(cmp, p.x, p.y);
    }

    private Rectangle newComponentZone(Point mousePoint) {
        int precision = getPrecision();
        // With 9 the offset is 4, covering mouse-4 to mouse+4; an even precision such as 8 gives
        // offset 3, and the square reaches one pixel further right and down than left and up.
        int offset = (precision - 1) / 2;// 1 + 2 * offset = precision
        Rectangle zone = new Rectangle();
        zone.x = mousePoint.x - offset;
        zone.y = mousePoint.y - offset;
        zone.width = precision;
        zone.height = precision;
        return zone;
    }
}
