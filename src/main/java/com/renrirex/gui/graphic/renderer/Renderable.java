package com.renrirex.gui.graphic.renderer;

/**
 * A renderable component.
 */
public interface Renderable {
    /** Render the object with a renderer. */
    public void render(Renderer renderer);
}
