/*
 * Tree node for a collection error that accepts children; it shows the same error_collection image
 * whether expanded or collapsed, through static icons shared by every instance.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

public class CollectionErrorNode extends ErrorTreeNode {

	public CollectionErrorNode() {
		super();
		setAllowsChildren(true);
	}
	
	public CollectionErrorNode(Object UserObject) {
		super(UserObject, true);
	}
	
	public ImageIcon getOpenedIcon() {
		return m_CollectionOpenedIcon;
	}

	public ImageIcon getClosedIcon() {
		return m_CollectionClosedIcon;
	}
	
	private static ImageIcon m_CollectionOpenedIcon = new ImageIcon("./icons/error_collection.gif");
	private static ImageIcon m_CollectionClosedIcon = new ImageIcon("./icons/error_collection.gif");
}
