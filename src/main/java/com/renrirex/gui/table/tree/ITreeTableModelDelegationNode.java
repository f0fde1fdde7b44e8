package com.renrirex.gui.table.tree;

import javax.swing.DefaultCellEditor;

/**
 *  Interface implemente par les noeuds des arbres
 */
public interface ITreeTableModelDelegationNode
{
	/**
	 *  Retourne le celleEditor associe.
	 *
	 *@return    Le cellEditor
	 */
	public DefaultCellEditor getCellEditor();

	/**
	 *  Test si il y a un celleEditor
	 *
	 *@return    True si il y a, sinon false
	 */
	public boolean hasCellEditor();
}
