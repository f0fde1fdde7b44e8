/*
 * Coordinates printing of any document object through four collaborators: a print document
 * factory, a formatter, a previewer and a printer, each created lazily by an overridable new
 * method the first time its getter runs. Setting or removing any of them, the document or an
 * options object only marks the set invalid. The next getter call rebuilds it in
 * updatePrintTasksItems, which turns the document into a PrintDocument and wires formatter,
 * previewer and printer together. A formatter listener then pushes page format, page count and
 * printable changes to the previewer and printer.
 */
package com.renrirex.ipl;

import com.renrirex.reflection.JavaObjectManager2;

public class PrintTask {

	public PrintTask() {
		// Reading the static field makes sure Application is initialized.
		JavaObjectManager2 jom = com.renrirex.framework.Application.java;
		
		// Both language files are loaded into the shared I18n instance each time a task is
		// constructed.
		com.renrirex.i18n.I18n.getInstance().loadStrings(
				PrintTask.class.getClassLoader().getResourceAsStream("com/renrirex/ipl/ressources/ipl-fr_FR.xml"));
		com.renrirex.i18n.I18n.getInstance().loadStrings(
				PrintTask.class.getClassLoader().getResourceAsStream("com/renrirex/ipl/ressources/ipl-en_US.xml"));
		
	}
	
	public void format(java.awt.Frame parent) {
		getFormatter().format(parent);
	}
	
	public void preview(java.awt.Component parent) {
		getPreviewer().preview(parent);
	}
	
	public void print(java.awt.Frame parent) {
		getPrinter().print(parent);
	}
	
	public Object getDocument() {
		return m_Document;
	}
	
	/**
	 * formatDefault runs even when the same document is set again. For a new document,
	 * removeDocument marks the items invalid, so getFormatter rebuilds the print document from the
	 * new document before formatDefault is called.
	 */
	public void setDocument(Object document) {
		if(m_Document != document) {
			removeDocument();
			m_Document = document;
		}
		getFormatter().formatDefault();
	}
	
	public void removeDocument() {
		m_Document = null;
		invalidatePrintTasksItems();
	}
	
	private Object m_Document;
	
	public com.renrirex.ipl.document.PrintDocumentFactory getPrintDocumentFactory() {
		if(m_PrintDocumentFactory == null) {
			setPrintDocumentFactory(newPrintDocumentFactory());
		}
		return m_PrintDocumentFactory;
	}
	
	public void setPrintDocumentFactory(com.renrirex.ipl.document.PrintDocumentFactory printDocumentFactory) {
		if(m_PrintDocumentFactory != printDocumentFactory) {
			removePrintDocumentFactory();
			m_PrintDocumentFactory = printDocumentFactory;
		}
	}
	
	public void removePrintDocumentFactory() {
		m_PrintDocumentFactory = null;
	}

	protected com.renrirex.ipl.document.PrintDocumentFactory newPrintDocumentFactory() {
		return new com.renrirex.ipl.document.PrintDocumentFactory();
	}
	
	private com.renrirex.ipl.document.PrintDocumentFactory m_PrintDocumentFactory; 

	public com.renrirex.ipl.document.PrintDocument getPrintDocument() {
		return m_PrintDocument;
	}
	
	/**
	 * The next rebuild replaces this value with one built by the factory from the current
	 * document.
	 */
	public void setPrintDocument(com.renrirex.ipl.document.PrintDocument printDocument) {
		if(m_PrintDocument != printDocument) {
			removePrintDocument();
			m_PrintDocument = printDocument;
		}
	}
	
	public void removePrintDocument() {
		invalidatePrintTasksItems();
		m_PrintDocument = null;
	}
	
	private com.renrirex.ipl.document.PrintDocument m_PrintDocument; 

	/**
	 * On first use setFormatter goes through removeFormatter, which marks the items invalid, so
	 * the validate call just after it runs the first rebuild.
	 */
	public com.renrirex.ipl.format.Formatter getFormatter() {
		if(m_Formatter == null) {
			setFormatter(newFormatter());
		}
		validatePrintTasksItems();
		return m_Formatter;
	}

	/**
	 * The listener is attached only when the formatter really changes. removeFormatter first
	 * detaches it from the old formatter.
	 */
	public void setFormatter(com.renrirex.ipl.format.Formatter formatter) {
		if(m_Formatter != formatter) {
			removeFormatter();
			m_Formatter = formatter;
			if(m_Formatter != null)
				m_Formatter.addFormatterListener(getPrintTaskFormatterListener());
		}
	}

	public void removeFormatter() {
		invalidatePrintTasksItems();
		if(m_Formatter != null)
			m_Formatter.removeFormatterListener(getPrintTaskFormatterListener());		
		m_Formatter = null;
	}

	public com.renrirex.ipl.format.Formatter newFormatter() {
		return new com.renrirex.ipl.format.DefaultFormatter();
	}
	
	private com.renrirex.ipl.format.Formatter m_Formatter; 

	public com.renrirex.ipl.preview.Previewer getPreviewer() {
		if(m_Previewer == null) {
			setPreviewer(newPreviewer());
		}
		validatePrintTasksItems();
		return m_Previewer;
	}

	public void setPreviewer(com.renrirex.ipl.preview.Previewer preview) {
		if(m_Previewer != preview) {
			removePreviewer();
			m_Previewer = preview;
		}
	}

	public void removePreviewer() {
		invalidatePrintTasksItems();
		m_Previewer = null;
	}

	public com.renrirex.ipl.preview.Previewer newPreviewer() {
		return new com.renrirex.ipl.preview.JPreviewPanel();
	}

	private com.renrirex.ipl.preview.Previewer m_Previewer; 
	
