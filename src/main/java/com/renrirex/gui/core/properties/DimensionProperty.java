package com.renrirex.gui.core.properties;

import java.awt.Dimension;

/**
 * Propriete tenant une java.awt.Dimension (taille, ou position avec x en
 * largeur et y en hauteur). Son texte est "largeur, hauteur", par exemple
 * "10, 20" ; un texte d'une autre forme est refuse.
 */
public class DimensionProperty extends DefaultProperty
{
	public DimensionProperty()
	{
		setPropertyClass("java.awt.Dimension");
	}

	public String stringValue()
	{
		Dimension d = (Dimension)getValue();
		return (d == null) ? "" : d.width + ", " + d.height;
	}

	public void stringValue(String text) throws Exception
	{
		String[] parts = text.split(",");
		if (parts.length != 2)
			throw new NumberFormatException("\"" + text + "\" n'est pas de la forme \"largeur, hauteur\"");
		setValue(new Dimension(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim())));
	}
}
