package com.renrirex.gui.graphic.decorator;

import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.style.Style;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/**
 * Cette classe est une implantation abstraite de la classe {@link CompositeDecorator2D}.
 * Dans cette implantation le style est appliqué avant l'appel et après
 * l'appel de la méthode renderDecorator.
 */
public abstract class AbstractCompositeDecorator2D
    extends ArrayList<Decorator2D>
    implements CompositeDecorator2D
{
    /**
     * Récupére le composite parent.
     * 
     * @return Le composite parent.
     */
    public CompositeDecorator2D getParent()
    {
        return m_Parent;
    }

    /**
     * Récupére le style.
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
    public Decorator2DArray hitDecorators(
        final Rectangle zone, Decorator2DArray result)
    {
        // Children are visited in list order and each one receives the array returned by the
        // previous one. A null result therefore stays null until some child actually hits and
        // allocates it.
        for (Decorator2D decorator : this) {
            result = decorator.hitDecorators(zone, result);
        }

        return result;
    }

    /**
     * Teste si la décoration est visible.
     * 
     * @return True si la décoration est visible.
     */
    public boolean isVisible()
    {
        return m_Visible;
    }

    /**
     * Cette méthode applique le style (lignes, fill
     * etc ...) et appelle la méthode renderDecorator qui doit tracer la forme.
     * @param renderer Le renderer.
     */
    @Override
    public void render(final Renderer renderer)
    {
        // m_Style is read here and again after renderDecorator. Calling setStyle from inside
        // renderDecorator would leave the renderer's style stack unbalanced.
        if (m_Style != null) {
            renderer.pushStyle(m_Style);
        }

        renderDecorator(renderer);

        if (m_Style != null) {
            renderer.popStyle();
        }
    }
    
    
    /**
     * Cette méthode dessine la décoration.
     * @param renderer Le renderer.
     */
    public abstract void renderDecorator(final Renderer renderer);

    /**
     * Substitut un décorateur par un nouveau.
     * 
     * @param oldE L'ancien décorateur qui doit être présent.
     * @param newE Le nouveau décorateur qui doit être substitué.
     */
    @Override
    public void replace(Decorator2D oldE, Decorator2D newE)
    {
        // The assertions only run when assertions are enabled. Without them, a missing oldE gives
        // -1 and set throws IndexOutOfBoundsException.
        final int INDEX = indexOf(oldE);
        assert INDEX != -1 : "oldE est inexistant";

        set(INDEX, newE);

        // If newE already appears earlier in the list, indexOf returns that earlier position and
        // this check fails.
        assert (indexOf(newE) == INDEX) : "newE doit \u00eatre pr\u00e9sent apr\u00e8s la fonction";
    }

    /**
     * Opération définissant le composite parent.
     * 
     * @param parent
     *            L'instance du composite parent.
     */
    public void setParent(CompositeDecorator2D parent)
    {
        m_Parent = parent;
    }

    /**
     * Opération définissant le style.
     * 
     * @param style
     *            L'instance du style.
     */
    public void setStyle(Style style)
    {
        m_Style = style;
    }

    /**
     * Opération définissant la visibilité.
     * 
     * @param visible
     *            True si la décoration est visible.
     */
    public void setVisible(final boolean visible)
    {
        m_Visible = visible;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renrirex.gui.graphic.decorator.Decorator2D#translate(java.awt.geom.Rectangle2D,
     *      int, int)
     */
    @Override
    public void translate(Rectangle2D componentRect, int dx, int dy)
    {
        // Translation inactive pour un composite
    }

    /**
     * Composites start visible. render does not read this flag.
     */
    private boolean m_Visible = true;

    private Style m_Style;

    private CompositeDecorator2D m_Parent;
}
