/*
 * Base for iterators that expose only the source elements accepted by predicat. The source is
 * walked in place, so getItem and setItem act on the source's current element.
 */
package com.renrirex.dcp.operators;

import com.renrirex.dcp.iterators.IIterator;

public abstract class Filter extends Operator
{

    public Filter()
    { }
    public Filter(IIterator src)
        { super(src) ; }
    public Object getItem()
        { return m_Src.getItem() ; }
    public boolean exhausted()
        { return m_Src.exhausted() ; }
    /**
     * After restarting, the iterator skips ahead when the first element is rejected, so it either
     * rests on an accepted element or is exhausted.
     */
    public void start()
        { m_Src.start() ;
          if (!exhausted())
              { if (!predicat(m_Src.getItem()))
                  { next() ; } } }
    /**
     * Always advances at least once, then skips rejected elements until one passes or the source
     * ends.
     */
    public void next()
        { m_Src.next() ;
          while (!m_Src.exhausted())
              { if (!predicat(m_Src.getItem()))
                  { m_Src.next() ; }
                else break ; } }
    public void setItem(Object item)
        { m_Src.setItem(item) ; }
    protected abstract boolean predicat(Object obj) ;


}
