/*
 * Exposes a static addNode that takes a parent tree node; calling it has no effect.
 */
package com.renrirex.ihm.ex.commands.components.trees;

import javax.swing.tree.DefaultMutableTreeNode;

public class RenrirexTreeNodeFactory
{

  public static void addNode(DefaultMutableTreeNode Parent)
  {
  }
}
