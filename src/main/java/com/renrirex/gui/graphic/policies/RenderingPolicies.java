/*
 * Single hook that receives the Graphics2D to configure before drawing.
 */
package com.renrirex.gui.graphic.policies;

import java.awt.Graphics2D;

public interface RenderingPolicies {
    public void apply(Graphics2D g2d);
}
