package com.renrirex.tools;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIndexedIterator;

/**
 * Builder has these same signatures but does not declare this interface, so a Builder cannot be
 * passed where an IBuilder is expected. toString is satisfied by every Object.
 */
public interface IBuilder 
{
	
	// ====================================================================
	//						INTERFACE
	// ====================================================================
		
		
	/**
	 * Ajoute une classe au dictionnaire.
	 * @param id il s'agit de l'objet de référence pour la génération.
	 */
	public void addClass( int id, Object obj );
	
	
	
	/**
	 * Permet d'accéder à un id de la classe
	 * @param id numéro de l'id générée par le JLObjectDictionary
	 * @return si il y a un id dans le dictionnaire sinon false
	 */
	public boolean hasId( int id );
	
	
	/**
	* Permet de connaître l'id de la classe de l'objet passé en paramètre
	* @param obj un objet générable chez les ancètres
	* @return l'id de l'objet
	* @exception RunTimeException si l'objet n'est pas reconnu
	* 
	*/
	public int getId( Object obj );

		
	
	/**
	* @return un iterateur indexé sur l'ensemble des classes du builder
	*/
	public IIndexedIterator getAllClass();
		
	
	/**
	 * Creation d'un objet du type id.
	 * @param id l'indentifiant
	 * @return un objet nouvellement créé cast en une instace du type associé à l'id.
	 */
	public Object make( int id );
	
	
			
	/**
	* Permet de connaître le contenu du dictionnaire
	* @return l'ensemble des Id et Classes associées
	*/
	public String toString();
	

	
	/**
	 * Implantation de l'interface IIJLObject 
	 * \see com.renrirex.core.IIJLObject
	 */
	public IIJLObject makeSame();
			
  
}
