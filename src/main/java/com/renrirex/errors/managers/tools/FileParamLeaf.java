/*
 * Parameter leaf for a file property: it returns a static file icon and, through ErrorParamLeaf,
 * refuses children.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

public class FileParamLeaf extends ErrorParamLeaf {

	public FileParamLeaf() {
	}
	
	public FileParamLeaf(Object UserObject) {
		super(UserObject);
	}
	
	public ImageIcon getIcon() {
		return m_FileIcon;
	}
	
	private static ImageIcon m_FileIcon = new ImageIcon("./icons/param_file.gif");
}
