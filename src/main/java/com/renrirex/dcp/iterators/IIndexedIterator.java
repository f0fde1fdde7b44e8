/*
 * Iterator that also exposes an index for the current item, a step, start and end bounds, and a
 * count of visited items.
 */
package com.renrirex.dcp.iterators;

public interface IIndexedIterator extends IIterator {
    Object getIndex();
    Object setIndex(Object index);
    void setStep( Object step);
    Object getStep();
    void setStartValue(Object startValue);
    Object getStartValue();
    void setDefaultStartValue();
    void setEndValue(Object endValue);
    Object getEndValue();
    void setDefaultEndValue();
    int getCount();

}
