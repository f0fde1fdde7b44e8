/*
 * Renderable grid that can be switched on or off and that snaps a client-space point to its step
 * in place.
 */
package com.renrirex.gui.graphic.grid;

import com.renrirex.gui.graphic.renderer.Renderable;

import java.awt.geom.Point2D;

public interface Grid extends Renderable {
    public boolean isEnabled();

    public void setEnabled(boolean enable);

    public void clientAlign(Point2D.Double p);
}
