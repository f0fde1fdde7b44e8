/*
 * Base leaf for error parameters, shown with the default parameter image; every constructor ends
 * with children disallowed.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

public class ErrorParamLeaf extends RenrirexTreeLeaf {

	/**
	 * Overrides the true set by the RenrirexTreeLeaf constructor.
	 */
	public ErrorParamLeaf() {
		super();
		setAllowsChildren(false);
	}
	
	public ErrorParamLeaf(Object UserObject) {
		super(UserObject, false);
	}
	
	public ErrorParamLeaf(Object UserObject, boolean AllowsChildren) {
		super(UserObject, false);
	}
	
	public ImageIcon getIcon() {
		return m_Icon;
	}
	
	/**
	 * Unlike the icons in the subclasses, this is an instance field, so each leaf creates its own
	 * ImageIcon.
	 */
	private ImageIcon m_Icon = new ImageIcon("./icons/param_default.gif");
}
