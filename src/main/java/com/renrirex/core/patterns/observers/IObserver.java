package com.renrirex.core.patterns.observers;

/**
 * Subject.updateAll runs beforeUpdate on all observers, then update on all, then afterUpdate on
 * all.
 */
public interface IObserver {

    // <br><br><b>Operations concerning state variables</b><br>

    /** Set/replace the subject.
    */
    public void setSubject( ISubject aSubject );

    /** Return the subject.
    */
    public ISubject getSubject();

    /** Return true if a subject is given to the observer.
    */
    public boolean hasSubject();

    /** Update the data of the observer.
    */
    public void update();

    /** Method that will be called before update() during notification of the observers.
    */
    public void beforeUpdate();

    /** Method that will be called after update() during notification of the observers.
    */
    public void afterUpdate();
}
