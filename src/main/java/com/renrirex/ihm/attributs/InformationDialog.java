package com.renrirex.ihm.attributs;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Fenêtre d'information selon les attributs d'un objet.
 * L'objet combine un panel avec un bouton de fermeture. 
 */
public class InformationDialog extends JDialog implements ActionListener {
	
	public InformationDialog(Frame Parent) {
		// The dialog is modal, so setVisible(true) blocks the caller until the close button hides
		// it.
		super(Parent, true);
		initDialog();
		pack();
	}
	
	public InformationDialog(Dialog Parent) {
		super(Parent, true);
		initDialog();
		pack();
	}
	
	public void initDialog() {
		this.setTitle("Informations ...");
		// layout de la fenetre
		this.getContentPane().setLayout(new BorderLayout());
		// le panel central
		m_CentralPanel = new ParametersPanel();
		m_CentralPanel.initPanel();
		m_CentralPanel.showTitle(false);
		// les boutons
		m_CentralPanel.showValidate(false);
		m_CentralPanel.showCancel(false);
		m_CentralPanel.showClose(true);
		m_CentralPanel.setCloseLabel("Fermer");
		m_CentralPanel.addCloseListener(this);
		m_CentralPanel.showHelp(false);
		// fusionne les panels
		this.getContentPane().add(m_CentralPanel, BorderLayout.CENTER);
		// Set last, after every button is configured, so the dialog only displays values.
		m_CentralPanel.enableModifications(false);
	}
	
	/**
	 * @param e Evénement d'une des boutons du panel central 
	 */
	public void actionPerformed(ActionEvent e) {
		// Only this command closes the dialog. Any other command is ignored.
		if (e.getActionCommand().equals("Param-Fermer")) {
			m_Result = InformationDialog.s_CLOSE;
			this.setVisible(false);
		}
	}

	public ParametersPanel getPanel() {
		return m_CentralPanel;
	}
	
	/**
	 * @return Valeur fonction du bouton enfoncé par l'utilisateur
	 */
	public int getResult() {
		// Stays 0, which matches none of the constants, if the dialog was hidden other than by the
		// close button.
		return m_Result;
	}
	
	private ParametersPanel m_CentralPanel;
	private int m_Result;

	/**
	 * Distinct powers of two, so results can be combined as bit flags.
	 */
	public static final int s_VALIDATE = 0x0001;
	public static final int s_CANCEL = 0x0002;
	public static final int s_CLOSE = 0x0004;
	public static final int s_HELP = 0x0008;
	
	
}
