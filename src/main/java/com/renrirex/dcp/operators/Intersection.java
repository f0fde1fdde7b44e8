package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;


public  class Intersection extends Filter
{
public Intersection()
    { }
public Intersection(IIterator Set1, IIterator Set2)
    { super(Set1) ;
      m_Operand2 = Set2 ; }
public IIterator getOperand2()
    { return m_Operand2 ; }
public void setOperand2(IIterator Set2)
    { m_Operand2 = Set2 ;  }

/**
 * Keeps an element of the first operand when it equals some item of the second. The second is
 * restarted for every element, and duplicates in the first are all kept.
 */
protected boolean predicat(Object obj)
    { boolean Result = false ;
      m_Operand2.start() ;
      while (!m_Operand2.exhausted() && !Result)
          { Result = obj.equals(m_Operand2.getItem()) ;
            m_Operand2.next() ; }
      return Result ; }
public void doAction(Object elem)
    { }

private IIterator m_Operand2 = null;

}