	public com.renrirex.ipl.print.Printer getPrinter() {
		if(m_Printer == null) {
			setPrinter(newPrinter());
		}
		validatePrintTasksItems();
		return m_Printer;
	}

	public void setPrinter(com.renrirex.ipl.print.Printer printer) {
		if(m_Printer != printer) {
			removePrinter();
			m_Printer = printer;
		}
	}

	public void removePrinter() {
		invalidatePrintTasksItems();
		m_Printer = null;
	}

	public com.renrirex.ipl.print.Printer newPrinter() {
		return new com.renrirex.ipl.print.DefaultPrinter();
	}

	private com.renrirex.ipl.print.Printer m_Printer;


	public com.renrirex.ipl.format.PageSettingOptions getPageSettingOptions() {
	    validatePrintTasksItems();
	    return getFormatter().getPageSettingOptions();	
	}
	
	/**
	 * Invalidated after the options are set, so the next getter call rebuilds the items with them.
	 */
	public void setFormatOptions(com.renrirex.ipl.format.PageSettingOptions options) {
	    getFormatter().setPageSettingOptions(options);
	    invalidatePrintTasksItems();
	}
	
	public com.renrirex.ipl.preview.PreviewOptions getPreviewOptions() {
	    validatePrintTasksItems();
	    return getPreviewer().getPreviewOptions();	
	}
	
	public void setPreviewOptions(com.renrirex.ipl.preview.PreviewOptions options) {
	    getPreviewer().setPreviewOptions(options);
	    invalidatePrintTasksItems();
	}
	
	public com.renrirex.ipl.print.PrintOptions getPrintOptions() {
	    validatePrintTasksItems();
	    return getPrinter().getPrintOptions();	
	}
	
	public void setPrintOptions(com.renrirex.ipl.print.PrintOptions options) {
	    getPrinter().setPrintOptions(options);
	    invalidatePrintTasksItems();
	}
	
	
	/**
	 * The getters called here validate and the setters invalidate. The lock flag keeps those calls
	 * from starting a nested rebuild or from marking the set invalid again during this one.
	 */
	protected void updatePrintTasksItems() {
		if(!m_LockUpdatePrintTaskItems) {
			m_LockUpdatePrintTaskItems = true;
			try {
			    com.renrirex.ipl.document.PrintDocumentFactory factory = getPrintDocumentFactory();
			    com.renrirex.ipl.preview.Previewer previewer = getPreviewer();
			    com.renrirex.ipl.format.Formatter formatter  = getFormatter();
			    com.renrirex.ipl.print.Printer printer = getPrinter();
			    
			    formatter.addFormatterListener(getPrintTaskFormatterListener());
        	    
			    
		       
			    // Built afresh on each rebuild from m_Document, which is null after
			    // removeDocument.
			    m_PrintDocument = factory.constructPrintDocument(m_Document);
			       
			    
			    formatter.setPrintDocument(m_PrintDocument);
			    // The previewer is connected to the same formatter and printer instances that the
			    // getters return.
			    previewer.setFormatter(formatter);
			    previewer.setPrinter(printer);
			}
			finally {
				m_LockUpdatePrintTaskItems = false;
			}
		}
	}
	
	protected com.renrirex.ipl.format.DocumentToPrint newDocumentToPrint() {
		return new com.renrirex.ipl.format.DocumentToPrint();		
	}
	
	/**
	 * Ignored during a rebuild, so wiring done inside updatePrintTasksItems does not schedule
	 * another.
	 */
	protected void invalidatePrintTasksItems() {
		if(!m_LockUpdatePrintTaskItems)
			m_InvalideUpdatePrintTaskItems = true;
	}
	
	/**
	 * The flag is cleared before rebuilding, so getter calls inside updatePrintTasksItems find it
	 * unset.
	 */
	protected void validatePrintTasksItems() {
		if(m_InvalideUpdatePrintTaskItems) {
			m_InvalideUpdatePrintTaskItems = false;
			updatePrintTasksItems();
		}
	}

	private boolean m_InvalideUpdatePrintTaskItems = false;
	private boolean m_LockUpdatePrintTaskItems = false;	

	/**
	 * One listener is created and then reused, so removeFormatterListener receives the same object
	 * that addFormatterListener was given.
	 */
	private com.renrirex.ipl.format.FormatterListener getPrintTaskFormatterListener() {
		if(m_PrintTaskFormatterListener == null)
			m_PrintTaskFormatterListener = newPrintTaskFormatterListener();
		return m_PrintTaskFormatterListener;
	}
	
	public com.renrirex.ipl.format.FormatterListener newPrintTaskFormatterListener() {
	    com.renrirex.ipl.format.FormatterListener result = new com.renrirex.ipl.format.FormatterListener() {
			// Goes through the getters, so a pending invalidation is rebuilt before the new format
			// is passed on.
			public void onPageFormatChanged(com.renrirex.ipl.format.Formatter source, java.awt.print.PageFormat newPageFormat) {
				getPreviewer().setPageFormat(newPageFormat);
				getPrinter().setPageFormat(newPageFormat);
			}
			
			public void onPageCountChanged(com.renrirex.ipl.format.Formatter source, int newPageCount) {
				getPreviewer().setPageCount(newPageCount);
			}
			
			public void onDocumentToPrintChanged(com.renrirex.ipl.format.Formatter source, com.renrirex.ipl.format.DocumentToPrint doc2p) {
				getPreviewer().setPrintable(doc2p);
				getPrinter().setPrintable(doc2p);
			}			
		};
		return result;
	}
	private com.renrirex.ipl.format.FormatterListener m_PrintTaskFormatterListener;
}
