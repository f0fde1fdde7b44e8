package com.renrirex.dcp.collections;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.iterators.IndexedRepositoryIterator;

/**
 * Repository with index keys mapped to the stored items. Allows to retrieve a key
 * for a certain (contained) value. Indexed Repository supports repeated key values.
 *
 * @see com.renrirex.dcp.collections.IRepository
 *
 */

public class IndexedRepository
	implements IRepository
{
	/**
	 * Keys and values are parallel arrays: a key's value sits at the key's index. Duplicate keys
	 * are allowed.
	 */
	private Array m_Keys = null;
	private Array m_Values;

	public IndexedRepository()
	{
		// Keys are an array
		m_Keys = new Array();
		
		// Values are an array, at the same index as their key
		m_Values = new Array();
	}

	// com.renrirex.dcp.collections.IRepository
	public boolean hasKey(Object key)
	{
		return m_Keys.hasItem(key);
	}

	public Object getItem(Object key)
	{
		Object result = null;

		// With duplicate keys the first inserted match wins.
		int index = m_Keys.indexOf(key);

		if (index >= 0 && index <= getCount())
		{
			result = m_Values.getItem(index);
		}

		return result;
	}

	public java.util.Set getKeySet()
	{
		throw new UnsupportedOperationException("La méthode getKeySet() nest pas encore implémentée.");
	}

	public Object getKey(Object obj)
	{
		return m_Keys.getItem(m_Values.indexOf(obj));
	}

	/**
	 * Removes the first value equal to the key's item, then the first equal key.
	 */
	public void erase(Object key)
	{
		// delete the value from it's repository
		m_Values.removeItem(getItem(key));

		// delete the key associated with struct
		m_Keys.removeItem(key);
	}

	public void insert(Object key,Object obj)
	{
		// Appending to both keeps the arrays aligned; an existing key is not replaced.
		m_Keys.append(key);
		m_Values.append(obj);
	}

	// com.renrirex.dcp.collections.IContainer
	public void clear()
	{
		m_Keys.clear();
		m_Values.clear();
	}

	public boolean hasItem(Object obj)
	{
		return m_Values.hasItem(obj);
	}

	public int getCount()
	{
		return m_Values.getCount();
	}

	public IIterator getItems()
	{
		IndexedRepositoryIterator result = new IndexedRepositoryIterator();

		// set the repository source
		result.setSrc(this);

		return result;
	}

	public boolean isEmpty()
	{
		return m_Values.getCount() == 0;
	}

	// package com.renrirex.core.IIJLObject

	public IIJLObject makeSame()
	{
		IndexedRepository result = new IndexedRepository();
		
		// keys 
		result.m_Keys = (Array) m_Keys.makeSame();
		
		// values
		result.m_Values = (Array) m_Values.makeSame();
		
		return result;
	}

	public IIJLObject makeDeepSame()
	{
		return makeSame();
	}

	public Array getKeys()
	{
		return m_Keys;
	}

	/**
	 * Replaces only the keys; their positions must stay aligned with the values.
	 */
	public void setKeys(Array Keys)
	{
		m_Keys = Keys;
	}

	public boolean hasKeys()
	{
		return m_Keys != null;
	}
}
