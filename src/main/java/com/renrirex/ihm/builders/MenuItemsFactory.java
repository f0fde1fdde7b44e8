package com.renrirex.ihm.builders;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.commands.UiCmdGroup;
import com.renrirex.ihm.commands.UiCommand;
import com.renrirex.ihm.commands.UiGenericCmdGroup;
import com.renrirex.ihm.commands.UiStateCmdGroup;
import com.renrirex.ihm.commands.UiStateCommand;
import com.renrirex.ihm.menus.MenuDesc;
import com.renrirex.ihm.menus.SeparatorMenuDesc;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

/**
 * Generation des élements d'un menu.
 */

public class MenuItemsFactory {
    //------------------------------- données utiles à la construction

    private static boolean s_UseIcons = false;

    /**
     * Utilisation des icones dans les menus.
     * @return Vrai ou Faux
     */
    
    static public boolean areIconsUsed() {
        return s_UseIcons;
    }

    /**
     * Utilision des icones dans les menus.
     */
    
    static public void useIcons(boolean use) {
        // The setting is global to all menus and applies only to items created after the change.
        s_UseIcons = use;
    }

    /**
     * Le menu est-il un séparateur.
     */
    
    static public boolean isSeparator(MenuDesc MD) {

        return (MD instanceof SeparatorMenuDesc);
    }

    /**
     * Création d'un Séparateur.
     */
    
    static public JSeparator createJSeparator () {
        return new JSeparator ();
    }

    /**
     * Création d'un menu à partir d'une commande {@link UiCommand}.
     * @param Cmd Commande à transformer.
     */
    
    static public JMenuItem createMenu(UiCommand Cmd) {
        JMenuItem   Res = null;

        if (Cmd instanceof UiGenericCmdGroup) {
            // Generic groups get no menu item, so callers receive null for them.
            Res = null;
        } else {
            // The casts pick the overload at compile time. The tests run from group types down to
            // simple commands.
            if (Cmd instanceof UiStateCmdGroup) {
                //+ commandes avec des sous commandes
                Res = createJMenu((UiStateCmdGroup)Cmd);
            } else {
                if ((Cmd instanceof UiCmdGroup)) {
                    //+ commandes avec des sous commandes
                    Res = createJMenu((UiCmdGroup)Cmd);
                } else {
                    if (Cmd instanceof UiStateCommand) {
                        //+ commande avec un état
                        Res = createJMenuItem((UiStateCommand)Cmd);
                    } else {
                        //+ commande simple
                        Res = createJMenuItem(Cmd);

                    }
                }
            }
        }
        return Res;
    }

    /**
     * Création d'un {@link JMenuItem}.
     * @param Cmd Commande.
     */
    
    static public JMenuItem createJMenuItem(UiCommand Cmd) {
        JMenuItem   Res = null;

        Res = new JMenuItem(Cmd.getCommandLabel());
        Res.setActionCommand(Cmd.getActionCommand());
        // A null shortcut leaves the item without an accelerator.
        Res.setAccelerator(Cmd.getShortCut());
        if (areIconsUsed() && Cmd.getIcon() != null) {
            Res.setIcon(Cmd.getIcon());
        }
        // MenuBarBuilder reads this item back through getMenuItem.
        Cmd.setMenuItem(Res);
        return Res;
    }

    
    /**
     * Création d'un élément pour le menu basé sur une commande.
     * @param Cmd Commande à transformer.
     */
    
    static public JMenuItem createJMenuItem(UiStateCommand Cmd) {
        JMenuItem   Res = null;

        // Radio items are used only in exclusive groups. A state command alone, or in a
        // non-exclusive group, gets a check box. The group is assumed to be a UiStateCmdGroup.
        if (Cmd.belongsToAGroup() && ((UiStateCmdGroup)Cmd.getGroup()).isExclusive()) {
            Res = new JRadioButtonMenuItem(Cmd.getCommandLabel());
            // The default command starts selected only when the group requires one selection.
            if (((UiStateCmdGroup)Cmd.getGroup()).isOneNeeded()
                && ((UiStateCmdGroup)Cmd.getGroup()).getDefaultCommand() == Cmd) {
                Res.setSelected(true);      
            }
        } else {
            Res = new JCheckBoxMenuItem(Cmd.getCommandLabel());
        }
        Res.setActionCommand(Cmd.getActionCommand());
        Res.setAccelerator(Cmd.getShortCut());
        if (areIconsUsed() && Cmd.getIcon() != null) {
            Res.setIcon(Cmd.getIcon());
        }
        Cmd.setMenuItem(Res);
        return Res;
    }

    /**
     * Création d'un element de menu basé sur une commande exclusive ({@link UiStateCmdGroup}).
     * @param Cmd Commande exclusive.
     */
    
    static public JMenu createJMenu(UiStateCmdGroup Cmd) {
        JMenu   Res = null;

        Res = new JMenu(Cmd.getCommandLabel());
        IIterator   iter = Cmd.getCommands();

        iter.start();
        while (!iter.exhausted()) {
            // Each member goes back through createMenu, so nested groups become submenus.
            Res.add(createMenu((UiCommand)iter.getItem()));
            iter.next();
        }
        Res.setActionCommand(Cmd.getActionCommand());
        // The icon comes from the default command, not from the group, so a group with no default
        // command gets none.
        if (areIconsUsed() && Cmd.getDefaultCommand() != null && Cmd.getDefaultCommand().getIcon() != null) {
            Res.setIcon(Cmd.getDefaultCommand().getIcon());
        }
        Cmd.setMenuItem(Res);
        return Res;
    }

    /**
     * Création d'un element de menu basé sur un groupe de commandes ({@link UiCmdGroup}).
     * @param Cmd Commande à transformer.
     */
    
    static public JMenu createJMenu(UiCmdGroup Cmd) {
        JMenu   Res = null;

        Res = new JMenu(Cmd.getCommandLabel());
        IIterator   iter = Cmd.getCommands();

        iter.start();
        while (!iter.exhausted()) {
            if (!(iter.getItem() instanceof UiGenericCmdGroup)) {
                Res.add(createMenu((UiCommand)iter.getItem()));
            }
            iter.next();
        }
        Res.setActionCommand(Cmd.getActionCommand());
        if (areIconsUsed() && Cmd.getIcon() != null) {
            Res.setIcon(Cmd.getIcon());
        }
        Cmd.setMenuItem(Res);
        return Res;
    }
}
