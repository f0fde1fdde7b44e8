package com.renrirex.gui.graphic.diagram;

import com.renrirex.gui.graphic.diagram.connector.ConnectionMode;
import com.renrirex.gui.graphic.diagram.connector.Connector;
import com.renrirex.gui.graphic.diagram.elements.Link;
import com.renrirex.gui.graphic.diagram.operations.ConnectionOperation;
import com.renrirex.gui.graphic.diagram.ui.DiagramUI;
import com.renrirex.gui.graphic.elements.Composite2D;
import com.renrirex.gui.graphic.elements.Element2D;

import javax.swing.undo.CompoundEdit;

/**
 * Définit les comportements d'un diagramme.
 */
public interface Diagram {
	/**
	 * Vérifie si la disposition par défaut est la meilleure ou non et 
	 * la remplace si besoin.
	 * @param link la liaison.
	 */
	void checkDirectLayout(Link link);
	
	/**
	 * Vérifie si la disposition par défaut des liaisons rectangulaires est 
	 * la meilleure ou non et la remplace si besoin.
	 * @param link la liaison.
	 */
	void checkRectLayout(Link link);
	
	/**
	 * Déconnecte le connecteur c.
	 * @param c le connecteur à déconnecter.
	 */
	void disconnect(Connector c);
	
	/**
	 * Créé une connexion entre deux connecteurs.
	 * @param c1 le premier connecteur.
	 * @param c2 le second connecteur.
	 */
	void doConnection(Connector c1, Connector c2);
	
	/**
	 * Détruit un objet avec l'ensemble des connexions entre les éléments 
	 * en retirant ces mêmes connexions.
	 * @param edits recueil des modifications pour annulation ou non.
	 * @param composite composite à agir.
	 * @param element2D élément 2D à détruire.
	 */
	void fireDelete(CompoundEdit edits, Composite2D composite, Element2D element2D);
	
	/**
	 * Cherche si un objet permet de faire une opération de connexion avec
	 * le connecteur c du diagramme.
	 * @param c le connecteur lié à l'opération de connexion.
	 * @return ConnectionOperation l'opération de connexion possible ou <code>null</code> si aucune n'est
	 * possible.
	 */
	ConnectionOperation getAvailableConnectionOperation(Connector c);
	
	/**
	 * Récupère le  type de connection souhaité lorsque l'on souhaite binder le connecteur.
	 * @param connector le connecteur.
	 * @return le mode de connexion.
	 */
	ConnectionMode getConnectionMode(Connector connector);
	
	/**
	 * Récupère l'objet qui représente le diagramme graphiquement.
	 * @return DiagramUI l'objet qui encapsule l'ensemble des éléments
	 * graphiques du diagramme.
	 */
	DiagramUI getDiagramUI();
	
	/**
	 * Crée une nouvelle liaison.
	 * @return Link la nouvelle liaison.
	 */
	Link newLink();
}
