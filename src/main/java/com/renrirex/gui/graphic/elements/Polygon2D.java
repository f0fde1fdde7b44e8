/*
 * Closed polygon over the inherited points, drawn by the renderer's polygon overload and
 * hit-tested through the polygon utilities.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.util.PolygonUtilities;

public class Polygon2D extends PolyPoints2D {

    public void renderElement(Renderer render) {
        render.render(this);
    }

    public boolean hit(double x, double y, double width, double height) {
        return PolygonUtilities.hitPolygon(getPoints(), x, y, width, height);
    }

}
