/*
 * Filter keeping elements whose runtime class is the configured class or a subclass of it.
 * Interfaces are rejected when the type is set.
 */
package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;

public class ClassFilter extends Filter
{

    private Class m_Type ;
/**
 * Leaves the type null, so setType must be called before iteration, or predicat throws
 * NullPointerException.
 */
public ClassFilter()
    { m_Type = null ; }
public ClassFilter(IIterator src)
    { super(src) ;
      m_Type = null ; }
public ClassFilter(IIterator src, Class type)
    { super(src) ;
    if (type.isInterface()) throw new RuntimeException("Not a class") ;
      m_Type = type ; }
public void setType(Class type)
    { if (type.isInterface()) throw new RuntimeException("Not a class") ;
      m_Type = type ; }
public Class getType()
    { return m_Type ; }
/**
 * isAssignableFrom accepts the exact class and any subclass. ExclusiveClassFilter narrows this to
 * the exact class.
 */
protected boolean predicat(Object obj)
    { return getType().isAssignableFrom(obj.getClass()) ; }
protected void doAction(Object elem)
    { }
}
