package com.renrirex.ihm.ex.commands.event;

import com.renrirex.ihm.ex.commands.commands.UiDirectoryCmdGroup;

import java.awt.event.ItemEvent;
import java.io.File;

/**
 * Cet évènement commande est déclenché lorsqu'une des commandes est
 * activée à l'écran par un clic de souris. Cet évènement est destinée
 * à personnaliser des réponses de la part de l'utilisateur.<br>
 * Cet évènement est destiné à personnaliser des groupes
 * de commandes portant sur des répertoires.
 */

public class DirectoryCmdGroupEvent extends CommandEvent
{
	/**
	 * Construction de l'évènement de commande pour un groupe de type d'état.
	 * La source est une instance de commande et doit fournir une chaîne
	 * de caractère complète caractérisant cette commande.
	 * @param source le menu déclenchant cet évènement.
	 * @param e l'évènement précise qui a été sélectionné.
	 */
	public DirectoryCmdGroupEvent (UiDirectoryCmdGroup source, ItemEvent e)
	{
		super (source);
		// Stored as given, with no null check, so getSourceEvent may return null.
		m_SourceEvent = e;
	}

	/**
	 * Renvoie l'état actif du groupe de commande.
	 * @return le répertoire actif du groupe de commandes.
	 */
	public File getActiveDirectory ()
	{
		// Queries the group when called, so the result reflects its state at that moment, not when
		// the event was built.
		return (((UiDirectoryCmdGroup) getSource ()).getState ());
	}

	/**
	 * Cette méthode fournit la source d'un group de commandes.
	 * @return le groupe de commandes qui a déclenché cet évènement.
	 */
	public UiDirectoryCmdGroup getStateGroup ()
	{
		// The cast always succeeds, since the constructor takes only a UiDirectoryCmdGroup.
		return ((UiDirectoryCmdGroup) getSource ());
	}

	/**
	 * Cette méthode renvoie l'évènement qui a déclenché cet état.
	 * Cette information permet de connaître, par exemple, le type
	 * de sélection : <code>SELECTED</code> ou <code>DESELECTED</code>.
	 * @return l'évènement qui a activé cette commande de groupe.
	 */
	public ItemEvent getSourceEvent ()
	{
		return (m_SourceEvent);
	}

	private ItemEvent m_SourceEvent;
}
