/*
 * Vector-backed container that maps the IContainer vocabulary (append, getItem, getCount, hasItem)
 * onto Vector's own methods and iterates through an ArrayIterator. Shallow copies keep the same
 * item references, while deep copies pass each item through ObjectBuilder.deepDup. Both kinds of
 * copy create the new instance through makeArray, so a subclass such as Array2 gets copies of its
 * own type.
 */
package com.renrirex.dcp.collections;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.ObjectBuilder;
import com.renrirex.dcp.iterators.ArrayIterator;
import com.renrirex.dcp.iterators.IIterator;

import java.io.Serializable;
import java.util.Vector;

public class Array
	extends Vector
	implements IContainer, Serializable,CollectionStat
{

	public Array()
	{
		super();
	}

	public Array(int capacity)
	{
		super(capacity);
	}

	/**
	 * The no-argument Vector constructor runs implicitly first; the items are then appended in
	 * iterator order.
	 */
	public Array(IIterator iter)
	{
		appends(iter);
	}

	public Array(Object[] tab)
	{
		fromArray(tab);
	}

	public void reserve(int size)
	{
		super.ensureCapacity(size);
	}

	/**
	 * Changes the element count, padding with nulls or truncating, while reserve only changes the
	 * capacity.
	 */
	public void make(int size)
	{
		super.setSize(size);
	}

	public void clear()
	{
		super.clear();
	}

	public IIterator getItems()
	{
		ArrayIterator result = new ArrayIterator(this);

		return result;
	}

	public int indexOf(Object obj)
	{
		return super.indexOf(obj);
	}

	public boolean isEmpty()
	{
		return getCount() == 0;
	}

	public void append(Object obj)
	{
		super.add(obj);
	}

	public void appends(IIterator iter)
	{
		for (iter.start(); ! iter.exhausted(); iter.next())
		{
			append(iter.getItem());
		}
	}

	public void prepend(Object obj)
	{
		super.add(0, obj);
	}

	public void insert(int pos, Object obj)
	{
		super.add(pos, obj);
	}

	/**
	 * Each pass removes the element at pos, because later elements shift left; e.g. remove(2, 3)
	 * on [a,b,c,d,e,f] removes c, d and e, leaving [a,b,f].
	 */
	public void remove(int pos, int count)
	{
		int i = pos;
		int delItem = i;
		int size = count + pos;
		for (i = pos; i < size; i++)
			remove(delItem);
	}

	/**
	 * Removes only the first element equal to obj.
	 */
	public void removeItem(Object obj)
	{
		super.remove(obj);
	}

	public boolean hasItem(Object obj)
	{
		return super.contains(obj);
	}

	public Object getItem(int i)
	{
		return super.get(i);
	}

	public void setItem(int i, Object o)
	{
		super.set(i, o);
	}

	public int getCount()
	{
		return super.size();
	}

	public void fromArray(Object[] array)
	{
		int i = 0;
		int count = array.length;

		for (i = 0; i < count; i++)
			append(array[i]);
	}

	public Object[] toArray()
	{
		return super.toArray();
	}

	public String toString()
	{
		return super.toString();
	}

	public IIJLObject makeSame()
	{
		Array result = makeArray();
		// Pre-sizing to the current count lets the appends below proceed without regrowth.
		result.reserve(getCount());
		result.appends(getItems());
		return result;
	}

	protected Array makeArray()
	{
		return new Array();
	}

	public IIJLObject makeDeepSame()
	{
		Array result = makeArray();

		Object item = null;
		Object clone = null;

		// get Iterator
		IIterator iterItems = getItems();

		// loop
		for (iterItems.start(); !(iterItems.exhausted()); iterItems.next())
		{
			// get item
			item = iterItems.getItem();

			// make Same
			clone = ObjectBuilder.deepDup(item);

			// add item
			result.append(clone);
		}
		return result;
	}

	// com.renrirex.dcp.collections.CollectionStat
	public void stat(CollectionStatResults cs)
	{
		int count = getCount();
		cs.addSize(count);
		// Capacity is the Vector's allocated slot count, so it is at least the size.
		cs.addCapacity(capacity());

		for (int i = 0; i < count; i++)
		{
			Object o = getItem(i);

			// Nested items that implement CollectionStat add their own figures, so the totals
			// cover the whole nesting; other items add nothing.
			if (o instanceof CollectionStat)
				((CollectionStat) o).stat(cs);
		}
	}
}
