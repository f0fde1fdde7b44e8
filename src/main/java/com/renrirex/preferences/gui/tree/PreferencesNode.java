/*
 * Tree node contract tying a node to its preference path, its current registry entry and an entry
 * of default values.
 */
package com.renrirex.preferences.gui.tree;

import com.renrirex.framework.registry.RegistryEntry;

import javax.swing.tree.TreeNode;

/**
 * Node de base pour l'arbre des préférences
 */
public interface PreferencesNode extends TreeNode
{
	public PreferencePath getPreferencesPath();




	public RegistryEntry getPreferences();

	public RegistryEntry getDefaultPreferences();

	public void setPreferences(RegistryEntry preferences);

	public void setDefaultPreferences(RegistryEntry preferences);
}
