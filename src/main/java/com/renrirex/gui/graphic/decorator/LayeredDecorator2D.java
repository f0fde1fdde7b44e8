package com.renrirex.gui.graphic.decorator;

import com.renrirex.gui.graphic.renderer.Renderer;

/**
 * Cette classe implémente un décorateur composite 2D, tous les décorateurs de la
 * liste seront tracés.
 */
public class LayeredDecorator2D extends AbstractCompositeDecorator2D
{
    /**
     * Cette méthode est appellée entre l'exécution d'un PushStyle et
     * d'un PopStyle par la méthode render.
     *
     * @param renderer Le renderer.
     */
    @Override
    public void renderDecorator(final Renderer renderer)
    {
        // List order is paint order, so later children are drawn over earlier ones.
        for (Decorator2D decorator : this) {
            decorator.render(renderer);
        }
    }
}
