package com.renrirex.ihm.ex.commands.components.trees;

import com.renrirex.ihm.IconManager;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Node with separate icons for its expanded and collapsed states. RenrirexTreeRenderer reads both and
 * also uses the closed icon when the node is a leaf.
 */
public class RenrirexTreeNode extends DefaultMutableTreeNode
{
  public RenrirexTreeNode()
  {
    super();
    this.setAllowsChildren(true);
  }

  public RenrirexTreeNode(Object UserObject)
  {
    super(UserObject, true);
  }

  /**
   * Children are always allowed; the second argument is not read.
   */
  public RenrirexTreeNode(Object UserObject, boolean AllowsChildren)
  {
    super(UserObject,true);
  }

  public Icon getOpenedIcon()
  {
    return m_OpenedIcon;
  }

  public Icon getClosedIcon()
  {
    return m_ClosedIcon;
  }

  public void setOpenedIcon(String Name)
  {
    m_OpenedIcon = IconManager.getIcon(Name);
  }

  public void setOpenedIcon(Icon Icon)
  {
    m_OpenedIcon = Icon;
  } 
  public void setClosedIcon(String Name)
  {
  m_ClosedIcon = IconManager.getIcon(Name);
  }

  public void setClosedIcon(Icon Icon)
  {
    m_ClosedIcon = Icon;
  }



  private Icon m_OpenedIcon = null;
  private Icon m_ClosedIcon = null;
}
