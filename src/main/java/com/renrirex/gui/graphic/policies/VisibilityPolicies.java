package com.renrirex.gui.graphic.policies;

import com.renrirex.gui.graphic.components.JComponent2D;

import java.awt.geom.Rectangle2D;

/**
 * Keeps the client area consistent with the component rectangle when either of them changes.
 */
public interface VisibilityPolicies {
    /**
     * Appelé lorsqu'un des 4 bordures du rectangle de la zone d'affichage est
     * changé
     *
     * @param cmp
     * @param oldClientRect
     * @param newClientRect
     */
    public void clientRectChanged(JComponent2D cmp,
                                  Rectangle2D.Double oldClientRect,
                                  Rectangle2D.Double newClientRect);

    /**
     * Appellé lorsque le rectangle du composant est modifié (cmpSize)
     *
     * @param cmp
     * @param oldCmpRect
     * @param newCmpRect
     */
    public void componentRectChanged(JComponent2D cmp,
                                     Rectangle2D.Double oldCmpRect,
                                     Rectangle2D.Double newCmpRect);
}
