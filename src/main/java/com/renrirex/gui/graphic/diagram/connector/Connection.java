package com.renrirex.gui.graphic.diagram.connector;

/**
 * Représente une connexion.
 */
public interface Connection extends Iterable<Connector> {
	/**
	 * Ajoute un connecteur à la connexion courante.
	 * @param c le nouveau connecteur.
	 */
	public void addConnector(Connector c);

	/**
	 * Enlève un connecteur de la connexion.
	 * @param c le connecteur.
	 */
	public void removeConnector(Connector c);

	/**
	 * Récupère la taille de la connexion i.e. le nombre de connecteurs potentiellement
	 * sur différents composants 2D.
	 * @return int le nombr de connecteurs.
	 */
	public int size();

	/**
	 * Récupère le premier connecteur de la connexion raccroché à un élément 2D.
	 * @return le connecteur raccroché ou <code>null</code> si il n'y en a pas.
	 */
	Connector getBoundedConnector();
	
	/**
	 * Fusionne cette connexion avec la connection c.
	 */
	void merge(Connection c);
}
