/*
 * Node for a corrected memory error that accepts children and shows the corrected_memory image
 * both expanded and collapsed, through static icons.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

public class MemoryCorrectionNode extends ErrorTreeNode {

	public MemoryCorrectionNode() {
		super();
		setAllowsChildren(true);
	}
	
	public MemoryCorrectionNode(Object UserObject) {
		super(UserObject, true);
	}
	
	public ImageIcon getOpenedIcon() {
		return m_MemoryOpenedIcon;
	}

	public ImageIcon getClosedIcon() {
		return m_MemoryClosedIcon;
	}
	
	private static ImageIcon m_MemoryOpenedIcon = new ImageIcon("./icons/corrected_memory.gif");
	private static ImageIcon m_MemoryClosedIcon = new ImageIcon("./icons/corrected_memory.gif");
}
