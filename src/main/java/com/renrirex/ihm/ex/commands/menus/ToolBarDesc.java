package com.renrirex.ihm.ex.commands.menus;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.commands.UiCommand;

import java.util.Hashtable;

import javax.swing.JToolBar;

/**
 *
 * C'est la partie persistante d'une barre d'outils (une JToolBar). En
 * fait il s'agit d'une nomenclature des composants qui peuvent y être
 * mis. Une JToolBar peut lui être associée. <br>
 * Dans une barre d'outils on trouve un ensemble ordonné de ToolBarElement.
 */
public class ToolBarDesc {

    // 1. Constructeur simple
    public ToolBarDesc() {
        m_TBDLst = new Array();
    }

    // 2. Nom de la barre d'outils
    public void setName(String N) {
        m_Name = N;
    }

    public String getName() {
        return m_Name;
    }

    // 3. A une commande?
    public boolean hasCommand(UiCommand Cmd) {
        boolean Res = false;
        IIterator iter = m_TBDLst.getItems();

        // The loop stops at the first element whose command equals Cmd. Separators are skipped
        // because they have no command.
        for(iter.start(); !Res && !iter.exhausted(); iter.next()) {
            ToolBarElement TBE = (ToolBarElement)iter.getItem();
            // Les séparateurs n'ont pas de commande
            if(!(TBE instanceof ToolBarSeparator)) {
                Res = TBE.getCommand().equals(Cmd);
            }
        }

        return Res;
    }

    // 4. Les éléments (ordonnés)
    public int getNbSons() {
        return m_TBDLst.getCount();
    }

    public ToolBarElement getSon(int i) {
        return (ToolBarElement)m_TBDLst.getItem(i);
    }

    public IIterator getSons() {
        return m_TBDLst.getItems();
    }

    public void addSon(ToolBarElement Son) {
        m_TBDLst.append(Son);
    }

    /**
     * Moves Son one place toward the end, and the last element stays put. Example: [A,B,C], push
     * A: remove gives [B,C], insert at 1 gives [B,A,C].
     */
    public void pushCommand(ToolBarElement Son) {
        int ind = -1;
        ToolBarElement Elem = null;

        for(int i = 0; (ind == -1) && (i < m_TBDLst.getCount()); i++) {
            Elem = (ToolBarElement)m_TBDLst.getItem(i);

            if(Elem.equals(Son)) {
                ind = i;
                if(ind < m_TBDLst.getCount()-1) {
                    m_TBDLst.removeItem(Son);
                    m_TBDLst.insert(ind+1, Son);
                }
            }
        }
    }

    /**
     * Moves Son one place toward the start, and the first element stays put. Example: [A,B,C], pop
     * C (ind 2): remove gives [A,B], insert at 1 gives [A,C,B].
     */
    public void popCommand(ToolBarElement Son) {
        int ind = -1;
        ToolBarElement Elem = null;

        for(int i = 0; (ind == -1) && (i < m_TBDLst.getCount()); i++) {
            Elem = (ToolBarElement)m_TBDLst.getItem(i);

            if(Elem.equals(Son)) {
                ind = i;
                if(ind > 0) {
                    m_TBDLst.removeItem(Son);
                    m_TBDLst.insert(ind-1, Son);
                }
            }
        }
    }

    public void removeSon(ToolBarElement Son) {
        m_TBDLst.removeItem(Son);
    }

    /**
     * Only the first element carrying Cmd is removed. The loop ends right after the removal, so
     * the iteration does not continue over the changed list.
     */
    public void removeSon(UiCommand Cmd) {
        boolean find = false;
        ToolBarElement elem = null;

        IIterator sons = getSons();
        for(sons.start(); !sons.exhausted() && !find; sons.next()) {
            elem = (ToolBarElement)sons.getItem();
            if(elem.hasCommand() &&
                    elem.getCommand().equals(Cmd)) {
                removeSon(elem);
                find = true;
            }
        }
    }

    public void removeAll() {
        m_TBDLst.clear();
    }

    public void completeDescription(Hashtable HT) {
        IIterator iter  =  getSons();

        for(iter.start(); !iter.exhausted(); iter.next())
            ((ToolBarElement)iter.getItem()).completeDescription(HT);
    }

    // 5. Visibilité
    public boolean isVisible() {
        return m_isVisible;
    }

    public void setIsVisible(boolean V) {
        m_isVisible = V;
    }

    // 6. Accès à la JToolBar
    public JToolBar getToolBar() {
        return m_ToolBar;
    }

    public void setToolBar(JToolBar ToolBar) {
        m_ToolBar = ToolBar;
    }


    // ******** VARIABLES D'INSTANCE ********
    private String m_Name = null;                   // Nom de la barre d'outil
    private boolean m_isVisible = false;            // Est elle visible?
    private Array m_TBDLst = null;                  // ToolBarElement
    /**
     * The description can exist without a JToolBar, so callers must handle null.
     */
    private JToolBar m_ToolBar = null;              // JToolBar associée (peut être nulle)
}
