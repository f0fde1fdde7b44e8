package com.renrirex.gui.table.tree;

import javax.swing.event.TableModelEvent;

/**
 *  Implementation de DefaultTreeTableModelDelegation surchargee de telle sorte
 *  à ajouter l'editeur dans le tableau de delegation
 */
public class TreeTableModelDelegation extends DefaultTreeTableModelDelegation {
	/**
	 *  Constructor for the TreeTableModelDelegation object
	 *
	 *@param  treeTableModel  un treetablemodel
	 */
	public TreeTableModelDelegation(TreeTableModel treeTableModel) {
		super(treeTableModel);
	}

	/**
	 *  Retourne la valeur de la cellule associe à la ligne et à la colonne
	 *
	 *@param  row     L'indice de la ligne
	 *@param  column  La colonne
	 *@return         La vavleur associee
	 */
	public Object getValueAt(int row, int column) {
		// Si c'est un node qui possede un cellEditor alors :
		//	- On ajoute le cellEditor et la bonne position dans le repository
		//	- On met l'editor dans le gestionnaire d'editeur
		// sinon :
		//	- On efface l'erereur possible dans le repository
		// NOTA :	Donc si la colonne correspond à la premiere colonne,( Le Tree )
		//			On supprime l'editeur
		ITreeTableModelDelegationNode node = (ITreeTableModelDelegationNode) nodeForRow(row);

		// Reading a value also updates the editor repository for that cell. Because entries are
		// keyed by row, they follow a node to its new row only once that cell is read again after
		// expanding or collapsing.
		if (m_Repository != null) {
			// The row must map to a node implementing ITreeTableModelDelegationNode. Column 0, the
			// tree, never gets the node's editor, so the table's default editor is used there.
			if (node.hasCellEditor() && column != 0) {
				m_Repository.addEditorForRowAndColumn(row, column, node.getCellEditor());
			} else {
				m_Repository.removeEditorForRowAndColumn(row, column);
			}
		}
		return (m_TreeTableModel.getValueAt(nodeForRow(row), column));
	}

	/**
	 *  Change la valeur de la cellule
	 *
	 *@param  aValue  La nouvelle valeur de la cellule
	 *@param  row     L'indice de la ligne
	 *@param  column  La colonne de la cellule
	 */
	public void setValueAt(Object aValue, int row, int column) {
		super.setValueAt(aValue, row, column);
		// Tells listeners that only this one cell changed, so only it is redrawn.
		this.fireTableChanged(new TableModelEvent(this, row, row, column));
	}
}
