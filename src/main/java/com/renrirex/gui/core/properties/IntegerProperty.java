package com.renrirex.gui.core.properties;

/**
 * Propriete entiere : un texte qui n'est pas un entier est refuse.
 */
public class IntegerProperty extends DefaultProperty
{
	public IntegerProperty()
	{
		setPropertyClass("java.lang.Integer");
	}

	public void stringValue(String text) throws Exception
	{
		setValue(Integer.valueOf(text.trim()));
	}
}
