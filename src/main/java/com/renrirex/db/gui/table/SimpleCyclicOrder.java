/*
 * Cycles a column's sort order on each header click (unsorted or decreasing to increasing,
 * increasing to decreasing) and inserts it at top priority. The number of sorted columns is kept
 * at most m_NMaxOrder.
 */
package com.renrirex.db.gui.table;

import com.renrirex.db.util.DBUtilities;

public class SimpleCyclicOrder implements CyclicOrder {

	/**
	 * By default only one column is sorted at a time.
	 */
	public SimpleCyclicOrder () { this(1);}

	public SimpleCyclicOrder (int nMaxOrder) { m_NMaxOrder = nMaxOrder;}

	/**
	 * @see CyclicOrder#order(JDBTable,int)
	 */
	public void order (JDBTable table,int column) {
		DBTableModel model            = table.getDBModel();
		if( model.isEnabledSorting() ) {
			DBUtilities.Order order             = model.getColumnOrder(column);
			// Only a column that is not yet sorted needs room, so the oldest orders are trimmed
			// first; with a maximum of 2 and two orders, one is removed, and the insert brings the
			// count back to 2.
			if( order == DBUtilities.Order.NOT_SORTED )
				fitToLessThanNMaxOrder(model);
			switch( order ) {
				case NOT_SORTED :
					order = DBUtilities.Order.INCREASING;
					break;
				case INCREASING :
					order = DBUtilities.Order.DECREASING;
					break;
				case DECREASING :
					order = DBUtilities.Order.INCREASING;
					break;
			}
			model.insertOrder(0,column,order);
		}
	}

	private void fitToLessThanNMaxOrder (DBTableModel model) {
		// Removes the lowest-priority order until fewer than m_NMaxOrder remain.
		for( int count = model.getOrdersCount(); count >= m_NMaxOrder; count = model.getOrdersCount())
			model.removeOrder(count - 1);
	}

	// variables

	private int m_NMaxOrder;
}
