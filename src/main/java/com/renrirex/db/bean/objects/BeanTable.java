/*
 * Table whose rows wrap Java objects. createRow(Object) reads the object's key value and reuses
 * the row the key index already maps to it. Otherwise it wraps the object in a new BeanRow and
 * registers that row with both the table and the key index.
 */
package com.renrirex.db.bean.objects;

import com.renrirex.db.bean.util.BeanDBUtilities;
import com.renrirex.db.objects.DefaultTable;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Index;
import com.renrirex.db.objects.Row;

public class BeanTable extends DefaultTable {

	protected BeanTable() {
	}

	@Override
	public Row newRow() {
		return newBeanRow();
	}

	protected BeanRow newBeanRow() {
		return new BeanRow();
	}

	@Override
	public Row createRow() {
		// Rows here need an object to wrap, so the no-argument form always throws.
		throw new RuntimeException("utiliser createRow(Object bean) à la place");
	}

	@Override
	public Row createRow(Object bean) {
		Row result = null;
		Field idField = null;
		Object beanFieldValue = null;
		Index id = getKeyIndex();

		if (id != null) {
			idField = id.getField();
			beanFieldValue = BeanDBUtilities.getValueFromField(bean, idField);

			result = id.searchRow(beanFieldValue);
		}
		if (result == null) {
			BeanRow row = newBeanRow();

			row.setData(bean);
			result = row;
			addRow(result);
			if (id != null) {
				id.addRow(beanFieldValue, result);
			}

		}
		return result;
	}

}
