/*
 * Node for a file warning that accepts children and shows the warning_file image both expanded and
 * collapsed, through static icons.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

public class FileWarningNode extends ErrorTreeNode {

	public FileWarningNode() {
		super();
		setAllowsChildren(true);
	}
	
	public FileWarningNode(Object UserObject) {
		super(UserObject, true);
	}
	
	public ImageIcon getOpenedIcon() {
		return m_FileOpenedIcon;
	}

	public ImageIcon getClosedIcon() {
		return m_FileClosedIcon;
	}
	
	private static ImageIcon m_FileOpenedIcon = new ImageIcon("./icons/warning_file.gif");
	private static ImageIcon m_FileClosedIcon = new ImageIcon("./icons/warning_file.gif");
}
