/*
 * Fills a DocumentToPrint with one Page per cell of the page grid, after clearing it and attaching
 * the settings.
 */
package com.renrirex.ipl.format;

import com.renrirex.ipl.document.PrintDocument;

public class Generator {

	public Generator() {
	}

	public DocumentToPrint generatePages(PrintDocument printDoc,
			PageSettingOptions prop, DocumentToPrint docToPrint) {
		GeneratorOptions genOptions = prop.getGeneratorOptions();
		docToPrint.clear();
		docToPrint.setPageSettingOptions(prop);
		// For a 2 by 2 grid, N order adds (row, column) pairs (1,1), (2,1), (1,2), (2,2), while
		// any other order value adds (1,1), (1,2), (2,1), (2,2); both branches pass the row number
		// first.
		if (genOptions.getPrintOrder() == GeneratorOptions.N_ORDER) {
			int bigLoop = genOptions.getPagesColumnCount();
			int smallLoop = genOptions.getPagesRowCount();
			for (int i = 1; i <= bigLoop; i++) {
				for (int j = 1; j <= smallLoop; j++) {
					docToPrint.addPage(new Page(j, i, printDoc, prop));
				}
			}
		} else {
			int bigLoop = genOptions.getPagesRowCount();
			int smallLoop = genOptions.getPagesColumnCount();
			for (int i = 1; i <= bigLoop; i++) {
				for (int j = 1; j <= smallLoop; j++) {
					docToPrint.addPage(new Page(i, j, printDoc, prop));
				}
			}
		}
		return docToPrint;
	}
}
