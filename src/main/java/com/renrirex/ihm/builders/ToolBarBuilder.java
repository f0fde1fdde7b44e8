/*
 * Builds a Swing toolbar from a descriptor by walking its elements in order and adding, for each
 * element, a component that its command already holds, or a separator when the element has no
 * command. Buttons are read from the commands rather than created here, so ButtonsFactory, which
 * attaches them with setButton, is expected to have run first.
 */
package com.renrirex.ihm.builders;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.commands.UiCommand;
import com.renrirex.ihm.commands.UiGenericCmdGroup;
import com.renrirex.ihm.commands.UiStateCmdGroup;
import com.renrirex.ihm.menus.ToolBarDesc;
import com.renrirex.ihm.menus.ToolBarElement;

import javax.swing.JToolBar;

/**
 * Classe effectuant la construction d'une Barre d'outils à partir d'un CFG.
 */

public class ToolBarBuilder {
    /**
     * Construction d'une barre d'outils (JToolBar) à partir d'un CFG. 
     * @param TBD Description de la barre d'outils.
     */
    
    static public JToolBar createJToolBar(ToolBarDesc TBD) {
        UiCommand   Son = null;
        JToolBar    Res = new JToolBar();
        Res.setName(TBD.getName());

        IIterator   iter = TBD.getSons();

        iter.start();
        while (!iter.exhausted()) {
            Son = ((ToolBarElement)iter.getItem()).getCommand();
            if (Son != null) {
                if (Son instanceof UiStateCmdGroup) {
                    Res.add(((UiStateCmdGroup)Son).getPopup());
                } else {
                    if (Son instanceof UiGenericCmdGroup) {
                        Res.add(((UiGenericCmdGroup)Son).getComponent());
                    } else {
                        Res.add(Son.getButton());
                    }
                }
            } else {
                // An element without a command stands for a separator.
                Res.addSeparator();
            }
            iter.next();
        }
        // The built toolbar is stored on the descriptor and also returned.
        TBD.setToolBar(Res);
        return Res;
    }
}
