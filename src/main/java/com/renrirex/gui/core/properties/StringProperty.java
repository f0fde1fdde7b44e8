/*
 * Text property whose constructor records java.lang.String as its property class.
 */
package com.renrirex.gui.core.properties;

/**
 * Propriete texte.
 */
public class StringProperty extends DefaultProperty
{
	public StringProperty()
	{
		setPropertyClass("java.lang.String");
	}
}
