/*
 * Base implementation of FormatOptions that stores the page grid size in two plain int fields with
 * no range checks; both start at 0 unless a subclass sets them.
 */
package com.renrirex.ipl.document;

public abstract class AbstractFormatOptions implements FormatOptions {
	public int getPagesRowCount() {
		return m_PagesRowCount;
	}

	public void setPagesRowCount(int count) {
		m_PagesRowCount = count;
	}

	public int getPagesColumnCount() {
		return m_PagesColumnCount;
	}

	public void setPagesColumnCount(int count) {
		m_PagesColumnCount = count;
	}

	private int m_PagesRowCount;
	private int m_PagesColumnCount;
}
