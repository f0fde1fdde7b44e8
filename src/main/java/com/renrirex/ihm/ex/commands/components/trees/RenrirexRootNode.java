/*
 * Specializes the tree node with expanded and collapsed icons for the root of the tree, pointing
 * both icons at gif resources in a fixed resource folder. The icons are stored in IconManager
 * under generic keys, so any other code that loads images under OPENED_TREE_NODE or
 * CLOSED_TREE_NODE shares those keys with the root.
 */
package com.renrirex.ihm.ex.commands.components.trees;

import com.renrirex.ihm.IconManager;

/**
 * Root of an Renrirex tree. Each constructor registers the root icons in IconManager under the names
 * OPENED_TREE_NODE and CLOSED_TREE_NODE, then selects them by those names.
 */
public class RenrirexRootNode extends RenrirexTreeNode
{

  public RenrirexRootNode()
  {
    super();
    // The no-argument superclass constructor is followed by an explicit allowance for children, as
    // the other constructors get by passing true.
    this.setAllowsChildren(true);

 IconManager.loadIcon("OPENED_TREE_NODE",m_IconsPath + "root_opened.gif");
    IconManager.loadIcon("CLOSED_TREE_NODE",m_IconsPath + "root_closed.gif");
    // This must come after the loadIcon calls, because setOpenedIcon resolves the name through
    // IconManager.getIcon right away and stores the Icon object rather than the name.
    this.setOpenedIcon("OPENED_TREE_NODE");
    this.setClosedIcon("CLOSED_TREE_NODE");
  }

  public RenrirexRootNode(Object UserObject)
  {
    super(UserObject, true);
    IconManager.loadIcon("OPENED_TREE_NODE",m_IconsPath + "root_opened.gif");
    IconManager.loadIcon("CLOSED_TREE_NODE",m_IconsPath + "root_closed.gif");
    this.setOpenedIcon("OPENED_TREE_NODE");
    this.setClosedIcon("CLOSED_TREE_NODE");
  }

  public RenrirexRootNode(Object UserObject, boolean AllowsChildren)
  {
    super(UserObject, true);
    IconManager.loadIcon("OPENED_TREE_NODE",m_IconsPath + "root_opened.gif");
    IconManager.loadIcon("CLOSED_TREE_NODE",m_IconsPath + "root_closed.gif");
    this.setOpenedIcon("OPENED_TREE_NODE");
    this.setClosedIcon("CLOSED_TREE_NODE");
  }

  /**
   * Usable in the constructors above even though it is declared after them, because a static final
   * string constant is set before any instance exists.
   */
  public static final String m_IconsPath      = "com/renrirex/ihm/resources/manager/";
  /**
   * These are the same full paths the constructors build inline.
   */
  public static final String m_RootOpenedIcon = m_IconsPath + "root_opened.gif";
  public static final String m_RootClosedIcon = m_IconsPath + "root_closed.gif";

}
