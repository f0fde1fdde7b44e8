/*
 * Forwards clicks on the cancel button to the folder chooser panel's onCancel, which clears the
 * selection and closes its window.
 */
package com.renrirex.system.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JDirChooserPanel_m_CancelButton_actionListener implements ActionListener{
	private JFolderChooserPanel adaptee;
	JDirChooserPanel_m_CancelButton_actionListener(JFolderChooserPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.onCancel();
	}
}
