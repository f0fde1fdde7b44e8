/*
 * Node for an information entry that accepts children; both icon getters return the static
 * infos_default image, so one image serves the expanded and collapsed states.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

/**
 * Node for an information entry. It extends RenrirexTreeNode directly rather than ErrorTreeNode.
 */
public class InfoTreeNode extends RenrirexTreeNode {

	public InfoTreeNode() {
		super();
		setAllowsChildren(true);
	}
	
	public InfoTreeNode(Object UserObject) {
		super(UserObject, true);
	}
	
	/**
	 * The flag is not forwarded, so this node always allows children.
	 */
	public InfoTreeNode(Object UserObject, boolean AllowsChildren) {
		super(UserObject, true);
	}

	public ImageIcon getOpenedIcon() {
		return m_OpenedIcon;
	}

	public ImageIcon getClosedIcon() {
		return m_ClosedIcon;
	}
	
	private static ImageIcon m_OpenedIcon = new ImageIcon("./icons/infos_default.gif");
	private static ImageIcon m_ClosedIcon = new ImageIcon("./icons/infos_default.gif");
}
