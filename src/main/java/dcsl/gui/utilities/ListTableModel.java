/*
 * Exposes a list as a single-column Swing table model with one element per row. The column class
 * is given at construction, so the table can pick a renderer by element type. Each mutator changes
 * the list and then fires the matching table event so that attached tables refresh. The list
 * passed in and the one returned by getDataList are the same object, so edits made to it directly
 * fire no events.
 */
package dcsl.gui.utilities;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class ListTableModel<T_LIST_TYPE> extends AbstractTableModel {

	private static final long serialVersionUID = 8182824473282285156L;

	private String m_ColumnName;
	
	private List<T_LIST_TYPE> m_DataList;
	
	private final Class<T_LIST_TYPE> m_Clazz;
	
	public ListTableModel(Class<T_LIST_TYPE> clazz)	{
		m_Clazz = clazz;
		m_DataList = new ArrayList<T_LIST_TYPE>();
	}
	
	public ListTableModel(Class<T_LIST_TYPE> clazz, List<T_LIST_TYPE> dataList, String columnName)	{
		m_Clazz = clazz;
		m_DataList = dataList;
		m_ColumnName = columnName;
	}
	
	public void add(int index, T_LIST_TYPE element) {
		m_DataList.add(index,element);
		fireTableRowsInserted(index,index);
	}
	
	public void addRow(T_LIST_TYPE e) {
		add(e);
	}

	public boolean add(T_LIST_TYPE e) {
		m_DataList.add(e);
		// The new row is the last one: appending to a list of 2 elements gives index 2.
		final int index = m_DataList.size()-1;
		fireTableRowsInserted(index,index);
		return true;
	}

	public T_LIST_TYPE get(int index) {
		return m_DataList.get(index);
	}

	@Override
	public Class<?> getColumnClass(int columnIndex) {
		// Only column 0 exists; any other index throws, here and in the other column-based
		// methods.
		if(columnIndex != 0)
			throw new ArrayIndexOutOfBoundsException(columnIndex);
		return m_Clazz;
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public String getColumnName(int column) {
		if(column != 0)
			throw new ArrayIndexOutOfBoundsException(column);
		return m_ColumnName;
	}

	public List<T_LIST_TYPE> getDataList() {
		return m_DataList;
	}

	@Override
	public int getRowCount() {
		return m_DataList.size();
	}

	@Override
	public T_LIST_TYPE getValueAt(int rowIndex, int columnIndex) {
		if(columnIndex != 0)
			throw new ArrayIndexOutOfBoundsException(columnIndex);
		return m_DataList.get(rowIndex);
	}
	
	public void removeRow(int row) {
		remove(row);
	}
	
	public T_LIST_TYPE remove(int index) {
		T_LIST_TYPE remove = m_DataList.remove(index);
		fireTableRowsDeleted(index,index);
		return remove;
	}

	public T_LIST_TYPE set(int index, T_LIST_TYPE element) {
		T_LIST_TYPE set =  m_DataList.set(index, element);
		fireTableRowsUpdated(index,index);
		return set;
	}
	
	public void setColumnName(String columnName) {
		m_ColumnName = columnName;
		// A structure change makes the table rebuild its columns, so the new header text is shown.
		fireTableStructureChanged();
	}

	public void setDataList(List<T_LIST_TYPE> dataList) {
		// The new list is kept by reference, not copied, and every row is reported as changed.
		m_DataList = dataList;
		fireTableDataChanged();
	}
	
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
		final T_LIST_TYPE value = (T_LIST_TYPE)aValue;
		if(columnIndex != 0)
			throw new ArrayIndexOutOfBoundsException(columnIndex);
		m_DataList.set(rowIndex, value);
		fireTableCellUpdated(rowIndex, columnIndex);
	}
}
