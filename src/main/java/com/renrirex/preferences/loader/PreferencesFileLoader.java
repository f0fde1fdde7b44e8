/*
 * Loads and saves the whole registry entry through an XML serializer bound to one file; the roots
 * argument is not used. setSource must be called before load or save.
 */
package com.renrirex.preferences.loader;

import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.framework.xml.RegistrySerializer;
import com.renrirex.gui.SwingUtilitiesEx2;
import com.renrirex.preferences.gui.tree.PreferencePath;
import com.renrirex.system.FileSystem;

import java.io.File;
import java.io.IOException;

public class PreferencesFileLoader implements PreferencesLoaderFromResources
{

	@Override
	public RegistryEntry load(RegistryEntry entry, PreferencePath[] roots) {
		boolean ok = false;
		try {
			getSerializer().load(entry, m_Source);
		} catch(IOException ex) {
			// The error is shown in a dialog and the entry is returned as it stands.
			SwingUtilitiesEx2.showError(null, ex.getMessage());
		}
		return entry;
	}


	/** {@inheritDoc} */
	@Override
	public void save(RegistryEntry entry, PreferencePath[] roots) {

		try {
			// Creates the file when it is absent; an existing file is left in place before the
			// save.
			m_Source.createNewFile();
			getSerializer().save(entry, m_Source);
		} catch(IOException ex) {
			SwingUtilitiesEx2.showError(null, ex.getMessage());
		}
	}

	@Override
	public RegistrySerializer getSerializer() {
		if(m_Serializer == null) {
			m_Serializer = PreferencesManagerSerializerFactory.newSerializer();
		}
		return m_Serializer;
	}

	@Override
	public void setSerializer(RegistrySerializer serializer) {
		m_Serializer = serializer;
	}

	@Override
	public void setSource(String file) {
		m_Source = FileSystem.makeFile(file);
	}


	RegistrySerializer m_Serializer = null;
	File m_Source;
}
