/*
 * Tree node for a correction entry that accepts children and shows the default corrected image
 * both expanded and collapsed. The two icons are static, so they are created once for the class.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

/**
 * Node for a correction. It extends RenrirexTreeNode directly rather than ErrorTreeNode.
 */
public class CorrectionTreeNode extends RenrirexTreeNode {
	public CorrectionTreeNode() {
		super();
		setAllowsChildren(true);
	}
	
	public CorrectionTreeNode(Object UserObject) {
		super(UserObject, true);
	}
	
	/**
	 * Children are allowed whatever AllowsChildren says, because true is passed up.
	 */
	public CorrectionTreeNode(Object UserObject, boolean AllowsChildren) {
		super(UserObject, true);
	}

	public ImageIcon getOpenedIcon() {
		return m_OpenedIcon;
	}

	public ImageIcon getClosedIcon() {
		return m_ClosedIcon;
	}
	
	private static ImageIcon m_OpenedIcon = new ImageIcon("./icons/corrected_default.gif");
	private static ImageIcon m_ClosedIcon = new ImageIcon("./icons/corrected_default.gif");
}
