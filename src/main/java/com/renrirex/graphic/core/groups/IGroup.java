package com.renrirex.graphic.core.groups;

import com.renrirex.dcp.collections.IContainer;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IObject;
import com.renrirex.graphic.core.utils.TAlign;

/**
 * Ordered container of graphic objects, indexed from 0 to getCount() - 1.
 */
public interface IGroup extends IObject, IContainer {

	//_______________________________________________
	//      methods

	public boolean isEmpty();

	public IIterator getItems();

	public boolean hasItem(Object obj);

	public void add(IObject object);

	public void addObjects(IIterator items);

	public void remove(IObject object);

	public boolean has(IObject object);

	public void clear();

	/**
	 * 
	 * @param index
	 * @return the IObject
	 */
	public IObject getObject(int index);
	
	/**
	 * 
	 * @param index
	 * @return the IObject
	 */
	public IObject getItem(int index);
	
	/**
	 * 
	 * @param index
	 * @param object
	 */
	public void putObject(int index, IObject object);

	public int getCount();

	/**
	 * The move methods change the object's index and return false when it is absent or already at
	 * the end it would move toward.
	 */
	public boolean moveFront(IObject object);

	public boolean moveBack(IObject object);

	public boolean moveHead(IObject object);

	public boolean moveTail(IObject object);

	/**
	 * The spread methods keep the extreme objects fixed and space the others evenly.
	 */
	public void hSpread();

	public void vSpread();

	/**
	 * aligne les objets
	 * @param alignment spcifie le type d'alignement
	 */
	public void align(TAlign alignment);

}
