/*
 * Walks an IndexedRepository by position in its key list. The cursor counts from zero, getIndex
 * returns the key at that position, and getItem looks the value up by that key. Only forward
 * reading is supported; setItem and every step, start and end accessor throw
 * UnsupportedOperationException.
 */
package com.renrirex.dcp.iterators;

import com.renrirex.dcp.collections.IndexedRepository;

/**
 * setSrc must be called before start. No null check is made, so using the iterator without a
 * source fails on the first access.
 */
public class IndexedRepositoryIterator implements IIndexedIterator {
    public IndexedRepositoryIterator() {
    }

    public Object getIndex() {
        return m_Src.getKeys().getItem( m_Index);
    }

    public Object setIndex(Object index) {
        throw new UnsupportedOperationException("La méthode setIndex() nest pas encore implémentée.");
    }

    public void setStep(Object step) {
        throw new UnsupportedOperationException("La méthode setStep() nest pas encore implémentée.");
    }

    public Object getStep() {
        throw new UnsupportedOperationException("La méthode getStep() nest pas encore implémentée.");
    }

    public void setStartValue(Object startValue) {
        throw new UnsupportedOperationException("La méthode setStartValue() nest pas encore implémentée.");
    }

    public Object getStartValue() {
        throw new UnsupportedOperationException("La méthode getStartValue() nest pas encore implémentée.");
    }

    public void setDefaultStartValue() {
        throw new UnsupportedOperationException("La méthode setDefaultStartValue() nest pas encore implémentée.");
    }

    public void setEndValue(Object endValue) {
        throw new UnsupportedOperationException("La méthode setEndValue() nest pas encore implémentée.");
    }

    public Object getEndValue() {
        throw new UnsupportedOperationException("La méthode getEndValue() nest pas encore implémentée.");
    }

    public void setDefaultEndValue() {
        throw new UnsupportedOperationException("La méthode setDefaultEndValue() nest pas encore implémentée.");
    }

    /**
     * Counts the repository's entries, while exhausted counts its key list.
     */
    public int getCount() {
        return m_Src.getCount();
    }

    public Object getItem() {
        return m_Src.getItem(getIndex());
    }

    public void setItem(Object item) {
        throw new UnsupportedOperationException("La méthode setItem() nest pas encore implémentée.");
    }

    public void start() {
        m_Index = 0;
    }

    /**
     * The key count is read on every call, so the bound follows changes made to the repository
     * during iteration.
     */
    public boolean exhausted() {
        return m_Index >= m_Src.getKeys().getCount();
    }

    public void next() {
        m_Index++;
    }

    public IndexedRepository getSrc() {
        return m_Src;
    }

    public void setSrc(IndexedRepository Src) {
        this.m_Src = Src;
    }

    public boolean hasSrc() {
        return m_Src != null;
    }



    /**
     * Zero before start is called, so getIndex already reads the first key at that point.
     */
    private int m_Index;
    private IndexedRepository m_Src = null;
}
