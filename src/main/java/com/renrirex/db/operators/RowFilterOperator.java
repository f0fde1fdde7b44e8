package com.renrirex.db.operators;

import com.renrirex.db.filters.RowFilter;
import com.renrirex.db.objects.Row;

/**
 * Table contenant les lignes qui vérifient un prédicat.
 *
 */
public class RowFilterOperator extends AbstractRowFilterOperator {

    /**
     * prédicat
     */
	private RowFilter m_Filter;

    /**
     * Constructeur.
     * 
     * @param src source des rows
     * @param filter prédicat
     */
	public RowFilterOperator(Iterable<Row> src, RowFilter filter) {
		// Initialise le filtre
        initialize(src);    
        // Initialise le prédicat
		m_Filter = filter;
	}

	/**
     * @param row : row à tester
	 * {@inheritDoc}
	 */
	@Override
	public boolean accept(Row row) {
		// The filter is set after initialize but before any start, so accept never runs before it
		// is set.
		return m_Filter.accept(row);
	}
}
