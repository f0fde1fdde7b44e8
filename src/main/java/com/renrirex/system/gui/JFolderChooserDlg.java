/*
 * Builds modal dialogs that wrap a JFolderChooserPanel and reads back the folder it left selected.
 * The shorter newInstance overloads fill in default titles and a null start folder before reaching
 * the full one. Because the dialog is modal, setVisible blocks until the panel disposes it, after
 * which getSelectedFile gives the chosen folder or null if the user cancelled.
 */
package com.renrirex.system.gui;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public class JFolderChooserDlg extends JDialog{

	static public JDialog newInstance(Component cmp){
		return newInstance(cmp, "Rechercher un dossier");
	}

	static public JDialog newInstance(Component cmp, File file){
		return newInstance(cmp, "Rechercher un dossier", "Selection du répertoire", file);
	}

	static public JDialog newInstance(Component cmp, String titleWindow){
		return newInstance(cmp, titleWindow, "Selection du répertoire");
	}

	static public JDialog newInstance(Component cmp, String titleWindow, String title){
		return newInstance(cmp, titleWindow, title, null);
	}



	/**
	 * Dialog avec propriétaire
	 * @param cmp
	 * Propriétaire
	 * @return
	 * Dialog
	 */
	static public JDialog newInstance(Component cmp, String titleWindow, String title, File file){
		JDialog result = null;
		if (cmp == null){
			result = new JDialog((Frame) null, titleWindow, true);
		} else if (cmp instanceof Frame) {
			result = new JDialog((Frame) cmp, titleWindow, true);
		} else if (cmp instanceof Dialog) {
			result = new JDialog((Dialog) cmp, titleWindow, true);
		}
		// A component that is neither a Frame nor a Dialog is replaced by the window that contains
		// it, and the call is retried so that the dialog gets a Frame or Dialog owner.
		if (result == null){
			result = newInstance(SwingUtilities.windowForComponent(cmp), titleWindow, title, file);
		} else {
			final JFolderChooserPanel panel = new JFolderChooserPanel();
			// Closing from the window frame is routed through panel.onCancel so that it clears the
			// selection exactly as the cancel button does.
			result.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			result.addWindowListener(new java.awt.event.WindowAdapter(){
				public void windowClosing(WindowEvent e){
					panel.onCancel();
				}
			});
			ActionListener al = new ActionListener(){
				public void actionPerformed(ActionEvent act){
					panel.onCancel();
				}
			};
			panel.registerKeyboardAction(al,KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),JComponent.WHEN_IN_FOCUSED_WINDOW);


			panel.setTitle(title);
			panel.setSelectedFile(file);
			result.getContentPane().add(panel);
			result.pack();
			result.setLocationRelativeTo(result.getOwner());
		}
		return result;

	}


	static public File getSelectedFile(JDialog dlg){
		// Assumes the panel is the first child of the content pane, as newInstance adds it; other
		// dialogs would fail this cast.
		return ((JFolderChooserPanel) dlg.getContentPane().getComponent(0)).getSelectedFile();
	}


    public static void main(String[] arg){
           runMain();
    }

	/**
	 * Lance une instance de test du sélecteur de dossier
	 */
	public static void runMain() {
		JDialog dlg = JFolderChooserDlg.newInstance(null, "test", "test", new File(System.getProperty("java.io.tmpdir")));
		dlg.setVisible(true);
		System.out.println(getSelectedFile(dlg));
	}




}
