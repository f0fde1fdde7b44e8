package com.renrirex.gui.graphic.diagram.connector;

/**
 * Interface représentant un point de contrôle d'une liaison.
 */
public interface ControlPoint extends Connector {
	/**
	 * Déplace le connecteur de coordonnées x et y.
	 * @param x coordonnée en x.
	 * @param y coordonnée en y.
	 */
	void set(double x, double y);
	
	/**
	 * Demande si le connecteur est juste connecté avec des connecteurs
	 * associés à des liaisons. Un connecteur hors liaison considéré comme
	 * non connecté vu que le point de contrôle n'aura pas de raison d'être garder
	 * dans le diagramme.
	 * @return vrai si le connecteur n'a plus d'autre connecteur raccroché que
	 * ceux ayant un parent commun (liaison).
	 */
	boolean isOnlyLinksConnected();
}
