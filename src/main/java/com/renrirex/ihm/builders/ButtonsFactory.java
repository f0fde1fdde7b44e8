package com.renrirex.ihm.builders;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.commands.UiCmdGroup;
import com.renrirex.ihm.commands.UiCommand;
import com.renrirex.ihm.commands.UiGenericCmdGroup;
import com.renrirex.ihm.commands.UiStateCmdGroup;
import com.renrirex.ihm.commands.UiStateCommand;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JToggleButton;

/**
 * Class Factory permettant la création de boutons.
 */
public class ButtonsFactory {
    
	/**
	 * Création d'un bouton à partir d'un group {@link UiCommand}.
	 * @param Cmd Command for button.
	 */
	
    static public void createButton(UiCommand Cmd) {
        // Generic groups get no button here; ToolBarBuilder adds their own component instead.
        if (!(Cmd instanceof UiGenericCmdGroup)) {
            // The casts pick the overload at compile time. Without them every call would reach
            // createJButton(UiCommand).
            if (Cmd instanceof UiStateCmdGroup) {
                //+ commandes avec des sous commandes exclusives
                createJButton((UiStateCmdGroup)Cmd);
            } else {
                if (Cmd instanceof UiCmdGroup) {
                    //+ commandes avec des sous commandes non exclusives
                    createJButton((UiCmdGroup)Cmd);
                } else {
                    if (Cmd instanceof UiStateCommand) {
                        //+ commandes avec un état.
                        createJButton((UiStateCommand)Cmd);
                    } else {
                        //+ commande simple
                        createJButton(Cmd);
                    }
                }
            }
        }
    }
    
    /**
     * Crée un bouton {@link JButton} à partir d'une commande.
     */ 
    
    static public void createJButton(UiCommand Cmd) {
        AbstractButton   Res = null;

        // The label is shown only when there is no icon, but the tooltip always carries it.
        if (Cmd.getIcon() == null) {
            Res = new JButton(Cmd.getCommandLabel());
        } else {
            Res = new JButton(Cmd.getIcon());
        }
        Res.setToolTipText(Cmd.getCommandLabel());
        Res.setActionCommand(Cmd.getActionCommand());
        // ToolBarBuilder adds what getButton returns, so buttons must be created before the tool
        // bar is built.
        Cmd.setButton(Res);
    }

    /**
     * Crée un bouton {@link JToggleButton} à partir d'une commande.
     */
    
    static public void createJButton(UiStateCommand Cmd) {

        AbstractButton  Res = null;

        if (Cmd.getIcon() == null) {
            Res = new JToggleButton(Cmd.getCommandLabel());
        } else {
            Res = new JToggleButton(Cmd.getIcon());
        }
        Res.setHorizontalAlignment(JToggleButton.LEFT);
        // This assumes a state command's group is a UiStateCmdGroup. The default command starts
        // selected only when the group requires one selection.
        if (Cmd.belongsToAGroup() && ((UiStateCmdGroup)Cmd.getGroup()).isOneNeeded()
             && ((UiStateCmdGroup)Cmd.getGroup()).getDefaultCommand() == Cmd) {
            Res.setSelected(true);
        }
        Res.setToolTipText(Cmd.getCommandLabel());
        Res.setActionCommand(Cmd.getActionCommand());
        Cmd.setButton(Res);
    }

    
    /**
     * Crée les boutons des commandes d'un groupe de commandes
     * {@link UiCmdGroup}, puis construit le groupe.
     */
        
    static public void createJButton(UiCmdGroup Cmd) {

        IIterator   iter = Cmd.getCommands();

        iter.start();
        while (!iter.exhausted()) {
            // Going back through createButton lets nested groups build their own members.
            createButton((UiCommand)iter.getItem());
            iter.next();
        }
        // The group is built only after every member has its button.
        Cmd.buildGroup();
    }

    /**
     * Crée les boutons des commandes d'un groupe de commandes
     * {@link UiStateCmdGroup} exclusives, puis construit le groupe.
     */
    
    static public void createJButton(UiStateCmdGroup Cmd) {
        IIterator   iter = Cmd.getCommands();

        iter.start();
        while (!iter.exhausted()) {
            createButton((UiCommand)iter.getItem());
            iter.next();
        }
        Cmd.buildGroup();
        // Events are set up only after the group is built.
        Cmd.initEvents();
    }
}
