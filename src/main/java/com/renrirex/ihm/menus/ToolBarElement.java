package com.renrirex.ihm.menus;

import com.renrirex.ihm.commands.ShortCutManager;
import com.renrirex.ihm.commands.UiCommand;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Entry of a toolbar: a command, or nothing, plus an id given at creation.
 */
public class ToolBarElement {

	/**
	 * Shared counter, so each element created in this run gets a distinct id.
	 */
	private static int s_CurrentId = 0;

	public ToolBarElement() {
		m_Cmd = null;
		m_Id = s_CurrentId;
		s_CurrentId++;
	}

	/**
	 * Definit la commande.
	 */
	public void setCommand(UiCommand Cmd) {
		this.m_Cmd = Cmd;
	}

	/**
	 * Renvoie la commande associee.
	 *
	 * @return commande associee .
	 */
	public UiCommand getCommand() {
		return m_Cmd;
	}

	/**
	 * teste la presence d'une commande.
	 *
	 * @return vrai si une commande est associee .
	 */
	public boolean hasCommand() {
		return (m_Cmd != null);
	}

	/**
	 * Definition du nom.
	 */
	public String getName() {
		// Empty when no command is set.
		String Res = "";

		if (getCommand() != null) {
			Res = this.getCommand().getCommandLabel();
		}
		return Res;
	}

	/**
	 * Completer la descrition dans la table.
	 */
	public void completeDescription(Hashtable HT) {
		UiCommand Cmd = this.getCommand();

		if (Cmd != null) {
			// Table value layout: index 0 shortcut or null, 1 null, 2 name. A known label only
			// gets slot 2 overwritten.
			if (!HT.containsKey(Cmd.getCommandLabel())) {
				Vector V = new Vector();

				if (Cmd.hasShortCut()) {
					V.addElement(ShortCutManager.getShortcutFromKeyStroke(Cmd.getShortCut()));
				}
				else {
					V.addElement(null);
				}
				V.addElement(null);
				V.addElement(this.getName());

				HT.put(Cmd.getCommandLabel(), V);
			}
			else {
				Vector V = (Vector) HT.get(Cmd.getCommandLabel());
				V.setElementAt(this.getName(), 2);
			}
		}
	}

	public int getId() {
		return m_Id;
	}

	private UiCommand m_Cmd = null;
	private int m_Id;
}
