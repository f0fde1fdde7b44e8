/*
 * A button that opens a file chooser on mouse press, shows the chosen file's name as its label,
 * then fires an action event with command "browse" whether or not a file was picked. The filters
 * come from its FileValue when it has any; otherwise a text filter and an all-files filter are
 * used.
 */
package com.renrirex.ihm.values.components;

import com.renrirex.core.values.FileValue;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.io.FileEx;
import com.renrirex.io.FileFilterEx;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.EventObject;

import javax.swing.JButton;
import javax.swing.filechooser.FileFilter;

public class JBrowseButton extends JButton {

	public JBrowseButton() {
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public JBrowseButton(JCompositeValueTable table, FileValue value) {
		m_Value = value;
		try {
			jbInit();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	private void jbInit() throws Exception {
		// Opening is tied to the mouse press, not to the button's action, so keyboard activation
		// does not open the chooser.
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				onBrowse(e);
			}
		});
	}
	void onBrowse(EventObject e) {
		FileFilterEx[] filters = null;
		// The no-argument constructor leaves the FileValue null; the default filters are then used.
		if (getValue() != null && getValue().hasFileFilters()) {
			filters = getValue().getFileFilters();
		}
		else {
			filters = new FileFilterEx[2];
			filters[0] = new FileFilterEx(new String[] { "txt" }, "Fichier texte");
			filters[1] = new FileFilterEx(new String[] { "*" }, "Tous les fichiers");
			m_File = new FileEx(getText());
		}
    // m_File is replaced by the result even when it is null; when the FileValue's filters are
    // used, the previous choice is the starting point.
    m_File = chooseFileToOpen(this,m_File,filters,false);
    if (m_File != null)
      setText(m_File.getName());
    fireActionPerformed(new ActionEvent(this,25,"browse"));
  }
	
	protected File chooseFileToOpen(Component parent, File root, FileFilter[] filter, boolean allFileEnable) {
		return SwingUtilitiesEx.chooseFileToOpen(parent, root, filter, allFileEnable);
	}

	public FileValue getValue() {
		return m_Value;
	}
	
	private File m_File = null;
	private FileValue m_Value = null;
}
