/*
 * Callbacks a Formatter invokes when the page format, the page count or the generated
 * DocumentToPrint changes, each passing the formatter itself.
 */
package com.renrirex.ipl.format;

import java.awt.print.PageFormat;

public interface FormatterListener {

	public void onPageFormatChanged(Formatter formatter, PageFormat pf);

	public void onPageCountChanged(Formatter formatter, int pageCount);

	public void onDocumentToPrintChanged(Formatter formatter, DocumentToPrint d2p);

}
