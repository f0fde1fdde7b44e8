/*
 * Node for a file error that accepts children and shows the error_file image both expanded and
 * collapsed, through static icons.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

public class FileErrorNode extends ErrorTreeNode {
	public FileErrorNode() {
		super();
		setAllowsChildren(true);
	}
	
	public FileErrorNode(Object UserObject) {
		super(UserObject, true);
	}
	
	public ImageIcon getOpenedIcon() {
		return m_FileOpenedIcon;
	}

	public ImageIcon getClosedIcon() {
		return m_FileClosedIcon;
	}
	
	private static ImageIcon m_FileOpenedIcon = new ImageIcon("./icons/error_file.gif");
	private static ImageIcon m_FileClosedIcon = new ImageIcon("./icons/error_file.gif");
}
