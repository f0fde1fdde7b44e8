package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;


public class InterfaceFilter extends Filter
{

public InterfaceFilter()
    { m_Type = null ; }
public InterfaceFilter(IIterator src)
    { super(src) ;
      m_Type = null ; }
public InterfaceFilter(IIterator src, Class type)
    { super(src) ;
      // Only interfaces are accepted here; ClassFilter handles classes.
      if (!type.isInterface()) throw new RuntimeException("Not a interface") ;
      m_Type = type ; }
public void setType(Class type)
    { if (!type.isInterface()) throw new RuntimeException("Not a interface") ;
      m_Type = type ; }
public Class getType()
    { return m_Type ; }
/**
 * Matches by name against the interfaces declared directly by the element's class. Interfaces
 * inherited from a superclass or reached only through another interface do not match.
 */
protected boolean predicat(Object obj)
    { int i = 0 ;
      boolean result = false ;
      Class interfaces[] = obj.getClass().getInterfaces() ;
      for(i = 0 ; !result && (i < interfaces.length) ; i++)
          { result = (getType().getName().compareTo(interfaces[i].getName()) == 0) ; }
      return result ; }
protected void doAction(Object elem)
    { }
    private Class m_Type ;

}
