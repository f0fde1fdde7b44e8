package com.renrirex.db.operators;

import com.renrirex.db.objects.Row;

/**
 * Table contenant les lignes dont le parent est une ligne donnée.
 *
 */
public class RowFilterOperatorChildren extends AbstractRowFilterOperator {

    /**
     * parent
     */
	private Row m_Parent;

    /**
     * @param src : source des rows
     * @param parent : parent souhaité
     */
    public RowFilterOperatorChildren(Iterable<Row> src, Row parent) {
		m_Parent = parent;
		initialize(src);
	}

    /**
     * @param row : row à tester
     * {@inheritDoc}
     */
	@Override
	public boolean accept(Row row) {
		// This compares by identity, so the parent must be the same Row instance. A null parent
		// selects rows whose getParent() is null.
		return row.getParent() == m_Parent;
	}
}
