package com.renrirex.preferences.loader;

import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.preferences.gui.tree.PreferencePath;

/**
 * Gestion du chargement et de la sauvegarde des préférences de l'utilisateur
 *
 *
 */
public interface PreferencesLoader
{
	/** Chargement des préférences utilisateur à partir d'un fichier, de la base de registre du système, d'une application distante ou autre
	 */
	public RegistryEntry load(RegistryEntry current, PreferencePath[] roots);

	/** Sauvegarde des préférences utilisateurs dans un fichier, de la base de registre du système, d'une application distante ou autre
	 * @param roots préférences à sauvegarder
	 */
	public void save(RegistryEntry current, PreferencePath[] roots);



}
