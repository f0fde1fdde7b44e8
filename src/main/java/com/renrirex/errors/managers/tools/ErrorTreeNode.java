/*
 * Base node for an error entry that accepts children and shows the default error image both
 * expanded and collapsed. The file, memory and collection nodes extend it and replace only the two
 * icon getters.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

public class ErrorTreeNode extends RenrirexTreeNode {
	public ErrorTreeNode() {
		super();
		setAllowsChildren(true);
	}
	
	public ErrorTreeNode(Object UserObject) {
		super(UserObject, true);
	}
	
	public ErrorTreeNode(Object UserObject, boolean AllowsChildren) {
		super(UserObject, true);
	}

	public ImageIcon getOpenedIcon() {
		return m_OpenedIcon;
	}

	public ImageIcon getClosedIcon() {
		return m_ClosedIcon;
	}
	
	private static ImageIcon m_OpenedIcon = new ImageIcon("./icons/error_default.gif");
	private static ImageIcon m_ClosedIcon = new ImageIcon("./icons/error_default.gif");
}
