package com.renrirex.ihm.ex.commands.commands;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.components.PopupButton;
import com.renrirex.ihm.ex.commands.event.StateCmdGroupEvent;
import com.renrirex.ihm.ex.commands.event.StateCommandEvent;
import com.renrirex.ihm.ex.commands.event.iStateCmdGroupListener;
import com.renrirex.ihm.ex.commands.event.iStateCommandListener;

import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Group of UiStateCommand members. It is shown through a PopupButton only when a parent frame
 * exists, and it reports the active member to iStateCmdGroupListener.
 */
public class UiStateCmdGroup extends UiCmdGroup implements iStateCommandListener {
	public UiStateCmdGroup(Frame Parent){
		super(Parent);
		m_LstCmds = new Array();
		m_Name = "Undefined";
		// Without a parent no popup exists, and every popup call in this class is guarded against
		// null.
		if(Parent != null)
			m_Popup = new PopupButton(Parent);
		else
			m_Popup = null;
		m_ActiveCmd = null;
	}
	public UiStateCmdGroup(String ACmd,String Lbl,String Icon,KeyStroke KS,Frame Parent,ShortCutManager scManager){
		super(ACmd,Lbl,Icon,KS,Parent,scManager);
		m_LstCmds = new Array();
		m_Name = "Undefined";
		if(Parent != null)
			m_Popup = new PopupButton(Parent);
		else
			m_Popup = null;
		m_ActiveCmd = null;
	}
	/**
	 * A member calls this once initEvents has registered the group. The member becomes active
	 * whether it was selected or deselected.
	 */
	public void stateChanged(StateCommandEvent evt){
		m_ActiveCmd = evt.getStateCommand();
		fireStateCmdGroupEvent();
	}
	public void addStateCmdGroupListener(iStateCmdGroupListener GL){
		getCommandListeners().append(GL);
	}
	public void removeStateCmdGroupListener(iStateCmdGroupListener GL){
		getCommandListeners().removeItem(GL);
	}
	protected void fireStateCmdGroupEvent(){
		StateCmdGroupEvent GE = new StateCmdGroupEvent(this);
		IIterator iter = getCommandListeners().getItems();
		for(iter.start();!iter.exhausted();iter.next()){
			if(iter.getItem() instanceof iStateCmdGroupListener)
				((iStateCmdGroupListener)iter.getItem()).stateChanged(GE);
		}
	}
	/**
	 * Sets the name of the command group
	 * @param N The name of the command group
	 */
	public void setGroupName(String N){ m_Name = N; }
	/**
	 * Gets the name of the command group
	 * @return The name of the command group
	 */
	public String getGroupName(){ return m_Name; }
	/**
	 * Adds the specified StateCommand to the group of commands
	 * @param Cmd The StateCommand to add to the group of commands
	 */
	public void addCommand(UiStateCommand Cmd){
		// Adding a command twice is ignored. setGroup links the member back, so it can update this
		// group's icon and text.
		if(!hasCommand(Cmd)){
			m_LstCmds.append(Cmd);
			Cmd.setGroup(this);
			if(m_Popup != null)
				m_Popup.addState(Cmd);
		}
	}
	/**
	 * Adds the specified StateCommand to the group of commands and makes it default
	 * @param Cmd The StateCommand to add to the group of commands
	 */
	public void addDefaultCommand(UiStateCommand Cmd){
		// The default is recorded only when isOneNeeded is already true. Otherwise the command is
		// added and the default index stays -1. m_ActiveCmd is set here without firing a group
		// event.
		addCommand(Cmd);
		if(isOneNeeded()){
			m_DefaultCmd = m_LstCmds.indexOf(Cmd);
			if(m_Popup != null)
				m_Popup.setCurrentState(Cmd.getActionCommand());
			m_ActiveCmd = Cmd;
		}
	}
	/**
	 * Tests if the group of commands already contains the specified StateCommand
	 * @param Cmd The StateCommand to search in the group of commands
	 * @return <I>true</I> if the StateCommand has been found, <I>false</I> otherwise
	 */
	public boolean hasCommand(UiStateCommand Cmd){
		boolean Result = false;
		IIterator iter = m_LstCmds.getItems();
		for(iter.start();!Result && !iter.exhausted();iter.next())
			Result = ((UiStateCommand)iter.getItem()).equals(Cmd);
		return Result;
	}
	/**
	 * Gets the StateCommand which is actually activated in the group
	 * @return The active command in the group
	 */
	public UiStateCommand getActiveCommand(){ return m_ActiveCmd; }
	public UiStateCommand getStateCommand(int n){ return (UiStateCommand)m_LstCmds.getItem(n); }
	public IIterator getCommands(){ return m_LstCmds.getItems(); }
	public void removeCommand(UiStateCommand Cmd){
		if(hasCommand(Cmd)){
			m_LstCmds.removeItem(Cmd);
			Cmd.setGroup(null);
			if(m_Popup != null)
				m_Popup.removeState(Cmd);
		}
	}
	/**
	 * The caller must pass a non-negative index. m_DefaultCmd is a position, so removing an
	 * earlier command changes which command it designates.
	 */
	public void removeCommand(int CmdNum){
		if(CmdNum < getNbCommands()){
			if(m_Popup != null) { m_Popup.removeState((UiStateCommand)m_LstCmds.getItem(CmdNum)); }
			((UiStateCommand)m_LstCmds.getItem(CmdNum)).setGroup(null);
			m_LstCmds.remove(CmdNum);
		}
	}
	public int getNbCommands(){ return m_LstCmds.getCount(); }
	/**
	 * Tests if the StateCommands are exclusive in the group
	 * @return <I>true</I> if the StateCommands are exclusive in the group, <I>false</I> otherwise
	 */
	public boolean isExclusive(){ return m_IsExclusive; }
	/**
	 * Specifies if the StateCommands are exclusive in the group
	 * @param B If <I>true</I>, only one StateCommand can be activated at the same time in the group,
	 *          if <I>false</I>, all the StateCommands can be activated or deactivated together
	 */
	public void setIsExclusive(boolean B){ m_IsExclusive = B; }
	public boolean isOneNeeded() { return m_IsOneNeeded; }
	public void setIsOneNeeded(boolean B) { m_IsOneNeeded = B; }
	public int getDefaultCommandNum() { return m_DefaultCmd; }
	public UiStateCommand getDefaultCommand(){
		UiStateCommand Res = null;
		if(getDefaultCommandNum() != -1)
			Res = (UiStateCommand) m_LstCmds.getItem(getDefaultCommandNum());
		return Res;
	}
	/**
	 * When a popup exists, Num must be a valid index. With -1, getDefaultCommand returns null
	 * before getIcon is called.
	 */
	public void setDefaultCommandNum(int Num){
		m_DefaultCmd = Num;
		if(m_Popup != null)
			m_Popup.setIcon(getDefaultCommand().getIcon());
	}
	public PopupButton getPopup() { return m_Popup; }
	public boolean allHaveIcons(){
		return true;
	}
	public AbstractButton getButton(){
		return getPopup();
	}
	/**
	 * The popup's state takes precedence, and the menu item is used only when there is no popup.
	 */
	public boolean isEnabled(){
		boolean Res = true;
		if(m_Popup != null)
			Res = m_Popup.isEnabled();
		else
			Res = getMenuItem().isEnabled();
		return Res;
	}
	public void setEnabled(boolean Enabled){
		getMenuItem().setEnabled(Enabled);
		if(m_Popup != null)
			m_Popup.setEnabled(Enabled);
	}
	public void activate(UiStateCommand Cmd){
		if(m_Popup != null)
			m_Popup.setCurrentState(Cmd.getActionCommand());
	}
	public void setIcon(Icon I){
		if(m_Popup != null)
			m_Popup.setIcon(I);
	}
	public void setToolTipText(String Txt){
		if(m_Popup != null)
			m_Popup.setToolTipText(Txt);
	}
	public void setText(String Txt){
		if(m_Popup != null)
			m_Popup.setText(Txt);
	}
	/**
	 * Call this after all members are added, because the ButtonGroups include only current
	 * members. Buttons and menu items get separate groups, so each kind is mutually exclusive on
	 * its own.
	 */
	public void buildGroup(){
		if(isExclusive()){
			m_ButtonGrp = new ButtonGroup();
			m_MenuGrp = new ButtonGroup();
			IIterator iter = getCommands();
			for(iter.start();!iter.exhausted();iter.next()){
				m_ButtonGrp.add(((UiCommand)iter.getItem()).getButton());
				m_MenuGrp.add(((UiCommand)iter.getItem()).getMenuItem());
			} /* end for iter.start();!iter.exhausted();iter.next() */
		}
		if(getDefaultCommand() != null && m_Popup != null){
			m_Popup.setIcon(getDefaultCommand().getIcon());
		} else if(m_Popup != null)
			m_Popup.setIcon(getCommand(0).getIcon());
	}
	/**
	 * Commands added after this call are not listened to unless it is called again.
	 */
	public void initEvents(){
		IIterator iter = getCommands();
		for(iter.start();!iter.exhausted();iter.next())
			((UiStateCommand)iter.getItem()).addStateListener(this);
	}
	private String m_Name = null;
	private boolean m_IsExclusive = false;
	private boolean m_IsOneNeeded = false;
	private int m_DefaultCmd = -1;
	private Array m_LstCmds = null;
	private UiStateCommand m_ActiveCmd = null;
	private PopupButton m_Popup = null;
	private ButtonGroup m_ButtonGrp = null;
	private ButtonGroup m_MenuGrp = null;
}
