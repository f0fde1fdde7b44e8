package com.renrirex.ihm.ex.commands.event;

/**
 * Cette classe définit un observateur suggéré dans la machinerie
 * de gestion des commandes. Cet <i>interface</i> possède une méthode gérant
 * l'observation d'un composant de données et des actions qui peuvent en découler.
 */

public interface ModificationListener
{
	/**
	 * Méthode d'observation des modifications. Cette méthode est appelée
	 * si quelqu'un modifie le composant observé.
	 * @param e l'objet correspond à l'évènement associé à l'objet.
	 */
	public void onModification (ModificationEvent e);
}
