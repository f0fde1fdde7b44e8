package com.renrirex.errors;

/**
 * Cette interface définit le modèle des gestionnaires d'erreur.
 * Pour être insérés dans le gestionnaire global d'erreur d'une
 * application, les gestionnaires d'erreurs DOIVENT implémenter
 * cette interface.
 * Elle définit trois méthodes :
 * -> isErrorTypeManaged
 * -> isErrorTypeCorrected
 * -> manageError
 *
 * la première permet de définir les classes d'erreurs reconnues et manipulées par le gestionnaire
 * d'erreur.
 * La seconde donne une indication si le gestionnaire d'erreurs est susceptible de corriger l'erreur.
 * La troisième est la méthode permettant la correction de l'erreur.
 */

public interface
ErrorManager{
	/**
	 * La méthode isErrorTypeManaged retourne vrai si le gestionnaire d'erreur
	 * est compétent pour gérer l'erreur de classe ErrorClass.
	 */
	public boolean isErrorTypeManaged(@SuppressWarnings("rawtypes")Class ErrorClass);
	/**
	 * La méthode isErrorTypeCorrected retourne vrai si le gestionnaire d'erreur
	 * est susceptible de corriger l'erreur de classe ErrorClass
	 */
	public boolean isErrorTypeCorrected(@SuppressWarnings("rawtypes")Class ErrorClass);
	/**
	 * manageError traite l'erreur et la corrige si cela est possible.
	 * Retourne false si 'erreur n'à pas été corrigé, sinon true.
	 */
	public boolean manageError(Error Err);
}
