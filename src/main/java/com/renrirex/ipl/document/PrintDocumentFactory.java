/*
 * Wraps an object in the matching PrintDocument: a JTable gets a PrintTable, any other Component a
 * PrintComponent, and other types are reported on standard error and yield null.
 */
package com.renrirex.ipl.document;

import java.awt.Component;

import javax.swing.JTable;

public class PrintDocumentFactory 
{
	public PrintDocumentFactory()
	{
	}
	
	public PrintDocument constructPrintDocument(Object document)
	{
		PrintDocument result = null;
		// JTable is tested first because every JTable is also a Component.
		if (document instanceof JTable) {
			result = new PrintTable();
			result.setDocument(document);
		} else if (document instanceof Component) {
			result = new PrintComponent();
			result.setDocument(document);
		} else {
			String type = document.getClass().getName();
			System.err.println("Type '" + type + "' non géré.");
		}
		return result;
	}
}
