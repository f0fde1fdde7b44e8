package com.renrirex.gui.graphic.decorator;

import com.renrirex.gui.graphic.renderer.Renderer;

import java.awt.Rectangle;

/**
 * Cette classe se base sur une collection d'objets {@link Decorator2D} et
 * affiche un objet de la collection selon leur niveau de résolution donnée par
 * une instance de stratégie qui implante l'interface {@link LODStrategy}.
 */
public class LODDecorator2D extends AbstractCompositeDecorator2D
{
    /**
     * Le décorateur courrant à afficher.
     * 
     * @see getCurrentDecorator()
     */
    private Decorator2D m_CurrentDecorator;

    /**
     * La stratégie utilisé pour appliquer.
     * 
     * @see getStrategy()
     * @see setStrategy()
     */
    private LODStrategy m_Strategy;

    /**
     * Constructeur par defaut.
     */
    public LODDecorator2D()
    {
        // Rien à faire
    }

    public LODDecorator2D(LODStrategy strategy)
    {
        // With a null strategy, renderDecorator draws nothing.
        m_Strategy = strategy;
    }

    /**
     * Retourne le dernier décorateur dessiné.
     * 
     * @return Le décorateur courant.
     */
    public Decorator2D getCurrentDecorator()
    {
        return m_CurrentDecorator;
    }

    /**
     * Récupère la stratégie.
     * 
     * @return La stratégie.
     */
    public LODStrategy getStrategy()
    {
        return m_Strategy;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.renrirex.gui.graphic.decorator.Decorator2D#hitDecorators(java.awt.Rectangle,
     *      com.renrirex.gui.graphic.decorator.Decorator2DArray)
     */
    @Override
    public Decorator2DArray hitDecorators(
        final Rectangle zone, Decorator2DArray result
    )
    {
        // The hit test uses the decorator last drawn, not a freshly computed level. It is null
        // before the first successful render.
        final Decorator2D D2D = getCurrentDecorator();
        if (D2D != null) {
            result = D2D.hitDecorators(zone, result);
        }
        return result;
    }

    // ----------------------------------------------------------------------
    //

    /**
     * Cette méthode est appellée entre l'exécution d'un PushStyle et
     * d'un PopStyle par la méthode render.
     * 
     * 
     * @param renderer Le renderer.
     */
    @Override
    public void renderDecorator(final Renderer renderer)
    {
        if ((m_Strategy != null) && !isEmpty()) {
            // The level is used directly as an index into this list.
            final int I = m_Strategy.getLevel(
                renderer.getClientRect());
            // A level outside the list, including a negative one, draws nothing and keeps the
            // previous current decorator. An IndexOutOfBoundsException thrown by the child's own
            // render is also absorbed here.
            try {
                get(I).render(renderer);
                // This is set only after the child rendered without throwing.
                m_CurrentDecorator = get(I);
            }
            catch (IndexOutOfBoundsException ex) {
                // Niveau hors de la collection : rien n'est dessiné
            }
        }
    }

    // ----------------------------------------------------------------------
    //

    /**
     * Operation definissant la stratégie.
     * 
     * @param strategy l'instance de la strategy
     */
    public void setStrategy(LODStrategy strategy)
    {
        m_Strategy = strategy;
    }
}
