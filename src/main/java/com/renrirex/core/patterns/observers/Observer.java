/*
 * Abstract observer that keeps one subject reference and registers itself with that subject
 * whenever one is given. Subclasses supply update() and may override the empty before and after
 * hooks.
 */
package com.renrirex.core.patterns.observers;

public abstract class Observer implements IObserver {

    // <br><br><b>Object class variables</b><br>

    private ISubject m_pSubject;

    // <br><br><b>Object creation and initialization methods</b><br>

    /** Constructors.
    */
    public Observer() {
        // The cast selects the ISubject constructor, since a bare null would match it and the copy
        // constructor alike.
        this( ( Subject )null );
    }

    /** Constructors.
    */
    public Observer( ISubject aSubject ) {
        m_pSubject = aSubject;
        // Subject.checkIn calls setSubject back, which calls checkIn once more; that second call
        // stops because the observer is already listed.
        if( m_pSubject != null ) m_pSubject.checkIn( this );
    }

    /** Constructors.
    */
    public Observer( Observer aObserver ) {
        m_pSubject = aObserver.getSubject();
        if( m_pSubject != null ) m_pSubject.checkIn( this );
    }

    // <br><br><b>Operations implementing IObserver interface methods</b><br>

    @Override
    public void setSubject( ISubject aSubject ) {
        m_pSubject = aSubject;
        if( m_pSubject != null ) m_pSubject.checkIn( this );
    }

    @Override
    public ISubject getSubject() {
        return ( m_pSubject );
    }

    @Override
    public boolean hasSubject() {
        return ( m_pSubject != null );
    }

    @Override
    public abstract void update();

    @Override
    public void beforeUpdate(){

    }

    @Override
    public void afterUpdate(){

    }
}
