/*
 * Tree node that pairs a registry entry with a lazily built preference path and shows a translated
 * label. Its path is the parent's path with this entry's name appended, so paths follow the tree
 * structure.
 */
package com.renrirex.preferences.gui.tree;

import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.i18n.I18n;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

public class DefaultPreferencesNode extends DefaultMutableTreeNode implements PreferencesNode {

	public DefaultPreferencesNode() {
		/**
		 * Creation par defaut d'un RegistryEntry
		 */
		setPreferences(new RegistryEntry("default"));
	}

	public DefaultPreferencesNode(RegistryEntry preferences) {
		setPreferences(preferences);
	}

	@Override
	public PreferencePath getPreferencesPath() {
		// Computed once and cached; moving the node or replacing its entry afterwards leaves the
		// old path until setPreferencesPath is called.
		if(m_PreferencesPath == null) {
			TreeNode parent = getParent();

			if(parent != null) {
				if(parent instanceof PreferencesNode) {
					// The parent's path is cloned so that appending here does not change the
					// parent's cached path; parent "preferences" and entry "display" give
					// "preferences/display".
					m_PreferencesPath = ((PreferencesNode)parent).getPreferencesPath().clonePath();
				} else {
					m_PreferencesPath = new DefaultPreferencePath(parent.toString());
				}

				m_PreferencesPath.addChildren(getPreferences().getName());
			} else {
				m_PreferencesPath = new DefaultPreferencePath(getPreferences().getName());
			}
		}
		return m_PreferencesPath;
	}

	 /** {@inheritDoc} */
    @Override
    public String toString() {
    	String key;
    	// The label looks up the I18n key when one was set, otherwise the entry name.
    	if(m_I18nKey == null) {
    		key = getPreferences().getName();
    	} else {
    		key = m_I18nKey;
    	}
        return I18n.getLabel(key);
    }

    @Override
	public RegistryEntry getPreferences() {
		return m_Preferences;
	}

	@Override
	public RegistryEntry getDefaultPreferences() {
		return m_DefaultPreferences;
	}

	@Override
	public void setPreferences(RegistryEntry preferences) {
		m_Preferences = preferences;
	}

	@Override
	public void setDefaultPreferences(RegistryEntry preferences) {
		m_DefaultPreferences = preferences;
	}

    public void setPreferencesPath(PreferencePath preferencesPath) {
		m_PreferencesPath = preferencesPath;
	}


    public void setI18nKey(String i18nKey) {
		m_I18nKey = i18nKey;
	}



	private PreferencePath m_PreferencesPath = null;
	private String m_I18nKey = null;
	private RegistryEntry m_Preferences;
	private RegistryEntry m_DefaultPreferences = null;
}
