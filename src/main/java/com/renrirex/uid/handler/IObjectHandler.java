package com.renrirex.uid.handler;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.uid.IUIDManager;

import java.util.ArrayList;

/**
 * Interface d'Handler d'objet.
 * Il posede des filtres de donnees.
 * Il definit les methodes de travail.
 */
public interface IObjectHandler {

	/**
	 * Retourne tous les objets possedant une caracteristique particuliere.
	 * @param uidM Le gestionnaire d'UID.
	 * @param name Le nom de la propriete.
	 * @param property La valeur de la propriete.
	 * @return Un tableau contenant les UID des objets references.
	 */
	public Array findObj(IUIDManager uidM, String name, Object property);

	/**
	 * Retourne tous les objets possedant une caracteristique particuliere.
	 * @param uidM Le gestionnaire d'UID.
	 * @param name Le nom de la propriete.
	 * @param property La valeur de la propriete.
	 * @param result Le tableau ou stocker le resultat.
	 */
	public void findObj(IUIDManager uidM, String name, Object property, Array result);

	/**
	 * Retourne les objets possedant les caracteristiques definient dans tab.
	 * @param uidM Le gestionnaire d'UID.
	 * @param flat Vrai ne traitera pas les numéros d'uid fils.
	 * @param tab Le tableau des valeurs [name1, property1, name2, property2, ...].
	 * @return Le tableau contenant les UID des objets references.
	 */
	public Array findObj(IUIDManager uidM, boolean flat, Array tab);

	/**
	 * Retourne les objets possedant les caracteristiques definient dans tab.
	 * @param uidM Le gestionnaire d'UID.
	 * @param flat Vrai ne traitera pas les numéros d'uid fils.
	 * @param tab Le tableau des valeurs [name1, property1, name2, property2, ...].
	 * @param result Le tableau contenant les UID des objets references.
	 */
	public void findObj(IUIDManager uidM, boolean flat, Array tab, Array result);

	/**
	 * Retourne tous les UID des fils de l'objet.
	 * @param uidM Le gestionnaire d'UID.
	 * @return Le tableau d'uid des fils.
	 */
	public Array getChildren(IUIDManager uidM);

	/**
	 * Retourne tous les fils et petits fils...
	 * @param uidM Le gestionnaire d'UID.
	 * @param rec Vrai pour un appel recursif
	 * @param result Le tableau d'objets
	 */
	public void getAllChildren(IUIDManager uidM, boolean rec, ArrayList result);

	/**
	 * Retourne l'Object.
	 * @return l'Object.
	 */
	public Object getObject();

	/**
	 * Definit l'Object.
	 * @param object l'Object.
	 */
	public void setObject(Object object);

	/**
	 * Retourne un iterateur sur les objets enfants.
	 * @return
	 */
	public IIterator getChildren();

	/**
	 * Supprime l'Handler de la gestion.
	 * @param uidM Le gestionnaire d'UID.
	 */
	public void deleteHandler(IUIDManager uidM);

	/**
	 * Definit la valeur d'une propriete de l'objet.
	 * @param propertyName      Le nom de la propriete.
	 * @param propertyValue     La valeur symbolique.
	 */
	public void setHandlerProperty(String propertyName, Object propertyValue);

	/**
	 * Definit une liste de proprietes de l'objet.
	 * @param propertiesList    La liste des valeurs.
	 */
	public void setHandlerProperties(Repository propertiesList);

	/**
	 * Definit une liste de proprietes de l'objet.
	 * @param propertiesList    La liste des valeurs.
	 */
	public void setHandlerProperties(Array propertiesList);

	/**
	 * Retourne la valeur d'une propriete de l'objet.
	 * @param propertyName      Le nom de la propriete.
	 * @return La valeur symbolique.
	 */
	public Object getHandlerProperty(String propertyName);

	/**
	 * Retourne un boolean qui donne la reponse au test des parametres passes.
	 * @param name Le nom de la propriete.
	 * @param property La valeur de la propriete.
	 * @return Soit Vrai si l'objet recherche est selectionne.
	 */
	public boolean accept(String name, Object property);

	/**
	 * Retourne un boolean qui donne la reponse ('Vrai' ou 'Faux') au test des parametres passes.
	 * @param tab Le tableau des valeurs [name1, property1, name2, property2, ...].
	 * @return Soit Vrai si l'objet recherche est selectionne.
	 */
	public boolean accept(Array tab);

	/**
	 * Retourne le texte d'aide sur les propriétés de l'handler.
	 * @return Le texte d'aide.
	 */
	public String getHandlerHelp();

	/**
	 * Retourne un tableau contenant les proprietes de l'handler.
	 * @return Le tableau des proprietes.
	 */
	public Repository getHandlerProperties();

	/**
	 * Retourne l'ensemble des descriptions de proprietes de l'objet.
	 * @return L'ensemble des descriptions de propriétés de l'objet.
	 */
	public String[] getHandlerPropertiesList();

	/**
	 * Retourne des descriptions des proprietes de l'objet.
	 * @return Le modèle des propriétés.
	 */
	public Object[] getPropertiesPattern();

	/**
	 * Definit le numero d"UID de l'objet.
	 * @param uid Le numero d'UID.
	 */
	public void setUID(Integer uid);

	/**
	 * Retourne le numero d"UID de l'objet.
	 * @return Le numero d'UID.
	 */
	public Integer getUID();

	/**
	 * Retourne le numero d'UID du pere de l'objet.
	 * @return Le numero d'UID.
	 */
	public int getParentUID();

	/**
	 * Retourne le numero d'UID du pere le plus déclasse de l'objet.
	 * @return Le numero d'UID.
	 */
	public int getRootUID();

	/**
	 * Retourne le numero d'UID du plus proche pere de l'objet possede une propriete portant 'value'.
	 * @param propertyName La nom de la propriete.
	 * @param value La valeur de la propriete du parent recherche.
	 * @return Le numero d'UID du plus proche pere de l'objet possede une propriete portant 'value'.
	 */
	public int findParentUID(String propertyName, Object value);

	/**
	 * Appele par le dispatcher quand l'Object est enregistre.
	 * @param uid Numero UID de l'Handler.
	 */
	public void registered(int uid);

	/**
	 * Copie les paramètres de l'handler 'other'.
	 * @param other
	 */
    public void copy(IObjectHandler other);


}
