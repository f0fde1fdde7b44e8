package com.renrirex.ihm.ex.commands.event;

/**
 * Cet <i>interface</i> propose une seule méthode déclenchée lorsque l'objet souhaite
 * informer ses observateurs que quelque chose s'est passé. Cet
 * <i>interface</i> définit, quant à lui, un auditeur sur un groupe d'état.
 * @see StateCmdGroupEvent
 * @see com.renrirex.ihm.ex.commands.commands.UiStateCmdGroup
 */

public interface iStateCmdGroupListener
{
	/**
	 * Cette méthode est automatiquement appelée lorsque l'objet souhaite
	 * transmettre une information grâce à l'évènement.
	 * @param event l'évènement à transmettre à l'ensemble des auditeurs.
	 */
	public void stateChanged (StateCmdGroupEvent event);
}
