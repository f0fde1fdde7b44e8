package com.renrirex.ihm.ex.commands.builders;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.commands.UiCmdGroup;
import com.renrirex.ihm.ex.commands.commands.UiCommand;
import com.renrirex.ihm.ex.commands.commands.UiGenericCmdGroup;
import com.renrirex.ihm.ex.commands.commands.UiStateCmdGroup;
import com.renrirex.ihm.ex.commands.commands.UiStateCommand;
import com.renrirex.ihm.ex.commands.menus.MenuDesc;
import com.renrirex.ihm.ex.commands.menus.SeparatorMenuDesc;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

/**
 *   MenuItemsFactory class is used to build dedicated MenuItems
 *   for UiCommands.
 */

public class MenuItemsFactory {

	/**
	 *   Are the icons used ?
	 *
	 * @return true if icons are used in the menu bar
	 */
    public static boolean areIconsUsed(){
    	// One static flag is shared by every build. Changing it affects only items built
    	// afterwards.
    	return s_UseIcons;
    }

    /**
     *   Defines if the icons are used or not.
     *
     * @param use   true if icons are used
     */
    public static void useIcons(boolean use){
    	s_UseIcons = use;
    }

    /**
     *   Checks if the description corresponds to a separator
     *
     * @param MD   description to be checked
     * @return true if the description corresponds to a separator
     */
    public static boolean isSeparator(MenuDesc MD){
    	return (MD instanceof SeparatorMenuDesc);
    }


    /**
     *   Creates a JSeparator for the menu bars
     *
     * @return the made JSeparator
     */
    public static JSeparator createJSeparator() {
    	return new JSeparator();
    }

    /**
	 *   Redirects the request of menu item creation to the proper
	 *   creation method according to the UiCommand type
	 *
	 * @param Cmd   the UiCommand to be displayed
	 */
    public static JMenuItem createMenu(UiCommand Cmd){
    	JMenuItem Res = null;
    	// Generic groups yield null, so callers get no item for them.
    	if (Cmd instanceof UiGenericCmdGroup) {
    		// generic groups get no menu item
    		Res = null;
    	}
    	else {
    		if (Cmd instanceof UiStateCmdGroup) Res = createJMenu((UiStateCmdGroup)Cmd);
	    	else {
	    		if (Cmd instanceof UiCmdGroup) Res = createJMenu((UiCmdGroup) Cmd);
	    		else {
	    			if (Cmd instanceof UiStateCommand) Res = createJMenuItem((UiStateCommand) Cmd);
	    			else Res = createJMenuItem(Cmd);
	    		}
	    	}
    	}
    	
    	return Res;
    }

    /**
     *   Builds a JMenuItem from a basic UiCommand command.
     *
     * @param Cmd      the UiCommand to be displayed
     * @return		   the built menu item
     */
    public static JMenuItem createJMenuItem(UiCommand Cmd){
    	JMenuItem Res = null;
    	Res = new JMenuItem(Cmd.getCommandLabel());
    	Res.setActionCommand(Cmd.getActionCommand());
    	// A null shortcut leaves the item without an accelerator.
    	Res.setAccelerator(Cmd.getShortCut());
    	// An icon is set only when icons are enabled and the command has one.
    	if (areIconsUsed() && (Cmd.getIcon() != null)) Res.setIcon(Cmd.getIcon());
    	Cmd.setMenuItem(Res);
    	return Res;
    }

    /**
     *   Builds a JMenuItem from a UiStateCommand command.
     *
     * @param Cmd      the UiStateCommand to be displayed
     * @return		   the built menu item
     */
    public static JMenuItem createJMenuItem(UiStateCommand Cmd){
    	JMenuItem Res = null;
    	// Only members of exclusive groups become radio items. Ungrouped commands and members of
    	// non-exclusive groups become check boxes. A radio item starts selected only if it is the
    	// default command of a group that needs one selection.
    	if (Cmd.belongsToAGroup())
    		if (((UiStateCmdGroup)Cmd.getGroup()).isExclusive()){
    			Res = new JRadioButtonMenuItem(Cmd.getCommandLabel());
    			if (((UiStateCmdGroup)Cmd.getGroup()).isOneNeeded())
    				if (((UiStateCmdGroup)Cmd.getGroup()).getDefaultCommand() == Cmd) Res.setSelected(true);
    		}
    		else Res = new JCheckBoxMenuItem(Cmd.getCommandLabel());
    	else Res = new JCheckBoxMenuItem(Cmd.getCommandLabel());
    	Res.setActionCommand(Cmd.getActionCommand());
    	Res.setAccelerator(Cmd.getShortCut());
    	if (areIconsUsed() && (Cmd.getIcon() != null)) Res.setIcon(Cmd.getIcon());
    	Cmd.setMenuItem(Res);

    	return Res;

    }

    /**
     *   Builds a JMenu from a UiStateCmdGroup command.
     *
     * @param Cmd      the UiStateCmdGroup to be displayed
     * @return		   the made menu
     */
    public static JMenu createJMenu(UiStateCmdGroup Cmd){
    	// Children are built through createMenu, so nested groups become submenus.
    	JMenu Res = null;
    	Res = new JMenu(Cmd.getCommandLabel());

    	IIterator iter = Cmd.getCommands();
    	for (iter.start(); ! iter.exhausted(); iter.next())
    		Res.add(createMenu((UiCommand) iter.getItem()));

    	Res.setActionCommand(Cmd.getActionCommand());
    	// A state group's menu shows its default command's icon, not its own.
    	if (areIconsUsed() && (Cmd.getDefaultCommand() != null) && (Cmd.getDefaultCommand().getIcon() != null))
    		Res.setIcon(Cmd.getDefaultCommand().getIcon());

    	// The JMenu is stored as the command's menu item; a JMenu is a JMenuItem, so buildMenu can
    	// add it directly.
    	Cmd.setMenuItem(Res);

    	return Res;
    }

    /**
     *   Builds a JMenu from a UiCmdGroup command.
     *
     * @param Cmd      the UiCmdGroup to be displayed
     * @return		   the made menu
     */
    public static JMenu createJMenu(UiCmdGroup Cmd){
    	UiCommand current = null;
    	JMenu Res = new JMenu(Cmd.getCommandLabel());

    	IIterator iter = Cmd.getCommands();
    	for (iter.start(); ! iter.exhausted(); iter.next()){
    		current = (UiCommand) iter.getItem();
    		if (!(current instanceof UiGenericCmdGroup)) Res.add(createMenu(current));
    	}

    	Res.setActionCommand(Cmd.getActionCommand());
    	if (areIconsUsed() && (Cmd.getIcon() != null)) Res.setIcon(Cmd.getIcon());
    	Cmd.setMenuItem(Res);

    	return Res;
    }

    /**
     *   This is the "icons are used" flag in MenuBars
     */
    private static boolean s_UseIcons = true;

}
