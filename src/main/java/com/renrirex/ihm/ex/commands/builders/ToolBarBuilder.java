package com.renrirex.ihm.ex.commands.builders;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.commands.UiCommand;
import com.renrirex.ihm.ex.commands.commands.UiDirectoryCmdGroup;
import com.renrirex.ihm.ex.commands.commands.UiGenericCmdGroup;
import com.renrirex.ihm.ex.commands.commands.UiStateCmdGroup;
import com.renrirex.ihm.ex.commands.menus.ToolBarDesc;
import com.renrirex.ihm.ex.commands.menus.ToolBarElement;

import javax.swing.JToolBar;

/**
 *   ToolBarBuilder class is used to build dedicated Tool Bar from
 *   a tree structure modelling the tool bar.
 */

public class ToolBarBuilder {

	/**
	 *   Creates a JToolBar from its description in a
	 *   ToolBarDesc structure.
	 *
	 * @param TBD	the tree structure to be built
	 * @return		the built JToolBar
	 */
    public static JToolBar createJToolBar(ToolBarDesc TBD){
    	JToolBar Res = new JToolBar();
    	Res.setName(TBD.getName());

    	IIterator iter = TBD.getSons();
    	UiCommand Son = null;
    	for (iter.start(); ! iter.exhausted(); iter.next()) {
    		// An element with no command becomes a separator.
    		Son = ((ToolBarElement) iter.getItem()).getCommand();
			if (Son != null) {
				// State groups contribute their popup, and generic and directory groups their own
				// component. Any other command contributes the button stored on it, so
				// ButtonsFactory must have run on it first.
				if (Son instanceof UiStateCmdGroup) Res.add(((UiStateCmdGroup) Son).getPopup());
				else
					if (Son instanceof UiGenericCmdGroup) Res.add(((UiGenericCmdGroup) Son).getComponent());
					else
						if (Son instanceof UiDirectoryCmdGroup) Res.add(((UiDirectoryCmdGroup) Son).getComponent());
						else Res.add(Son.getButton());
				}
			else Res.addSeparator();
    	}

    	// The built bar is stored on its description before being returned.
    	TBD.setToolBar(Res);
    	return Res;
    }

}
