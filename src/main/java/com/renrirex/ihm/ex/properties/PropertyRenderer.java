package com.renrirex.ihm.ex.properties;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renderer de l'arbre des proprietes : chaque noeud affiche le texte de sa propriete.
 */
public class PropertyRenderer extends DefaultTreeCellRenderer {

	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded,
			boolean leaf, int row, boolean hasFocus) {
		super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		if (value instanceof PropertyNode)
			setText(((PropertyNode) value).getText());
		return this;
	}
}
