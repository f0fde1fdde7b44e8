/*
 * Tree node holding an expanded and a collapsed icon, either given directly or looked up by name
 * in IconManager; RenrirexTreeRenderer draws it with them and uses the collapsed icon when it is a
 * leaf.
 */
package com.renrirex.ihm.components.trees;

import com.renrirex.ihm.IconManager;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Node that carries its own expanded and collapsed icons for RenrirexTreeRenderer.
 */
public class RenrirexTreeNode extends DefaultMutableTreeNode{
  private ImageIcon m_OpenedIcon = null;
  /**
   * Also used as the leaf icon by RenrirexTreeRenderer.
   */
  private ImageIcon m_ClosedIcon = null;
  
  public RenrirexTreeNode(){
    super();
    setAllowsChildren(true);
  }
  
  public RenrirexTreeNode(Object UserObject){
    super(UserObject, true);
  }

  public RenrirexTreeNode(Object UserObject, boolean AllowsChildren){
    // AllowsChildren is ignored; children are always allowed.
    super(UserObject, true);
  }
  
  public ImageIcon getOpenedIcon(){ return m_OpenedIcon;}

  public ImageIcon getClosedIcon(){ return m_ClosedIcon;}
  
  public void setOpenedIcon(String Name){ m_OpenedIcon = IconManager.getIcon(Name);}

  public void setOpenedIcon(ImageIcon Icon){ m_OpenedIcon = Icon;}  

  public void setClosedIcon(String Name){ m_ClosedIcon = IconManager.getIcon(Name);}

  public void setClosedIcon(ImageIcon Icon){ m_ClosedIcon = Icon;}
}
