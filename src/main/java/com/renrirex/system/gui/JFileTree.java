/*
 * Shows the file system as an editable Swing tree over a FileTreeModel with its root hidden, and
 * maps between the tree selection and File objects. A selection is read from the last node of the
 * selected path and set by asking the model for a file's node and its path to the root. A new
 * folder is created through the model's FileSystemView, then its parent node is refreshed, the
 * folder is selected and editing starts on it.
 */
package com.renrirex.system.gui;

import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.system.gui.filetree.AbstractFileTreeNode;
import com.renrirex.system.gui.filetree.FileTreeCellEditor;
import com.renrirex.system.gui.filetree.FileTreeCellRenderer;
import com.renrirex.system.gui.filetree.FileTreeConstants;
import com.renrirex.system.gui.filetree.FileTreeModel;
import com.renrirex.system.gui.filetree.FileTreeNode;

import java.io.File;
import java.io.IOException;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JFileTree extends JTree implements FileTreeConstants {

	/**
	 * Constructeur
	 * @param mode
	 */
	public JFileTree(int mode) {
		super(new FileTreeModel(mode));
		setRootVisible(false);
		setCellRenderer (new FileTreeCellRenderer());
		// The editor is built from the renderer installed on the line above, so the cast depends
		// on that order.
		setCellEditor(new FileTreeCellEditor(this, (FileTreeCellRenderer) getCellRenderer()));
		setEditable(true);
	}

	public File getSelectedFile(){
		File result = null;
		TreePath path = getSelectionPath();
		if (path != null){
			// Every node in this tree is taken to be a FileTreeNode; an empty selection leaves the
			// result null.
			FileTreeNode node = (FileTreeNode) path.getLastPathComponent();
			if (node != null){
				result = node.getFile();
			}
		}
		return result;
	}

	/**
	 * Modifie le fichier sélectionné
	 * @param file
	 * Le nom du nouveau fichier
	 */
	public void setSelectedFile(File file){
		if (file == null){
			clearSelection();
		} else {
			FileTreeModel model = getFileTreeModel();
			AbstractFileTreeNode node = model.getNodeFromFile(file);
			TreeNode[] nodes = model.getPathToRoot(node);
			// When the model has no node for the file, recursing with null clears the selection.
			if (node == null){
				setSelectedFile(null);
			} else {
				TreePath path = new TreePath(nodes);
				setSelectionPath(path);
				scrollPathToVisible(path);
			}
		}

	}

	/**
	 * Extraction du référentiel de fichier
	 * @return	Le référentiel de fichier
	 */
	public FileSystemView getFileSystemView(){
		return getFileTreeModel().getFileSystemView();
	}

	/**
	 * Extraction d'un modèle de fichier
	 * @return	Le modèle associé à l'arbre
	 */
	public FileTreeModel getFileTreeModel(){
		return (FileTreeModel) getModel();
	}

	/**
	 * Création d'un nouveau dossier sur le dossier sélectionné
	 * @return
	 * Le dossier créé
	 */
	public File newFolder() throws IOException{
		File result = null;
		File file = getSelectedFile();
		if ((file != null) && file.isDirectory()){
			result = getFileSystemView().createNewFolder(file);
			FileTreeModel model = getFileTreeModel();
			AbstractFileTreeNode node = model.getNodeFromFile(file);
			// The node is reloaded first so its children include the new folder, and the model is
			// then notified so the tree shows it before the folder is selected.
			node.reload();
			model.reload(node);
			setSelectedFile(result);
			startEditingAtPath(getSelectionPath());
		} else {
			SwingUtilitiesEx.showError(SwingUtilities.windowForComponent(this), "Vous devez sélectionner un répertoire");
		}

		return result;
	}





}
