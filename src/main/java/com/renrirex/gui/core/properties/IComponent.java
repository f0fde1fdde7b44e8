package com.renrirex.gui.core.properties;

/**
 * Composant qui ajoute ses propres proprietes a celles de ComponentProperties
 * et sait les appliquer.
 */
public interface IComponent
{
	public void createProperties(IProperties parent);
	public void applyPropertyChange(IProperty prop) throws Exception;
}
