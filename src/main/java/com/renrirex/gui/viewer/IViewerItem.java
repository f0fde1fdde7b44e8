package com.renrirex.gui.viewer;

import com.renrirex.gui.core.properties.IProperties;
import com.renrirex.gui.core.properties.IPropertiesListener;
import com.renrirex.gui.core.properties.IProperty;

/**
 * <p> Titre: Interface utilisée pour communiquer avec le viewer graphique </p>
 */
public interface IViewerItem extends IPropertiesListener
{
	/**
	 * Retourne l'ensemble de propriétés associé.
	 * Retourne nul s'il n'y en a pas.
	 */
	public IProperties getProperties();
	
	/**
	 * Retourne la propriété associée.
	 * Retourne nul s'il n'y a pas de propriété (par exemple si ce noeud représente
	 * un ensemble de propriétés). 
	 */
	public IProperty getProperty();
}
