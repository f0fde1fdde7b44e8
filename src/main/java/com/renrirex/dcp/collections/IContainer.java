package com.renrirex.dcp.collections;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIterator;

import java.io.Serializable;

/**
 * Abstract container object.
 *
 * Class specification: 
 * A container is a generic object which contains certain number of items and provides 
 * an iterator : `IContainer::getItems`. An iterator allows sequentially reading of 
 * the content of a container.
 */
public interface IContainer 
	extends IIJLObject,Serializable
{
	void clear();

	boolean hasItem(Object obj);

	int getCount();

	/**
	 * Callers walk it with start, exhausted, next and getItem, as Array.appends does.
	 */
	IIterator getItems();

	boolean isEmpty();
}
