package com.renrirex.preferences.gui.tree;

import com.renrirex.framework.registry.RegistryEntry;

/**
 * Permet de définir l'ordre d'affichage des entrees dans l'arbre
 *
 */
public interface IPreferenceTreeSorter {
	/** Retourne un iterateur sur les sous entrées sous root
	 * @param rootNode la node racine de definition de tree
	 * @param rootProperty la propriété racine de definition de tree
	 */
	public Iterable<RegistryEntry> getSortedSubEntries(PreferencesNode rootNode, RegistryEntry rootProperty);
}
