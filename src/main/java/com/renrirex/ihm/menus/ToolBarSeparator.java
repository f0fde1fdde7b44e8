package com.renrirex.ihm.menus;

import com.renrirex.ihm.commands.UiCommand;

import java.util.Hashtable;

/**
 * Element that never holds a command and always shows a fixed name.
 */
public class ToolBarSeparator extends ToolBarElement {

	/**
	 * Definit la commande.
	 */
	public void setCommand(UiCommand Cmd) {
		// Always stores null, whatever is passed.
		super.setCommand(null);
	}

	/**
	 * Renvoie la commande associee.
	 *
	 * @return commande associee .
	 */
	public UiCommand getCommand() {
		return null;
	}

	/**
	 * teste la presence d'une commande.
	 *
	 * @return vrai si une commande est associee .
	 */
	public boolean hasCommand() {
		return false;
	}

	/**
	 * Definition du nom.
	 */
	public String getName() {
		String Res = "Séparateur";

		return Res;
	}

	/**
	 * Completer la descrition dans la table.
	 */
	public void completeDescription(Hashtable HT) {
		// Separators add nothing to the description table.
		;
	}
}
