package com.renrirex.gui.graphic.decorator;

import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.style.Style;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
 * Cette classe est une implémentation abstraite d'un décorateur infini.
 */
public abstract class AbstractUnboundedDecorator2D implements Decorator2D
{
    /**
     * Récupère le style.
     * 
     * @return Le style.
     */
    public Style getStyle()
    {
        return m_Style;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renrirex.gui.graphic.decorator.Decorator2D#hitDecorators(java.awt.Rectangle,
     *      com.renrirex.gui.graphic.decorator.Decorator2DArray)
     */
    @Override
    public Decorator2DArray hitDecorators(Rectangle zone, Decorator2DArray result)
    {
        // Unbounded decorators never appear in hit results. The array, possibly null, is passed
        // through unchanged.
        return result; // return the input result without modification
    }

    /**
     * Cette méthode applique le style (lignes, 
     * fill etc ...) et appelle la méthode renderDecorator qui doit tracer
     * la forme.
     * @param renderer Le renderer.
     */
    @Override
    public void render(final Renderer renderer)
    {
        // The style is read once, so push and pop stay paired even if setStyle is called while
        // rendering.
        final Style STYLE = getStyle();
        if (STYLE != null) {
            renderer.pushStyle(STYLE);
        }

        renderDecorator(renderer);

        if (STYLE != null) {
            renderer.popStyle();
        }
    }

    /**
     * Décore l'objet dans le composant graphique.
     * @param renderer Le renderer du composant.
     */
    public abstract void renderDecorator(final Renderer renderer);

    // ----------------------------------------------------------------------

    /**
     * Opération définissant le style.
     * 
     * @param style Le style.
     */
    public void setStyle(Style style)
    {
        m_Style = style;
    }

    /**
     * @see com.renrirex.gui.graphic.decorator.Decorator2D#translate(java.awt.geom.Rectangle2D,
     *      int, int)
     */
    @Override
    public void translate(Rectangle2D componentRect, int dx, int dy)
    {
        // Translation par défaut inactive
    }

    /**
     * Le style.
     */
    private Style m_Style;
}
