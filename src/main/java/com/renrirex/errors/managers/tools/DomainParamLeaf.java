/*
 * Parameter leaf for a domain property: it returns a static domain icon and, through
 * ErrorParamLeaf, refuses children.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

public class DomainParamLeaf extends ErrorParamLeaf {

	public DomainParamLeaf() {
	}
	
	public DomainParamLeaf(Object UserObject) {
		super(UserObject);
	}
	
	public ImageIcon getIcon() {
		return m_DomainIcon;
	}
	
	private static ImageIcon m_DomainIcon = new ImageIcon("./icons/param_domain.gif");
}
