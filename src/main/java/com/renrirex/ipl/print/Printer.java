/*
 * Defines the printing contract: store a document, a page format and options, then print with a
 * parent component for any dialogs.
 */
package com.renrirex.ipl.print;

import com.renrirex.ipl.format.DocumentToPrint;

import java.awt.Component;
import java.awt.print.PageFormat;

public interface Printer {
	void setPrintOptions( PrintOptions printOptions);
	PrintOptions getPrintOptions();
	
	void print(Component parent);
	
	void setPrintable(DocumentToPrint document);
	void setPageFormat( PageFormat pf );
}
