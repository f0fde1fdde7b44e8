/*
 * Flattens a tree of values into one iteration. start() walks the source iterator and descends
 * into the values of each composite value. It appends the values iterator of every leaf to a fresh
 * Concatenate, which then serves getItem, setItem, exhausted and next. getIndex reports the index
 * of whichever leaf iterator the concatenation is currently reading, so indices restart with each
 * leaf and do not run across the whole sequence. start() must come before the delegating calls,
 * since the concatenation is only created there.
 */
package com.renrirex.core.iterators;

import com.renrirex.core.IValue;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.iteratortools.Concatenate;

public class FinalValueIterator implements IIndexedIterator {

    // <br><br><b>Object class variables</b><br>

    IIndexedIterator m_Source = null;
    /**
     * Null until the first start(), and rebuilt on every start(), so each pass sees the source
     * tree as it is at that moment.
     */
    Concatenate m_Concatenate = null;

    // <br><br><b>Object creation and initialization methods</b><br>

    public FinalValueIterator( IIndexedIterator aSource ) {
        m_Source = aSource;
    }

    // <br><br><b>Operations implementing IIterator interface methods</b><br>

    @Override
    public Object getItem(){
        return m_Concatenate.getItem();
    }

    @Override
    public void setItem(Object aItem) {
        m_Concatenate.setItem(aItem);
    }

    @Override
    public Object getStartValue() {
        throw( new UnsupportedOperationException( "Method getStartValue() not yet implemented." ) );
    }

    @Override
    public void setStartValue(Object aStartValue) {
        throw( new UnsupportedOperationException( "Method setStartValue() not yet implemented." ) );
    }

    @Override
    public void setDefaultStartValue() {
        throw( new UnsupportedOperationException( "Method setDefaultStartValue() not yet implemented." ) );
    }

    @Override
    public Object getEndValue() {
        throw( new UnsupportedOperationException( "Method getEndValue() not yet implemented." ) );
    }

    @Override
    public void setEndValue(Object aEndValue) {
        throw( new UnsupportedOperationException( "Method setEndValue() not yet implemented." ) );
    }

    @Override
    public void setDefaultEndValue() {
        throw( new UnsupportedOperationException( "Method setDefaultEndValue() not yet implemented." ) );
    }

    @Override
    public int getCount() {
        throw( new UnsupportedOperationException( "Method getCount() not yet implemented." ) );
    }

    @Override
    public void start() {
        // A new Concatenate each time keeps a second start() from appending every leaf a second
        // time.
        m_Concatenate = new Concatenate();
        update( m_Source );
        m_Concatenate.start();
    }

    @Override
    public boolean exhausted() {
        return( m_Concatenate.exhausted() );
    }

    @Override
    public void next() {
        m_Concatenate.next();
    }

    // <br><br><b>Operations implementing IIndexedIterator interface methods</b><br>

    @Override
    public void setStep(Object aStep) {
        throw( new UnsupportedOperationException( "Method setStep() not yet implemented." ) );
    }

    @Override
    public Object getStep() {
        throw( new UnsupportedOperationException( "Method getStep() not yet implemented." ) );
    }

    @Override
    public Object getIndex() {
        IIndexedIterator current;
        // The cast requires the values iterator of every leaf to be an IIndexedIterator; otherwise
        // it fails with ClassCastException.
        current = (IIndexedIterator)m_Concatenate.getActualSource();
        return( current.getIndex() );
    }

    @Override
    public Object setIndex(Object aIndex) {
        throw( new UnsupportedOperationException( "Method setIndex() not yet implemented." ) );
    }

    // <br><br><b>Operations concerning state variables</b><br>

    public void update( IIterator aIterator ) {
        IValue value = null;
        // Restarts the given iterator, so a shared iterator passed in here loses its previous
        // position.
        aIterator.start();
        while( !aIterator.exhausted() ){
            // Every item reached this way must be an IValue, or the cast fails.
            value = ( IValue ) aIterator.getItem();
            update( value );
            aIterator.next();
        }
    }

    public void update( IValue aValue ) {
        // Composite values recurse over their child values to any depth; for example, a composite
        // holding two leaves contributes two sources, in iteration order.
        if( aValue.isComposite() ){
            update( aValue.getValues() );
        } else {
            m_Concatenate.append( aValue.getValues() );
        }
    }
}
