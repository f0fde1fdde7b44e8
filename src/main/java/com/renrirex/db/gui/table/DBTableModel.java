package com.renrirex.db.gui.table;

import com.renrirex.db.exceptions.FieldNotFoundException;
import com.renrirex.db.filters.ExcelLikeRowFilter;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;
import com.renrirex.db.operators.OperatorTable;
import com.renrirex.db.operators.RowFilterOperator;
import com.renrirex.db.sort.SortedTable;
import com.renrirex.db.util.DBUtilities;
import com.renrirex.i18n.I18n;
import com.renrirex.i18n.I18nListener;

import java.util.ArrayList;
import java.util.Locale;

import javax.swing.table.AbstractTableModel;

import org.apache.log4j.Logger;

/**
 * AbstractTableModel anormal :
 * <ul>
 *   <li>Possibilite de trier les colonnes</li>
 *   <li>Fonctionnalite de type Excel autofiltre</li>
 *   <li>Le contenu des tables est base sur des objects de base de donnees</li>
 * </ul>
 */
public class DBTableModel extends AbstractTableModel implements I18nListener {

	/**
	 * filterChanged drops the sorted view's cached rows and fires a structure change, so every
	 * filter edit is followed by it.
	 */
	public void addFilter(Field f,Object value) {
		getRowFilter().add(f,value);
		filterChanged();
	}
	
	public void addOrder(Field f,DBUtilities.Order order) {
		getSortedTable().addOrder(f,order);
		fireOrderChanged();
	}

	public void addOrder(int column,DBUtilities.Order order) {
		getSortedTable().addOrder(column,order);
		fireOrderChanged();
	}

	/**
	 * The listener list is created on first use; the fire methods skip notifying while it is null.
	 * A listener added twice is notified twice.
	 */
	public void addOrderListener(DBTableModelListener l){
		if( m_DBTableModelListeners == null )
			m_DBTableModelListeners = new ArrayList<DBTableModelListener>();
		m_DBTableModelListeners.add(l);
	}
	
	public void clearFilter() {
		getRowFilter().clear();
		filterChanged();
	}
	
	public void clearFilter(Field field) {
		getRowFilter().clearFilter(field);
		filterChanged();
	}
	
	public void clearOrder() {
		getSortedTable().clearOrder();
		fireOrderChanged();
	}

	public void fireOrderChanged() {
		if( m_DBTableModelListeners != null )
			for( DBTableModelListener l : m_DBTableModelListeners )
				l.orderChanged(this);
	}

	public void fireFilterChanged() {
		if( m_DBTableModelListeners != null )
			for( DBTableModelListener l : m_DBTableModelListeners )
				l.filterChanged(this);
	}	
	
	/**
	 *
	 * @see #getInternTable
	 */
	@Override
	public int getColumnCount () {
		// Gives 0 rather than failing when no table has been set and neither view applies.
		int result;
		Table t = getInternTable();
		if (t == null)
			result = 0;
		else
			result = t.getFieldsCount();
		return result;
	}

	/**
	 * @see com.renrirex.db.objects.Field#getDBObjectName()
	 */
	@Override
	public String getColumnName (int columnIndex) {
		return getInternTable().getFieldAt (columnIndex).getDBObjectName();
	}

	/**
	 * Retourne l'ordre d'une colonne.
	 *
	 * @see DBUtilities.Order#NOT_SORTED
	 * @see DBUtilities.Order#DECREASING
	 * @see DBUtilities.Order#INCREASING
	 * @see SortedTable#getColumnOrder(int)
	 * @see #getSortedTable()
	 */
	public DBUtilities.Order getColumnOrder(int columnIndex) {
		return getSortedTable().getColumnOrder(columnIndex);
	}

	/**
	 * Retourne la priorité d'ordre d'une colonne.
	 *
	 * @see SortedTable#getColumnPriority(int)
	 * @see #getSortedTable()
	 */
	public int getColumnPriority(int columnIndex) {
		return getSortedTable().getColumnPriority(columnIndex);
	}
	
	/**
	 * Retourne la valeur de l'entete de colonne.
	 */
	public Object getHeaderValue(int columnIndex) {
		return I18n.Label(getColumnName(columnIndex));
	}

