/*
 * Tree node carrying one icon, which RenrirexTreeRenderer uses as the leaf icon when drawing it.
 */
package com.renrirex.ihm.components.trees;

import com.renrirex.ihm.IconManager;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public class RenrirexTreeLeaf extends DefaultMutableTreeNode{
  private ImageIcon m_Icon = null;

  public RenrirexTreeLeaf(){
    super();
    setAllowsChildren(true);
  }
  
  public RenrirexTreeLeaf(Object UserObject){
    super(UserObject, true);
  }

  public RenrirexTreeLeaf(Object UserObject, boolean AllowsChildren){
    // AllowsChildren is ignored; children are always allowed.
    super(UserObject, true);
  }
  
  public ImageIcon getIcon(){ return m_Icon;}
  
  /**
   * Looks the icon up by name in IconManager.
   */
  public void setIcon(String Name){ m_Icon = IconManager.getIcon(Name);}

  public void setIcon(ImageIcon Icon){ m_Icon = Icon;}  
}
