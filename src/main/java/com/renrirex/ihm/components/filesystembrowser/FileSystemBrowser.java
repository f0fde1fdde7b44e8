/*
 * Displays a file tree in a JTree, either building a FileSystemModel from a root File or from
 * nothing, or using a supplied model, and labels each node with the name of the File it holds.
 */
package com.renrirex.ihm.components.filesystembrowser;

import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;

public class FileSystemBrowser extends JTree{
  public FileSystemBrowser(){
    super(new FileSystemModel(null));
    // Only the no-argument constructor asks for angled connecting lines.
    putClientProperty("JTree.lineStyle", "Angled");
  }

  public FileSystemBrowser(File root){
    super(new FileSystemModel(root));
  }

  public FileSystemBrowser(TreeModel model){
    super(model);
  }

  public String convertValueToText(Object value, 
                                   boolean selected, 
                                   boolean expanded, 
                                   boolean leaf, 
                                   int row, 
                                   boolean hasFocus){
    // A null value yields an empty label; any other value must be a DefaultMutableTreeNode whose
    // user object is a File.
    String result = "";
    if(value != null){
      DefaultMutableTreeNode node = (DefaultMutableTreeNode)value;
      File file = (File)node.getUserObject();
      result = file.getName();
    }
    return result;
  }
}
