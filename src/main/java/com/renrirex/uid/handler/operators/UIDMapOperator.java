/*
 * Maps each element of a source iterator to the UID the manager assigns to it, returned as an
 * Integer; both the source and the manager must be non-null.
 */
package com.renrirex.uid.handler.operators;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.Map;
import com.renrirex.uid.IUIDManager;

public class UIDMapOperator extends Map
{
/**
 * Constructeur
 */
public UIDMapOperator(IUIDManager uidMgr, IIterator src)
	{
	super(src);
	if(src == null)
		throw new NullPointerException("La source ne peut être nulle");

	if(uidMgr == null)
		throw new NullPointerException("Le manager ne peut être nul");

	m_Mgr = uidMgr;
	}

/* ***********************************
 * Implementations
 * ***********************************/

/**
 * Implementation
 */
protected Object map(Object e)
	{
	// The int from getUID_ is boxed because map returns Object.
	return new Integer(m_Mgr.getUID_(e));
	}

/* ***********************************
 * Donnees membres
 * ***********************************/
private IUIDManager m_Mgr = null;

}
