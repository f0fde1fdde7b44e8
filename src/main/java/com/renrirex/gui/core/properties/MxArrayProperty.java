package com.renrirex.gui.core.properties;

/**
 * Propriete dont la valeur est un MxArray.
 */
public class MxArrayProperty extends DefaultProperty
{
	public MxArrayProperty()
	{
	}
}
