package com.renrirex.gui.table.tree;

import javax.swing.tree.MutableTreeNode;

/**
 *  Model a deux colonnes (nom, valeur) pour des VariableNode
 */
public class VariableModel extends AbstractTreeTableModel
{
	/**
	 *Constructor for the VariableModel object
	 *
	 *@param  root    Le root de l'arbre
	 */
	public VariableModel(MutableTreeNode root)
	{
		super(root);
		String[] cNames = {"Nom", "Valeur"};
		// TreeTableModel.class on column 0 makes JTreeTable use the tree renderer and editor
		// there; column 1 holds plain strings.
		Class[] cTypes = {TreeTableModel.class, String.class};
		this.setColumnsNames(cNames);
		this.setDataType(cTypes);
	}

	/**
	 *  Indique si la cellule est editable
	 *
	 *@param  node    Le node
	 *@param  column  La colonne
	 *@return         true pour la colonne de l'arbre, sinon selon le node
	 */
	public boolean isCellEditable(Object node, int column)
	{
		boolean result;

		if (column == 0)
		{
			// The tree column is editable whatever the node says.
			result = true;
		}
		else
		{
			// The node must be a VariableNode, or the cast fails.
			result = ((VariableNode) node).isValueEditable();
		}

		return (result);
	}

	/**
	 *  Change la valeur du node, sauf pour la colonne de l'arbre
	 *
	 *@param  aValue  La nouvelle valeur de la cellule
	 *@param  node    le node
	 *@param  column  la colonne
	 */
	public void setValueAt(Object aValue, Object node, int column)
	{
		// Writes to column 0 are ignored; the name is kept as the node's user object. The value
		// must be a String, or the cast throws ClassCastException.
		if (column != 0)
		{
			((VariableNode) node).setValue((String) aValue);
		}
	}

	/**
	 *  Retourne le nom du node pour la colonne 0, sinon sa valeur
	 *
	 *@param  node    Le node
	 *@param  column  la colonne
	 *@return         le nom ou la valeur
	 */
	public Object getValueAt(Object node, int column)
	{
		try
		{
			switch (column)
			{
				case 0:
					return ((VariableNode) node).getName();
				// Every column other than 0, not only column 1, returns the value.
				default:
					return ((VariableNode) node).getValue();
			}
		}
		catch (SecurityException e)
		{
		}
		return null;
	}
}
