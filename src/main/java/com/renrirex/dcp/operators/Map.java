/*
 * Base for iterators that present each source element transformed by map(). start() and next()
 * move the source and cache map's result for the new element. Exhaustion follows the source. The
 * index of a mapped item is the unmapped source element. Its count comes from the source when the
 * source is indexed. Other indexed-iterator settings throw UnsupportedOperationException.
 */
package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIndexedIterator;
import com.renrirex.dcp.iterators.IIterator;

public abstract class Map extends Operator implements IIndexedIterator
{

  public Map() {
      super();
  }
  public Map(IIterator pSource) {
    super(pSource);
  }
  /**
   * Returns the original source element behind the current mapped item, not a position.
   */
  public Object getIndex() {
    return getSource().getItem(); 
  }
  
  public Object setIndex(Object pIndex) {
    throw new java.lang.UnsupportedOperationException();
  }
  public void setStep(Object pStep)
  {
    throw new java.lang.UnsupportedOperationException();
  }
  
  public Object getStep()
  {
    throw new java.lang.UnsupportedOperationException();
  }
  
  public void setStartValue(Object pStartValue)
  {
    throw new java.lang.UnsupportedOperationException();
  }
  
  public Object getStartValue()
  {
    throw new java.lang.UnsupportedOperationException();
  }
  
  public void setDefaultStartValue()
  {
    throw new java.lang.UnsupportedOperationException();
  }
  
  public void setEndValue(Object pEndValue)
  {
    throw new java.lang
      .UnsupportedOperationException();
  }
  
  public Object getEndValue()
  {
    throw new java.lang.UnsupportedOperationException();
  }
  
  public void setDefaultEndValue()
  {
    throw new java.lang.UnsupportedOperationException();
  }
  
  /**
   * Only an indexed source can report a count. Any other source makes this throw.
   */
  public int getCount()
  {
    int iResult = 0;
    
    if (getSource() instanceof IIndexedIterator)
    {
      iResult = ( (IIndexedIterator) getSource()).getCount();
      
      return iResult;
    }
    throw new java.lang.UnsupportedOperationException();
  }
  public Object getItem()
  {
    return m_Item;
  }

  /**
   * map is called only when the source has an element, so an empty source never invokes it.
   */
  public void start() {
      getSource().start();

      if (!getSource().exhausted()) {
          m_Item = map(getSource().getItem());
      }
  }

  public boolean exhausted() {
    return getSource().exhausted();
  }

  /**
   * Once the source is exhausted, m_Item keeps the last mapped value instead of being cleared.
   */
  public void next() {
    getSource().next();

    if (!getSource().exhausted()) {
      m_Item = map(getSource().getItem());
    }
  }

  protected abstract Object map(Object pObject);

  /**
   * Holds the mapped value of the current element, so getItem does not call map again for the same
   * position.
   */
  private Object m_Item;
}
