/*
 * Copies elements pairwise from a source iterator into a target iterator through the target's
 * setItem.
 */
package com.renrirex.dcp.operators;

import com.renrirex.core.IJLObject;
import com.renrirex.dcp.iterators.IIterator;

public class AssignOperator extends IJLObject
{

    public AssignOperator(IIterator src, IIterator target)
        { m_Source = src ;
          m_Target = target ; }
    public void setSource(IIterator src)
        { m_Source = src ; }
    public IIterator getSource()
        { return m_Source ; }
    public void setTarget(IIterator target)
        { m_Target = target ; }
    public IIterator getTarget()
        { return m_Target ; }
    /**
     * Restarts both iterators and stops at the shorter one. With 3 source items and 5 target
     * slots, only the first 3 target slots are overwritten.
     */
    public void apply()
        { m_Source.start() ;
          m_Target.start() ;
          while(!m_Target.exhausted() && !m_Source.exhausted())
              { m_Target.setItem(m_Source.getItem()) ;
                m_Source.next() ;
                m_Target.next() ; } }

private IIterator m_Source = null ;
private IIterator m_Target = null ;
}
