package com.renrirex.gui.table;

import com.renrirex.dcp.collections.Repository;

import javax.swing.table.TableCellEditor;

/**
 *  Stocke les editeurs de cellules des jtable par ligne/colonne
 */
public class EditorModelRepository {
	/**
	 * Holds one editor per cell, keyed by the string that makeKey builds.
	 */
	private Repository m_Data = new Repository();
	/**
	 * Overwritten by every call, so it only ever holds the last key computed. Calls from several
	 * threads share it.
	 */
	private String m_Key;
	/**
	 *  Associe un editeur a une cellule
	 *
	 *@param  row     la ligne
	 *@param  column  la colonne
	 *@param  e       l'editeur
	 */
	public void addEditorForRowAndColumn(int row, int column, TableCellEditor e) {
		m_Key = makeKey(row, column);
		this.m_Data.insert(m_Key, e);
	}

	/**
	 *  Supprime l'editeur d'une cellule
	 *
	 *@param  row     la ligne
	 *@param  column  la colonne
	 */
	public void removeEditorForRowAndColumn(int row, int column) {
		m_Key = makeKey(row, column);
		this.m_Data.erase(m_Key);
	}

	/**
	 *  Gets the Editor attribute of the EditorModelRepository object
	 *
	 *@param  row     la ligne
	 *@param  column  la colonne
	 *@return         The Editor value
	 */
	public TableCellEditor getEditor(int row, int column) {
		m_Key = makeKey(row, column);
		TableCellEditor tmp = (TableCellEditor) this.m_Data.getItem(m_Key);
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
