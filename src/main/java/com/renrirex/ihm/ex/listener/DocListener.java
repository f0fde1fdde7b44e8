package com.renrirex.ihm.ex.listener;

import com.renrirex.ihm.ex.commands.event.CommandEvent;
import com.renrirex.ihm.ex.commands.event.iCommandListenerBridge;

/**
 * <b>class DocListener : Un objet capable de receptionner des événements de commande des documents
 * </b>
 */
public class DocListener extends AAbstractCLBListener {

	/**
	 * super must come first, so the null check runs after the bridge is stored. A null bridge
	 * still throws before the listener can be used.
	 */
	public DocListener(iCommandListenerBridge CLB) {

		// Creation du superListener
		super(CLB);
		// CLB non null indispensable pour cette classe
		if(CLB==null)
			throw new NullPointerException();
	}

	/**
	 * appellera le clbReceiver de maniere generique
	 * @param   evt   L'evenement envoyé
	 */
	public void commandActivated(CommandEvent evt) {
		getCLB().commandActivated(this, evt);
	}
}
