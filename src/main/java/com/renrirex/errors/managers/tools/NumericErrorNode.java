package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

/**
 * Error Node
 */
public class NumericErrorNode extends ErrorTreeNode
{
	/**
	 * Icône sans ressources
	 */
	private static ImageIcon m_NumOpenedIcon = new ImageIcon("./icons/error_numeric.gif");

	/**
	 * Icône sans ressources
	 */
	private static ImageIcon m_NumClosedIcon = new ImageIcon("./icons/error_numeric.gif");

	/**
	 * Tree node for a numeric error; both constructors make it accept children, which the factory
	 * fills with property leaves.
	 */
	public NumericErrorNode()
	{
		super();
		this.setAllowsChildren(true);
	}

	public NumericErrorNode(Object UserObject)
	{
		super(UserObject, true);
	}

	/**
	 * Retourne l'icône du label quand le noeud est déplié.
	 * @return javax.swing.ImageIcon
	 */
	public ImageIcon getOpenedIcon()
	{
		// Opened and closed states show the same image, loaded once per class.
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
