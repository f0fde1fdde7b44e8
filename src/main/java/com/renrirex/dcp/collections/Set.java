/*
 * Collection without duplicates, layered over an Array: every add first asks hasItem and skips
 * objects already present. Removals, counting and iteration delegate to the backing Array.
 */
package com.renrirex.dcp.collections;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.iterators.IIterator;

public class Set implements IContainer {

    public Set() {

    }

    public void clear() {
        m_Storage.clear();
    }

    public boolean hasItem( Object obj )
    {
        return m_Storage.hasItem( obj );
    }

    public void addItem( Object obj )
    {
        if (!hasItem(obj))
            m_Storage.append( obj );
    }

    /**
     * Items repeated within objs are added only once, since each one goes through addItem.
     */
    public void addItems( IIterator objs )
    {
        objs.start();
        while( !objs.exhausted() ) {
            this.addItem( objs.getItem());
            objs.next();
        }
    }

    /**
     * Absent objects are ignored rather than passed on to the Array.
     */
    public void removeItem(Object obj)
    {
        if (hasItem(obj))
            m_Storage.removeItem(obj);
    }

    public void removeItems(IIterator objs)
    {
        objs.start();
        while( !objs.exhausted() )
        {
            removeItem(objs.getItem());
            objs.next();
        }
    }

    public int getCount() {
        return m_Storage.getCount();
    }

    public IIterator getItems() {
        return m_Storage.getItems();
    }

    public boolean isEmpty() {
        return m_Storage.isEmpty();
    }

    public IIJLObject makeSame() {
        Set Result = new Set();
        Result.addItems( this.getItems() );
        return Result;
    }

    /**
     * Returns the shallow copy, so both sets share the same item objects.
     */
    public IIJLObject makeDeepSame() {
        return this.makeSame();
    }

    private Array m_Storage = new Array();
}
