package com.renrirex.ihm.ex.commands.event;

import com.renrirex.ihm.ex.commands.commands.UiCommand;

import java.util.EventObject;

/**
 * Cette classe spécifique fournit les informations minimales enclenchées
 * lors qu'une commande s'exécute. Cet évènement est un objet de type
 * gestion d'évènement et doit être géré par un
 * <i>interface</i> d'auditeur. Cette information est
 * désignée par la chaîne passée à la commande par la méthode
 * <code>getActionCommand ();</code>.
 * @see iCommandListener
 * @see CommandEvent#getActionCommand
 */

public class CommandEvent extends EventObject
{
	/**
	 * Cet évènement prend en paramètre la commande effectuée par l'utilisateur.
	 * La source est une instance de commande et doit fournir une chaîne
	 * de caractère complète caractérisant cette commande.
	 * @param source le menu déclenchant cet évènement.
	 */
	public CommandEvent (UiCommand source)
	{
		// EventObject rejects a null source with IllegalArgumentException.
		super (source);
	}

	/**
	 * Cette méthode renvoie la commande attachée à la source
	 * de cet évènement sous la forme d'une chaîne de commande.
	 * @return la commande attachée à cet évènement.
	 */
	public String getActionCommand ()
	{
		// The string is read from the command each time this is called, not when the event was
		// built.
		return (((UiCommand) getSource ()).getActionCommand ());
	}

	/**
	 * Cette méthode fournit la source d'un objet de commande.
	 * @return la source de cet évènement.
	 */
	public UiCommand getCommand ()
	{
		// The cast always succeeds, since the constructor accepts only a UiCommand.
		return ((UiCommand) getSource ());
	}
}
