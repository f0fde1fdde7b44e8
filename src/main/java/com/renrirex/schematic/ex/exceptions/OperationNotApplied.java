/*
 * Unchecked exception that a listener throws when it cannot apply an item event. It keeps the
 * refused event and that listener, so the catcher can pass the event back. The oriented segment
 * layout does this by casting the listener to Link and calling delegateException.
 */
package com.renrirex.schematic.ex.exceptions;

import com.renrirex.schematic.ex.event.IItemListener;
import com.renrirex.schematic.ex.event.ItemEvent;

public class OperationNotApplied extends RuntimeException{

    public OperationNotApplied(ItemEvent itemEvent, IItemListener errorSource)
    {
        super("Une opération sur un élément de schéma n'a pu être appliquée");
        m_Event = itemEvent;
        m_ErrorSource = errorSource;
    }
    public OperationNotApplied(ItemEvent itemEvent, IItemListener errorSource, String msg)
    {
        super(msg);
        m_Event = itemEvent;
        m_ErrorSource = errorSource;
    }
    public ItemEvent getEvent()
    {
        return m_Event;
    }
    public IItemListener getErrorSource()
    {
        return m_ErrorSource;
    }

    /**
     * evenement ayant declenché l'exception
     */
    private ItemEvent m_Event = null;

    /**
     * ojet contenant l'evenement
     */
    private IItemListener m_ErrorSource = null;

}
