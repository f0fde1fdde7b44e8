/*
 * Holds a single icon for a tree node, given directly or looked up by name in IconManager when it
 * is set. The renderer reads it back through getIcon.
 */
package com.renrirex.ihm.ex.commands.components.trees;

import com.renrirex.ihm.IconManager;

import javax.swing.Icon;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node with one icon. RenrirexTreeRenderer draws it as the leaf icon.
 */
public class RenrirexTreeLeaf extends DefaultMutableTreeNode
{
  public RenrirexTreeLeaf()
  {
    super();
    this.setAllowsChildren(true);
  }

  public RenrirexTreeLeaf(Object UserObject)
  {
    super(UserObject, true);
  }

  public RenrirexTreeLeaf(Object UserObject, boolean AllowsChildren)
  {
    super(UserObject,true);
  }

  public Icon getIcon()
  {
    return m_Icon;
  }

  public void setIcon(String Name)
  {
    // The name is resolved once, here, and only the resulting Icon is kept.
    m_Icon = IconManager.getIcon(Name);
  }

  public void setIcon(Icon Icon)
  {
    m_Icon = Icon;
  }

  /**
   * Stays null until set, and the renderer then passes null to setLeafIcon.
   */
  private Icon m_Icon = null;

}
