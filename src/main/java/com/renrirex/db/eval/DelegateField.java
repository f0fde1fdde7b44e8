/*
 * Field that wraps another field and falls back to it. Type and default value always come from the
 * wrapped field. Formatter, field formatter and unit come from this field's own settings when
 * non-null, and from the wrapped field otherwise. Sort mode falls back only when this field's own
 * mode is DEFAULT. EvalRow.setValue writes through a DelegateField to its wrapped field, which
 * keeps renamed columns writable.
 */
package com.renrirex.db.eval;

import com.renrirex.db.format.FieldFormatter;
import com.renrirex.db.objects.AbstractField;
import com.renrirex.db.objects.BaseType;
import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.FieldValueMode;
import com.renrirex.db.objects.Table;
import com.renrirex.unit.Unit;
import com.renrirex.util.Formatter;

public class DelegateField extends AbstractField {
	private Field m_Delegate;

	public DelegateField(Table t, Field f) {
		super(t);
		m_Delegate = f;
	}

	public Field getDelegate() {
		return m_Delegate;
	}

	@Override
	public Object getDefaultValue() {
		return getDelegate().getDefaultValue();
	}

	@Override
	public BaseType getType() {
		return getDelegate().getType();
	}

	@Override
	public Formatter getFormatter() {
		Formatter result = super.getFormatter();
		
		if (result == null) {
			result = getDelegate().getFormatter();
		}
		return result;
	}
	
	@Override
	public FieldFormatter getFieldFormatter() {
		FieldFormatter result = super.getFieldFormatter();
		
		if (result == null) {
			result = getDelegate().getFieldFormatter();
		}
		return result;
	}
	
	@Override
	public FieldValueMode getSortMode() {
		FieldValueMode result = super.getSortMode();
		
		if (result == FieldValueMode.DEFAULT) {
			result = getDelegate().getSortMode();
		}
		return result;
	}
	
	@Override
	public Unit getUnit() {
		Unit result = super.getUnit();
		
		if (result == null) {
			result = getDelegate().getUnit();
		}
		return result;
	}
}
