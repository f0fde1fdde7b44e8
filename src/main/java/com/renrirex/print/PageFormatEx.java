package com.renrirex.print;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

/**
 * Format de page utilisant une feuille <code>PaperEx</code>
 */
public class PageFormatEx extends PageFormat {
	/**
	 * Constructeur par defaut
	 */
	public PageFormatEx() {
		// This gives the format the half-inch margins of PaperEx.
		Paper newPaper = new PaperEx();
		setPaper(newPaper);
	}

}
