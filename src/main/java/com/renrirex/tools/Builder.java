package com.renrirex.tools;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.IIterator;

import java.io.Serializable;

/**
 * Un Builder est une super usine à fabriquer des objets.
 * On lui ajoute les id des classes générables et un instance ( pour le clonage ).
 * Si le type de classe implante l'interface IIJLObject, la création se fait par clonage ...
 * Par défaut le tableau des ids est vide.
 */
public class Builder extends IJLObject implements Serializable
{
	
	// ====================================================================
	//							METHODES PUBLIQUES
	// ====================================================================	
		
		
	/**
	 * Ajoute une classe au dictionnaire.
	 * @param id il s'agit de l'objet de référence pour la génération.
	 */
	public void addClass( int id, Object obj )
	{	m_ClassTable.insert( new Integer( id ),obj );
	};
	
	
	/**
	 * Supprime la classe correpondant à cette id
	 * @param id l'id de la classe à supprimer
	 */
	public void remove( int id )
	{	m_ClassTable.erase( new Integer( id ) );
	};
	
	
	
	/**
	 * Permet d'accéder à un id de la classe
	 * @param id numéro de l'id générée par le JLObjectDictionary
	 * @return si il y a un id dans le dictionnaire sinon false
	 */
	public boolean hasId( int id )
	{	return m_ClassTable.hasKey( new Integer( id ) );
	};
	
	
	/**
	* Permet de connaître l'id de la classe de l'objet passé en paramètre
	* @param obj un objet générable chez les ancètres
	* @return l'id de l'objet
	* @exception RunTimeException si l'objet n'est pas reconnu
	* 
	*/
	public int getId( Object obj )
	{	int result = -1;
		
		Integer key = null;
		IIndexedIterator iter = getAllClass();
		Class oClass = obj.getClass(); 
		Class cClass = null;
				
		iter.start();
		while( ( key==null ) && ( !iter.exhausted() ) ) 
		{
			// Matching compares class names, not identity, so any instance of a registered class
			// is recognised. If two ids hold the same class, the first one in iteration order
			// wins.
			cClass = iter.getItem().getClass();
		
			if ( cClass.getName().equals(oClass.getName()) )
			{	Object index = iter.getIndex();
				// Setting key ends the loop, because the loop condition requires key to still be
				// null.
				key = (Integer) index;
			}
			
			iter.next(); 
		}
		
		// An unknown class throws here. A null obj has already failed at obj.getClass() with a
		// NullPointerException.
		if (key==null) throw new RuntimeException( "com.renrirex.tools.Builder.getID() -> objet non reconnu : " + obj.getClass().toString() );
		
		result = key.intValue();
		return result;
	};
	
	
	/**
	* @return un iterateur indexé sur l'ensemble des classes du builder
	*/
	public IIndexedIterator getAllClass()
	{	IIndexedIterator result = null;
		
		IIterator iter = m_ClassTable.getItems();
		// The cast requires Repository.getItems to return an indexed iterator, otherwise it throws
		// ClassCastException.
		result = (IIndexedIterator) iter;
		
		return result;
	};
		
	
	/**
	 * Creation d'un objet du type id.
	 * @param id l'indentifiant
	 * @return un objet nouvellement créé cast en une instace du type associé à l'id.
	 */
	public Object make( int id )
	{	Object result = makeSame( m_ClassTable.getItem( new Integer(id) ) );
		// Returns null when the stored prototype does not implement IIJLObject, since
		// makeSame(Object) only clones such objects.
		return result;
	};
	
	
	/**
	* Permet de connaître le contenu du dictionnaire
	* @return l'ensemble des Id et Classes associées
	*/
	public String toString()
	{	String result = new String();
		
		IIndexedIterator iter = getAllClass();
		iter.start();
		while( !iter.exhausted() )
		{ 
			result = result + iter.getIndex();
			result = result + " : ";
			result = result + iter.getItem().getClass().getName();
			iter.next(); 
			// The newline goes only between entries, so there is no trailing newline, and an empty
			// builder gives "".
			if (!iter.exhausted()) result = result + "\n";
		}
		
		return result;
	};	
	
	
	/**
	 * Implantation de l'interface IIJLObject 
	 * \see com.renrirex.core.IIJLObject
	 */
	public IIJLObject makeSame()
	{	Builder result = new Builder();
		
		IIndexedIterator iter = getAllClass();
		iter.start();
		while( !iter.exhausted() )
		{ 
			// The same prototype references are passed to addClass; they are not cloned at this
			// step.
			result.addClass( ((Integer)iter.getIndex()).intValue(), iter.getItem() );
			iter.next(); 
		}
			
		return result;
	};
			
		
		
	
	
	// ====================================================================
	//						METHODES PROTEGEES 
	// ====================================================================
	
	
	/**
	* Cette méthode clone un objet si celui-ci implémente <i>IIJLObject</i>.
	* @param obj l'objet à cloner
	* @return le clone, sinon null
	*/
	protected Object makeSame( Object obj )
	{	Object result = null;
	
		// A null obj or one without IIJLObject gives null rather than an exception.
		if ( obj instanceof IIJLObject )
		{	result = ((IIJLObject) obj).makeSame();
		}
		
		return result;
	};
	
	
	
	
	// ====================================================================
	//						ATTRIBUTS PRIVES 
	// ====================================================================

	
	/**
	* Association(Integer,Object)
	*/     
	private Repository m_ClassTable = new Repository();	

};
