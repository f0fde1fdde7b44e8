package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

/**
 * Tree node for a numeric correction; it accepts children so the factory can hang property leaves
 * beneath it.
 */
public class NumericCorrectionNode extends ErrorTreeNode
{
	/**
	 * Icône sans ressources
	 */
	private static ImageIcon m_NumOpenedIcon = new ImageIcon("./icons/corrected_numeric.gif");

	/**
	 * Icône sans ressources
	 */
	private static ImageIcon m_NumClosedIcon = new ImageIcon("./icons/corrected_numeric.gif");

	public NumericCorrectionNode()
	{
		super();
		this.setAllowsChildren(true);
	}

	public NumericCorrectionNode(Object UserObject)
	{
		super(UserObject, true);
	}

	/**
	 * Retourne l'icône du label quand le noeud est déplié.
	 * @return javax.swing.ImageIcon
	 */
	public ImageIcon getOpenedIcon()
	{
		// Both icons are one image, loaded once and shared by all instances.
		return m_NumOpenedIcon;
	}

	/**
	 * Retourne l'icône du label quand le noeud est replié.
	 * @return javax.swing.ImageIcon
	 */
	public ImageIcon getClosedIcon()
	{
		return m_NumClosedIcon;
	}
}
