package com.renrirex.ihm.ex.commands.commands;

import com.renrirex.dcp.collections.Array;
import com.renrirex.ihm.ex.commands.event.StateCommandEvent;
import com.renrirex.ihm.ex.commands.menus.ToolBarDesc;

import javax.swing.KeyStroke;

/**
 *   ToolBarsViewCommand allows to manage the visible tool bars state.
 */

public class ToolBarsViewCommand extends UiStateCmdGroup {

	/**
	 * Not exclusive and none needed, so each tool bar toggles on its own and shows as a check box
	 * item.
	 */
	public ToolBarsViewCommand(){
		super(null);
    	setCommandLabel("Barres d'outils"); 
    	setActionCommand("Barres d'outils");
    	setIsExclusive(false);
    	setIsOneNeeded(false);
	}
	/**
	 *   Creates a Command with a label.
	 * 
	 * @param ACmd		the associated action command
	 * @param Lbl		the command label 
	 * @param Icon		the icon of the command
	 * @param KS		default key stroke associated to the command 
	 * @param scManager	the associated ShortCut manager
	 */
    public ToolBarsViewCommand(String ACmd, String Lbl, String Icon, KeyStroke KS, ShortCutManager scManager){ 
    	super(ACmd, Lbl, Icon, KS, null, scManager);
    	setCommandLabel(Lbl);
    	// The action command is set to the label, matching getActionCommand below.
    	setActionCommand(Lbl);
    	setIsExclusive(false);
    	setIsOneNeeded(false);
    }
    
    /**
     * Fills the group from a menu manager already configured.
     * 
     * @param Mng	the menu manager linked with the ToolBarsViewCommand manager
     */
    public void buildFromManager(aUiCommandManager Mng){
    	Array TBList = Mng.getToolBarList();
    	ToolBarDesc TBD = null;
    	UiStateCommand Cmd = null;
    	for (int i = 0; i < TBList.getCount(); i++){
    		TBD = (ToolBarDesc)TBList.getItem(i);
    		// The label is the bar name, and update matches bars by label, so bar names should be
    		// unique. Mng listens to each state change.
    		Cmd = new UiStateCommand("TBE - " + TBD.getName(), TBD.getName(), null, null, Mng.getShortCutManager());
    		Cmd.addStateListener(Mng);
    		addCommand(Cmd);
    	}
    }
    
    /**
     * Sets visibility on every bar whose name equals the command's label; nothing changes if none
     * matches.
     */
    public void update(StateCommandEvent evt, Array TBList){
    	for (int i = 0; i < TBList.getCount(); i++)
    		if (((ToolBarDesc)TBList.getItem(i)).getName().equals(evt.getStateCommand().getCommandLabel()))
    			((ToolBarDesc)TBList.getItem(i)).setIsVisible(evt.getStateCommand().isActive());
    }
    
    /**
     * This overloads equals(Object) rather than overriding it. Any two ToolBarsViewCommands
     * compare equal here.
     */
    public boolean equals(UiCommand Cmd){
    	return (Cmd instanceof ToolBarsViewCommand);
    }
    
    /**
     * The action command always follows the label, whatever setActionCommand stored.
     */
    public String getActionCommand() { return getCommandLabel(); }

}
