/*
 * Holds a static addNode method whose body leaves the parent unchanged.
 */
package com.renrirex.ihm.components.trees;

import javax.swing.tree.DefaultMutableTreeNode;

public class RenrirexTreeNodeFactory{
  public static void addNode(DefaultMutableTreeNode Parent){
  }
}
