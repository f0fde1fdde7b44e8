/*
 * Holds print settings (a copy count, a page set and the target Printer) as plain values with no
 * checks; a new instance has zero copies and no printer or page set.
 */
package com.renrirex.ipl.print;

import java.lang.reflect.Array;

public class PrintOptions {
	private Printer m_Printer;
	private int m_NbCopies;
	private Array m_PagesSet;
	
	public PrintOptions() {
	}

	public int getNbCopies() {
		return m_NbCopies;
	}

	public void setNbCopies(int nbCopies) {
		m_NbCopies = nbCopies;
	}

	public void setPrinter(Printer printer) {
		m_Printer = printer;
	}

	public void setPagesSet(Array pagesSet) {
		m_PagesSet = pagesSet;
	}

	public Array getPagesSet() {
		return m_PagesSet;
	}
	
	public Printer getPrinter() {
		return m_Printer;
	}
}
