package com.renrirex.print;

import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

/**
 * Classe abstraite et par defaut pour tous les imprimeurs JLB.
 * <p>
 * Cette classe propose une implementation par defaut basee sur la classe <code>Java.awt.print</code>
 */
public abstract class APrinter implements IPrinter {
	/**
	 * Impression
	 *
	 * <table>
	 * <tr><td><code>pageFormat</code>:</td></tr>
	 * <tr><td>&nbsp</td><td> Format de la page à imprimer</td></tr>
	 * <tr><td>&nbsp</td><td>Peut valoir <code>null</code></td></tr>
	 * <tr><td><code>JobName</code>:</td></tr>
	 * <tr><td>&nbsp</td><td> nom du job d'impression</td></tr>
	 * </table>
	 */

	public void print(PageFormat pageFormat, String JobName) {
		PageFormat pFormat = pageFormat;
		// A new job is made on each call, so no job settings carry over between print requests.
		PrinterJob pJob = PrinterJob.getPrinterJob();
		// Recuperation et mise à jour des options d'impression de l'objet imprimeur:
		// - nom de l'utilisateur (sera ensuite utilise pour l'impression)
		// - nom du job d'impression
		//-------------------------------------------------------------------------
		PrintingOptions PrintingOptions = getPrintingOptions();
		// The options must already be set, or this throws before any dialog opens. print() stores
		// a null job name here.
		PrintingOptions.setJobName(JobName);
		pJob.setJobName(JobName);
		// The user name is read from the job so that the header band can show who printed.
		PrintingOptions.setUserName(pJob.getUserName());
		// Creation d'un format de page:
		//------------------------------
		if (pFormat == null) {
			pFormat = pJob.defaultPage(); // Format de page par defaut
			// Only the default page is forced to portrait. A format passed in keeps its own
			// orientation.
			pFormat.setOrientation(PageFormat.PORTRAIT); // Orientation verticale
		}
		// Creation d'un objet imprimable:
		// - celui-ci imprime le document defini par l'objet imprimeur
		//------------------------------------------------------------
		APrintable printable = makePrintable();
		// A new printable is made on each call and shares this printer's options object. The
		// result of create is not checked.
		printable.create(PrintingOptions);

		pJob.setPrintable(printable, pFormat);
		if (printable instanceof Pageable) {
			// This is set after setPrintable, so a Pageable printable's own formats and page count
			// take the place of the single format above.
			pJob.setPageable((Pageable) printable);
		}
		// If the dialog is cancelled, nothing is printed and the caller is not told.
		if (pJob.printDialog()) {
			try {
				// Print failures, including the page-limit error from PrintableTool, are written
				// to the console and shown to the user.
				pJob.print();
			} catch (Exception exc) {
				// Affichage du callstack à la console Java:
				//------------------------------------------
				exc.printStackTrace();
				JOptionPane.showMessageDialog(null, exc.toString(), "Print", JOptionPane.ERROR_MESSAGE);
			}
		}
	}
	/**
	 * Version surchargee de la methode precedente sans passer d'objet <code>PageFormat</code>
	 */
	public void print() {
		print(null, null);
	}
	/**
	 * Methode de creation d'un objet <code>APrintable</code> standard utilise pour l'impression.
	 * Remplie ou surchargee par les classes descendantes.
	 */
	protected abstract APrintable makePrintable();

	/* (non-Javadoc)
	 * @see IPrinter#getPrintingOptions()
	 */
	public PrintingOptions getPrintingOptions() {
		return m_PrintingOptions;
	}
	/**
	 * Ecriture de <code>PrintingOptions</code>
	 */
	public void setPrintingOptions(PrintingOptions PrintingOptions) {
		m_PrintingOptions = PrintingOptions;
	}
	/**
	 * Interrogation sur l'ecriture de <code>PrintingOptions</code>
	 */
	public boolean hasPrintingOptions() {
		return (m_PrintingOptions != null);
	}

	/**
	 * Accesseur en lecture de <code>m_Document</code>
	 *
	 * @return
	 * 	Document associé à l'<code>APrinter</code> courant
	 */
	public IPrinterDocument getDoc() {
		return m_Document;
	}
	/**
	 * Changement du <code>IPrinterDocument</code> à associer à l'<code>APrinter</code> courant
	 *
	 * @param	pDoc
	 * 	Nouveau document à associer
	 */
	public void setDoc(IPrinterDocument pDoc) {
		m_Document = pDoc;
	}
	/**
	 * Interrogation sur la presence de <code>IPrinterDocument</code> associé à l'<code>APrinter</code> courant
	 */
	public boolean hasDoc() {
		return (m_Document != null);
	}

	private IPrinterDocument m_Document = null; // Document
	private PrintingOptions m_PrintingOptions; // Options d'impression
}
