/*
 * Map operator that turns each source element into the copy returned by IIJLObject.makeDeepSame().
 */
package com.renrirex.dcp.operators;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.VDebug;
import com.renrirex.dcp.iterators.IIterator;


public class DeepCloneAll extends Map
{

public DeepCloneAll()
    { super() ; }
public DeepCloneAll(IIterator src)
    { super(src) ; }
/**
 * For an element that is not an IIJLObject, the problem is reported through VDebug.assertError,
 * and if that call returns, the mapped item is null.
 */
protected Object map(Object e)
    { IIJLObject result = null ;
      if (e instanceof IIJLObject)
          { IIJLObject eCloneable = (IIJLObject)e ;
            result = eCloneable.makeDeepSame() ; }
      else VDebug.assertError(false, "DeepCloneAll:Objet non clonable ...") ;
      return result ; }
protected void doAction(Object elem)
    { }
}
