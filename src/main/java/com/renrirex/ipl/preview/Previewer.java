package com.renrirex.ipl.preview;

import com.renrirex.ipl.format.Formatter;
import com.renrirex.ipl.print.Printer;

import java.awt.Component;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 * Base interface for previewer classes.
 * <p>
 * Provides total API for interaction via non-graphical process of the previewer.
 * Implemented by {@link JPreviewPanel}.
 * 
 * @see PreviewOptions
 *
 */
public interface Previewer {

    /**
     * Ouverture de la fenêtre d'aperçu
     */
    public void preview(Component parent);

    /**
     * Return current options.
     * <p>
     * This method is called by the GUI part.
     * It provides to implemented classes the access to the model of the previewer.
     * 
     * @see PreviewOptions
     */
    public PreviewOptions getPreviewOptions();

    /*
     * Remplacement des options par l'objet transmis en paramètre
     * 
     */
    public void setPreviewOptions(PreviewOptions options);

    /*
     * Affectation du document à afficher
     */
    public void setPrintable(Printable doc);

    /*
     * set the formatter: called from GUI part
     */
    public void setFormatter(Formatter formatter);

    /*
     * set the printer: called from GUI part
     */
    public void setPrinter(Printer printer);

    public void setPageFormat(PageFormat pageFormat);

    /**
     * Total page count of the document. The navigation and page-range checks are bounded by it.
     */
    public void setPageCount(int pageCount);

    /**
     * Invoked by the page setup and print buttons of the control bar.
     */
    public void onFormatRequest();

    public void onPrintRequest();
}
