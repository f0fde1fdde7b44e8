package com.renrirex.errors;

import java.util.Vector;

/**
 * La classe de gestion des erreurs est un singleton.
 * Cette classe permet la gestion des erreurs de toute l'application.
 * L'utilisateur écrit une sous classe implémentant l'interface "ErrorManager" puis il l'insère dans le
 * gestionnaire global d'erreur de l'application (appel de la méthode "addErrorManager"). L'ordre d'insertion des
 * gestionnaires d'erreur est déterminant, l'erreur est postée successivement aux gestionnaires jusqu'à ce
 * que l'un d'eux la traite (appel de la méthode "manageError").
 * Il est possible de voir si un type d'erreur a toutes les chances de se voir corriger par un
 * gestionnaire d'erreur (appel de la méthode "isErrorTypeCorrected").
 * Il est possible de retirer un gestionnaire d'erreur du gestionnaire global (appel de la méthode
 * "removeErrorManager"). Il est donc possible de retirer une classe de gestion d'erreur et de la remplacer
 * par une version améliorée.
 */

public class
ApplicationErrorManager
implements
	ErrorManager
{
	// Méthodes Statiques

	/**
	 * Retourne le gestionnaire global d'erreur.
	 * (singleton).
	 */
	public static ApplicationErrorManager
	getInstance
		()
	{
		// Created on the first call. Every later call returns that same instance.
		if (s_GlobalErrorManager == null)
			s_GlobalErrorManager = new ApplicationErrorManager();

		return s_GlobalErrorManager;
	}

	// Méthodes protégées

	/**
	 * Initialise le gestionnaire
	 */
	protected
	ApplicationErrorManager
		()
	{
		m_ErrorManagerList = new Vector();
	}

	/**
	 * Retourne le Vector stockant la liste des gestionnaires d'erreurs
	 * insérés
	 */
	protected Vector
	getEMList
		()
	{
		return m_ErrorManagerList;
	}

	/**
	 * Retourne le numéro de l'error manager par son type.
	 * La comparaison porte sur le nom de la classe puis sur le nom
	 * de son package.
	 * Retourne -1 si aucun error Manager n'a été trouvé.
	 */
	public int
	hasErrorManager
		(
			Class EM_N
		)
	{
		int Result = -1;
		@SuppressWarnings("rawtypes")
		Class Tmp = null;
		int i = 0;

		// The loop stops at the first match, so the returned index is that of the first manager of
		// the given class.
		for (i = 0; Result == -1 && i < getEMList().size(); i++){
			Tmp = getEMList().elementAt(i).getClass();
			if (Tmp.getName().equals(EM_N.getName())){
				if (Tmp.getPackage() != null &&
					EM_N.getPackage() != null &&
					Tmp.getPackage().getName().equals(EM_N.getPackage().getName()))
				{
					Result = i;
				}
				// A class without a package only matches another class without a package.
				if (Tmp.getPackage() == null &&
					EM_N.getPackage() == null){
					Result = i;
				}
			}
		}
		return Result;
	}

	/**
	 * Retourne true si l'error manager recherché a été trouvé.
	 */
	public boolean
	hasErrorManager
		(
			ErrorManager EM
		)
	{
		return (hasErrorManager(EM.getClass()) != -1);
	}

	/**
	 * Ajout un gestionnaire d'erreur au gestionnaire global.
	 */
	public boolean
	addErrorManager
		(
			ErrorManager EM
		)
	{
		boolean Result = true;

		// At most one manager per class is kept. Adding a second instance of the same class
		// returns false and leaves the list unchanged.
		if (!hasErrorManager(EM))
			m_ErrorManagerList.add(EM);
		else
			Result = false;
		return Result;
	}

	/**
	 * Supprime le gestionnaire d'erreur du gestionnaire global.
	 */
	public void
	removeErrorManager
		(
			Class EM_N
		)
	{
		int Num=-1;
		Num = hasErrorManager(EM_N);

		// An unregistered class is ignored.
		if (Num != -1)
			getEMList().removeElementAt(Num);
	}

	/**
	 * Supprime tous les gestionnaires d'erreurs du gestionnaire global.
	 */
	public void
	removeAllErrorManagers
		()
	{
		getEMList().removeAllElements();
	}

	// Implementation de ErrorManager
	/**
	 * Retourne true si le type d'erreur à un chance de se voir corriger
	 * par un des errors manager.
	 */
	@Override
	public boolean
	isErrorTypeManaged
		(
			@SuppressWarnings("rawtypes")
			Class EC
		)
	{
		boolean Result = false;
		int i =0;

		// Managers are asked in insertion order, and the first true answer ends the loop. An empty
		// list gives false.
		for (i = 0, Result = false; Result == false && i < getEMList().size(); i++)
			Result = ((ErrorManager)getEMList().elementAt(i)).isErrorTypeManaged(EC);

		return Result;
	}

	/**
	 * Retourne true si le type d'erreur a toutes les chances de se voir corriger
	 * par un des errors manager.
	 */
	@Override
	public boolean
	isErrorTypeCorrected
		(
			@SuppressWarnings("rawtypes")
			Class EC
		)
	{
		boolean Result = false;
		int i = 0;
		// Same order and early stop as isErrorTypeManaged.
		for (i = 0, Result = false; Result == false && i < getEMList().size(); i++)
			Result = ((ErrorManager)getEMList().elementAt(i)).isErrorTypeCorrected(EC);

		return Result;
	}

	/**
	 * Traite l'erreur par l'error manager idoine.
	 */
	@Override
	public boolean
	manageError
		(
			Error Er
		)
	{
		boolean Result = false;
		int i = 0;
		// Insertion order decides which manager gets the error first. The chain stops at the first
		// manager that returns true. The result is false when the list is empty or no manager
		// handles the error.
		for (i = 0, Result = false; Result == false && i < getEMList().size(); i++)
			Result = ((ErrorManager)getEMList().elementAt(i)).manageError(Er);
		return Result;
	}

	// Membres
	private static ApplicationErrorManager s_GlobalErrorManager = null;
	private Vector m_ErrorManagerList = null;

};
