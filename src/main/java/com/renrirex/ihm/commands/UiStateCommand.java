/*
 * A command with an on/off state that keeps its menu item and button selection in step. When it
 * belongs to a group, it shows its icon or label on the group's popup. Every action event it
 * receives ends in a StateCommandEvent to the iStateCommandListener entries in its listener list,
 * which is how UiStateCmdGroup learns the active command.
 */
package com.renrirex.ihm.commands;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.event.StateCommandEvent;
import com.renrirex.ihm.event.iStateCommandListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.KeyStroke;

public class UiStateCommand extends UiCommand implements ActionListener {
    // Constructors
    public UiStateCommand()
    {
        super();
    };

    public UiStateCommand(String ACmd, String Lbl, String Icon, KeyStroke KS)
    {
        super(ACmd, Lbl, Icon, KS);
    };

    // ActionListener management

    public void actionPerformed(ActionEvent evt)
    {
        // The state event at the end is fired for every action event, including ones whose action
        // command does not match.
        if (m_ManageEvent)
            if (evt.getActionCommand().equals(getActionCommand()))
                {
                    // The flag stays false while the components and the group are updated, so an
                    // action event arriving meanwhile skips this part and only fires the state
                    // event.
                    m_ManageEvent = false;
                    // Manage state
                    if (evt.getSource() == getMenuItem())
                    {
                        // A click on one component copies its selection to the other, so both show
                        // the same state.
                        if (getButton() != null) getButton().setSelected(getMenuItem().isSelected());
                    } else if (evt.getSource() == getButton())
                    {
                        if (getMenuItem() != null) getMenuItem().setSelected(getButton().isSelected());
                    };
                    // Manage group icon
                    if (belongsToAGroup())
                        if (getIcon() != null)
                        {
                            // With an icon, the group popup shows only the icon. Without one, it
                            // shows the label as text instead, and both cases use the label as
                            // tooltip.
                            getGroup().setIcon(getIcon());
                            getGroup().setText(null);
                            getGroup().setToolTipText(getCommandLabel());
                        } else
                        {
                            getGroup().setIcon(null);
                            getGroup().setText(getCommandLabel());
                            getGroup().setToolTipText(getCommandLabel());
                        };

                    m_ManageEvent = true;
                };
        // Fire state event
        fireStateEvent();
    };

    // State listener management

    public void addStateListener(iStateCommandListener SCL)
    {
        getCommandListeners().append(SCL);
    };

    public void removeStateListener(iStateCommandListener SCL)
    {
        getCommandListeners().removeItem(SCL);
    };

    protected void fireStateEvent()
    {
        StateCommandEvent SCE = new StateCommandEvent(this);
        IIterator iter = getCommandListeners().getItems();
        iter.start();
        while (!iter.exhausted())
        {
            if (iter.getItem() instanceof iStateCommandListener)
                ((iStateCommandListener) iter.getItem()).stateChanged(SCE);
            iter.next();
        };
    };

    // Manage component states

    public void activate()
    {
        if (getMenuItem() != null) getMenuItem().setSelected(true);
        if (getButton() != null) getButton().setSelected(true);
        // Only activate updates the group's popup; deactivate leaves it unchanged.
        if (belongsToAGroup()) getGroup().activate(this);
    };

    public void deactivate()
    {
        if (getMenuItem() != null) getMenuItem().setSelected(false);
        if (getButton() != null) getButton().setSelected(false);
    };

    public boolean isActive()
    {
        boolean Res = false;
        // The menu item's selection wins when both components exist, since actionPerformed keeps
        // them equal.
        if (getMenuItem() != null) Res = getMenuItem().isSelected();
        else if (getButton() != null) Res = getButton().isSelected();
        return Res;
    };

    private boolean m_ManageEvent = true;

};
