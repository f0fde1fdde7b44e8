package com.renrirex.preferences.gui.tree;

import com.renrirex.framework.registry.RegistryEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Tri alphabetique basé sur le nom de la propriété
 *
 */
public class KeyAlphabeticalOrderTreeSorter implements IPreferenceTreeSorter {
	@Override
	public Iterable<RegistryEntry> getSortedSubEntries(PreferencesNode rootNode, RegistryEntry rootProperty) {
		List<RegistryEntry> result = new ArrayList<RegistryEntry>();
		// Insertion sort by name, in O(n²). compareTo is case-sensitive, so "Z" sorts before "a".
		for(RegistryEntry entry: rootProperty.getEntries()) {
			// insertion tri par insertion
			// on trouve la position d'insertion
			int i = 0;
			for(int size = result.size(); i < size; i++) {
				RegistryEntry reference = result.get(i);
				// A new entry goes before the first entry whose name is greater or equal, so a
				// later duplicate name lands ahead of the earlier one.
				if(entry.getName().compareTo(reference.getName()) <= 0) {
					// l'element a inseré doit etre comparé à un element de la liste
					break;
				}
			}
			// insertion de l'element
			result.add(i, entry);
		}
		return result;
	}
}
