/*
 * Draws the nodes of a tree through IViewNode: it uses the node's text, and its icon and colour
 * when they are set. Any other value keeps the default drawing.
 */
package com.renrirex.ivl.ihm.dialogs.renderer;

import com.renrirex.ivl.ihm.components.IViewNode;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Shows the nodes of the graph tree (graph, axes, curves) with their icon, text and colour.
 */
public class TreeAxisRenderer extends DefaultTreeCellRenderer {

  public Component getTreeCellRendererComponent(final JTree tree,
                                                final Object value,
                                                final boolean sel,
                                                final boolean expanded,
                                                final boolean leaf,
                                                final int row,
                                                final boolean hasFocus) {
    // The superclass call sets the selection colours, the default icons and the foreground on
    // every call, so nothing from the previous node remains.
    super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
    if (value instanceof IViewNode) {
      IViewNode node = (IViewNode)value;
      // The text is always replaced for an IViewNode, even when it is null.
      setText(node.getRespresentationValue());
      // A null icon keeps the default leaf or folder icon chosen by the superclass.
      if (node.getIconRepresentation() != null)
        setIcon(node.getIconRepresentation());
      // The node's colour is applied only when the node is not selected, so a selected node keeps
      // the tree's selection foreground.
      if (!sel && node.getRespresentationColor() != null)
        setForeground(node.getRespresentationColor());
    }
    return this;
  }
}
