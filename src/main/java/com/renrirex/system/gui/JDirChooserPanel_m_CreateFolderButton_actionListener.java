/*
 * Forwards clicks on the create-folder button to the folder chooser panel's onNewFolder, which
 * adds a folder under the selected directory.
 */
package com.renrirex.system.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JDirChooserPanel_m_CreateFolderButton_actionListener implements ActionListener{
	private JFolderChooserPanel adaptee;
	JDirChooserPanel_m_CreateFolderButton_actionListener(JFolderChooserPanel adaptee) {
		this.adaptee = adaptee;
	}
	public void actionPerformed(ActionEvent e) {
		adaptee.onNewFolder();
	}
}
