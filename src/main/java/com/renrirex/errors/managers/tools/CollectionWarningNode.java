/*
 * Tree node for a collection warning that accepts children; it shows the warning_collection image
 * both expanded and collapsed, through static icons shared by every instance.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

public class CollectionWarningNode extends ErrorTreeNode {

	public CollectionWarningNode() {
		super();
		setAllowsChildren(true);
	}
	
	public CollectionWarningNode(Object UserObject) {
		super(UserObject, true);
	}
	
	public ImageIcon getOpenedIcon() {
		return m_CollectionOpenedIcon;
	}

	public ImageIcon getClosedIcon() {
		return m_CollectionClosedIcon;
	}
	
	private static ImageIcon m_CollectionOpenedIcon = new ImageIcon("./icons/warning_collection.gif");
	private static ImageIcon m_CollectionClosedIcon = new ImageIcon("./icons/warning_collection.gif");
}
