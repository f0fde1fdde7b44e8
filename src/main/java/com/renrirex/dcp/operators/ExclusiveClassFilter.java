/*
 * Class filter that keeps only elements whose runtime class is exactly the configured type.
 */
package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;

public class ExclusiveClassFilter extends ClassFilter
{

public ExclusiveClassFilter()
    { super() ; }
public ExclusiveClassFilter(IIterator src)
    { super(src) ; }
public ExclusiveClassFilter(IIterator src, Class type)
    { super(src, type) ; }
/**
 * Exact class equality, so instances of subclasses are rejected, unlike ClassFilter.
 */
protected boolean predicat(Object obj)
    { return obj.getClass().equals(getType()) ; }
}
