package com.renrirex.errors.managers.tools;

import javax.swing.ImageIcon;

/**
 * Warning Node
 */
public class WarningTreeNode extends RenrirexTreeNode
{

	/**
	 * Icone sans ressource
	 */
	private static ImageIcon m_OpenedIcon = new ImageIcon("./icons/warning_default.gif");

	/**
	 * Icone saans ressources
	 */
	private static ImageIcon m_ClosedIcon = new ImageIcon("./icons/warning_default.gif");

	/**
	 * Constructeur
	 */
	public WarningTreeNode()
	{
		super();
		// Forces children on, since the factory adds property leaves beneath default warnings.
		this.setAllowsChildren(true);
	}

	/**
	 * Constructeur
	 */
	public WarningTreeNode(Object UserObject)
	{
		super(UserObject, true);
	}

	/**
	 * Constructeur
	 */
	public WarningTreeNode(Object UserObject, boolean AllowsChildren)
	{
		super(UserObject, true);
	}

	/**
	 * Retourne l'icône du label quand le noeud est déplié.
	 * @return javax.swing.ImageIcon
	 */
	@Override
	public ImageIcon getOpenedIcon()
	{
		// Opened and closed states show the same image. This node derives from RenrirexTreeNode, not
		// ErrorTreeNode like the typed warnings.
		return m_OpenedIcon;
	}

	/**
	 * Retourne l'icône du label quand le noeud est replié.
	 * @return javax.swing.ImageIcon
	 */
	@Override
	public ImageIcon getClosedIcon()
	{
		return m_ClosedIcon;
	}
}
