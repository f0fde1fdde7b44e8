/*
 * Field whose value is computed from a given row rather than stored.
 */
package com.renrirex.db.eval;

import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;

public interface EvaluableField extends Field {
	public Object evaluate(Row row);
}
