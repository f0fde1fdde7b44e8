/*
 * Filter dropping every source element that equals some element of a second, exclusion iterator.
 */
package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;

public class Exclude extends Filter
{


  private IIterator m_pExclusion;

  public Exclude() {
    super(null);
    m_pExclusion = null;
  }

  public Exclude(IIterator pSource, IIterator pExclusion) {
    super(pSource);
    m_pExclusion = pExclusion;
  }

  public Exclude(Exclude pExclude) {
    copy(pExclude);
  }

  public void copy(Exclude pExclude) {
    setSource(pExclude.getSource());
    setExclusion(pExclude.m_pExclusion);
  } 

  public void setExclusion(IIterator pExclusion) {
    m_pExclusion = pExclusion;
  }


  /**
   * Restarts the exclusion iterator for each element, so each test costs one pass over it. The
   * loop stops at the first equal exclusion item.
   */
  protected boolean predicat(Object pElem) {
    boolean  bResult = true;

    m_pExclusion.start();

    while (bResult & !m_pExclusion.exhausted()) {
      bResult = !pElem.equals(m_pExclusion.getItem());

      m_pExclusion.next();
    }

    return  bResult;
  }

  protected void doAction(Object pElem) {

  }
}
