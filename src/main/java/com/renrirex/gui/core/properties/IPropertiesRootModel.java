package com.renrirex.gui.core.properties;

import com.renrirex.gui.core.edit.IExecuteEditManager;

/**
 * Modele racine d'un ensemble de proprietes : il le tient, recoit ses
 * changements et fournit le gestionnaire des editions annulables.
 */
public interface IPropertiesRootModel
{
	public IProperties getProperties();
	public void setProperties(IProperties properties);
	public boolean hasProperties();
	public void removeProperties();

	public void onPropertyChanged(IProperties pis, IProperty py);
	public void onUpdateProperty();

	public IExecuteEditManager getExecuteEditManager();
}