	/**
	 * Une vue de la table originelle.
	 * <p>
	 * <ul>
	 *   <li>Si isEnabledSorting est true, retourne SortedTable
	 *       (qui peut contenir un Filtre RowFilter)</li>
	 *   <li>Sinon, si isEnabledFiltering est true, retourne la table filtree
	 *       (tous les champs, mais pas toutes les lignes - uniquement
	 *        celles qui ne sont pas expurgees par le filtrage)</li>
	 *   <li>Sinon, simplement originelle.</li>
	 * </ul>
	 * 
	 * @return Table
	 *
	 * @see #isEnabledFiltering
	 * @see #isEnabledSorting	
	 */	
	public Table getInternTable(){
		// Sorting takes priority because the sorted table wraps the filtered table, so both
		// sorting and filtering apply. With neither enabled this is m_Table itself, which may be
		// null.
		Table result;
		if( isEnabledSorting() )
			result = getSortedTable();
		else
			result = getFilteredTable();
		return result;		
	}

	/**
	 * Retourne le nombre de colonnes triees.
	 */
	public int getOrdersCount() { return getSortedTable().getOrdersCount();}

	/**
	 * Gives an empty string without creating a sorted table, unlike getOrdersCount, which builds
	 * one.
	 */
	public String getOrderString() {
		String result;
		if(m_SortedTable!=null)
			result = m_SortedTable.getOrderString();
		else
			result = "";
		return result;
	}

	/**
	 * Retourne le nombre de lignes de cette table.
	 * <p>
	 * @return le nombre de lignes.
	 *
	 * @see #getInternTable
	 * @see #getTable
	 */
	@Override
	public int getRowCount () {
		int result;
		Table table = getInternTable();
		if (table == null)
			result = 0;
		else
			result = table.getRowsCount();
		return result;
	}

	/**
	 * La table associee.
	 * @return Table
	 */
	public Table getTable() {
		// The check only runs with assertions enabled; otherwise null can be returned.
		assert m_Table != null : "DBTableModel.getTable : la table doit être présente";
		return m_Table;
	}

	@Override
	public Object getValueAt (int rowIndex, int columnIndex) {
		// Row and column indexes refer to the displayed view, not to m_Table.
		Table t   = getInternTable();
		Field f   = t.getFieldAt(columnIndex);
		Row   row = t.getRowAt(rowIndex);
		return row.format(f);
	}

	public void insertOrder(int idx,Field f,DBUtilities.Order order) {
		getSortedTable().insertOrder(idx,f,order);
		fireOrderChanged();
	}

	public void insertOrder(int idx,int column,DBUtilities.Order order) {
		getSortedTable().insertOrder(idx,column,order);
		fireOrderChanged();
	}
	

	/**
	 * Indique si l'on peut filtrer, ou non.
	 * 
	 * @see #getInternTable()
	 * @see #setEnabledFiltering(boolean)
	 */
	public boolean isEnabledFiltering() {
		return m_IsEnabledFiltering;
	}
	
	/**
	 * Indique si l'on peut trier, ou non.
	 * 
	 * @see #getInternTable()
	 * @see #setEnabledSorting(boolean)
	 */
	public boolean isEnabledSorting() {
		return m_IsEnabledSorting;
	}
	
	public boolean isFiltering() {
		return getRowFilter().isFiltering();
	}
	
	public boolean isFiltering(Field field) {
		return getRowFilter().isFiltering(field);
	}

	public boolean isFiltering(Field field,Object o) {
		return getRowFilter().isFiltering(field,o);
	}

	@Override
	public void onLocaleChanged(Locale cl) {
		// Only view tables are recomputed, so their contents follow the new locale.
		Table t = getInternTable();
		if( t != null )
			if( t.isView() )
				t.update();
	}

	/**
	 * Supprime la condition de filtrage.
	 * <p>
	 * Equivalent à <code>getRowFilter.removeFilter(Field,Object)</code>
	 * 
	 * @see #getRowFilter()
	 */
	public void removeFilter(Field field,Object value) {
		getRowFilter().removeFilter(field,value);
		filterChanged();
	}
	
