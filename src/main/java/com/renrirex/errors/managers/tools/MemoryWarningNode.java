package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

/**
 * Memory Warning Node
 */
public class MemoryWarningNode extends ErrorTreeNode
{
	/**
	 * Icone sans ressource
	 */
	private static ImageIcon m_MemoryOpenedIcon = new ImageIcon("./icons/warning_memory.gif");

	/**
	 * Icone sans ressource
	 */
	private static ImageIcon m_MemoryClosedIcon = new ImageIcon("./icons/warning_memory.gif");

	/**
	 * Constructeur
	 */
	public MemoryWarningNode()
	{
		super();
		// Children must be allowed because the factory attaches property leaves under every
		// warning node.
		this.setAllowsChildren(true);
	}

	/**
	 * Constructeur
	 */
	public MemoryWarningNode(Object UserObject)
	{
		super(UserObject, true);
	}

	/**
	 * Retourne l'icône du label quand le noeud est déplié.
	 * @return javax.swing.ImageIcon
	 */
	public ImageIcon getOpenedIcon()
	{
		// Opened and closed icons load the same image once per class, from a path relative to the
		// working directory.
		return m_MemoryOpenedIcon;
	}

	/**
	 * Retourne l'icône du label quand le noeud est replié.
	 * @return javax.swing.ImageIcon
	 */
	public ImageIcon getClosedIcon()
	{
		return m_MemoryClosedIcon;
	}
}
