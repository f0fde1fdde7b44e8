/*
 * Iterator over a plain Object array that visits every step-th element from a start offset,
 * forward or backward, and writes straight into the array through setItem. Unlike ArrayIterator,
 * it reads the array length on each exhausted check, so start takes no snapshot. getIndex reports
 * positions relative to start and step, getAbsoluteIndex converts back, and setIndex takes an
 * absolute position.
 */
package com.renrirex.dcp.iterators;

public class ObjectsArrayIterator
                implements ISelfRightingIndexedIterator {
    /**
     * Leaves the source null so setSource can be called afterwards.
     */
    public ObjectsArrayIterator() {
    }

    public ObjectsArrayIterator(Object [] src) {
        this.setSource(src);
    }

    public void setSource(Object [] src) {
        if(src == null)
            throw new NullPointerException("La source ne peut être null");
        if (this.hasSource())
            throw new NullPointerException("Il y a déjà une source");
        m_Source = src;
    }

    public Object [] getSource() {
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

    /**
     * The argument is an absolute array position and the element there is returned; an
     * out-of-range value throws ArrayIndexOutOfBoundsException.
     */
    public Object setIndex(Object index) {
        Integer i = (Integer) index;
        m_Index = i.intValue();
        return m_Source[m_Index];
    }

    public void setStep(Object step) {
        Integer i = (Integer) step;
        m_Step = i.intValue();
    }

    public Object getStep() {
        return new Integer(m_Step);
    }

    public Object getItem() {
        return m_Source[m_Index];
    }

    public void setItem(Object item) {
        m_Source[m_Index] = item;
    }

    public void start() {
        m_Index = m_Start;
    }

    public boolean exhausted() {
        return m_Index >= m_Source.length;
    }

    public void next() {
        m_Index += m_Step;
    }

    /**
     * The reversed copy covers the whole array regardless of start and step, and shares the
     * element objects.
     */
    public IIterator makeInvertIterator() {
        int i = 0;
        int count = m_Source.length;
        Object [] resultArray = new Object[count];
        for(i = 0; i < count; i++) {
            resultArray[i] = m_Source[count - 1 - i];
        }
        return new ObjectsArrayIterator(resultArray);
    }

    public void startAtEnd() {
        m_Index = m_Source.length - 1;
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

    
    /**
     * Example: length 10, start 1 and step 3 give (10 - 1 + 2) / 3 = 3, for positions 1, 4 and 7.
     */
    public int getCount() {
        return (m_Source.length - m_Start + m_Step - 1) / m_Step;
    }

    public int getRelativeIndex(int index) {
        return (index - m_Start) / m_Step;
    }

    /**
     * Example: relative index 2 with start 1 and step 3 gives 2 * 3 + 1 = 7.
     */
    public int getAbsoluteIndex(int index) {
        return (index * m_Step + m_Start);
    }


    private int m_Index = 0;
    private int m_Step = 1;
    private int m_Start = 0;
    private Object [] m_Source = null;
}
