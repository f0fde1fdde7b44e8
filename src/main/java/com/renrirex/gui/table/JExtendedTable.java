package com.renrirex.gui.table;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 *  Classe etendu de JTable pour ajouter la gestion des editeurs
 *  et des renderer par cellules
 */
public class JExtendedTable extends JTable {
	/**
	 *  Un repository qui contienda l'ensemble des editeur pour une ligne/colonnes
	 */
	private EditorModelRepository m_Repository;

	/**
	 *  Un repository qui contient les renderer pour une ligne/colonne
	 */
	private RendererModelRepository m_RendererModelRepository;

	/**
	 *  Constructor for the JExtendedTable
	 */
	public JExtendedTable() {
		// JTable replaces null table, column and selection models with its own defaults.
		this(null, null, null);
	}

	/**
	 *  Constructor for the JExtendedTable object
	 *
	 *@param  tm  the TableModel
	 */
	public JExtendedTable(TableModel tm) {
		super(tm);
		// With no editor repository, getCellEditor falls back to the JTable editor. No constructor
		// sets the renderer repository, so it starts null.
		this.m_Repository = null;
	}

	/**
	 *  Constructor for the JExtendedTable object
	 *
	 *@param  tm  le TableModel
	 *@param  cm  le TableColumnModel
	 */
	public JExtendedTable(TableModel tm, TableColumnModel cm) {
		super(tm, cm);
		this.m_Repository = null;
	}

	/**
	 *  Constructor for the JExtendedTable object
	 *
	 *@param  tm  le TableModel
	 *@param  cm  le TableColumnModel
	 *@param  sm  le ListSelectionModel
	 */
	public JExtendedTable(TableModel tm, TableColumnModel cm, ListSelectionModel sm) {
		super(tm, cm, sm);
		this.m_Repository = null;
	}

	/**
	 *  Constructor for the JExtendedTable object
	 *
	 *@param  rows  le nombre de lignes
	 *@param  cols  le nombre de colonnes
	 */
	public JExtendedTable(int rows, int cols) {
		super(rows, cols);
		this.m_Repository = null;
	}

	/**
	 *  Constructor for the JExtendedTable object
	 *
	 *@param  rowData     les donnees des lignes
	 *@param  columnName  les noms des colonnes
	 */
	public JExtendedTable(Vector rowData, Vector columnName) {
		super(rowData, columnName);
		this.m_Repository = null;
	}

	/**
	 *  Constructor for the JExtendedTable object
	 *
	 *@param  rowData     les donnees des lignes
	 *@param  columnName  les noms des colonnes
	 */
	public JExtendedTable(Object[][] rowData, Object[] columnName) {
		super(rowData, columnName);
		this.m_Repository = null;
	}

	/**
	 *  Constructor for the JExtendedTable object
	 *
	 *@param  tm          le TableModel
	 *@param  repository  un repository d'editeur
	 */
	public JExtendedTable(TableModel tm, EditorModelRepository repository) {
		// Null column and selection models make JTable create its default ones.
		super(tm, null, null);
		this.m_Repository = repository;
	}

	/**
	 *  Sets the EditorModelRepository attribute of the JExtendedTable object
	 *
	 *@param  repository  Le repository à ajouter
	 */
	public void setEditorModelRepository(EditorModelRepository repository) {
		this.m_Repository = repository;
	}

	/**
	 *  Gets the EditorModelRepository attribute of the JExtendedTable object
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
	 *  Retourne l'editeur du repository pour la cellule, sinon celui de la JTable
	 *
	 *@param  row     la ligne
	 *@param  column  la colonne
	 *@return         The CellEditor value
	 */
	public TableCellEditor getCellEditor(int row, int column) {
		// An editor stored for this exact cell wins over the one JTable picks by column or class.
		TableCellEditor tmpEditor = null;
		if (this.m_Repository != null) {
			tmpEditor = this.m_Repository.getEditor(row, column);
		}
		// A missing repository and a cell with no entry both end up here and use the JTable
		// editor.
		if (tmpEditor == null) {
			tmpEditor = super.getCellEditor(row, column);
		}
		return tmpEditor;
	}

	/**
	 *  Retourne le renderer du repository pour la cellule, sinon celui de la JTable
	 *
	 *@param  row     la ligne
	 *@param  column  la colonne
	 *@return         The CellRenderer value
	 */
	public TableCellRenderer getCellRenderer(int row, int column) {
		TableCellRenderer tmpRenderer = null;
		// Same rule as getCellEditor: a per-cell renderer first, then the JTable renderer.
		if (this.m_RendererModelRepository != null) {
			tmpRenderer = this.m_RendererModelRepository.getRenderer(row, column);
		}
		if (tmpRenderer == null) {
			tmpRenderer = super.getCellRenderer(row, column);
		}
		return tmpRenderer;
	}

	/**
	 *Gets the RendererModelRepository attribute of the JExtendedTable object
	 *
	 *@return    The RendererModelRepository value
	 */
	public RendererModelRepository getRendererModelRepository() {
		return m_RendererModelRepository;
	}

	/**
	 *Sets the RendererModelRepository attribute of the JExtendedTable object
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

	/**
	 *  Annule l'edition en cours avant de mettre a jour l'UI
	 */
	public void updateUI() {
		// Any edit in progress is cancelled, so the value being typed is dropped rather than
		// stored before the UI delegate is replaced.
		if (isEditing()) {
			int r = getEditingRow();
			int c = getEditingColumn();
			getCellEditor(r, c).cancelCellEditing();
		}
		super.updateUI();
	}
}
