package com.renrirex.ihm.ex.commands.event;

import com.renrirex.ihm.ex.commands.commands.UiStateCmdGroup;
import com.renrirex.ihm.ex.commands.commands.UiStateCommand;

/**
 * Cet évènement commande est déclenché lorsqu'une des commandes est
 * activée à l'écran par un clic de souris. Cet évènement est destinée
 * à personnaliser des réponses de la part de l'utilisateur.<br>
 * Cet évènement est autant valable pour des boutons normaux que pour
 * des menus.<br>
 * Cet évènement est destiné à personnaliser des groupes
 * de commandes.
 */

public class StateCmdGroupEvent extends CommandEvent
{
	/**
	 * Construction de l'évènement de commande pour un groupe de type d'état.
	 * La source est une instance de commande et doit fournir une chaîne
	 * de caractère complète caractérisant cette commande.
	 * @param source le menu déclenchant cet évènement.
	 */
	public StateCmdGroupEvent (UiStateCmdGroup source)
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
		// Overrides the base version. It returns the command string of the group's active command,
		// looked up when called.
		return (((UiStateCmdGroup) getSource ()).getActiveCommand ().getActionCommand ());
	}

	/**
	 * Renvoie l'état actif du groupe de commande.
	 * @return l'état actif de la commande.
	 */
	public UiStateCommand getActiveState ()
	{
		// A live lookup, so it follows any later change of the active command in the group.
		return (((UiStateCmdGroup) getSource ()).getActiveCommand ());
	}

	/**
	 * Cette méthode fournit la source d'un group de commandes.
	 * @return le groupe de commandes.
	 */
	public UiStateCmdGroup getGroup ()
	{
		// The cast always succeeds, since the constructor takes only a UiStateCmdGroup.
		return ((UiStateCmdGroup) getSource ());
	}
}
