/*
 * Forward iteration protocol: call start, then use getItem or setItem and next until exhausted.
 */
package com.renrirex.dcp.iterators;

public interface IIterator {

    Object getItem();

    void setItem(Object item);

    void start();

    boolean exhausted();

    void next();
}
