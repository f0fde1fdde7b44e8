/*
 * Cell renderer that, before each cell is drawn, sets its icons from the value itself: a
 * RenrirexTreeLeaf supplies its leaf icon, and a RenrirexTreeNode supplies its opened and closed
 * icons.
 */
package com.renrirex.errors.managers.tools;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class LogViewRenderer extends DefaultTreeCellRenderer {

	public LogViewRenderer() {
	}

	public Component getTreeCellRendererComponent(JTree tree, Object value,
			boolean selected, boolean expanded, boolean leaf, int row,
			boolean hasFocus) {

		// The cast serves as the type test: a failed cast is caught and ignored, and the next
		// check runs.
		try {
			RenrirexTreeLeaf Leaf = (RenrirexTreeLeaf) value;
			setLeafIcon(Leaf.getIcon());
		} catch (ClassCastException e) {}

		try {
			RenrirexTreeNode Node = (RenrirexTreeNode) value;
			setOpenIcon(Node.getOpenedIcon());
			setClosedIcon(Node.getClosedIcon());
			// A node with no children is drawn with the leaf icon, so its closed icon is used
			// there too.
			setLeafIcon(Node.getClosedIcon());
		} catch (ClassCastException e) {}

		return super.getTreeCellRendererComponent(tree, value, selected,
				expanded, leaf, row, hasFocus);
	}
}
