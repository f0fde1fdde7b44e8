/*
 * Contract for how many pages a document is split into, counted as rows and columns of pages.
 */
package com.renrirex.ipl.document;

public interface FormatOptions {
	int getPagesRowCount();
	void setPagesRowCount(int count);
	int getPagesColumnCount();
	void setPagesColumnCount(int count);
}
