/*
 * Fixed-length holder of values where only slot 0 counts for ordering, equality and hash code. Two
 * items with the same first value are therefore equal whatever their other slots hold. Slot 0 must
 * be non-null for equals and hashCode.
 */
package com.renrirex.db.eval;

import com.renrirex.util.Utilities;

public class CompoundItem implements Comparable<CompoundItem> {
	private Object[] m_Object;

	public CompoundItem(int length) {
		m_Object = new Object[length];
	}

	@Override
	public int compareTo(CompoundItem o) {
		return Utilities.compareObject(m_Object[0], o.m_Object[0]);
	}

	@Override
	public boolean equals(Object obj) {
		boolean result = (this == obj);
		
		if (! result && obj instanceof CompoundItem) {
			CompoundItem ci = (CompoundItem)obj;
			
			result = m_Object[0].equals(ci.m_Object[0]);
		}
		return result; 
	}

	public Object get(int i) {
		return m_Object[i];
	}

	public Object[] getArray() {
		return m_Object;
	}

	@Override
	public int hashCode() {
		return m_Object[0].hashCode();
	}

	public void set(int i, Object object) {
		m_Object[i] = object;
	}
}
