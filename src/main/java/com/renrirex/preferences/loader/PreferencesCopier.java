/*
 * Copies registry values between an in-memory root entry and a caller's entry, limited to the
 * given preference paths: load copies from the root into the entry, save copies from the entry
 * into the root. The paths are sorted by depth, and each one is walked segment by segment down
 * both trees before the entry it names is copied.
 */
package com.renrirex.preferences.loader;

import com.renrirex.framework.registry.RegistryBuilder;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.framework.registry.RegistryKey;
import com.renrirex.preferences.gui.tree.PreferencePath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PreferencesCopier implements PreferencesLoader
{
	public void setRoot(RegistryEntry root) {
		m_Root = root;
	}

	public RegistryEntry getRoot() {
		return m_Root;
	}

	@Override
	public RegistryEntry load(RegistryEntry entry, PreferencePath[] roots) {
		RegistryEntry rootEntry = getRoot();

		// The root must be set before loading; a missing target entry is created with the root's
		// name.
		if(entry == null) {
			entry = new RegistryEntry(rootEntry.getName());
			entry.setBuilder(new RegistryBuilder());
		}

		List<PreferencePath> listRoots = new ArrayList<PreferencePath>();
		for(PreferencePath root: roots) {
			listRoots.add(root);
		}
		copy(rootEntry, entry, listRoots);

		return entry;
	}


	/** {@inheritDoc} */
	@Override
	public void save(RegistryEntry entry, PreferencePath[] roots) {
		if(entry != null) {
			RegistryEntry rootEntry = getRoot();

			if(rootEntry == null) {
				rootEntry = new RegistryEntry(entry.getName());
				rootEntry.setBuilder(new RegistryBuilder());
				setRoot(rootEntry);
			}

			List<PreferencePath> listRoots = new ArrayList<PreferencePath>();
			for(PreferencePath root: roots) {
				listRoots.add(root);
			}
			copy(entry, rootEntry, listRoots);
		}
	}

	private void copy(RegistryEntry source, RegistryEntry cible) {
		for(RegistryKey key: source.getKeys()) {
			cible.get(key.getName()).setValue(key.getValue());
		}

		// On by default; each child entry is copied recursively under the same name in the target.
		if(m_DeepCopy) {
			// deep copy
			for(RegistryEntry entry: source.getEntries()) {
				RegistryEntry newEntry = cible.getEntry(entry.getName());
				copy(entry, newEntry);
			}
		}
	}

	private void copy(RegistryEntry source, RegistryEntry cible, List<PreferencePath> roots) {
		ArrayList<PreferencePath> copiedRoots = new ArrayList<PreferencePath>();

		// tri des roots dans l'ordre croissant pour eviter les sous roots
		Collections.sort(roots, new Comparator<PreferencePath>(){
			@Override
			public boolean equals(Object obj) {
				return false;
			}

			@Override
			public int compare(PreferencePath o1, PreferencePath o2) {
				return o1.getDepth() - o2.getDepth();
			}
		});

		// Because of the depth sort, a path lying under one already copied is found and skipped;
		// an empty roots array copies nothing.
		for(int i = 0; i < roots.size(); i++) {
			PreferencePath root = roots.get(i);
			if(!root.isSubRoot(copiedRoots)) {
				copy(source, cible, root);
				copiedRoots.add(root);
			}
		}
	}

	private void copy(RegistryEntry source, RegistryEntry cible, PreferencePath root) {
		RegistryEntry currentSource = source;
		RegistryEntry currentCible = cible;
		Iterator<String> iter = root.iterator();

		boolean autoriseCopy = true;

		// Keys of each level along the way are copied too: for "a/b", the keys of the source
		// itself and then of a are copied before b is copied in full.
		do {
			for(RegistryKey key: currentSource.getKeys()) {
				currentCible.get(key.getName()).setValue(key.getValue());
			}
			if(iter.hasNext()) {
				String s = iter.next();
				if(currentSource.hasEntry(s)) {
					currentCible = currentCible.getEntry(s);
					currentSource = currentSource.getEntry(s);
				} else {
					// ce n'est pas la peine de copier cette root
					autoriseCopy = false;
					break;
				}
			}
		} while(iter.hasNext());

		if(!iter.hasNext() && autoriseCopy) {
			copy(currentSource, currentCible);
		}
	}

	public void deepCopy(boolean deepCopy) {
		this.m_DeepCopy = deepCopy;
	}

	private boolean m_DeepCopy = true;


	private RegistryEntry m_Root;

}
