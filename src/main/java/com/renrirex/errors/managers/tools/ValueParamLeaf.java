package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

/**
 * Node Propriete
 */
public class ValueParamLeaf extends ErrorParamLeaf
{

	/**
	 * Icône sans ressources
	 */
	private static ImageIcon m_ValueIcon = new ImageIcon("./icons/param_value.gif");

	/**
	 * Constructeur
	 */
	public ValueParamLeaf()
	{
	}

	/**
	 * Constructeur
	 */
	public ValueParamLeaf(Object UserObject)
	{
		super(UserObject);
	}

	/**
	 * Retourne l'icône du label.
	 */
	@Override
	public ImageIcon getIcon()
	{
		// One image, loaded once from the working directory, serves every value leaf.
		return m_ValueIcon;
	}
}
