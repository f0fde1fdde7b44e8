package com.renrirex.env;

/**
 * Interface de gestion des données d'environnement
 */
public interface
iEnvironnement
{
	/**
	 * Chargement de l'environnement depuis l'objet source
	 */
	public void
	loadEnv
		();

	/**
	 * Sauvegarde de l'environement dans le fichier associé
	 */
	public void
	storeEnv
		();

	/**
	 * Crée une nouvelle section dans la section courante
	 */
	public void
	createNewSection
		(
			String Name
		);

	/**
	 * Supprime la section
	 */
	public void
	removeSection
		(
			String Name
		);

	/**
	 * Passe à la section enfante de la section courante
	 */
	public void
	setCurrentSection
		(
			String Name
		);

	/**
	 * Passe à la section parent de la section courante.
	 */
	public void
	toParentSection
		();

	/**
	 * Passe à la section racine
	 */
	public void
	toRootSection
		();

	/**
	 * Retourne la propriété sous la forme d'Object
	 */
	public Object
	getProperty
		(
			String Key
		);

	/**
	 * Retourne la propriété sous la forme de String
	 */
	public String
	getStringProperty
		(
			String Key
		);

	/**
	 * Stocke la propriété sous la forme d'Object
	 */
	public void
	setProperty
		(
			String Key,
			Object Value
		);

	/**
	 * Stocke la propriété sous la forme de String
	 */
	public void
	setStringProperty
		(
			String Key,
			String Value
		);

	/**
	 * Ajoute une nouvelle propriété dans la section courante
	 */
	public void
	addNewProperty
		(
			String Name,
			Object Value
		);

	/**
	 * Supprime la propriété
	 */
	public void
	removeProperty
		(
			String Section,
			String Key
		);
}
