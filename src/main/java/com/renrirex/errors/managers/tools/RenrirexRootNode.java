/*
 * Root node of the error tree, and the only node type here with different images for expanded
 * (root_opened) and collapsed (root_closed). Every constructor leaves children allowed.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

public class RenrirexRootNode extends RenrirexTreeNode {

	public RenrirexRootNode() {
		super();
		setAllowsChildren(true);
	}
	
	public RenrirexRootNode(Object UserObject) {
		super(UserObject, true);
	}
	
	public RenrirexRootNode(Object UserObject, boolean AllowsChildren) {
		super(UserObject, true);
	}

	public ImageIcon getOpenedIcon() {
		return m_RootOpenedIcon;
	}

	public ImageIcon getClosedIcon() {
		return m_RootClosedIcon;
	}
	
	private static ImageIcon m_RootOpenedIcon = new ImageIcon("./icons/root_opened.gif");
	private static ImageIcon m_RootClosedIcon = new ImageIcon("./icons/root_closed.gif");
}
