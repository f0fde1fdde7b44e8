package com.renrirex.gui.table.tree;

import com.renrirex.gui.table.EditorModelRepository;
import com.renrirex.gui.table.RendererModelRepository;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.tree.TreePath;

/**
 *  Implement un model delegation definie entre un JTree et un autre model
 */
public class DefaultTreeTableModelDelegation extends AbstractTableModel {

	/**
	 *  Le model auquel la delegation pointe
	 */
	protected TreeTableModel m_TreeTableModel;

	/**
	 *  Repository des different editeur lie au model de l'aborescence
	 */
	protected EditorModelRepository m_Repository;

	/**
	 *  Le JTree.
	 */
	private JTree m_Tree;

	/**
	 *  Repository des renderer lie au model de l'aborescence
	 */
	protected RendererModelRepository m_RendererModelRepository;

	/**
	 *  Constructeur de la delegation avec le model decrivant l'arborescence
	 *  ainsi q'un repository d'editeur et de renderer
	 *
	 *@param  treeTableModel  le model de l'arbre
	 *@param  repository      Le repositoty qui contient les editeurs
	 *@param  rRepository     Le repository qui contient les renderer
	 */
	public DefaultTreeTableModelDelegation(TreeTableModel treeTableModel, EditorModelRepository repository, RendererModelRepository rRepository) {
		// Sets the tree model through the other constructor first, then the two repositories,
		// which may be null.
		this(treeTableModel);
		m_Repository = repository;
		m_RendererModelRepository = rRepository;
	}

	/**
	 *  Constructeur de la delegation avec le model decrivant l'arborescence
	 *
	 *@param  treeTableModel  le model de l'arbre
	 */
	public DefaultTreeTableModelDelegation(TreeTableModel treeTableModel) {
		// Adapts the tree model to a table whose rows are the tree's visible rows. setTree must be
		// called before rows or values are read, since those dereference m_Tree.
		m_TreeTableModel = treeTableModel;
	}

	/**
	 *  Associe un tree à un model.
	 *
	 *@param  theTree  The new tree value
	 */
	public void setTree(JTree theTree) {
		// Each call adds another expansion listener. Calling twice on the same tree refreshes the
		// table twice, and a previous tree keeps its listener.
		m_Tree = theTree;
		m_Tree.addTreeExpansionListener(new TreeExpansionListener() {
			public void treeExpanded(TreeExpansionEvent e) {
				// Expanding or collapsing changes which node sits at each row, so every row is
				// refreshed.
				fireTableDataChanged();
			}

			public void treeCollapsed(TreeExpansionEvent e) {
				fireTableDataChanged();
			}
		});
	}

	/**
	 *  Retourne le model de l'arbre stocke dans la delegation
	 *
	 *@return    the treeTableModel associe avec la delegation
	 */
	public TreeTableModel getTreeTableModel() {
		return m_TreeTableModel;
	}

	/**
	 *  Retourne le nombre de colonnes de l'arborescence
	 *
	 *@return    Le nombre de colonne de l'arbre
	 */
	public int getColumnCount() {
		return m_TreeTableModel.getColumnCount();
	}

	/**
	 *  Retourne le nom de la colonne à un indice donne
	 *
	 *@param  column  la colonne pour laquelle on souhaite connaitre le nom
	 *@return         le nom de la colonne d'indice indice passe
	 */
	public String getColumnName(int column) {
		return m_TreeTableModel.getColumnName(column);
	}

	/**
	 *  Retourne le type de la colonne
	 *
	 *@param  c  l'indice de la colonne
	 *@return    le type de la colonne
	 */
	public Class getColumnClass(int c) {
		return m_TreeTableModel.getColumnClass(c);
	}

	/**
	 *  Retourne le nombre de ligne
	 *
	 *@return    Le nombre de ligne
	 */
	public int getRowCount() {
		// Only visible rows count; children of collapsed nodes are not included.
		return m_Tree.getRowCount();
	}

	/**
	 *  Retourne l'objet stocker à une indice i du model
	 *
	 *@param  row  l'indice
	 *@return      Object
	 */
	public Object nodeForRow(int row) {
		Object o = null;
		// JTree returns null for a row outside 0..getRowCount()-1, so nodeForRow gives null then.
		TreePath treePath = m_Tree.getPathForRow(row);
		if (treePath != null) {
			o = treePath.getLastPathComponent();
		}
		return o;
	}

	/**
	 *  Returne la valeur de la cellule implicitement
	 *
	 *@param  row     la ligne
	 *@param  column  la colonne
	 *@return         The ValueAt value
	 */
	public Object getValueAt(int row, int column) {
		// For an out-of-range row the node passed to the model is null.
		return (m_TreeTableModel.getValueAt(nodeForRow(row), column));
	}

	/**
	 *  Indique si la cellule est editable
	 *
	 *@param  row    la ligne
	 *@param  column la colonne
	 *@return        The Editable value
	 */
	public boolean isCellEditable(int row, int column) {
		return (m_TreeTableModel.isCellEditable(nodeForRow(row), column));
	}

	/**
	 *  Change la valeur de la cellule si la ligne a un node
	 *
	 *@param  aValue  la nouvelle valeur
	 *@param  row     la ligne
	 *@param  column  la colonne
	 */
	public void setValueAt(Object aValue, int row, int column) {
		// A row with no node is ignored and nothing is written.
		Object node = nodeForRow(row);
		if (node != null) {
			m_TreeTableModel.setValueAt(aValue, node, column);
		}
	}

	/* * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * *
	 ** * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * **
	 ** * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * **
	 ** Editor Model Repository                                         **
	 ** * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * **
	 ** * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * **
	 * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * * */
	/**
	 *  Sets the EditorModelRepository attribute of the delegation
	 *
	 *@param  repository  Un repository
	 */
	public void setEditorModelRepository(EditorModelRepository repository) {
		// Only stored here; TreeTableModelDelegation fills the editor repository while values are
		// read.
		this.m_Repository = repository;
	}

	/**
	 *  Gets the EditorModelRepository attribute of the delegation
	 *
	 *@return    The EditorModelRepository
	 */
	public EditorModelRepository getEditorModelRepository() {
		return this.m_Repository;
	}

	/**
	 *  Indique si un EditorModelRepository est associe
	 *
	 *@return    true si un repository est associe
	 */
	public boolean hasEditorModelRepository() {
		return ((this.m_Repository != null) ? true : false);
	}

	/**
	 *  Supprime l'EditorModelRepository associe
	 */
	public void removeEditorModelRepository() {
		this.m_Repository = null;
	}

	/**
	 *Gets the RendererModelRepository attribute of the delegation
	 *
	 *@return    The RendererModelRepository value
	 */
	public RendererModelRepository getRendererModelRepository() {
		return m_RendererModelRepository;
	}

	/**
	 *Sets the RendererModelRepository attribute of the delegation
	 *
	 *@param  RendererModelRepository  The new RendererModelRepository value
	 */
	public void setRendererModelRepository(RendererModelRepository RendererModelRepository) {
		m_RendererModelRepository = RendererModelRepository;
	}

	/**
	 *  Indique si un RendererModelRepository est associe
	 *
	 *@return    true si un repository est associe
	 */
	public boolean hasRendererModelRepository() {
		return ((m_RendererModelRepository != null) ? true : false);
	}
}
