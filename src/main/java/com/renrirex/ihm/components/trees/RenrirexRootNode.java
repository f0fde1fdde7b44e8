/*
 * Root tree node that registers the root opened and closed images with IconManager under two keys,
 * then takes its expanded and collapsed icons from those keys.
 */
package com.renrirex.ihm.components.trees;

import com.renrirex.ihm.IconManager;

public class RenrirexRootNode extends RenrirexTreeNode{
  public RenrirexRootNode(){
    super();
    setAllowsChildren(true);
    // Icons are loaded before the setters look them up by key.
    IconManager.loadIcon("OPENED_TREE_NODE", "root_opened.gif");
    IconManager.loadIcon("CLOSED_TREE_NODE", "root_closed.gif");
    setOpenedIcon("OPENED_TREE_NODE");
    setClosedIcon("CLOSED_TREE_NODE");
  }
  
  public RenrirexRootNode(Object UserObject){
    super(UserObject, true);
    IconManager.loadIcon("OPENED_TREE_NODE", "root_opened.gif");
    IconManager.loadIcon("CLOSED_TREE_NODE", "root_closed.gif");
    setOpenedIcon("OPENED_TREE_NODE");
    setClosedIcon("CLOSED_TREE_NODE");
  }

  public RenrirexRootNode(Object UserObject, boolean AllowsChildren){
    // The AllowsChildren argument is not used; children are always allowed.
    super(UserObject, true);
    IconManager.loadIcon("OPENED_TREE_NODE", "root_opened.gif");
    IconManager.loadIcon("CLOSED_TREE_NODE", "root_closed.gif");
    setOpenedIcon("OPENED_TREE_NODE");
    setClosedIcon("CLOSED_TREE_NODE");
  }
}
