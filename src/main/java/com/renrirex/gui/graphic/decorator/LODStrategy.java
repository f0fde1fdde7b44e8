package com.renrirex.gui.graphic.decorator;

import java.awt.geom.Rectangle2D;

/**
 * Définit une interface pour les stratégies de rendu avec LOD
 */
public interface LODStrategy
{
    /**
     * Retourne le niveau.
     * 
     * @param clientRect Le rectangle client.
     * @return Le niveau.
     */
    int getLevel(final Rectangle2D.Double clientRect);
}
