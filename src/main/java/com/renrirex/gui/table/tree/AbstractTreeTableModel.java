package com.renrirex.gui.table.tree;

import java.util.Enumeration;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 *  Un TreeTableModel abstrait, base pour y associer un arbre
 */
public abstract class AbstractTreeTableModel extends DefaultTreeModel
	implements TreeTableModel {

	/**
	 *  Les listeners du model
	 */
	protected EventListenerList listenerList = super.listenerList;

	/**
	 *  Les nom de chaque colonne
	 */
	private String m_Names[];

	/**
	 *  les type pour chaque valeur de colonne
	 */
	private Class m_Types[];

	/**
	 *  le root de l'arbre
	 */
	private Object m_Root;

	/**
	 *Constructor for the AbstractTreeTableModel object
	 *
	 *@param  root  le root de l'arbre
	 */
	public AbstractTreeTableModel(Object root) {
		// root must be a TreeNode, or the cast throws ClassCastException. m_Root mirrors the
		// superclass root so that getRoot returns the same object.
		super((TreeNode) root);
		m_Root = root;
	}

	/**
	 *  Sets the ColumnsNames attribute of the AbstractTreeTableModel object
	 *
	 *@param  names  les nom de colonnes
	 */
	public void setColumnsNames(String names[]) {
		// Must be set before getColumnCount or getColumnName is used, which dereference it. It
		// should have as many entries as the types array, because indexes are not checked.
		m_Names = names;
	}

	/**
	 *  Sets the DataType attribute of the AbstractTreeTableModel object
	 *
	 *@param  types  les types de données
	 */
	public void setDataType(Class types[]) {
		m_Types = types;
	}

	/*************************************************************************
	 *   Les diffrente methode hrité de l'interface TreeTableModel           *
	 *                                                                       *
	 ************************************************************************/
	/**
	 *  Gets the child attribute of the AbstractTreeTableModel object
	 *
	 *@param  node   le parent du child
	 *@param  index  l'indice du child
	 *@return        The child value
	 */
	public Object getChild(Object node, int index) {
		// node must be a DefaultMutableTreeNode, and index must be within its children.
		return ((DefaultMutableTreeNode) node).getChildAt(index);
	}

	/**
	 *  Gets the children attribute of the AbstractTreeTableModel object
	 *
	 *@param  node  le parent dont on veut connaitre les enfants
	 *@return       The children value
	 */
	public Enumeration getChildren(Object node) {
		return ((DefaultMutableTreeNode) node).children();
	}

	/**
	 *  Gets the childCount attribute of the AbstractTreeTableModel object
	 *
	 *@param  node  le parent dont on veut connaitre le nombre d'enfant
	 *@return       The childCount value
	 */
	public int getChildCount(Object node) {
		// A null node counts as having no children, so isLeaf(null) is true.
		return ((node == null) ? 0 : ((DefaultMutableTreeNode) node).getChildCount());
	}

	/**
	 *  Gets the root attribute of the AbstractTreeTableModel object
	 *
	 *@return    The root value
	 */
	public Object getRoot() {
		return m_Root;
	}

	/**
	 *  Sets the root attribute of the AbstractTreeTableModel object
	 *
	 *@param  root  Le node à mettre au root
	 */
	public void setRoot(TreeNode root) {
		// Updates both roots; setting only the superclass root would leave getRoot returning the
		// old one.
		super.setRoot(root);
		m_Root = root;
	}

	/**
	 *  Indique si le node n'a pas d'enfant
	 *
	 *@param  node  le node
	 *@return       true si le node est une feuille
	 */
	public boolean isLeaf(Object node) {
		// A node with no children right now is a leaf, even one that allows children.
		return (getChildCount(node) == 0);
	}

	/**
	 *  Ne fait rien
	 *
	 *@param  path      le chemin modifie
	 *@param  newValue  la nouvelle valeur
	 */
	public void valueForPathChanged(TreePath path, Object newValue) { }

	/**
	 *  Retourne l'indice du child dans le parent
	 *
	 *@param  parent  le parent
	 *@param  child   le child
	 *@return         l'indice, ou -1 si parent ou child est null
	 */
	public int getIndexOfChild(Object parent, Object child) {
		// Any exception here, including ClassCastException for a non-TreeNode argument, is
		// rethrown as NotATreeNodeException. getIndex gives -1 when child is not under parent.
		try {
			int result = -1;
			if ((parent != null) && (child != null)) {
				TreeNode tmpParent = (TreeNode) parent;
				TreeNode tmpChild = (TreeNode) child;
				result = tmpParent.getIndex(tmpChild);
			}
			return (result);
		} catch (Exception e) {
			throw new NotATreeNodeException();
		}
	}

	/**
	 *  Ajoute un listener
	 *
	 *@param  l  le listener
	 */
	public void addTreeModelListener(TreeModelListener l) {
		// This listenerList hides the one declared by DefaultTreeModel but refers to the same
		// list, so the inherited fire methods reach listeners added here.
		listenerList.add(TreeModelListener.class, l);
	}

	/**
	 *  Supprime un listener
	 *
	 *@param  l  le listener
	 */
	public void removeTreeModelListener(TreeModelListener l) {
		listenerList.remove(TreeModelListener.class, l);
	}

	/**
	 *  Gets the columnClass attribute of the AbstractTreeTableModel object
	 *
	 *@param  index  l'indice de la colonne
	 *@return        The columnClass value
	 */
	public Class getColumnClass(int index) {
		// setDataType must have been called, and index must be in range.
		return m_Types[index];
	}

	/**
	 *  Gets the columnCount attribute of the AbstractTreeTableModel object
	 *
	 *@return    The columnCount value
	 */
	public int getColumnCount() {
		return m_Names.length;
	}

	/**
	 *  Gets the columnName attribute of the AbstractTreeTableModel object
	 *
	 *@param  index  l'indice de la colonne
	 *@return        The columnName value
	 */
	public String getColumnName(int index) {
		return m_Names[index];
	}

	/**
	 *  Gets the cellEditable attribute of the AbstractTreeTableModel object
	 *
	 *@param  node    le node
	 *@param  column  la colonne
	 *@return         toujours true
	 */
	public boolean isCellEditable(Object node, int column) {
		// Every cell is editable here; subclasses narrow this per node and column.
		return true;
	}

}
