/*
 * Tree cell renderer that takes icons from the node itself: a RenrirexTreeLeaf supplies its leaf
 * icon, a RenrirexTreeNode, including a RenrirexRootNode, supplies open, closed and leaf icons.
 */
package com.renrirex.ihm.components.trees;

import java.awt.Component;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

public class RenrirexTreeRenderer extends DefaultTreeCellRenderer{
  /**
   * Icons are reset to the defaults before each cell, so a plain DefaultMutableTreeNode drawn later
   * gets the default icons.
   */
  public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus){
    setLeafIcon(getDefaultLeafIcon());
    setOpenIcon(getDefaultOpenIcon());
    setClosedIcon(getDefaultClosedIcon());
    // The two classes are unrelated node types, so at most one cast succeeds; a failed cast leaves
    // that kind of icon at its default.
    try{
      RenrirexTreeLeaf Leaf = (RenrirexTreeLeaf)value;
      setLeafIcon(Leaf.getIcon());
    }catch(ClassCastException e){
    }
    try{
      RenrirexTreeNode Node = (RenrirexTreeNode)value;
      setOpenIcon(Node.getOpenedIcon());
      setClosedIcon(Node.getClosedIcon());
      setLeafIcon(Node.getClosedIcon());
    }catch(ClassCastException e){
    }
    return super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);
  }
}
