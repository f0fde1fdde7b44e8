package com.renrirex.db.operators;

import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;

/**
 * Table contenant les rows telles que field != value.
 *
 */
public class RowFilterOperatorNotEqual extends RowFilterOperatorEqual {

    /**
     * @param src source des rows
     * @param field champ
     * @param value valeur
     */
	public RowFilterOperatorNotEqual(Iterable<Row> src, Field field, Object value) {
		super(src, field, value);
	}

    /**
     * @param row : row à tester
     * {@inheritDoc}
     */
	@Override
	public boolean accept(Row row) {
		// This is the exact complement: a null row value is kept when m_Value is non-null, and
		// null vs null is excluded.
		return !super.accept(row);
	}

}
