/*
 * Tree node for a corrected collection error that accepts children. Its opened and closed icons
 * come from one image file, held in static fields that all instances share.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

public class CollectionCorrectionNode extends ErrorTreeNode {

	public CollectionCorrectionNode() {
		super();
		setAllowsChildren(true);
	}
	
	public CollectionCorrectionNode(Object UserObject) {
		super(UserObject, true);
	}
	
	public ImageIcon getOpenedIcon() {
		return m_CollectionOpenedIcon;
	}

	public ImageIcon getClosedIcon() {
		return m_CollectionClosedIcon;
	}
	
	private static ImageIcon m_CollectionOpenedIcon = new ImageIcon("./icons/corrected_collection.gif");
	private static ImageIcon m_CollectionClosedIcon = new ImageIcon("./icons/corrected_collection.gif");
}
