/*
 * Printable that holds the generated Page list together with the page settings it was built from.
 * print hands page pageIndex to the matching Page and reports NO_SUCH_PAGE past the count. The
 * count comes from the settings' columns times rows, not from the list size, so the two agree only
 * after a Generator has filled the list for those same settings.
 */
package com.renrirex.ipl.format;

import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.Vector;

public class DocumentToPrint implements Printable {
	/**
	 * Starts with a fresh PageSettingOptions rather than null, since getPagesCount and
	 * getPageFormat read from it.
	 */
	public DocumentToPrint() {
		m_PageSettingOptions = new PageSettingOptions();
	}

	public void clear() {
		m_Pages.clear();
	}

	public Page getPage(int numPage) {
		Page result = null;
		result = (Page) m_Pages.get(numPage);
		return result;
	}

	public void addPage(Page p) {
		m_Pages.add(p);
	}

	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex)
			throws PrinterException {
		int result;
		// Pages are indexed from 0 as Printable requires: with a 2 by 2 grid, indexes 0 to 3 print
		// and index 4 ends the job.
		if (pageIndex < getPagesCount()) {
			Page p = getPage(pageIndex);
			p.print(graphics, pageFormat, 0);
			result = Printable.PAGE_EXISTS;
		} else {
			result = Printable.NO_SUCH_PAGE;
		}
		return result;
	}

	public Vector getPages() {
		return m_Pages;
	}

	public void setPages(Vector pages) {
		m_Pages = pages;
	}

	public PageSettingOptions getPageSettingOptions() {
		return m_PageSettingOptions;
	}

	public void setPageSettingOptions(PageSettingOptions options) {
		m_PageSettingOptions = options;
	}

	public int getPagesCount() {
		return getPageSettingOptions().getGeneratorOptions().getPagesColumnCount() 
			* getPageSettingOptions().getGeneratorOptions().getPagesRowCount();
	}

	public PageFormat getPageFormat() {
		return getPageSettingOptions().getPageOptions().getPageFormat();
	}

	private PageSettingOptions m_PageSettingOptions = null;
	private Vector m_Pages = new Vector();

}
