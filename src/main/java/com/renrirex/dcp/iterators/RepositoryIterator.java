/*
 * Walks a Repository through an iterator over its key set and holds the current key as the index;
 * getItem and setItem read and replace the value under that key. A null current key marks the end,
 * so start must run before any reading. The index, step and bound accessors are unsupported.
 */
package com.renrirex.dcp.iterators;

import com.renrirex.dcp.collections.Repository;

import java.util.Iterator;
import java.util.Set;

public class RepositoryIterator implements IIndexedIterator {

    private Object m_CurrentKey;
    private Set m_Keys = null;
    private Iterator m_IterKeys = null;
    private Repository m_Src = null;

    public void setSource(Repository src) {
        m_Src = src;
    }

    public Repository getSource() {
        return m_Src;
    }

    public Object getIndex() {
        return m_CurrentKey;
    }

    public Object getItem() {
        return m_Src.getItem(this.getIndex());
    }

    /**
     * Replacing the value of an existing key does not change the key set, so iteration can
     * continue.
     */
    public void setItem(Object item) {

        m_Src.insert(this.getIndex(), item);

    }

    /**
     * Takes the key set view afresh and preloads the first key, leaving null for an empty
     * repository.
     */
    public void start() {
        m_Keys = m_Src.getKeySet();
        m_IterKeys = m_Keys.iterator();
        m_CurrentKey = null;
        if (m_IterKeys.hasNext())
            m_CurrentKey = m_IterKeys.next();
    }

    public boolean exhausted() {
        return (m_CurrentKey == null);
    }

    /**
     * Sets the key to null after the last key, which is what exhausted tests.
     */
    public void next() {
        if (m_IterKeys.hasNext())
            m_CurrentKey = m_IterKeys.next();
        else
            m_CurrentKey = null;
    }

    public Object setIndex(Object index) {
        throw new UnsupportedOperationException();
    }
    
        public void setStep(Object step) {
		throw new UnsupportedOperationException();

    }
	public Object getStep() {
		throw new UnsupportedOperationException();
	}


    public void setStartValue(Object startValue) {
        throw new UnsupportedOperationException();
    }

    public Object getStartValue() {
        throw new UnsupportedOperationException();
    }

    public void setDefaultStartValue() {
        throw new UnsupportedOperationException();
    }

    public void setEndValue(Object endValue) {
        throw new UnsupportedOperationException();
    }

    public Object getEndValue() {
        throw new UnsupportedOperationException();
    }

    public void setDefaultEndValue() {
        throw new UnsupportedOperationException();

    }

    public int getCount() {
        return this.getSource().getCount(); 
    
    }
}
