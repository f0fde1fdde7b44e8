package com.renrirex.core.patterns.observers;

import com.renrirex.dcp.iterators.IIterator;

/**
 * In Subject an observer is listed by at most one subject, and updateAll(aSource) skips aSource in
 * all three phases.
 */
public interface ISubject {

    // <br><br><b>Operations concerning state variables</b><br>

    /** Observers given to the object.
    */
    public IIterator getObservers();

    /** Release observers given to the object.
    */
    public void clear();

    /** Add the observer to the object.
    */
    public void checkIn( IObserver aObserver );

    /** Remove the observer of the object.
    */
    public void checkOut( IObserver aObserver );

    /** Update all observers of the object.
    */
    public void Notify();

    /** Update all observers of the object.
    */
    public void updateAll();

    /** Update all observers of the object except given observer (i.e. source that called the update of observers).
    */
    public void updateAll( IObserver aSource );


}
