package com.renrirex.gui.graphic.diagram.ui;

import com.renrirex.gui.graphic.style.Style;

/**
 * une interface déterminant les styles de représentations des divers marqueurs graphiques lors de la gestion des connexions utilisateur
 *
 */
public interface DiagramUI {
    
    public Style getLimitBoundStyle();

    /**
     * Size used for all of the markers whose styles are listed here.
     */
    public int getMarkerSize();

    public Style getMultipleConnectionStyle();

    public Style getSingleConnectionStyle();

    public Style getLinkPointsMarker();

    public Style getFreeControlPointsMarker();

    public Style getConnectedControlPointsMarker();

}
