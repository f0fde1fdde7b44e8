/*
 * Prints a document through the Java print service: callers store a Printable and a PageFormat
 * through the setters, then print shows the platform print dialog and prints only when the user
 * confirms it. The stored print options are not read when printing.
 */
package com.renrirex.ipl.print;

import com.renrirex.ipl.format.DocumentToPrint;

import java.awt.Component;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

public class DefaultPrinter implements Printer {
	private Printable m_Printable;
	private PageFormat m_PageFormat;
	private PrintOptions m_PrintOptions;
	
	
	public void print( Component parent ) {
		System.out.println("Printer.print DEBUT");
		
		
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(m_Printable, m_PageFormat);
		try {
			// Cancelling the dialog prints nothing; a PrinterException goes to standard error and
			// to an error dialog shown over parent.
			if (job.printDialog()) job.print();
		} catch (PrinterException ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(parent, ex.toString(), "Print", JOptionPane.ERROR_MESSAGE);
		}
		
		System.out.println("Printer.print FIN");
	}
	
	
	private void makeWindow( Component parent ) {
	}
	
	public PrintOptions getPrintOptions() {
		return m_PrintOptions;
	}
	
	public void setPrintOptions( PrintOptions printOptions) {
		m_PrintOptions = printOptions;
	}
	
	public void setPageFormat( PageFormat pf ) {
		m_PageFormat = pf;
	}
	
	public void setPrintable( DocumentToPrint document ) {
		m_Printable = document;
	}
}
