/*
 * DelegateField under a new name that, when evaluated, reads the wrapped field's value from the
 * given row. EvalTable uses it to expose source fields as "table.field".
 */
package com.renrirex.db.eval;

import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;

public class RenameField extends DelegateField implements EvaluableField {
	public RenameField(Table t, Field f, String name) {
		super(t, f);
		setDBObjectName(name);
	}

	@Override
	public Object evaluate(Row row) {
		return row.getValue(getDelegate());
	}

}
