package com.renrirex.ihm.ex.commands.menus;

import com.renrirex.ihm.ex.commands.commands.UiCommand;

import java.util.Hashtable;

/**
 * A bar element with no command; it shows a fixed label.
 */
public class ToolBarSeparator extends ToolBarElement
{

	/**
	 * Pas de commande associée
	 */
	public void setCommand(UiCommand Cmd)
	{
		// Whatever command is passed is ignored, and null is stored.
		super.setCommand(null);
	}
	
	/**
	 * Pas de commande associée
	 */
	public UiCommand getCommand()
	{
		return null;
	}
	
	/**
	 * N'a pas de commande associée
	 */	
	public boolean hasCommand()
	{
		return false;
	}

	/**
	 * Nom de l'élément
	 * 
	 * @return "Séparateur"
	 */
	public String getName()
	{
		// Every separator has this name, so only the id tells them apart.
		String Res = "Séparateur";
		
		return Res;
	}

	/**
	 * N'ajoute rien à la description
	 */
	public void completeDescription(Hashtable table)
	{
	}

}
