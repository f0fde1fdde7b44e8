/*
 * Formats a PrintDocument into a DocumentToPrint and notifies registered FormatterListener objects
 * of changes. format first shows a page dialog whose returned settings replace the current ones,
 * then a Generator rebuilds the page list from the print document and those settings;
 * formatDefault skips the dialog. The Generator, the DocumentToPrint, the page settings and the
 * listener list are all created lazily on first use. setPrintDocument has to be called before
 * formatting, because generatePages passes m_PrintDocument on as it is, null included.
 */
package com.renrirex.ipl.format;

import com.renrirex.ipl.document.PrintDocument;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.print.PageFormat;
import java.util.ArrayList;

public class DefaultFormatter extends AbstractFormatter {

    public DefaultFormatter() {
    }

    DocumentToPrint m_DocumentToPrint;
    PrintDocument m_PrintDocument;
    PageSettingOptions m_PageSettingOptions;
    Generator m_Generator;
    ArrayList<FormatterListener> m_Listeners;
    Component m_Parent;

    /**
     * The Generator clears and refills the same DocumentToPrint instance, so listeners told of the
     * change receive an object they may already hold.
     */
    private void generatePages() {
        getGenerator().generatePages(getPrintDocument(), getPageSettingOptions(), getDocumentToPrint());
        fireDocumentToPrintChanged(getDocumentToPrint());
    }

    private Generator getGenerator() {
        if (m_Generator == null) {
            m_Generator = newGenerator();
        }
        return m_Generator;
    }

    private void setGenerator(Generator gen) {
        if (m_Generator != gen) {
            m_Generator = gen;
        }
    }

    private void removeGenerator() {
        m_Generator = null;
    }

    private Generator newGenerator() {
        return new Generator();
    }

    private void makeWindow(Component parent) {
        pageDialog(parent, getPageSettingOptions());
    }

    /**
     * A Dialog or Frame parent becomes the dialog's owner; anything else, null included, gives an
     * ownerless dialog. The options returned by makeDialog are applied only after setVisible
     * returns, so listeners hear of them then.
     */
    public void pageDialog(Component parent, PageSettingOptions options)
	{
        JPageDialog pageDialog;
        if (parent instanceof Dialog) {
            pageDialog = new JPageDialog((Dialog) parent, true);
        } else if (parent instanceof Frame) {
            pageDialog = new JPageDialog((Frame) parent, true);
        } else {
            pageDialog = new JPageDialog();
        }
        PageSettingOptions newOptions = pageDialog.makeDialog(options);
        pageDialog.pack();
        pageDialog.setVisible(true);
        setPageSettingOptions(newOptions);
    }

    private DocumentToPrint getDocumentToPrint() {
        if (m_DocumentToPrint == null) {
            m_DocumentToPrint = newDocumentToPrint();
        }
        return m_DocumentToPrint;
    }

    private DocumentToPrint newDocumentToPrint() {
        return new DocumentToPrint();
    }

    private void firePageFormatChanged(PageFormat pf) {
        // Events are delivered from a copy, so listeners may add or remove themselves meanwhile.
        ArrayList<FormatterListener> listeners = new ArrayList<FormatterListener>(getListeners());
        int count = listeners.size();
        for (int i = 0; i < count; i++) {
            FormatterListener listener = listeners.get(i);
            listener.onPageFormatChanged(this, pf);
        }
    }

    /**
     * Same copy-then-iterate delivery as firePageFormatChanged, here for page count changes.
     */
    private void firePageCountChanged(int pageCount) {
        ArrayList<FormatterListener> listeners = new ArrayList<FormatterListener>(getListeners());
        int count = listeners.size();
        for (int i = 0; i < count; i++) {
            FormatterListener listener = listeners.get(i);
            listener.onPageCountChanged(this, pageCount);
        }
    }

    private void fireDocumentToPrintChanged(DocumentToPrint doc2p) {
        ArrayList<FormatterListener> listeners = new ArrayList<FormatterListener>(getListeners());
        int count = listeners.size();
        for (int i = 0; i < count; i++) {
            FormatterListener listener = listeners.get(i);
            listener.onDocumentToPrintChanged(this, doc2p);
        }
    }

    /**
     * Regenerates pages with the current settings and no dialog; if none were set,
     * getPageSettingOptions makes defaults first.
     */
    public void formatDefault() {
        generatePages();
    }

    /**
     * The dialog runs before generatePages so the pages are built from the settings chosen in it.
     */
    public void format(Component parent) {
        System.out.println("DefaultFormatter.format DEBUT");
        makeWindow(parent);
        generatePages();
        System.out.println("DefaultFormatter.format FIN");
    }

    /**
     * Creates the list on first access; setListeners can replace it, and a null list is recreated
     * empty on the next call.
     */
    public ArrayList<FormatterListener> getListeners() {
        if (m_Listeners == null) {
            m_Listeners = new ArrayList();
        }
        return m_Listeners;
    }

    public void setListeners(ArrayList<FormatterListener> list) {
        m_Listeners = list;
    }

    public void setDocumentToPrint(DocumentToPrint d2p) {
        m_DocumentToPrint = d2p;
    }

    /**
     * The first call creates defaults through setPageSettingOptions, so listeners receive format
     * and page count events even on this lazy creation.
     */
    public PageSettingOptions getPageSettingOptions() {
        if (m_PageSettingOptions == null) {
            setPageSettingOptions(newPageSettingOptions());
        }
        return m_PageSettingOptions;
    }

    /**
     * The options are pushed into the DocumentToPrint, created here if needed, before firing, so
     * the format and count read back reflect them. The count is columns times rows: a 2 by 3 grid
     * reports 6 even before generatePages has built any page.
     */
    public void setPageSettingOptions(PageSettingOptions options) {
        m_PageSettingOptions = options;
        getDocumentToPrint().setPageSettingOptions(options);
        firePageFormatChanged(m_DocumentToPrint.getPageFormat());
        firePageCountChanged(m_DocumentToPrint.getPagesCount());
    }

    private PageSettingOptions newPageSettingOptions() {
        return new PageSettingOptions();
    }

    public PrintDocument getPrintDocument() {
        return m_PrintDocument;
    }

    public void setPrintDocument(PrintDocument printDoc) {
        m_PrintDocument = printDoc;
    }

    /**
     * Adding and removing lock this formatter, while the fire methods iterate over a copy without
     * taking the lock.
     */
    public synchronized void addFormatterListener(FormatterListener formatterListener) {
        getListeners().add(formatterListener);
    }

    public synchronized void removeFormatterListener(FormatterListener formatterListener) {
        getListeners().remove(formatterListener);
    }
}
