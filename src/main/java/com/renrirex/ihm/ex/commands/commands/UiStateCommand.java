package com.renrirex.ihm.ex.commands.commands;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.event.StateCommandEvent;
import com.renrirex.ihm.ex.commands.event.iStateCommandListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.KeyStroke;

/**
 * This class represents a StateCommand which is a simple state button with an icon, a text, an
 * actionCommand, a keyStroke and an icon.
 *
 */
public class UiStateCommand extends UiCommand implements ActionListener {
	public UiStateCommand(){
		super();
	}
	public UiStateCommand(String ACmd,String Lbl,String Icon,KeyStroke KS,ShortCutManager scManager){
		super(ACmd,Lbl,Icon,KS,scManager);
	}
	public void actionPerformed(ActionEvent evt){
		// m_ManageEvent prevents re-entry while the button and menu item are synchronized
		if(m_ManageEvent){
			// Only events carrying this command's action command are mirrored to the twin widget,
			// menu item to button or the reverse.
			if(evt.getActionCommand().equals(getActionCommand())){
				m_ManageEvent = false;
				if(evt.getSource() == getMenuItem()){
					if(getButton() != null)
						getButton().setSelected(getMenuItem().isSelected());
				} else if(evt.getSource() == getButton() && getMenuItem() != null)
					getMenuItem().setSelected(getButton().isSelected());
				// The group shows the icon with the label as tooltip, or the label as text when
				// there is no icon.
				if(belongsToAGroup()){
					if(getIcon() != null) {
						getGroup().setIcon(getIcon());
						getGroup().setText(null);
						getGroup().setToolTipText(getCommandLabel());
					} else {
						getGroup().setIcon(null);
						getGroup().setText(getCommandLabel());
						getGroup().setToolTipText(getCommandLabel());
					}
				}
				m_ManageEvent = true;
			}
		}
		// This fires for every action event, including ones with another action command or ones
		// arriving while m_ManageEvent is false.
		fireStateEvent();
	}
	public void addStateListener(iStateCommandListener SCL){
		getCommandListeners().append(SCL);
	}
	public void removeStateListener(iStateCommandListener SCL){ getCommandListeners().removeItem(SCL); }
	protected void fireStateEvent(){
		StateCommandEvent SCE = new StateCommandEvent(this);
		IIterator iter = getCommandListeners().getItems();
		for(iter.start();!iter.exhausted();iter.next()){
			if(iter.getItem() instanceof iStateCommandListener)
				((iStateCommandListener)iter.getItem()).stateChanged(SCE);
		}
	}
	/**
	 * Activates the current StateCommand
	 */
	public void activate(){
		// Only the selection changes here; no state event is fired from this method.
		if(getMenuItem() != null)
			getMenuItem().setSelected(true);
		if(getButton() != null)
			getButton().setSelected(true);
		if(belongsToAGroup())
			getGroup().activate(this);
	}
	/**
	 * Deactivates the current StateCommand
	 */
	public void deactivate(){
		// Unlike activate, this does not update the group's popup.
		if(getMenuItem() != null)
			getMenuItem().setSelected(false);
		if(getButton() != null)
			getButton().setSelected(false);
	}
	/**
	 * Tells if the current StateCommand is activated or not
	 * @return <I>true</I> if the command is activated, <I>false</I> otherwise
	 */
	public boolean isActive(){
		boolean Res = false;
		// The menu item takes precedence over the button. The result is false when neither widget
		// exists.
		if(getMenuItem() != null)
			Res = getMenuItem().isSelected();
		else if(getButton() != null)
			Res = getButton().isSelected();
		return Res;
	}
	private boolean m_ManageEvent = true;
}
