package com.renrirex.gui.core.properties;

/**
 * Limites d'un axe : un MxArray 1x2 [min max].
 */
public class UILimProperty extends DefaultProperty
{
	public UILimProperty()
	{
	}
}
