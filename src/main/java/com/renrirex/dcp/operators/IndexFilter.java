/*
 * Filter over an indexed source that hides the positions whose index appears in a given array.
 * Indexes are compared through a Compare strategy, which is hash-code based by default. An
 * explicit strategy can be installed once with setCompare. Index access passes through to the
 * source. The count is reduced by the number of hidden indexes. Range settings such as step, start
 * and end are not supported and throw.
 */
package com.renrirex.dcp.operators;

import com.renrirex.core.Compare;
import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.ObjectsArrayIterator;

public class IndexFilter extends Filter implements IIndexedIterator
{

    Object[] m_Indexes = null ;
    IIndexedIterator m_IterIndexes = null ;
    /**
     * Used only while m_Compare is null. setMode replaces it.
     */
    Compare m_DefaultCompare = Compare.getCompare(Compare.s_HASHCODE) ;
    Compare m_Compare = null ;

public IndexFilter(Object[] indexes, IIndexedIterator source)
    { super(source) ;
      setIndexes(indexes) ; }
public IIndexedIterator getIndexedSource()
    { return (IIndexedIterator)getSource() ; }
/**
 * Keeps the array and an iterator over it. predicat walks that iterator, so both must be replaced
 * together here.
 */
public void setIndexes(Object[] indexes)
    { m_Indexes = indexes ;
      m_IterIndexes = new ObjectsArrayIterator(indexes) ; }
public Object[] getIndexes()
    { return m_Indexes ; }
public void setMode(int mode)
    { m_DefaultCompare = Compare.getCompare(mode) ; }
public int getMode()
    { return getCompare().getMode() ; }
public void setCompare(Compare compare)
    { if (compare == null) throw new NullPointerException("L'objet compare ne peut être null") ;
      if (hasCompare()) throw new NullPointerException("Il y a déjà un objet single") ;
      m_Compare = compare ; }
public Compare getCompare()
    { return (m_Compare == null) ? m_DefaultCompare : m_Compare ; }
public boolean hasCompare()
    { return (m_Compare != null) ; }
public void removeCompare()
    { m_Compare = null ; }
public Object getIndex()
    { return getIndexedSource().getIndex() ; }
public Object setIndex(Object index)
    { return getIndexedSource().setIndex(index) ; }
/**
 * Assumes each listed index hides one source position. A source with 10 positions and 2 listed
 * indexes reports 8.
 */
public int getCount()
    { return getIndexedSource().getCount() - m_Indexes.length ; }
/**
 * Ignores the element value and tests the source's current index instead. The index is accepted
 * only if it differs from every listed index. With indexes {2, 5}, the element at index 5 fails on
 * the second comparison and is skipped.
 */
protected boolean predicat(Object obj)
    { boolean result = true ;
      m_IterIndexes.start() ;
      while(result && !m_IterIndexes.exhausted())
          { result = getCompare().isDifferent(m_IterIndexes.getItem(), getIndexedSource().getIndex()) ;
            m_IterIndexes.next() ; }
      return result ; }
/**
 * Step, start value and end value are not configurable through this filter, so every such call
 * throws.
 */
public void setStep(Object step)
    { throw new UnsupportedOperationException("Method setStep() not yet implemented.");  }
public Object getStep()
    { throw new UnsupportedOperationException("Method getStep() not yet implemented.");  }
public void setStartValue(Object startValue)
    { throw new UnsupportedOperationException("Method setStartValue() not yet implemented.");  }
public Object getStartValue()
    { throw new UnsupportedOperationException("Method getStartValue() not yet implemented.");  }
public void setDefaultStartValue()
    { throw new UnsupportedOperationException("Method setDefaultStartValue() not yet implemented.");  }
public void setEndValue(Object endValue)
    { throw new UnsupportedOperationException("Method setEndValue() not yet implemented.");  }
public Object getEndValue()
    { throw new UnsupportedOperationException("Method getEndValue() not yet implemented.");  }
public void setDefaultEndValue()
    { throw new UnsupportedOperationException("Method setDefaultEndValue() not yet implemented.");  }
}
