package com.renrirex.ihm.commands;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.KeyStroke;

/**
 * Cette classe permet de gérer les raccourcis clavier de la MVC.
 * En extérant cette classe on peut gérer les raccourcis de la même manière
 * que les commandes d'une MVC.
 * L'acces aux commandes se fera grâce à cette classe et chaque objet
 * concerné pourra cacher ces commandes (et donc leurs raccourcis) lorsque 
 * nécessaire.
 */
public class ShortCutManager
{

	/**
	 * Cette fonction transforme un raccourcis en KeyStroke en
	 * une chaine de caractères unique (pour être la clef de la
	 * table de hashage).
	 *
	 * @param KS Le KeyStroke que l'on veut transformer en chaine
	 *
	 * @return Une chaine de caractères unique caractérisant le raccourci.
	 */
	static public String getShortcutFromKeyStroke(KeyStroke KS)
	{
		// La chaine tampon de travail.
		String S="";

		// A null KeyStroke gives the empty string, so every null stroke shares one table key.
		// Otherwise the key is the modifier text, a space and the key text. For example,
		// Ctrl+Shift+S gives "Ctrl+Shift S" in an English locale. Both texts follow the AWT
		// locale.
		if (KS!=null)
			S=KeyEvent.getKeyModifiersText(KS.getModifiers())+" "+KeyEvent.getKeyText(KS.getKeyCode());

		return S;
	}

	/**
	 * Cette fonction permet de savoir si un raccourci est déjà attribué
	 * et géré par un objet.
	 *
	 * @param KS Le raccourci que l'on veut tester.
	 *
	 * @return Est-ce que le raccourci est déjà géré par une autre classe.
	 */
	static public boolean isAssigned(KeyStroke KS)
	{
		// Strokes count as the same shortcut when their texts match. manageShortCut refuses on
		// this test and unmanageShortCut removes on it, so an existing entry is never overwritten.
		return m_ShortCutList.containsKey(getShortcutFromKeyStroke(KS));
	}

	/**
	 * Cette fonction permet de savoir par quelle classe un raccourci est géré.
	 *
	 * @param KS Le raccourci que l'on veut tester.
	 *
	 * @return La commande associée au raccourci, ou null si aucune.
	 */
	static public UiCommand isAssignedTo(KeyStroke KS)
	{
		// Le resultat.
		UiCommand Res=null;

		// Si le raccourci est dans la liste.
		if (m_ShortCutList.containsKey(getShortcutFromKeyStroke(KS)))
			// Alors on recupére sa commande associée.
			Res=(UiCommand)m_ShortCutList.get(getShortcutFromKeyStroke(KS));

		// Null when the key is absent. Hashtable rejects null values with a NullPointerException,
		// so manageShortCut throws for a null command.
		return Res;
	}

	/**
	 * Cette fonction permet d'enregistrer un raccourci dans la liste.
	 *
	 * @param KS Le raccourci que l'on veut enregistrer.
	 * @param Cmd La commande associée.
	 *
	 * @return Est-ce que l'enregistrement a été réalisé ?
	 */
	static public boolean manageShortCut(KeyStroke KS, UiCommand Cmd)
	{
		// Est-ce que le raccourci est déjà utilisé ?
		boolean Res=isAssigned(KS);

		// Si non.
		if (!Res)
			// Alors, on ajoute le raccourci à la table.
			m_ShortCutList.put(getShortcutFromKeyStroke(KS),Cmd);

		// On retourne l'inverse du resultat initial
		return (!Res);
	}

	/**
	 * Cette fonction permet de supprimer un raccourci de la liste.
	 *
	 * @param KS Le raccourci que l'on veut supprimer.
	 *
	 * @return Est-ce que la suppression a été réalisée ?
	 */
	static public boolean unmanageShortCut(KeyStroke KS)
	{
		// Est-ce que le raccourci est déjà utilisé ?
		boolean Res=isAssigned(KS);

		// Si oui.
		if (Res)
			// Alors, on supprime le raccourci de la table.
			m_ShortCutList.remove(getShortcutFromKeyStroke(KS));

		// On retourne le resultat initial
		return Res;
	}

	/**
	 * Cette table hash contient les ShortCuts actuellement affectés.
	 * La clef d'accès est la chaine construite par getShortcutFromKeyStroke.
	 * L'objet à retourner est la UiCommand associée au raccourci.
	 *
	 * Cette table est à utiliser comme une table de hashage classique.
	 */
	static private Hashtable m_ShortCutList=new Hashtable();

};
