/*
 * Draws each tree row with the icons carried by the node object. Before each row it resets the
 * leaf, open and closed icons to the look-and-feel defaults and overrides them from a
 * RenrirexTreeLeaf or RenrirexTreeNode value. DefaultTreeCellRenderer then builds the label with
 * whichever icons are set.
 */
package com.renrirex.ihm.ex.commands.components.trees;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class RenrirexTreeRenderer extends DefaultTreeCellRenderer
{
  public Component getTreeCellRendererComponent(JTree     tree,
                        Object    value,
            boolean   selected,
            boolean   expanded,
                        boolean   leaf,
            int       row,
            boolean   hasFocus)
  {
    // One renderer component is reused for every row, so without this reset a plain
    // DefaultMutableTreeNode would inherit the icons left by the previous custom node.
    this.setLeafIcon(this.getDefaultLeafIcon());
    this.setOpenIcon(this.getDefaultOpenIcon());
    this.setClosedIcon(this.getDefaultClosedIcon());
    try
    {
      // RenrirexTreeLeaf and RenrirexTreeNode are unrelated classes, so at most one of the two casts
      // succeeds; the other is silently skipped.
      RenrirexTreeLeaf Leaf = (RenrirexTreeLeaf) value;
      this.setLeafIcon(Leaf.getIcon());
    } catch (ClassCastException Cce)
    {
    }
    try
    {
      RenrirexTreeNode Node = (RenrirexTreeNode) value;
      // A null icon from the node is passed through as is, so it replaces the default instead of
      // falling back to it.
      this.setOpenIcon(Node.getOpenedIcon());
      this.setClosedIcon(Node.getClosedIcon());
      // A childless RenrirexTreeNode shows its closed icon.
      this.setLeafIcon(Node.getClosedIcon());
    } catch (ClassCastException Cce)
    {
    }
    return super.getTreeCellRendererComponent(tree,
                                              value,
                                              selected,
                                              expanded,
                                              leaf,
                                              row,
                                              hasFocus);
  }
}
