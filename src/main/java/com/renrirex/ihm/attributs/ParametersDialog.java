package com.renrirex.ihm.attributs;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

/**
 * Fenêtre de paramétrage selon les attributs d'un objet.
 * L'objet combine un panel avec 2 boutons : Valider et Annuler
 */
public class ParametersDialog extends JDialog implements ActionListener {

	public ParametersDialog(Frame Parent) {
		super(Parent, true);
		initDialog();
		pack();
	}
	
	public ParametersDialog(Dialog Parent) {
		super(Parent, true);
		initDialog();
		pack();
	}
	
	public void initDialog() {
		setTitle("Param\u00e9trage de ...");
		// layout de la fenetre
		getContentPane().setLayout(new BorderLayout());
		// le panel central
		m_CentralPanel = new ParametersPanel();
		m_CentralPanel.initPanel();
		m_CentralPanel.showTitle(false);
		// les boutons
		m_CentralPanel.showValidate(true);
		m_CentralPanel.setValidateLabel("Ok");
		m_CentralPanel.addValidateListener(this);
		m_CentralPanel.showCancel(true);
		m_CentralPanel.setCancelLabel("Annuler");
		m_CentralPanel.addCancelListener(this);
		m_CentralPanel.showClose(false);
		m_CentralPanel.showHelp(false);
		// fusionne les panels
		getContentPane().add(m_CentralPanel, BorderLayout.CENTER);
		m_CentralPanel.enableModifications(true);
		// position dans la fenetre
		pack();
		Dimension D = getSize();
		GraphicsConfiguration GC = getGraphicsConfiguration();
		int X = GC.getBounds().x + (int)(GC.getBounds().width - D.getWidth())/2;
		int Y = GC.getBounds().y + (int)(GC.getBounds().height - D.getHeight())/2;
		setLocation(X, Y);
	}
	
	/**
	 * @param e Evénement d'une des boutons du panel central 
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Param-Valider")) {
			// The values are committed before hiding, so a caller resuming after the modal call
			// sees the validated attributes together with s_VALIDATE.
			m_CentralPanel.validateAttributs();
			m_Result = ParametersDialog.s_VALIDATE;
			setVisible(false);
		}
		if (e.getActionCommand().equals("Param-Annuler")) {
			// The edits are rolled back before hiding, with the same ordering reason as
			// validation.
			m_CentralPanel.cancelAttributs();
			m_Result = ParametersDialog.s_CANCEL;
			setVisible(false);
		}
	}

	public ParametersPanel getPanel() {
		return m_CentralPanel;
	}
	
	/**
	 * @return Valeur fonction du bouton enfoncé par l'utilisateur
	 */
	public int getResult() {
		return m_Result;
	}
	
	private ParametersPanel m_CentralPanel;
	/**
	 * Stays 0 if the window is closed without Ok or Annuler. Callers should test for s_VALIDATE
	 * rather than for anything other than s_CANCEL.
	 */
	private int m_Result;

	public static final int s_VALIDATE = 0x0001;
	public static final int s_CANCEL = 0x0002;
	public static final int s_CLOSE = 0x0004;
	public static final int s_HELP = 0x0008;
	
}
