/*
 * Mutable holder for two untyped objects, each replaceable on its own.
 */
package com.renrirex.graphic.core.utils;

public class Pair
{
    public Pair(Object First, Object Second)
    {
        setFirst(First);
        setSecond(Second);
    }

    public Object getFirst()
    {
        return m_First;
    }

    public void setFirst(Object First)
    {
        m_First = First;
    }

    public Object getSecond()
    {
        return m_Second;
    }

    public void setSecond(Object Second)
    {
        m_Second = Second;
    }

    private Object m_First = null;
    private Object m_Second = null;
}
