/*
 * Position-based iterator over an Array that visits every step-th item from a configurable start
 * offset, and can also walk backwards. start snapshots the Array's count, so exhausted compares
 * against the length seen at that moment. Indices returned by getIndex are relative to start and
 * step, whereas setIndex and the internal cursor use absolute positions.
 */
package com.renrirex.dcp.iterators;

import com.renrirex.dcp.collections.Array;

import java.io.Serializable;

public class ArrayIterator
                implements ISelfRightingIndexedIterator, Serializable {
    /**
     * Installs an empty Array, so hasSource is already true and setSource refuses another source
     * until removeSource is called.
     */
    public ArrayIterator() {
        m_Source = new Array();
        m_Index = 0;
    }

    public ArrayIterator(Array src) {
        this.setSource(src);
    }

    /**
     * Rejects null and refuses to replace an existing source; call removeSource first.
     */
    public void setSource(Array src) {
        if(src == null)
            throw new NullPointerException("La source ne peut être null");
        if (this.hasSource())
            throw new NullPointerException("Il y a déjà une source");
        m_Source = src;
    }

    public Array getSource() {
        if (!this.hasSource())
            throw new NullPointerException("Il n'y a pas de source");
        return m_Source;
    }

    public boolean hasSource() {
        return (m_Source != null);
    }

    public void removeSource() {
        m_Source = null;
    }

    public Object getIndex() {
        return new Integer(this.getRelativeIndex(m_Index));
    }

    public Object setIndex(Object index) {
        Integer i = (Integer) index;
        m_Index = i.intValue();
        return m_Source.getItem(m_Index);
    }

    public void setStep(Object step) {
        Integer i = (Integer) step;
        m_Step = i.intValue();
    }

    public Object getStep() {
        return new Integer(m_Step);
    }

    public Object getItem() {
        return m_Source.getItem(m_Index);
    }

    public void setItem(Object item) {
        m_Source.setItem(m_Index, item);
    }
    
    /**
     * Items appended after this call are not visited, because the length is fixed here.
     */
    public void start() {
        m_Index = m_Start;
        m_Length = getSource().getCount();
    }

    public boolean exhausted() {
        return m_Index >= m_Length;
    }

    public void next() {
        m_Index += m_Step;
    }

    /**
     * Builds a reversed copy of every source item, ignoring start and step; writes through the
     * returned iterator do not reach the Array.
     */
    public IIterator makeInvertIterator() {
        int i = 0;
        int count = m_Source.getCount();
        Object [] resultArray = new Object[count];
        for(i = 0; i < count; i++) {
            resultArray[i] = m_Source.getItem(count - 1 - i);
        }
        return new ObjectsArrayIterator(resultArray);
    }

    /**
     * Points at the last item without aligning to start or step; pair it with previous and
     * beginning to walk backwards.
     */
    public void startAtEnd() {
        m_Length = m_Source.getCount();
        m_Index = m_Length - 1;
    }

    public boolean beginning() {
        return m_Index < m_Start;
    }

    public void previous() {
        m_Index -= m_Step;
    }


    public void setStartValue(Object startValue) {
        m_Start = ((Integer) startValue).intValue();
    }

    public Object getStartValue() {
        return new Integer(m_Start);
    }

    public void setDefaultStartValue() {
        m_Start = 0;
    }

    public void setEndValue(java.lang.Object endValue) {
        throw new UnsupportedOperationException();
    }

    public java.lang.Object getEndValue() {
        throw new UnsupportedOperationException();
    }

    public void setDefaultEndValue() {
        throw new UnsupportedOperationException();
    }

    public int getCount() {
        // Integer division rounded up. Example: 10 items, start 1, step 3 gives (10 - 1 + 2) / 3 = 3,
        // which matches positions 1, 4 and 7. A step of 0 throws ArithmeticException.
        return (m_Source.getCount() - m_Start + m_Step - 1) / m_Step;
    }

    /**
     * Example: start 1, step 3 and absolute position 7 give (7 - 1) / 3 = 2.
     */
    public int getRelativeIndex(int index) {
        return (index - m_Start) / m_Step;
    }

    private int m_Index = 0;
    private int m_Step = 1;
    private int m_Start = 0;
    private Array m_Source = null;
    private int m_Length = 0;
}
