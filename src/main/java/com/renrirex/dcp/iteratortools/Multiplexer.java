/*
 * Base for iterators built from several source iterators held as items of an Array. Subclasses
 * choose the current source through SelectFirst and SelectNext. Item access goes to that source,
 * and the multiplexer is exhausted once no source is selected.
 */
package com.renrirex.dcp.iteratortools;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;

public abstract class Multiplexer extends Array implements IIterator
{
    public Object getItem()
    {
        return m_CurrentSource.getItem();
    }
    public void setItem(Object pItem)
    {
        m_CurrentSource.setItem(pItem);
    }

    public Object getActualSource()
    {
        return m_CurrentSource;
    }

    public void start()
    {
        SelectFirst();
    }
    public boolean exhausted()
    {
        return (getCurrentSource() == null);
    }
    /**
     * Advances the current source, then keeps asking the subclass for another source while the
     * selected one is exhausted. It stops when a source has an item or when the selection becomes
     * null.
     */
    public void next()
    {
        getCurrentSource().next();

        while ((getCurrentSource() != null) && (getCurrentSource().exhausted()))
        {
            SelectNext();
        }
    }

    protected abstract void SelectFirst();
    protected abstract void SelectNext();

    protected void setCurrentSource(IIterator pCurrentSource)
    {
        m_CurrentSource = pCurrentSource;
    }
    protected IIterator getCurrentSource()
    {
        return m_CurrentSource;
    }


    /**
     * A null value here is what exhausted() reports as the end, so subclasses set null to stop.
     */
    private IIterator m_CurrentSource = null;

}
