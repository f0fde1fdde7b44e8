package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

public class LocationParamLeaf extends ErrorParamLeaf {

	/**
	 * Relies on the ErrorParamLeaf no-arg constructor, which disallows children.
	 */
	public LocationParamLeaf() {
	}
	
	public LocationParamLeaf(Object UserObject) {
		super(UserObject);
	}
	
	public ImageIcon getIcon() {
		return m_DateIcon;
	}
	
	private static ImageIcon m_DateIcon = new ImageIcon("./icons/param_location.gif");
}
