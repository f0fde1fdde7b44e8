package com.renrirex.preferences.gui.tree;

import javax.swing.JTree;

/**
 * Permet d'ouvrir un arbre plutot que de tout déplier
 *
 */
@SuppressWarnings("all")
public interface TreeExpansionStrategy {

	/**
	 * PreferenceTreeExpansionStrategy returns the same tree it receives, including null.
	 */
	public JTree expandTree(JTree tree);
}
