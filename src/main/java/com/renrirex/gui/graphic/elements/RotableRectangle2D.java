/*
 * Concrete rotatable rectangle whose drawing goes to the renderer's overload for this type.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.renderer.Renderer;

public class RotableRectangle2D extends AbstractRotableRectangle2D {

    public RotableRectangle2D() {
    }

    public void renderElement(Renderer render) {
        render.render(this);
    }

}
