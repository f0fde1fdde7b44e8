/*
 * Header clicks are turned into model column indices and sent either to a filter popup (right
 * button) or to the cyclic sort order. The DBTableModel reports order and filter changes back
 * through a listener added in setModel, and refresh rewrites every header text with the column's
 * sort arrow and 1-based priority.
 */
package com.renrirex.db.gui.table;

import com.renrirex.db.util.DBUtilities;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

/**
 * A JTable that shows a database table through a DBTableModel.
 * A click on a column header sorts on that column (CyclicOrder); a right click opens the
 * column's filter (JFilteringTablePanel). Headers show the sort order and its priority.
 */
public class JDBTable extends JTable {

	public JDBTable() {
		getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// View order can differ from model order after column drags, so the model index is
				// used; a click outside any column gives -1 and is ignored.
				int column = convertColumnIndexToModel(columnAtPoint(e.getPoint()));
				if (column < 0 || !(getModel() instanceof DBTableModel))
					return;
				if (SwingUtilities.isRightMouseButton(e)) {
					JPopupMenu popup = new JPopupMenu();
					popup.add(new JFilteringTablePanel(JDBTable.this, column));
					popup.show(getTableHeader(), e.getX(), e.getY());
				}
				else
					getCyclicOrder().order(JDBTable.this, column);
			}
		});
	}

	public DBTableModel getDBModel() {
		return (DBTableModel) getModel();
	}

	public void setModel(TableModel model) {
		super.setModel(model);
		if (model instanceof DBTableModel) {
			((DBTableModel) model).addOrderListener(new DBTableModelListener() {
				public void orderChanged(DBTableModel m) { refresh(m); }
				public void filterChanged(DBTableModel m) { refresh(m); }
			});
			refresh((DBTableModel) model);
		}
	}

	public CyclicOrder getCyclicOrder() {
		// Created on first use, so a SimpleCyclicOrder serves unless setCyclicOrder was called
		// before the first click.
		if (m_CyclicOrder == null)
			m_CyclicOrder = new SimpleCyclicOrder();
		return m_CyclicOrder;
	}

	public void setCyclicOrder(CyclicOrder cyclicOrder) {
		m_CyclicOrder = cyclicOrder;
	}

	private void refresh(DBTableModel model) {
		if (model != getModel())
			return;
		for (int i = 0; i < getColumnModel().getColumnCount(); i++) {
			TableColumn column = getColumnModel().getColumn(i);
			int c = column.getModelIndex();
			String text = String.valueOf(model.getHeaderValue(c));
			DBUtilities.Order order = model.getColumnOrder(c);
			// Priority is 0-based in the model: an ascending sort at priority 0 shows the header
			// text, an up triangle and 1.
			if (order == DBUtilities.Order.INCREASING)
				text += " \u25B2" + (model.getColumnPriority(c) + 1);
			else if (order == DBUtilities.Order.DECREASING)
				text += " \u25BC" + (model.getColumnPriority(c) + 1);
			column.setHeaderValue(text);
		}
		getTableHeader().repaint();
		revalidate();
		repaint();
	}

	private CyclicOrder m_CyclicOrder;
}