	/**
	 * Supprime un ordre.
	 * 
	 * @see SortedTable#removeOrder(int)
	 * @see #getSortedTable()
	 * @see #fireOrderChanged()
	 */
	public void removeOrder(int i) {
		getSortedTable().removeOrder(i);
		fireOrderChanged();
	}
	
	/**
	 * The sorted table is invalidated before the events fire, so listeners and Swing read rows
	 * that match the new filter. m_FilteredTable is kept; it was built on the same
	 * ExcelLikeRowFilter instance.
	 */
	public void filterChanged()  {
		if( s_Logger.isDebugEnabled() )
			s_Logger.debug("le filtre a changé");
		if( m_SortedTable != null )
			m_SortedTable.invalidate();
		fireTableStructureChanged();
		fireFilterChanged();
	}
	
	/**
	 * Active ou non (desactive) l'utilisation de filtres.
	 * 
	 * @see #isEnabledFiltering
	 */
	public void setEnabledFiltering(boolean enabled) {
		// Both cached views are dropped because the sorted table wraps the filtered one. Sort
		// orders set on the old sorted table are lost, and no event is fired.
		if( m_IsEnabledFiltering != enabled ) {
			m_IsEnabledFiltering = enabled;
			m_SortedTable   = null;
			m_FilteredTable = null;
		}
	}
	
	/**
	 * Active ou non l'utilisation du tri.
	 *
	 * @see #isEnabledSorting
	 */
	public void setEnabledSorting(boolean enabled) {
		// Only the sorted view is dropped; the filtered view does not depend on sorting. Existing
		// sort orders are lost.
		if( enabled != m_IsEnabledSorting ) {
			m_IsEnabledSorting = enabled;
			m_SortedTable      = null;
		}
	}
	
	/**
	 * @throws FieldNotFoundException
	 * 
	 * @see SortedTable#setOrderString(String)
	 * @see #getSortedTable()
	 * @see #fireOrderChanged()
	 */
	public void setOrderString(String order) throws FieldNotFoundException {
		// Sorting must be enabled before the order is applied, because enabling it discards the
		// current sorted table. A null or empty string leaves sorting as it was.
		if( order != null && order.length() > 0 )
			setEnabledSorting(true);
		getSortedTable().setOrderString(order);
		fireOrderChanged();
	}
	
	/**
	 * La table sera affichée.
	 */
	public void setTable(Table t) {
		// Virtual tables are rejected only when assertions are enabled. Both views are rebuilt on
		// next use; the row filter and listeners are kept.
		assert (!t.isVirtual());
		m_Table         = t;
		m_SortedTable   = null;
		m_FilteredTable = null;
	}
	
	/**
	 * Returns m_Table unchanged when filtering is disabled or no table is set. The filtered view
	 * is built once and cached until a reset.
	 */
	private Table getFilteredTable() {
		Table result = m_Table;
		if( m_Table != null && isEnabledFiltering() ) {
			if( m_FilteredTable == null )
				m_FilteredTable = new OperatorTable(result,result.getFields(),new RowFilterOperator(result.getRows(),getRowFilter()));
			result = m_FilteredTable;
		}
		return result;
	}

	public ExcelLikeRowFilter getRowFilter() { 
		if( m_RowFilter == null )
			m_RowFilter = new ExcelLikeRowFilter();
		return m_RowFilter;
	}
	
	/**
	 * @return true ssi un filtre a ete cree.
	 */
	public boolean hasRowFilter() { return m_RowFilter != null;}
	
	/**
	 * Built even when sorting is disabled, so orders can be set ahead of time. They only affect
	 * display once sorting is enabled.
	 */
	private SortedTable getSortedTable() {
		if( m_SortedTable == null )
			m_SortedTable = new SortedTable(getFilteredTable());
		return m_SortedTable;
	}
		
	// Attributs
	private boolean                      m_IsEnabledFiltering	= false;
	private boolean                      m_IsEnabledSorting   	= false;
	private ArrayList<DBTableModelListener> m_DBTableModelListeners;
	private ExcelLikeRowFilter           m_RowFilter;
	private SortedTable                  m_SortedTable;
	private Table                        m_Table;
	private Table                        m_FilteredTable;


	/**
	 * Logger
	 */
	private static final Logger s_Logger = Logger.getLogger(DBTableModel.class);	
}
