/*
 * Parameter leaf for a location property: it returns a static location icon and, through
 * ErrorParamLeaf, refuses children.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

public class LocationParamLeaf extends ErrorParamLeaf {

	public LocationParamLeaf() {
	}
	
	public LocationParamLeaf(Object UserObject) {
		super(UserObject);
	}
	
	public ImageIcon getIcon() {
		return m_LocationIcon;
	}
	
	private static ImageIcon m_LocationIcon = new ImageIcon("./icons/param_location.gif");
}
