/*
 * Hit-testing contract: finds decorators, scene elements or coordinate pairs under a mouse point,
 * and builds the client-coordinate tolerance squares that those tests use.
 */
package com.renrirex.gui.graphic.policies;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.decorator.Decorator2DArray;
import com.renrirex.gui.graphic.elements.Composite2D;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.util.IntegerBuffer;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public interface HitPolicies {
    public Decorator2DArray hitDecorators(JComponent2D cmp, Point mousePoint);

    public Element2DArray hitElements(Composite2D composite, Rectangle2D.Double zone);

    public Element2DArray hitElements(JComponent2D cmp, Point mousePoint);

    /**
     * The array holds interleaved x,y pairs, and the returned buffer holds indexes into that
     * array.
     */
    public IntegerBuffer hitPoints(JComponent2D cmp, double[] points, Point point);

    public Rectangle2D.Double newClientZone(JComponent2D cmp, Point mousePoint);

    /**
     * Both newZone forms build a tolerance square centred on a point already given in client
     * coordinates.
     */
    public Rectangle2D.Double newZone(JComponent2D cmp, double x, double y);

    public Rectangle2D.Double newZone(JComponent2D cmp, Point2D.Double p);
}
