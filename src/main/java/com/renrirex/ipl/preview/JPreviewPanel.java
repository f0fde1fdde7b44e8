/*
 * Assembles the preview window content: the control bar on top and, below it, a scroll pane around
 * the JPreviewAreaPanel that draws the pages. The panel owns the PreviewOptions and listens to
 * them, so every change made through the control bar ends in updatePreview. That method pulls an
 * out-of-range first page back to 1, then refreshes the area panel, the control bar and the scroll
 * pane. The document, page format and page count setters forward to the area panel and refresh the
 * same way. preview wraps the panel in a JDialog, and page setup and print requests go to the
 * Formatter and Printer with that dialog as owner.
 */
package com.renrirex.ipl.preview;

import com.renrirex.i18n.I18n;
import com.renrirex.i18n.I18nListener;
import com.renrirex.i18n.util.I18nUtilities;
import com.renrirex.ipl.format.Formatter;
import com.renrirex.ipl.print.Printer;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.Locale;

import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;

/*
 * This is the main preview/print gui component.
 */
public class JPreviewPanel extends JPanel implements
        Previewer, PreviewOptionsListener, JPreviewPanelListener, I18nListener {
    // ////////////////////////////////////////////////////////////////////////
    // Construction
    // ////////////////////////////////////////////////////////////////////////

    public JPreviewPanel() {
        // The options are created first so the update calls at the end of this constructor, and
        // any later handler, find them.
        init();
        try {
            // Any exception from building the children is swallowed, leaving the fields it did not
            // reach null.
            jbInit();
        } catch(Exception e) {
        }
        localInit();
        // m_Frame already holds a JDialog from its field initializer, so the title can be set
        // before any window exists.
        onLocaleChanged(null);
        // update navigation informations
        m_PreviewControlBar.updateGuiFromModel();
        m_PreviewControlBar.updatePageViewLabel();
    }

    private void localInit() {
        // Set i18n properties in components ...
        putClientProperty("i18n.label", "previewWindowTitle");
        // ... and register listener for updating french and english text
        I18n.getInstance().getListeners().add(this);
    }

    // ////////////////////////////////////////////////////////////////////////
    // Methods
    // ////////////////////////////////////////////////////////////////////////
    @Override
    public void setPrintable(Printable doc) {
        // Passage du document au panel d'affichage
        // La gestion de Printable ce fait directement côté composants
        if (m_PreviewAreaPanel != null) {
            m_PreviewAreaPanel.setPrintable(doc);
            // Refreshes only when the area panel exists, that is, after jbInit got that far.
            updatePreview();
        }
    }

    /*
     * Initializes model/controler part.
     * Creates preview options and listest to their changes.
     */
    private void init() {
        m_PreviewOptions = new PreviewOptions();
        // This registration routes every option setter back into updatePreview.
        m_PreviewOptions.addListener(this);
    }

    /*
     * Displays previewer in a new dialog.
 
     Public API
     */
    @Override
    public void preview(Component parent) {
        makeWindow(parent);
    }

    /**
     * A Dialog or Frame parent gets a modal dialog owned by it, and a null parent gets a non-modal
     * ownerless one; any other component type keeps the previous m_Frame. A modal setVisible
     * blocks until the dialog closes, so the repaint runs only afterwards.
     */
    public void makeWindow(Component parent) {
        // Creates a top-level external frame for previewer
        if (parent == null) {
            m_Frame = new JDialog();
        } else {
            if (parent instanceof Dialog) {
                m_Frame = new JDialog((Dialog) parent, "", true);
            } else if (parent instanceof Frame) {
                m_Frame = new JDialog((Frame) parent, "", true);
            }
        }

        // Titles the dialog just created.
        onLocaleChanged(null);
        // Add the previeer pqnel to the frame
        m_Frame.getContentPane().add(this);
        // Take each component size into account
        m_Frame.pack();
        // Show the window !
        m_Frame.setVisible(true);
        this.repaint();
    }

    /**
     * The first page is corrected before the area panel and label read it. That correction can
     * notify and re-enter this method once, and the nested call finds the page already valid.
     */
    public void updatePreview() {
        // Validité du numéro de page
        validNumPage();
        // Mise à jour du composant d'affichage
        m_PreviewAreaPanel.updateParametersStrategy();
        // Mise à jour des informatiosn de contrôle
        m_PreviewControlBar.updateGuiFromModel();
        m_PreviewControlBar.updatePageViewLabel();
        // some refreshment
        m_PreviewAreaPanel.invalidate();
        m_PreviewAreaPanel.validate();
        m_PreviewAreaPanel.repaint();
        m_ScrollPane.invalidate();
        m_ScrollPane.validate();
        m_ScrollPane.repaint();
    }

    /**
     * Resets to page 1 when the shown range would run past the last page. With 5 pages, range 3
     * and first page 4, 4 + 3 - 1 = 6 exceeds 5. Only the first page is reset, never the range.
     */
    private void validNumPage() {
        PreviewOptions po = getPreviewOptions();
        int nbPage = getPageCount();
        int etendue = po.getPagesCount();
        int firstPage = po.getPageFirst();
        if (nbPage < etendue + firstPage - 1) {
            po.setPageFirst(1);
        }
    }
    // ////////////////////////////////////////////////////////////////////////
    // Callbacks
    // ////////////////////////////////////////////////////////////////////////

    @Override
    public void onPreviewOptionsChanged() {
        updatePreview();
    }

    @Override
    public void onFormatRequest() {
        // m_Formatter and m_Printer stay null until their setters are called.
        m_Formatter.format(m_Frame);
    }

    @Override
    public void onPrintRequest() {
        m_Printer.print(m_Frame);
    }
    // ////////////////////////////////////////////////////////////////////////
    // Properties
    // ////////////////////////////////////////////////////////////////////////

    public Printer getPrinter() {
        return m_Printer;
    }

    @Override
    public PreviewOptions getPreviewOptions() {
        return m_PreviewOptions;
    }

    public Formatter getFormatter() {
        return m_Formatter;
    }

    @Override
    public void setFormatter(Formatter formatter) {
        m_Formatter = formatter;
    }

    @Override
    public void setPrinter(Printer printer) {
        m_Printer = printer;
    }

    @Override
    public void setPreviewOptions(PreviewOptions options) {
        // The new options get this panel as listener, but nothing is refreshed until one of their
        // values changes. The control bar reads options through getPreviewOptions, so it follows
        // the swap.
        m_PreviewOptions = options;
        m_PreviewOptions.addListener(this);
    }
    
    @Override
    public void setPageFormat(PageFormat pageFormat) {
        m_PreviewAreaPanel.setPageFormat(pageFormat);
        updatePreview();
    }
    
    @Override
    public void setPageCount(int pageCount) {
        // The count is kept here for navigation and in the area panel for drawing; getPageCount
        // returns only this copy.
        m_PageCount = pageCount;
        m_PreviewAreaPanel.setPageCount(pageCount);
        updatePreview();
    }
    
    public int getPageCount() {
        return m_PageCount;
    }

    // ////////////////////////////////////////////////////////////////////////
    // Miscelaneous
    // ////////////////////////////////////////////////////////////////////////
    private void jbInit() throws Exception {
        m_PreviewControlBar = new JPreviewControlBar();
        m_PreviewControlBar.setPreviewer(this);
        m_PreviewAreaPanel = new JPreviewAreaPanel();
        m_PreviewAreaPanel.setPreviewer(this);
        m_ScrollPane = new JScrollPane();
        m_ScrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
        m_ScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // One scroll step moves 20 pixels.
        m_ScrollPane.getVerticalScrollBar().setUnitIncrement(20);
        m_ScrollPane.getHorizontalScrollBar().setUnitIncrement(20);
        this.setLayout(new GridBagLayout());
        add(m_PreviewControlBar, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 1, 1));
        // The bar has weighty 0 and keeps its own height, while the scroll pane, with weighty 1,
        // takes all extra height.
        add(m_ScrollPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 1, 1));
        m_ScrollPane.setViewportView(m_PreviewAreaPanel);
    }

    /* (non-Javadoc)
     * @see com.renrirex.i18n.I18nListener#onLocaleChanged(java.util.Locale)
     */
    @Override
    public void onLocaleChanged(Locale locale) {
        // Dialog title is set by hand
        m_Frame.setTitle(I18n.getLabel("previewWindowTitle"));
        // Automatic update of components
        I18nUtilities.fireComponentLocaleChanged(this);
        // If locale parameter is not null, just apply changes (in case of
        // direct call to onLocaleChanged(myLocale)
        if (locale!=null) {
            // Only a non-null locale changes process-wide state. It becomes the JVM default locale
            // and the Swing defaults' locale for lookups made afterwards.
            System.out.println("Locale.setDefault : "+locale);
            Locale.setDefault(locale);
            UIManager.getDefaults().getDefaultLocale();
            Locale.setDefault(locale);
            UIManager.getDefaults().setDefaultLocale(locale);
        }
    }

    // ////////////////////////////////////////////////////////////////////////
    // Members
    // ////////////////////////////////////////////////////////////////////////
    private PreviewOptions m_PreviewOptions = null;
    private Formatter m_Formatter;
    private Printer m_Printer;
    private JPreviewAreaPanel m_PreviewAreaPanel;
    private JPreviewControlBar m_PreviewControlBar;
    private JScrollPane m_ScrollPane;
    /**
     * Stays 0 until setPageCount; navigation then treats the document as having no pages.
     */
    private int m_PageCount;
    /**
     * Created here so onLocaleChanged can set a title during construction; makeWindow replaces it
     * for a null, Dialog or Frame parent.
     */
    private JDialog m_Frame = new JDialog();
}
