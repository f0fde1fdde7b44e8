package com.renrirex.ihm.ex.commands.event;

/**
 * Cet <i>interface</i> propose une seule méthode déclenchée lorsque l'objet souhaite
 * transmettre cette information à un parent. Cet <i>interface</i> n'est
 * destinée qu'à des parent englobant un ou plusieurs autres auditeurs.
 * @see iCommandListener
 * @see CommandEvent
 */

public interface iCommandListenerBridge extends iCommandListener
{
	/**
	 * Cette méthode est automatiquement appelée lorsque l'objet souhaite
	 * transmettre une information grâce à l'évènement;
	 * @param caller l'objet d'appel de cette méthode de transmission.
	 */
	public void commandActivated (iCommandListener caller, CommandEvent event);
}
