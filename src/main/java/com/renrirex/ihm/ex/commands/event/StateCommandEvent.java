package com.renrirex.ihm.ex.commands.event;

import com.renrirex.ihm.ex.commands.commands.UiStateCommand;

/**
 * Cet évènement commande est déclenché lorsqu'une des commandes est
 * activée à l'écran par un clic de souris. Cet évènement est destinée
 * à personnaliser des réponses de la part de l'utilisateur.<br>
 * Cet évènement est autant valable pour des boutons normaux que pour
 * des menus.<br>
 * Cet évènement est destiné à personnaliser des commandes d'état.
 */

public class StateCommandEvent extends CommandEvent
{
	/**
	 * Construction de l'évènement de commande pour une commande d'état.
	 * La source est une instance de commande et doit fournir une chaîne
	 * de caractère complète caractérisant cette commande.
	 * @param source le menu déclenchant cet évènement.
	 */
	public StateCommandEvent (UiStateCommand source)
	{
		super (source);
	}

	/**
	 * Cette méthode renvoie la commande attachée à la source
	 * de cet évènement sous la forme d'une chaîne de commande.
	 * @return la commande attachée à cet évènement.
	 */
	public String getActionCommand ()
	{
		// The same string as the base class would give, read from the source at call time.
		return (((UiStateCommand) getSource ()).getActionCommand ());
	}

	/**
	 * Renvoie la commande d'état source de cet évènement.
	 * @return la commande d'état qui a déclenché cet évènement.
	 */
	public UiStateCommand getStateCommand ()
	{
		// The cast always succeeds, since the constructor takes only a UiStateCommand.
		return ((UiStateCommand) getSource ());
	}
}
