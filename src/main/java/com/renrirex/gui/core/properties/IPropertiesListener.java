package com.renrirex.gui.core.properties;

/**
 * Averti quand une propriete qu'il montre a change (refaire, defaire).
 */
public interface IPropertiesListener
{
	public void onPropertyChanged();
}
