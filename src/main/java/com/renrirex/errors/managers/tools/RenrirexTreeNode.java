/*
 * Abstract base for branch cells whose subclasses give an expanded and a collapsed icon for
 * LogViewRenderer. Every constructor leaves children allowed; the two-argument one ignores its
 * flag.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class RenrirexTreeNode extends DefaultMutableTreeNode {
	public RenrirexTreeNode() {
		super();
		setAllowsChildren(true);
	}
	
	public RenrirexTreeNode(Object UserObject) {
		super(UserObject, true);
	}
	
	public RenrirexTreeNode(Object UserObject, boolean AllowsChildren) {
		super(UserObject, true);
	}
	
	abstract public ImageIcon getOpenedIcon();
	abstract public ImageIcon getClosedIcon();
}
