package com.renrirex.framework.commands;

import org.apache.log4j.Logger;

/**
 * La classe <code>CommandDesc</code> décrit une commande. Pour chaque commande
 * les informations suivantes sont renseignées :
 * <ul>
 * <li>nom de la commande.
 * <li>classe correspondant à la commande. La classe hérite de Command.
 * <li>icône affiché pour cette comande.
 * </ul>
 */
public class CommandDesc {
	private static final Logger s_Logger = Logger.getLogger(CommandDesc.class);
	
	/**
	 * Fully qualified class name that CommandsGroup.buildActions loads. It stays null until
	 * setClassName is called.
	 */
	private String m_Class;
	
	/**
	 * Icon file name. When it is null, buildActions sets no icon file on the command.
	 */
	private String m_Icon;
	
	private String m_Name;

	/**
	 * Crée une description de commande. Les paramètres suivants doivent être
	 * renseignées par une méthode {@code.setxxx}.
	 * <ul>
	 * <li>classe de la commande.
	 * <li>icône.
	 * </ul>
	 * 
	 * @param name
	 *            nom de la commande.
	 */
	public CommandDesc(final String name) {
		m_Name = name;
	}

	/**
	 * Retourne la classe associée à la description de la commande.
	 * 
	 * @return la classe associée à la description de la commande.
	 */
	public String getClassName() {
		return m_Class;
	}

	/**
	 * Retourne le nom du fichier contenant l'icône.
	 * 
	 * @return le nom du fichier contenant l'icône.
	 */
	public String getIcon() {
		return m_Icon;
	}

	/**
	 * Retourne le nom de la commande associée à la description de la commande.
	 * 
	 * @return le nom de la commande associée à la description de la commande.
	 */
	public String getName() {
		return m_Name;
	}

	/**
	 * Met à jour le nom de la classe de la commande.
	 * 
	 * @param className
	 *            le nom de la classe.
	 */
	public void setClassName(String className) {
		if (s_Logger.isDebugEnabled()) {
			s_Logger.debug(getName() + " className=" + className);
		}
		// A later call replaces the class name, so in CommandsGroupDesc the last value read wins.
		m_Class = className;
	}

	/**
	 * Met à jour l'icône.
	 * 
	 * @param icon
	 *            le nom du fichier contenant l'icône.
	 */
	public void setIcon(String icon) {
		if (s_Logger.isDebugEnabled()) {
			s_Logger.debug(getName() + " icon=" + icon);
		}
		m_Icon = icon;
	}

	/**
	 * Met à jour le nom de la commande.
	 * 
	 * @param name
	 *            le nom de la commande.
	 */
	public void setName(final String name) {
		// Renaming after CommandsGroupDesc has stored this description does not change the name it
		// was looked up by.
		m_Name = name;
	}

}
