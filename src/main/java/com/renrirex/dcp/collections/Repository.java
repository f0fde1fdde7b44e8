/*
 * Keyed object store built directly on a raw HashMap, with the project's container API layered on
 * top: lookups, inserts and erasures delegate to the inherited map. Iteration goes through a
 * RepositoryIterator that walks the key set and exposes each key as the index. makeSame and
 * makeDeepSame build shallow and deep copies. stat feeds sizes into a CollectionStatResults and
 * descends into any values that implement CollectionStat.
 */
package com.renrirex.dcp.collections;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.ObjectBuilder;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.iterators.RepositoryIterator;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public class Repository extends HashMap implements IRepository, Serializable,CollectionStat {

    public Repository() {
        super();
    }

    /**
     * Fixes the load factor at 0.75, the same figure stat assumes when it estimates capacity.
     */
    public Repository(int initialCapacity) {
        this(initialCapacity, 0.75f);

    }

    public Repository(int initialCapacity, float loadFactor) {
        super(initialCapacity, loadFactor);
    }

    public void clear() {
        super.clear();
    }

    public boolean hasItem(Object obj) {
        return super.containsValue(obj);
    }

    public int getCount() {
        return super.size();
    }

    /**
     * Returns the indexed iterator, so callers can cast the result back to IIndexedIterator to
     * read keys, as makeDeepSame does.
     */
    public IIterator getItems() {
        return this.getIndexedItems();
    }

    public IIndexedIterator getIndexedItems() {
        RepositoryIterator result = new RepositoryIterator();
        result.setSource(this);
        return result;
    }

    public boolean isEmpty() {
        return super.isEmpty();
    }

    public boolean hasKey(Object key) {
        return super.containsKey(key);
    }

    public Object  getItem(Object key) {
        return super.get(key);
    }

    public java.util.Set getKeySet() {
        return super.keySet();
    }

    /**
     * Reverse lookup by a linear scan of the key set. It returns the first key whose value equals
     * obj, or whose value is null when obj is null, and returns null if nothing matches.
     */
    public Object getKey(Object obj) {
        Object result = null;
        java.util.Set keys = this.getKeySet();
        Iterator iter = keys.iterator();
        Object key = null;
        Object current = null;
        while (result == null && iter.hasNext()) {
            key = iter.next();
            current = this.getItem(key);
            if (current != null) {
                if (current.equals(obj) )
                    result = key;
            }
            else {
                if(obj == null)
                    result = key;
            }
        }
        return result;
    }

    public void erase(Object key) {
        super.remove(key);
    }

    public void insert(Object key, Object obj) {
        super.put(key, obj);
    }

    /**
     * Walks the iterator from its start and puts each index as a key; a later duplicate index
     * overwrites the earlier value.
     */
    public void inserts(IIndexedIterator iter) {
        iter.start();
        while (!iter.exhausted()) {
            this.insert(iter.getIndex(), iter.getItem());
            iter.next();
        }
    }

    public String toString() {
        return super.toString();
    }

     /**
      * Shallow copy: the new map shares the same key and value objects, and it is always a plain
      * Repository even when called on a subclass.
      */
     public IIJLObject makeSame() {
        Repository result = new Repository();
        result.getData().putAll(this);
        return result;
     }

    /**
     * Keeps the runtime class by reflective instantiation, so subclasses need a public no-argument
     * constructor; any failure there is rethrown as NullPointerException. Each key and value
     * passes through ObjectBuilder.deepDup before insertion.
     */
    public IIJLObject makeDeepSame() {
       Repository result = null;
       IIndexedIterator iter = (IIndexedIterator)getItems();
       Object key = null;
       Object item = null;
       Object keyClone = null;
       Object itemClone = null;
       try {
           result = (Repository)this.getClass().newInstance();
       }
       catch(Exception ex) {
           throw new NullPointerException("Repository::Erreur de duplication");
       }
       iter.start();
       while (!iter.exhausted()) {
           key = iter.getIndex();
           item = iter.getItem();
           keyClone = ObjectBuilder.deepDup(key);
           itemClone = ObjectBuilder.deepDup(item);

           result.insert(keyClone, itemClone);
           iter.next();
       }
       return result;
    }

    public void stat(CollectionStatResults cs)
    {
        // Example: 6 entries report size 6 and capacity (int)(6 / 0.75) = 8. Values implementing
        // CollectionStat then add their own figures to the same results.
        cs.addSize(this.getCount());
        // capacity estimated from the default load factor
        cs.addCapacity( (int)(this.getCount()/0.75 ));
        IIterator iter = this.getItems();
        iter.start();
        while(!iter.exhausted())
        {
            Object  o = iter.getItem();
            if (o instanceof CollectionStat)
            {
                ((CollectionStat)o).stat(cs);
            }
            iter.next();
        }
    }

    protected HashMap getData() {
        return this;
    }
}
