package com.renrirex.preferences.loader;

import com.renrirex.framework.xml.RegistrySerializer;

/**
 * Gestion du chargement et de la sauvegarde des préférences de l'utilisateur
 *
 *
 */
public interface PreferencesLoaderFromResources extends PreferencesLoader
{
	public RegistrySerializer getSerializer();

	public void setSerializer(RegistrySerializer serializer);


	/**
	 * The file that load and save read and write.
	 */
	public void setSource(String file);
}
