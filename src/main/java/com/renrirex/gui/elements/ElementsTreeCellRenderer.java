package com.renrirex.gui.elements;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Rendu des noeuds de l'arbre d'une JElementsTable : texte donné par son modèle, polices et
 * couleurs données par la table.
 */
public class ElementsTreeCellRenderer extends DefaultTreeCellRenderer {

    private final JElementsTable m_Table;

    public ElementsTreeCellRenderer(JElementsTable table) {
        m_Table = table;
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        String text = m_Table.getElementsModel().getNodeText(value, sel, expanded, leaf, row, hasFocus);
        super.getTreeCellRendererComponent(tree, text, sel, expanded, leaf, row, hasFocus);
        m_Table.treeCellRenderer(this, value, sel, hasFocus, row, 0);
        return this;
    }
}
