package com.renrirex.ihm.builders;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.menus.MenuDesc;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * Description des menus.
 * Cette classe permet de construire la barre de menu 
 * à partir d'un menu descripteur. 
 * Voir aussi description MenuDesc qui fait partie de la définition du CFG. 
 */
public class MenuBarBuilder {
    
	/**
	 * Création d'une barre de menu {@link JMenuBar} à partir d'un descripteur
	 * basé arbre {@link MenuDesc}.
	 * @param MD descripteur du menu.
	 */
	
    static public JMenuBar createJMenuBar(MenuDesc  MD) {
        MenuDesc   Son = null;
        JMenuBar   Res = new JMenuBar();
        IIterator  iter = MD.getSons();

        iter.start();
        while (!iter.exhausted()) {
            // Every top-level descriptor becomes a JMenu, whether or not it has sons.
            Son = (MenuDesc)iter.getItem();
            Res.add(createJMenu(Son));
            iter.next();
        }
        return Res;
    }

    /**
     * Créer un JMenu {@link JMenu} à partir d'un descripteur.
     * @param MD Descripteur a transformer.
     */
    
    static public JMenu createJMenu(MenuDesc MD) {
        JMenu   Res = new JMenu(MD.getName());
        buildMenu(Res, MD.getSons());
        return Res;
    }

    /**
     * Construction des différents éléments du menu.
     * IL s'agit de la partie récursive de la fonction d'aide à
     * la construction du menu.
     * @param M Menu à compléter.
     * @param iter {@link IIterator} sur les sous éléments.
     */
    
    static public void buildMenu(JMenu M, IIterator iter) {
        MenuDesc   MD = null;

        iter.start();
        while (!iter.exhausted()) {
            MD = (MenuDesc)iter.getItem();
            // A separator is recognised only when it is a leaf.
            if (MD.getNbSons() == 0) {
                if (MenuItemsFactory.isSeparator(MD)) {
                    M.add(MenuItemsFactory.createJSeparator());
                } else {
                    // This uses the item already stored on the command. MenuItemsFactory stores
                    // it, so that must run before this.
                    M.add(MD.getCommand().getMenuItem());
                }
            } else {
                // Nested descriptors recurse through createJMenu.
                M.add(MenuBarBuilder.createJMenu(MD));
            }
            iter.next();
        }
    }


}
