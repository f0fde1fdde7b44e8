package com.renrirex.ihm.ex.commands.builders;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.menus.MenuDesc;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 *   MenuBarBuilder class is used to build a dedicated Menu Bar from
 *   a tree structure modelling the menu bar.
 */

public class MenuBarBuilder {

	/**
	 *   Creates a JMenuBar from its description in a
	 *   MenuDesc / MenuTree tree structure.
	 *
	 * @param MD		the tree structure modelling the menu bar
	 * @return 			the built menu bar
	 */
    public static JMenuBar createJMenuBar(MenuDesc MD){
    	// Every direct son becomes a JMenu, even one that has no sons. An empty description gives
    	// an empty bar.
    	JMenuBar Res = new JMenuBar();
    	IIterator iter = MD.getSons();
    	MenuDesc Son = null;
    	for (iter.start(); ! iter.exhausted(); iter.next()) {
    		Son = (MenuDesc) iter.getItem();
    		Res.add(createJMenu(Son));
    	}

    	return Res;
    }

    public static JMenu createJMenu(MenuDesc MD){
    	JMenu Res = new JMenu(MD.getName());
    	buildMenu(Res, MD.getSons());
    	return Res;
    }

    public static void buildMenu(JMenu M, IIterator iter){
    	MenuDesc MD = null;
    	for (iter.start(); ! iter.exhausted(); iter.next())	{
    		MD = (MenuDesc)iter.getItem();
    		// A leaf uses the menu item already stored on its command, so that item must be built
    		// first. A node with sons but a command also uses the command's item, and its sons are
    		// not built.
    		if (MD.getNbSons() == 0){
    			if (MenuItemsFactory.isSeparator(MD)) M.add(MenuItemsFactory.createJSeparator());
    			else M.add(MD.getCommand().getMenuItem());
    		}
    		else 
    			if (MD.hasCommand()) M.add(MD.getCommand().getMenuItem());
            	else M.add(createJMenu(MD));
    	}
    }

}
