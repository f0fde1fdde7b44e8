/*
 * Holds an ordered list of observers and notifies them in three passes: every beforeUpdate, then
 * every update, then every afterUpdate. A pass can skip the observer that triggered the change.
 * checkIn and checkOut keep the subject reference held by the observer in step with the list.
 */
package com.renrirex.core.patterns.observers;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;

import java.io.Serializable;

public class Subject implements ISubject, Serializable {

    // <br><br><b>Object class variables</b><br>

    private Array m_Observers = new Array();

    // <br><br><b>Object creation and initialization methods</b><br>

    /** Constructors.
    */
    public Subject() {
    }

    /** Constructors.
    */
    public Subject( Subject aSrc ) {
    }

    // <br><br><b>Operations implementing ISubject interface methods</b><br>

    @Override
    public IIterator getObservers(){
        return( m_Observers.getItems() );
    }

    @Override
    public void clear() {
        // Only empties the list; the observers keep pointing at this subject, unlike checkOut,
        // which resets that reference.
        m_Observers.clear();
    }

    @Override
    public void checkIn( IObserver aObserver ) {
        // An observer already listed is ignored, so registering it twice adds it once.
        if( !m_Observers.hasItem( aObserver ) ){
            // An observer attached to another subject is checked out of that subject's list first.
            if( aObserver.hasSubject() && aObserver.getSubject() != this ){
                aObserver.getSubject().checkOut( aObserver );
            }
            // Appending before setSubject matters: setSubject calls checkIn back, and the hasItem
            // test above then ends that recursion.
            m_Observers.append( aObserver );
            aObserver.setSubject( this );
        }
    }

    @Override
    public void checkOut( IObserver aObserver ) {
        if( m_Observers.hasItem( aObserver ) ){
            // Reset before removal; setSubject(null) makes no call back, since Observer only
            // checks in with a non-null subject.
            aObserver.setSubject( null );
            m_Observers.removeItem( aObserver );
        }
    }

    @Override
    public void Notify() {
        updateAll();
    }

    @Override
    public void updateAll() {
        updateAll( null );
    }

    @Override
    public void updateAll( IObserver aSource ) {
        IIterator pAllObservers = null;
        IObserver item = null;
        pAllObservers = getObservers();
        pAllObservers.start();
        while( !pAllObservers.exhausted() ){
            item = ( IObserver )pAllObservers.getItem();
            // The skipped source is matched by reference; updateAll() passes null, so no observer
            // is skipped.
            if( item != aSource ){
                item.beforeUpdate();
            }
            pAllObservers.next();
        }
        // Restarting the same iterator for each pass ensures every observer finishes beforeUpdate
        // before any update runs, and every update before any afterUpdate.
        pAllObservers.start();
        while( !pAllObservers.exhausted() ){
            item = ( IObserver )pAllObservers.getItem();
            if( item != aSource ){
                item.update();
            }
            pAllObservers.next();
        }
        pAllObservers.start();
        while( !pAllObservers.exhausted() ){
            item = ( IObserver )pAllObservers.getItem();
            if( item != aSource ){
                item.afterUpdate();
            }
            pAllObservers.next();
        }
    }
}
