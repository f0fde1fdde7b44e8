package com.renrirex.gui.graphic.decorator;

import java.util.Collection;

/**
 * Définit une interface pour les décorateurs composites.
 */
public interface CompositeDecorator2D
    extends Collection<Decorator2D>, Decorator2D
{
    /**
     * Insère un décorateur à une position donnée.
     * 
     * @param index La position.
     * @param decorator Le décorateur.
     */
    void add(final int index, final Decorator2D decorator);

    /**
     * Retourne la position d'un élément.
     * 
     * @param element L'élément recherché.
     * @return La position, ou -1 si l'élément est absent.
     */
    int indexOf(final Object element);

    /**
     * Substitue un décorateur par un nouveau.
     * 
     * @param oldE L'ancien décorateur.
     * @param newE Le nouveau décorateur.
     */
    void replace(final Decorator2D oldE, final Decorator2D newE);
}
