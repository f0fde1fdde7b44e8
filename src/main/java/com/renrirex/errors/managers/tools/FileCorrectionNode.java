/*
 * Node for a corrected file error that accepts children and shows the corrected_file image both
 * expanded and collapsed, through static icons.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

public class FileCorrectionNode extends ErrorTreeNode {

	public FileCorrectionNode() {
		super();
		setAllowsChildren(true);
	}
	
	public FileCorrectionNode(Object UserObject) {
		super(UserObject, true);
	}
	
	public ImageIcon getOpenedIcon() {
		return m_FileOpenedIcon;
	}

	public ImageIcon getClosedIcon() {
		return m_FileClosedIcon;
	}
	
	private static ImageIcon m_FileOpenedIcon = new ImageIcon("./icons/corrected_file.gif");
	private static ImageIcon m_FileClosedIcon = new ImageIcon("./icons/corrected_file.gif");
}
