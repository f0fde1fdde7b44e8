/*
 * Abstract base for leaf cells: subclasses supply a single icon through getIcon, which
 * LogViewRenderer reads. Unlike RenrirexTreeNode, the two-argument constructor passes
 * AllowsChildren on.
 */
package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultMutableTreeNode;

public abstract class RenrirexTreeLeaf extends DefaultMutableTreeNode {
	public RenrirexTreeLeaf() {
		super();
		setAllowsChildren(true);
	}
	
	public RenrirexTreeLeaf(Object UserObject) {
		super(UserObject, true);
	}
	
	public RenrirexTreeLeaf(Object UserObject, boolean AllowsChildren) {
		super(UserObject, AllowsChildren);
	}

	abstract public ImageIcon getIcon();
}
