/*
 * Page grid options plus a print order, defaulting to a single 1 by 1 page in Z order.
 */
package com.renrirex.ipl.format;

import com.renrirex.ipl.document.AbstractFormatOptions;

public class GeneratorOptions extends AbstractFormatOptions {
	public static final int Z_ORDER = 1;
	public static final int N_ORDER = 2;
	public static final int DEFAULT_ORDER = Z_ORDER;

	public GeneratorOptions() {
		init();
	}

	private void init() {
		setPagesColumnCount(1);
		setPagesRowCount(1);
		m_PrintOrder = DEFAULT_ORDER;
	}

	public int getPrintOrder() {
		return m_PrintOrder;
	}

	public void setPrintOrder(int order) {
		m_PrintOrder = order;
	}

	/**
	 * Builds the copy as a new instance through the setters, carrying over both counts and the
	 * order.
	 */
	public Object clone() {
		GeneratorOptions result = new GeneratorOptions();
		result.setPagesColumnCount(getPagesColumnCount());
		result.setPagesRowCount(getPagesRowCount());
		result.setPrintOrder(getPrintOrder());
		return result;
	}

	private int m_PrintOrder;
}
