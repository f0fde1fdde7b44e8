package com.renrirex.ihm.ex.listener;

import com.renrirex.ihm.ex.Mainframe;
import com.renrirex.ihm.ex.commands.event.CommandEvent;

/**
 * <b>class FrameListener : Un objet capable de receptionner des événements de commande du frame
 * </b>
 */
public class FrameListener extends AAbstractCLBListener {

	/**
	 * The bridge stays null; setCLB must be called before commandActivated.
	 */
	public FrameListener() {}
	/**
	 * The Mainframe itself serves as the command bridge.
	 */
	public FrameListener(Mainframe mf) {
		super(mf);
	}
	/**
	 * appellera le clbReceiver de maniere generique
	 * @param   evt   L'evenement envoyé
	 */
	public void commandActivated(CommandEvent evt) {
		getCLB().commandActivated(this, evt);
	}
}
