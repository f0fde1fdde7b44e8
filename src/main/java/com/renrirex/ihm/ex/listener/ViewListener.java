package com.renrirex.ihm.ex.listener;

import com.renrirex.ihm.ex.commands.event.CommandEvent;
import com.renrirex.ihm.ex.commands.event.iCommandListenerBridge;

/**
 * <b>class ViewListener : Un objet capable de receptionner des événements de commande des vues
 * </b>
 */
public class ViewListener extends AAbstractCLBListener {

	/**
	 * The bridge stays null until setCLB is called, which commandActivated needs.
	 */
	public ViewListener() { }
	public ViewListener(iCommandListenerBridge CLB) { super(CLB); }
	/**
	 * appellera le clbReceiver de maniere generique
	 * @param   evt   L'evenement envoyé
	 */
	public void commandActivated(CommandEvent evt) {
		getCLB().commandActivated(this, evt);
	}
}
