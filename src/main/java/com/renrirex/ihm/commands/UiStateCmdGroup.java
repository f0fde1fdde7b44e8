/*
 * Gathers state commands into one group, shown as a PopupButton when a parent frame is given, and
 * tracks which command is active. Once initEvents has registered the group with each command, a
 * command's state event arrives in stateChanged. That method records the command as active and
 * forwards a StateCmdGroupEvent to the group's own listeners. buildGroup, run after the commands
 * have their buttons and menu items, links those components when the group is exclusive and sets
 * the popup's icon. Without a parent frame, each popup call is skipped.
 */
package com.renrirex.ihm.commands;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.components.PopupButton;
import com.renrirex.ihm.event.StateCmdGroupEvent;
import com.renrirex.ihm.event.StateCommandEvent;
import com.renrirex.ihm.event.iStateCmdGroupListener;
import com.renrirex.ihm.event.iStateCommandListener;

import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.KeyStroke;

public class UiStateCmdGroup extends UiCmdGroup implements iStateCommandListener {
    // Constructors

    public UiStateCmdGroup(Frame Parent)
    {
        super(Parent);
        m_LstCmds = new Array();
        m_Name = "Undefined";
        if (Parent != null) m_Popup = new PopupButton(Parent);
        else m_Popup = null;
        m_ActiveCmd = null;
    };

    public UiStateCmdGroup(String ACmd, String Lbl, String Icon, KeyStroke KS, Frame Parent)
    {
        super(ACmd, Lbl, Icon, KS, Parent);
        m_LstCmds = new Array();
        m_Name = "Undefined";
        if (Parent != null) m_Popup = new PopupButton(Parent);
        else m_Popup = null;
        m_ActiveCmd = null;
    };

    // Select listener management

    public void stateChanged(StateCommandEvent evt)
    {
        // The command that sent the event becomes active, without any check on whether it is now
        // selected.
        m_ActiveCmd = evt.getStateCommand();
        fireStateCmdGroupEvent();
    };

    public void addStateCmdGroupListener(iStateCmdGroupListener GL)
    {
        getCommandListeners().append(GL);
    };

    public void removeStateCmdGroupListener(iStateCmdGroupListener GL)
    {
        getCommandListeners().removeItem(GL);
    };

    protected void fireStateCmdGroupEvent()
    {
        StateCmdGroupEvent GE = new StateCmdGroupEvent(this);
        IIterator iter = getCommandListeners().getItems();
        iter.start();
        while (!iter.exhausted())
        {
            if (iter.getItem() instanceof iStateCmdGroupListener)
                ((iStateCmdGroupListener) iter.getItem()).stateChanged(GE);
            iter.next();
        };
    };

    // Manage group name

    public void setGroupName(String N)
    {
        m_Name = N;
    };

    public String getGroupName()
    {
        return m_Name;
    };

    // Manage commands

    public void addCommand(UiStateCommand Cmd)
    {
        // Commands with the same action command count as duplicates, because hasCommand compares
        // through UiCommand.equals. A new command is told its group and gets a popup entry.
        if (!hasCommand(Cmd))
        {
            m_LstCmds.append(Cmd);
            Cmd.setGroup(this);
            if (m_Popup != null) m_Popup.addState(Cmd);
        };
    };

    public void addDefaultCommand(UiStateCommand Cmd)
    {
        addCommand(Cmd);
        // The default is recorded only when isOneNeeded is already true, so setIsOneNeeded must be
        // called first; otherwise the command is added as a plain member. Example: adding a third,
        // new command gives default index 2 and makes it the active command.
        if (isOneNeeded())
        {
            m_DefaultCmd = m_LstCmds.indexOf(Cmd);
            if (m_Popup != null) m_Popup.setCurrentState(Cmd.getActionCommand());
            m_ActiveCmd = Cmd;
        };
    };

    public boolean hasCommand(UiStateCommand Cmd)
    {
        boolean Result = false;
        IIterator iter = m_LstCmds.getItems();
        iter.start();
        while (!Result && !iter.exhausted())
        {
            Result = ((UiStateCommand) iter.getItem()).equals(Cmd);
            iter.next();
        };
        return Result;
    };

    public UiStateCommand getActiveCommand()
    {
        return m_ActiveCmd;
    };

    public UiStateCommand getStateCommand(int n)
    {
        return (UiStateCommand) m_LstCmds.getItem(n);
    };

    public IIterator getCommands()
    {
        return m_LstCmds.getItems();
    };

    public void removeCommand(UiStateCommand Cmd)
    {
        if (hasCommand(Cmd))
        {
            m_LstCmds.removeItem(Cmd);
            Cmd.setGroup(null);
            // Remove the associated popup menu entry
            if (m_Popup != null)
                m_Popup.removeState(Cmd);
        }
    };

