/*
 * Filter that drops null elements from its source.
 */
package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;

public class ExistingObject extends Filter
{

public ExistingObject(IIterator iter)
    { super(iter) ; }
protected boolean predicat(Object obj)
    { return (obj != null) ; }
}
