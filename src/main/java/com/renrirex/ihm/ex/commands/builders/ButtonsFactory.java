package com.renrirex.ihm.ex.commands.builders;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.commands.UiCmdGroup;
import com.renrirex.ihm.ex.commands.commands.UiCommand;
import com.renrirex.ihm.ex.commands.commands.UiGenericCmdGroup;
import com.renrirex.ihm.ex.commands.commands.UiStateCmdGroup;
import com.renrirex.ihm.ex.commands.commands.UiStateCommand;

import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JToggleButton;

/**
 *   ButtonsFactory class is used to build dedicated buttons
 *   for UiCommands. 
 */

public class ButtonsFactory {
	
	/**
	 *   Redirects the request of button creation to the proper
	 *   creation method according to the UiCommand type
	 */
    public static void createButton(UiCommand Cmd){
    	// The first matching test wins, so reordering these tests changes which overload handles a
    	// command that passes several of them.
    	if (Cmd instanceof UiGenericCmdGroup) {
    		// generic groups provide their own component, no button is built
    	} 
    	else {
    		if (Cmd instanceof UiStateCmdGroup) createJButton((UiStateCmdGroup)Cmd); 
    		else {
    			if (Cmd instanceof UiCmdGroup) createJButton((UiCmdGroup) Cmd); 
    			else {
    				if (Cmd instanceof UiStateCommand) createJButton((UiStateCommand) Cmd); 
    				else {
    					createJButton(Cmd);
    				}
    			}
        	}
    	}
    }
    
    /**
     *   Builds a JButton from a basic UiCommand command.
     * 
     * @param Cmd	the UiCommand to be displayed
     */
    public static void createJButton(UiCommand Cmd){
    	// An icon takes the place of the label on the face; the label stays reachable as the
    	// tooltip.
    	AbstractButton Res = null;
    	if (Cmd.getIcon() == null) Res = new JButton(Cmd.getCommandLabel());
    	else Res = new JButton(Cmd.getIcon());
    	Res.setToolTipText(Cmd.getCommandLabel());
    	Res.setActionCommand(Cmd.getActionCommand());
    	Res.setMargin(new Insets(0, 0, 0, 0));
    	// The button is stored on the command, which is where ToolBarBuilder reads it back with
    	// getButton.
    	Cmd.setButton(Res);
    	
    	// The raised border is installed but left unpainted, so the button starts flat.
    	if (Cmd.isButtonLookMouseListener()){ 
    		Res.setBorder(BorderFactory.createRaisedBevelBorder());
    		Res.setBorderPainted(false);
    		Cmd.addButtonLookMouseListener();
    	}
    }
    
    /**
     *   Builds a JToggleButton from a UiStateCommand command.
     * 
     * @param Cmd	the UiStateCommand to be displayed
     */
    public static void createJButton(UiStateCommand Cmd){
    	AbstractButton Res = null;
    	if (Cmd.getIcon() == null) Res = new JToggleButton(Cmd.getCommandLabel());
    	else Res = new JToggleButton(Cmd.getIcon()); 
    	Res.setHorizontalAlignment(JButton.LEFT);
    	
    	// A grouped state command's group must be a UiStateCmdGroup or the cast fails. Only the
    	// default command of a group needing one selection starts selected.
    	if (Cmd.belongsToAGroup())
	    	if (((UiStateCmdGroup)Cmd.getGroup()).isOneNeeded())
	    		if (((UiStateCmdGroup)Cmd.getGroup()).getDefaultCommand() == Cmd)
	    				Res.setSelected(true);
    	
    	Res.setToolTipText(Cmd.getCommandLabel());
    	Res.setActionCommand(Cmd.getActionCommand());
    	Res.setMargin(new Insets(0, 0, 0, 0));
    	Cmd.setButton(Res);
    }
    
    /**
     *   Builds a JButton from a UiCmdGroup command.
     *   It puts one JButton bar by included UiCommand of the group.
     * 
     * @param Cmd		UiCmdGroup to be displayed
     */
    public static void createJButton(UiCmdGroup Cmd){
    	// Member buttons are built first, recursively through createButton so nested groups work,
    	// and only then is the group assembled.
    	IIterator iter = Cmd.getCommands();
    	for (iter.start(); ! iter.exhausted(); iter.next())
    		createButton((UiCommand) iter.getItem());
    	
    	Cmd.buildGroup();
    }
    
    /**
     *   Builds a JButton from a UiStateCmdGroup command.
     *   It puts one JButton by included UiCommand of the group.
     * 
     * @param Cmd		UiStateCmdGroup to be displayed
     */
    public static void createJButton(UiStateCmdGroup Cmd){
    	IIterator iter = Cmd.getCommands();
    	for (iter.start(); ! iter.exhausted(); iter.next())
    		createButton((UiCommand) iter.getItem());
    	
    	Cmd.buildGroup();
    	// Events are initialised only after buildGroup has run on the finished member buttons.
    	Cmd.initEvents();
    }
    
}
