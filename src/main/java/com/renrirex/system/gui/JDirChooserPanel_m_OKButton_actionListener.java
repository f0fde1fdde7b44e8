/*
 * Forwards clicks on the OK button to the folder chooser panel's onOK, which closes the window
 * only when a folder is selected.
 */
package com.renrirex.system.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JDirChooserPanel_m_OKButton_actionListener implements ActionListener{
	private JFolderChooserPanel adaptee;
	JDirChooserPanel_m_OKButton_actionListener(JFolderChooserPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.onOK();
	}
}
