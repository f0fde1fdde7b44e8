package com.renrirex.ihm.ex.commands.event;

/**
 * Cet <i>interface</i> propose une seule méthode déclenchée lorsque l'objet souhaite
 * informer ses observateurs que quelque chose s'est passé.
 * @see CommandEvent
 */

public interface iCommandListener
{
	/**
	 * Cette méthode est automatiquement appelée lorsque l'objet souhaite
	 * transmettre une information grâce à l'évènement.
	 */
	public void commandActivated (CommandEvent event);
}
