/*
 * Supplies an empty paintBorder, so subclasses need only paint and size their content.
 */
package com.renrirex.gui.graphic.renderer;

import java.awt.Graphics;

public abstract class AbstractRenderContent implements RenderContent {

    public void paintBorder(Graphics g) {
    }
    
}
