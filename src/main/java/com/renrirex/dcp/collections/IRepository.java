package com.renrirex.dcp.collections;

/**
 * Abstract Repository object.
 * Class specification : A repository is a container with keys which
 * identify individually the stored items. Method to retrieve the keys of certain (not all)
 * contained items are provided in order to locate those items. Options: None.
 * 
 * @see com.renrirex.dcp.collections.IContainer
 */


public interface IRepository extends IContainer 
{
	
	/**
	 * Check whether the Repository contains the specified key
	 * @param key key
	 * @return boolean
	 */
	boolean hasKey(Object key);
	
	/**
	 * Locate the container item of the specified key.
	 * @param key associated key 
	 * @return object
	 */
	Object getItem(Object key);
	
	/**
	 * Get the keys of the collection. 
	 * @return set of key
	 */
	java.util.Set getKeySet();

	/**
	 * Find the accosiated key for a certain (contained) object. 
	 * @param obj item
	 * @return key
	 */
	Object getKey(Object obj);
	
	/**
	 * Deletes the item associated to the given key.
	 * @param key key
	 */
	void erase(Object key);
	
	/**
	 * Add an object to the repository.
	 * @param key associated key
	 * @param obj item to add
	 */
	void insert(Object key,Object obj);
}
