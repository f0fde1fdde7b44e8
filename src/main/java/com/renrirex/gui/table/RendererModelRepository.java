package com.renrirex.gui.table;

import com.renrirex.dcp.collections.Repository;

import javax.swing.table.TableCellRenderer;

/**
 *  Stocke les renderer de cellules par ligne/colonne
 */
public class RendererModelRepository {
	/**
	 * Holds one renderer per cell, keyed by the string that makeKey builds.
	 */
	private Repository m_Data = new Repository();
	/**
	 * Overwritten by every call, so it only ever holds the last key computed. Calls from several
	 * threads share it.
	 */
	private String m_Key;

	/**
	 *  Associe un renderer a une cellule
	 *
	 *@param  row     la ligne
	 *@param  column  la colonne
	 *@param  e       le renderer
	 */
	public void addRendererForRowAndColumn(int row, int column, TableCellRenderer e) {
		m_Key = makeKey(row, column);
		this.m_Data.insert(m_Key, e);
	}

	/**
	 *  Supprime le renderer d'une cellule
	 *
	 *@param  row     la ligne
	 *@param  column  la colonne
	 */
	public void removeRendererForRowAndColumn(int row, int column) {
		m_Key = makeKey(row, column);
		this.m_Data.erase(m_Key);
	}

	/**
	 *  Gets the Renderer attribute of the RendererModelRepository object
	 *
	 *@param  row     la ligne
	 *@param  column  la colonne
	 *@return         The Renderer value
	 */
	public TableCellRenderer getRenderer(int row, int column) {
		m_Key = makeKey(row, column);
		TableCellRenderer tmp = (TableCellRenderer) this.m_Data.getItem(m_Key);
		return tmp;
	}

	/**
	 *  Construit la cle d'une cellule
	 *
	 *@param  row     la ligne
	 *@param  column  la colonne
	 *@return         la cle "ligne colonne"
	 */
	public String makeKey(int row, int column) {
		// The key is "row column" with a space between them, e.g. row 3, column 12 gives "3 12".
		// The space keeps (1, 23) and (12, 3) apart.
		Integer i = new Integer(row);
		Integer j = new Integer(column);
		return i.toString() + " " + j.toString();
	}
}
