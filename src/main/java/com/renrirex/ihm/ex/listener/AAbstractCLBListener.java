package com.renrirex.ihm.ex.listener;

import com.renrirex.ihm.ex.commands.event.iCommandListener;
import com.renrirex.ihm.ex.commands.event.iCommandListenerBridge;

/**
 * <b>abstract class AAbstractCLBListener : Une classe capable d'appeler un CLB
 * </b>
 */
public abstract class AAbstractCLBListener implements iCommandListener {

	/**
	 * Methode constructeur
	 */
	public AAbstractCLBListener() {}

	/**
	 * Methode constructeur
	 * @param   CLB    le CLB qui sera utilise par la classe
	 */
 	public AAbstractCLBListener(iCommandListenerBridge CLB) {
 		// The bridge may be null here. Subclasses call getCLB() in commandActivated, so it must be
 		// set, here or through setCLB, before any event arrives.
 		setCLB(CLB);
 	}

	/**
	 * Permet d' initialiser le CLB d'un objet
	 * @param   CLB    le CLB qui sera utilise par la classe
	 */
	public void setCLB(iCommandListenerBridge CLB) { m_MainCLB = CLB; }

	/**
	 * Retourne le CLB de la classe
	 * @return   le CLB qui sera utilise par la classe
	 */
	public iCommandListenerBridge getCLB() { return m_MainCLB; }

/* données membre */
	private iCommandListenerBridge m_MainCLB = null;

}
