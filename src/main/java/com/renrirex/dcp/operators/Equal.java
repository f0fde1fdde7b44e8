/*
 * Filter keeping only source elements equal to a model object under the element's own equals.
 */
package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;

public class Equal extends Filter
{


public Equal()
    { m_Model = null ; }
public Equal(IIterator src)
    { super(src) ;
      m_Model = null ; }
public Equal(IIterator src, Object model)
    { super(src) ;
      m_Model = model ; }
public void setModel(Object model)
    { m_Model = model ; }
public Object getModel()
    { return m_Model ; }
/**
 * A null element throws NullPointerException here. A null model matches nothing, because
 * equals(null) is false by the Object contract.
 */
protected boolean predicat(Object obj)
    { return obj.equals(getModel()) ; }
protected void doAction(Object elem)
    { }
private Object m_Model ;
}
