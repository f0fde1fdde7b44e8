/*
 * Chains the iterators held in the Multiplexer's array so that they are walked one after another
 * in index order. SelectFirst resets the index, and SelectNext moves to the next source with
 * items, skipping sources that are already empty.
 */
package com.renrirex.dcp.iteratortools;

import com.renrirex.dcp.iterators.IIterator;


public class Concatenate extends Multiplexer
{
    /**
     * Increments the index, then starts the item there if it is an IIterator and recurses while
     * that source is exhausted. For sources [A empty, B with 2 items], the index goes 0, then 1,
     * and B becomes current. Running past the end, or reaching an item that is not an iterator,
     * sets the current source to null, which ends the whole walk.
     */
    protected void SelectNext() {
        IncIndex();
        IIterator pIterator = null;

        if (getIndex() < getCount())
        {
            Object pItem = getItem(getIndex());

            if (pItem instanceof IIterator)
            {
                pIterator = (IIterator) pItem;
                pIterator.start();
            }
        }

        if (pIterator != null)
        {
            if (pIterator.exhausted())
            {
                SelectNext();
            }
            else
            {
                setCurrentSource(pIterator);
            }
        }
        else
        {
            setCurrentSource(null);
        }
    }

    protected void SelectFirst() {
        InitIndex();
        SelectNext();
    }


    private int m_Index;

    protected void InitIndex()
    {
        // -1 so that the first IncIndex in SelectNext lands on element 0.
        m_Index = -1;
    }
    protected int getIndex()
    {
        return m_Index;
    }

    protected void IncIndex()
    {
        ++m_Index;
    }
}
