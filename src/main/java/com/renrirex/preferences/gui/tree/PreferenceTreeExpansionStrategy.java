/*
 * Expands a JTree along each configured preference path and selects the first one. getTreePath
 * walks down from the model root, comparing each child's preference path with the target, so every
 * node in the model must be a DefaultPreferencesNode.
 */
package com.renrirex.preferences.gui.tree;

import java.util.ArrayList;

import javax.swing.JTree;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Permet d'ouvrir un arbre sur un chemin de preferences
 *
 */
public class PreferenceTreeExpansionStrategy implements TreeExpansionStrategy {

	@Override
	public JTree expandTree(JTree tree) {

		PreferencePath[] roots = getRoots();
		if(tree != null && roots != null) {
			for(PreferencePath path: roots) {
				tree.expandPath(getTreePath(tree, path));
			}
			if(roots.length > 0) {
				tree.setSelectionPath(getTreePath(tree, roots[0]));
			}
		}
		return tree;
	}

	private static TreePath getTreePath(JTree tree, PreferencePath path) {
		TreePath result = null;

		ArrayList<TreeNode> treePath = new ArrayList<TreeNode>();
		DefaultPreferencesNode currentNode = (DefaultPreferencesNode)tree.getModel().getRoot();
		treePath.add(currentNode);
		boolean validPath = false;
		// At each level the first child whose path equals the target, or is an ancestor of it, is
		// followed. The walk stops when the target is reached, returns null when no child fits,
		// and returns the path to the leaf when children run out first.
		while(currentNode.getChildCount() > 0) {
			boolean trouve = false;
			for(int i = 0; i < currentNode.getChildCount() && !trouve; i++) {
				DefaultPreferencesNode child = (DefaultPreferencesNode)currentNode.getChildAt(i);

				PreferencePath childPath = child.getPreferencesPath();

				if(path.isSubRoot(childPath) || path.equals(childPath)) {
					trouve = true;
					currentNode = child;
				}
			}
			if(trouve) {
				validPath = true;
				treePath.add(currentNode);

				if(currentNode.getPreferencesPath().equals(path)) {
					break;
				}
			} else {
				validPath = false;
				break;
			}
		}
		if(validPath) {
			TreeNode[] tmpPath = new TreeNode[treePath.size()];
			treePath.toArray(tmpPath);
			result = new TreePath(tmpPath);
		}
		return result;
	}

	public void setRoots(PreferencePath[] roots) {
		this.m_Roots = roots;
	}

	private PreferencePath[] getRoots() {
		return m_Roots;
	}

	private PreferencePath[] m_Roots;
}
