/*
 * Lays out a directory-only file tree with a title, a create-folder button and OK/Cancel buttons,
 * and closes its enclosing window when the user confirms or cancels. Button clicks reach onOK,
 * onNewFolder and onCancel through small listener classes. The handlers return nothing; callers
 * read getSelectedFile after the window closes, and cancelling clears the selection so they then
 * see null.
 */
package com.renrirex.system.gui;

import com.renrirex.ihm.SwingUtilitiesEx;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

public class JFolderChooserPanel extends JPanel {

	// Arbre en mode dossiers
	JFileTree m_FolderTree = new JFileTree(JFileTree.DIRECTORIES_ONLY);
	GridBagLayout m_GridBagLayout = new GridBagLayout();

	JScrollPane m_ScrollPane = new JScrollPane();
	JLabel m_TitleLabel = new JLabel();
	JButton m_CreateFolderButton = new JButton();
	JButton m_OKButton = new JButton();
	JButton m_CancelButton = new JButton();
	JPanel m_OKCancelPanel = new JPanel();
	GridLayout m_OKCancelGridLayout = new GridLayout();

	/**
	 * Errors during layout setup are only printed, so a failed setup still yields a panel,
	 * possibly incomplete.
	 */
	public JFolderChooserPanel() {
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void jbInit() throws Exception {
		this.setLayout(m_GridBagLayout);
		m_TitleLabel.setText("Sélectionner un répertoire");
		m_CreateFolderButton.setText("Créer un nouveau dossier");
		m_CreateFolderButton.addActionListener(new JDirChooserPanel_m_CreateFolderButton_actionListener(this));
		m_OKButton.setMaximumSize(new Dimension(69, 23));
		m_OKButton.setMinimumSize(new Dimension(69, 23));
		m_OKButton.setPreferredSize(new Dimension(69, 23));
		m_OKButton.setText("OK");
		m_OKButton.addActionListener(new JDirChooserPanel_m_OKButton_actionListener(this));
		m_CancelButton.setText("Annuler");
		m_CancelButton.addActionListener(new JDirChooserPanel_m_CancelButton_actionListener(this));
		m_OKCancelPanel.setLayout(m_OKCancelGridLayout);
		m_OKCancelGridLayout.setHgap(10);

		m_ScrollPane.getViewport().add(m_FolderTree);
	    m_OKCancelPanel.add(m_OKButton, null);
	    m_OKCancelPanel.add(m_CancelButton, null);
		// Row 0 holds the title, row 1 the tree, which takes all extra space through its weights
		// of 1.0, and row 2 the create-folder button at column 0 beside the OK/Cancel panel at
		// column 2.
		this.add(m_TitleLabel, new GridBagConstraints(0, 0, 4, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(15, 15, 15, 0), 0, 0));
		this.add(m_ScrollPane, new GridBagConstraints(0, 1, 7, 1, 1.0, 1.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 15, 15), 0, 0));
		this.add(m_OKCancelPanel, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 15, 15), 0, 0));
		this.add(m_CreateFolderButton, new GridBagConstraints(0, 2, 2, 1, 1.0, 0.0
				,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 15, 15), 0, 0));

	}

	/**
	 * Modifie le fichier sélectionné
	 * @param file
	 * Le nom du nouveau fichier
	 */
	public void setSelectedFile(File file){
		m_FolderTree.setSelectedFile(file);
	}

	/**
	 * Extraction du fichier sélectionné
	 * @return
	 * Le nom du dossier sélectionné (ou null)
	 */
	public File getSelectedFile(){
		return m_FolderTree.getSelectedFile();
	}

	public void setTitle(String title){
		m_TitleLabel.setText(title);
	}

	public void onOK(){
		File selectedFile = getSelectedFile();
		// Without a selection the window stays open and an error is shown, so OK never closes the
		// window with a null result.
		if (selectedFile == null){
			SwingUtilitiesEx.showError(SwingUtilities.windowForComponent(this), "Un répertoire doit être sélectionné");
		} else {
			disposeWindow();
		}
	}

	public void onCancel(){
		// Clearing the selection before closing is what lets callers tell a cancel from an OK.
		m_FolderTree.setSelectedFile(null);
		disposeWindow();
	}

	public void onNewFolder(){
		try {
			// The no-directory case is reported by the tree itself; only I/O failures while
			// creating the folder reach this handler.
			m_FolderTree.newFolder();
		} catch(IOException ex){
			ex.printStackTrace();
			SwingUtilitiesEx.showError(this, ex.getMessage());
		}
	}

	private void disposeWindow(){
		Window wnd = SwingUtilities.windowForComponent(this);
		// Hiding the window returns control to a caller blocked in a modal setVisible, and dispose
		// then releases the window's resources.
		wnd.setVisible(false);
		wnd.dispose();
	}


}