    public void removeCommand(int CmdNum)
    {
        // The popup entry and the group link are cleared before the list removal, while the index
        // still points at the command being removed.
        if (CmdNum < getNbCommands())
        {
            // Remove the associated popup menu entry
            if (m_Popup != null)
                m_Popup.removeState((UiStateCommand) m_LstCmds.getItem(CmdNum));
            ((UiStateCommand) m_LstCmds.getItem(CmdNum)).setGroup(null);
            m_LstCmds.remove(CmdNum);
        };
    };

    public int getNbCommands()
    {
        return m_LstCmds.getCount();
    };

    // Manage state management mode

    public boolean isExclusive()
    {
        return m_IsExclusive;
    };

    public void setIsExclusive(boolean B)
    {
        m_IsExclusive = B;
    };

    public boolean isOneNeeded()
    {
        return m_IsOneNeeded;
    };

    public void setIsOneNeeded(boolean B)
    {
        m_IsOneNeeded = B;
    };

    public int getDefaultCommandNum()
    {
        return m_DefaultCmd;
    };

    public UiStateCommand getDefaultCommand()
    {
        UiStateCommand Res = null;
        // A value of -1 means there is no default command.
        if (getDefaultCommandNum() != -1) Res = (UiStateCommand) m_LstCmds.getItem(getDefaultCommandNum());
        return Res;
    };

    public void setDefaultCommandNum(int Num)
    {
        m_DefaultCmd = Num;
        // The popup takes the default command's icon, so Num must name an existing command.
        if (m_Popup != null) m_Popup.setIcon(getDefaultCommand().getIcon());
    };

    public PopupButton getPopup()
    {
        return m_Popup;
    };

    // UI methods

    public boolean allHaveIcons()
    {
        return true;
    };

    /**
     * Callers of getButton get the popup, or null when there is no parent frame.
     */
    public AbstractButton getButton()
    {
        return getPopup();
    };

    public boolean isEnabled()
    {
        boolean Res = true;
        // The enabled state comes from the popup when present, else from the menu item, rather
        // than from the flag kept in UiCommand.
        if (m_Popup != null) Res = m_Popup.isEnabled();
        else Res = getMenuItem().isEnabled();
        return Res;
    };

    public void setEnabled(boolean Enabled)
    {
        // Only the components change; the inherited enabled flag is left as it was.
        getMenuItem().setEnabled(Enabled);
        if (m_Popup != null) m_Popup.setEnabled(Enabled);
    };

    public void activate(UiStateCommand Cmd)
    {
        if (m_Popup != null)
            m_Popup.setCurrentState(Cmd.getActionCommand());
    };

    public void setIcon(Icon I)
    {
        if (m_Popup != null)
            m_Popup.setIcon(I);
    };

    public void setToolTipText(String Txt)
    {
        if (m_Popup != null)
            m_Popup.setToolTipText(Txt);
    };

    public void setText(String Txt)
    {
        if (m_Popup != null)
            m_Popup.setText(Txt);
    };

    public void buildGroup()
    {
        // Create button group for exclusive commands
        if (isExclusive())
        {
            m_ButtonGrp = new ButtonGroup();
            m_MenuGrp = new ButtonGroup();
            IIterator iter = getCommands();
            iter.start();
            while (!iter.exhausted())
            {
                // Each command's button and menu item go into separate ButtonGroups, so selecting
                // one command clears the others in that kind of component.
                m_ButtonGrp.add(((UiCommand) iter.getItem()).getButton());
                m_MenuGrp.add(((UiCommand) iter.getItem()).getMenuItem());
                iter.next();
            };
        };
        // The popup shows the default command's icon when there is one; otherwise it shows the
        // icon from getCommand(0).
        if ((getDefaultCommand() != null) && (m_Popup != null))
            m_Popup.setIcon(getDefaultCommand().getIcon());
        else if (m_Popup != null)
            m_Popup.setIcon(getCommand(0).getIcon());
    };

    public void initEvents()
    {
        // Each command then sends its state events to stateChanged; commands added after this call
        // are not registered.
        IIterator iter = getCommands();
        iter.start();
        while (!iter.exhausted())
        {
            ((UiStateCommand) iter.getItem()).addStateListener(this);
            iter.next();
        }
    }

    // Attributes

    private String m_Name = null;
    private boolean m_IsExclusive = false;
    private boolean m_IsOneNeeded = false;
    private int m_DefaultCmd = -1;

    private Array m_LstCmds = null;
    private UiStateCommand m_ActiveCmd = null;

    private PopupButton m_Popup = null;
    private ButtonGroup m_ButtonGrp = null;
    private ButtonGroup m_MenuGrp = null;
};
