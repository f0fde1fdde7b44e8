package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;


public class JarFilter extends Filter
{

public JarFilter(IIterator src)
    { super(src) ; }
protected void doAction(Object elem)
    { }
/**
 * Elements must be Strings. The suffix test is case-sensitive.
 */
protected boolean predicat(Object obj)
    { String str = (String)obj ;
      return str.endsWith(".jar") ; }
      
}
