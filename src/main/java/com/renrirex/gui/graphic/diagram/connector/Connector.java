package com.renrirex.gui.graphic.diagram.connector;

import com.renrirex.gui.graphic.elements.Element2D;

import java.util.List;

/**
 * Définit un connecteur pour un élément 2D de manière à
 * fournir des informations sur la connection accociée à
 * cet élément.
 */
public interface Connector {
	/**
	 * Bascule le connecteur sur la nouvelle connexion.
	 * @param cnx la nouvelle connexion.
	 */
	void connect(Connection cnx);
	
	/**
	 * Déconnecte le connecteur de sa connexion. 
	 * Si le connecteur n'a pas de connexion alors il ne se passe rien.
	 */
	void disconnect();
	
	/**
	 * Appelé lorsque la ou les connexions doivent se propager sur d'autres
	 * connecteurs.
	 */
	void firePosition();
	
	/**
	 * Appelé lorsque la ou les connexions doivent se propager sur d'autres
	 * connecteurs.
	 * @param exceptions liste des connecteurs à exclure tant que les connecteurs ne seront
	 * pas nécessaires.
	 */
	public void firePosition(List<Connector> exceptions);
	
	/**
	 * Récupère le premier connecteur lié à la connexion par un objet attaché par
	 * défaut sur la connexion que l'on arrive à trouver.
	 * @return le connecteur raccroché.
	 */
	Connector getBoundedConnector();
	
	/**
	 * Récupère la connexion sur le connecteur ou <code>null</code> si il n'y en a pas.
	 */
	Connection getConnection();
	
	/**
	 * Récupère la liste de tous les autres connecteurs de la connexion.
	 * @return la liste des connecteurs.
	 */
	Iterable<Connector> getConnections();
	
	/**
	 * Calcule le nombre de connexion.
	 * @return int le nombre de connexion.
	 */
	int getConnectionsCount();
	
	/**
	 * Récupère la liste de tous les autres connecteurs de la connexion.
	 * @return un tableau de tous les connecteurs.
	 */
	Connector[] getConnectors();
	
	/**
	 * Récupère l'élément 2D auquel est associé le connecteur.
	 * @return Element2D l'élément 2D lié au connecteur.
	 */
	Element2D getElement2D();
	
	/**
	 * Récupère la liste de tous les autres connecteurs de la connexion de manière 
	 * récursive.
	 * @return la liste des connecteurs.
	 */
	Iterable<Connector> getRecursiveConnections();
	
	/**
	 * Récupère la liste de tous les autres connecteurs de la connexion de manière 
	 * récursive en prenant comme exceptions les connecteurs de la liste exceptions.
	 * @param exceptions liste des connecteurs à exclure tant que les connecteurs ne seront
	 * pas nécessaires.
	 */
	void getRecursiveConnections(List<Connector> exceptions);
	
	/**
	 * Récupère la coordonnée en x du connecteur.
	 * @return double la coordonnée en x.
	 */
	double getX();
	
	/**
	 * Récupère la coordonnée en y du connecteur.
	 * @return double la coordonnée en y.
	 */
	double getY();
	
 	/**
 	 * Demande si au moins un des connecteurs de la connexion a un
	 * objet raccroché.
	 * @return <code>vrai</code> si il y a une liaison.
	 */
	boolean isBoundConnected();
	
	/**
	 * Indique si il est raccroché à un élément 2D.
	 * @return <code>vrai</code> si le connecteur peut se déplacer uniqument
	 * exclusivement sur un élément.
	 */
	boolean isBounded();
	
	/**
	 * Donne le statut de la connexion. Si le connecteur courant est l'unique connecteur
	 * de la connexion alors il n'est pas réellement connecté et la méthode renvoie fausse.
	 * @return <code>vrai</code> si la connexion existe et permet de déplacer tous les connecteurs
	 * de la connexion lorsqu'il repositionnera un des connecteurs.
	 */
	boolean isConnected();

	/**
	 * Change la position du connecteur. En fonction du changement de
	 * de position de ce connecteur certains éléments peuvent se déplacer sur sa connexion.
	 * @param x
	 * @param y
	 */
	void set(double x, double y);

	/**
	 * Modifie directement la connexion du connecteur.
	 * @param cn la nouvelle connexion à affecter au connecteur.
	 * @see connect.
	 */
	void setConnection(Connection cn);
}
