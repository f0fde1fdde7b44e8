package com.renrirex.gui.graphic.diagram.connector;

/**
 * Permet de spécifier un critère de connexion pour un connecteur.
 */
public enum ConnectionMode {
	/**
	 * DefaultDiagram rejects candidates in NO_CONNECTION. Its default mode is MULTIPLE_CONNECTION.
	 */
	MULTIPLE_CONNECTION, NO_CONNECTION, SINGLE_CONNECTION
}
