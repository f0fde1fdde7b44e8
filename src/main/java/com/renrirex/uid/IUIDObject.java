package com.renrirex.uid;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.uid.handler.IObjectHandler;

public interface IUIDObject
{
	// le uid assigné à l'objet 
	// position dans la table m_UID !
	public abstract void setUID( int uid );
	/**
	 * -1 means "no uid". register_ and the manager test for this value, and fireReleaseUID_ resets
	 * it to -1.
	 */
	public abstract int getUID();
	
	
	// le uid de l'object parent
	public abstract void setParentUID( int parentUID );
	/**
	 * -1 means "no parent". register_ only attaches a parent while this is -1.
	 */
	public abstract int getParentUID();
	
	
	// gestion des enfants
	
	//		enregistre toute la hiérarchie de enfant d'une fois ( ses propres enfants )
	// @Warning : dans le cas d'allocation, si l'enfant possède déjà un 
	// uid, le parent du fils doit "être" le nouveau.
	public abstract void registeredChildren( IUIDObject child );
	/**
	 * fireReleaseUID_ calls this on the parent with the released child's uid, before that uid is
	 * freed.
	 */
	public abstract void unregisteredChildren( int uid, IUIDObject child );
	
		
	//		gets the array of the child object UID
	public abstract IIterator getUIDObjectChildren();
	
	
	//		gets the properties which can be set for all objects implementing 
	//		IUIDObject
	// @see how to write the returned array ?
	public abstract Object[] getUIDObjectPropertiesPattern(); 

	
	//		creates the UIDObjectHandler 
	public abstract IObjectHandler makeUIDObjectHandler();

}
