/*
 * Builds the toolbar shown above the print preview. It holds a page-range field,
 * first/previous/next/last buttons with a page position label, an editable zoom combo, and page
 * setup and print buttons, each in its own titled sub-panel. Every handler reads and writes the
 * PreviewOptions of the JPreviewPanel given to setPreviewer. getPreviewer returns null until that
 * call, so no action or update method may run before it. Option setters notify the previewer,
 * whose updatePreview calls back into updateGuiFromModel and updatePageViewLabel to redraw this
 * bar, and titles and texts follow i18n keys stored as client properties.
 */
package com.renrirex.ipl.preview;

import com.renrirex.i18n.I18n;
import com.renrirex.i18n.I18nListener;
import com.renrirex.i18n.util.I18nUtilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class JPreviewControlBar extends JPanel implements I18nListener {

    /**
     * Set by JPreviewPanel right after construction; it is the source of options and page count
     * for every handler here.
     */
    private JPreviewPanel m_Previewer;

    /**
     * Package-private, so only classes in this package create the bar. The field initializers at
     * the bottom run before this body, so the panels, label and text field already exist. The
     * buttons and combo are only created in jbInit, which is why localInit must follow it. A
     * failure in jbInit is only printed, and construction goes on with a partly built bar.
     */
    JPreviewControlBar() {
        try {
            jbInit();
        } catch(Exception ex) {
            ex.printStackTrace();
        }
        localInit();
        // Applies the translated titles and labels at once instead of waiting for the first locale
        // event; this override ignores its argument.
        onLocaleChanged(null);
    }

    private void localInit() {
        // Each component carries its resource key under the i18n.label client property;
        // onLocaleChanged passes these components to I18nUtilities for relabelling.
        m_PanelActions.putClientProperty("i18n.label", "previewActionsPanelTitle");
        m_PanelNav.putClientProperty("i18n.label", "previewNavPanelTitle");
        m_PanelVisu.putClientProperty("i18n.label", "previewVisuPanelTitle");
        m_PanelZoom.putClientProperty("i18n.label", "previewZoomPanelTitle");
        m_LabelEtenduePage.putClientProperty("i18n.label", "previewEtenduePages");
        m_ButtonPrint.putClientProperty("i18n.label", "previewPrintButton");
        m_ButtonFormat.putClientProperty("i18n.label", "previewPageformatButton");
        // Register locale listener
        I18n.getInstance().getListeners().add(this);
    }

    @Override
    public void onLocaleChanged(Locale locale) {
        // Each sub-panel's TitledBorder is retitled from that panel's key. The last call hands the
        // whole bar over so its keyed components follow.
        I18nUtilities.changeBorderLocale(m_PanelActions);
        I18nUtilities.changeBorderLocale(m_PanelNav);
        I18nUtilities.changeBorderLocale(m_PanelVisu);
        I18nUtilities.changeBorderLocale(m_PanelZoom);
        I18nUtilities.fireComponentLocaleChanged(this);
    }

    /**
     * Rewrites the range field from the model and discards any unconfirmed text the user typed. It
     * is called from updatePreview on every option change and when a typed range is not a number.
     */
    public void updateGuiFromModel() {
        PreviewOptions po = getPreviewer().getPreviewOptions();
        m_TextFieldEtenduePage.setText(String.valueOf(po.getPagesCount()));
    }

    public JPreviewPanel getPreviewer() {
        return m_Previewer;
    }

    public void setPreviewer(JPreviewPanel p) {
        m_Previewer = p;
    }

    /**
     * Creates the buttons and combo, wires every listener, then places the four sub-panels in one
     * row of the bar's GridBagLayout: range at column 0, navigation at 1, zoom at 2 and actions at
     * 3, whatever the order of the add calls.
     */
    private void jbInit() throws Exception {
        // Actions de champ
        // rendre la touche entrée active
        m_TextFieldEtenduePage.addActionListener(new TextFieldEtendueListener());
        // Actions des bouttons
        m_ButtonFirst = new JButton("<<");
        m_ButtonFirst.addActionListener(new ButtonFirstListener());
        m_ButtonPrevious = new JButton("<");
        m_ButtonPrevious.addActionListener(new ButtonPreviousListener());
        m_ButtonNext = new JButton(">");
        m_ButtonNext.addActionListener(new ButtonNextListener());
        m_ButtonLast = new JButton(">>");
        m_ButtonLast.addActionListener(new ButtonLastListener());
        String[] zoomList = {
            "10%", "20%", "30%", "40%", "50%", "60%", "70%", "80%", "90%", "100%"
        };
        // The ten entries map to zoom by position: index i gives (i + 1) / 10, so index 4 is 0.5.
        // ComboZoomListener depends on this order.
        m_ComboZoom = new JComboBox<>(zoomList);
        m_ComboZoom.setMaximumSize(new Dimension(94, 22));
        m_ComboZoom.setMinimumSize(new Dimension(94, 22));
        m_ComboZoom.setPreferredSize(new Dimension(94, 22));
        // Editable so a value outside the list can be typed. Such text has no list index and is
        // parsed separately by ComboZoomListener.
        m_ComboZoom.setEditable(true);
        // Index 9 is 100%, matching the 1.0 default zoom of PreviewOptions. It is selected before
        // the listener is added, so startup pushes no zoom into options that have no previewer
        // yet.
        m_ComboZoom.setSelectedIndex(9);
        m_ComboZoom.addActionListener(new ComboZoomListener());
        m_ButtonFormat = new JButton("Mise en page");
        m_ButtonFormat.addActionListener(new ButtonFormatListener());
        // Created without text; its label comes only from the previewPrintButton key.
        m_ButtonPrint = new JButton();
        m_ButtonPrint.addActionListener(new ButtonPrintListener());
        m_PanelActions.setLayout(m_GridBagLayout6);
        m_PanelActions.setBorder(m_BorderActions);
        m_PanelActions.setMaximumSize(new Dimension(306, 56));
        m_TextFieldEtenduePage.setMaximumSize(new Dimension(40, 20));
        m_PanelNav.setMaximumSize(new Dimension(208, 56));
        m_PanelVisu.setMaximumSize(new Dimension(155, 40));
        m_PanelZoom.setMaximumSize(new Dimension(113, 55));
        m_PanelZoom.setMinimumSize(new Dimension(113, 55));
        setMaximumSize(new Dimension(790, 59));
        setLayout(m_GridBagLayout1);
        m_LabelEtenduePage.setLayout(m_GridBagLayout2);
        m_TextFieldEtenduePage.setMinimumSize(new Dimension(40, 20));
        m_TextFieldEtenduePage.setPreferredSize(new Dimension(40, 20));
        m_PanelVisu.setBorder(m_BorderVisu);
        m_PanelVisu.setMinimumSize(new Dimension(155, 40));
        m_PanelVisu.setPreferredSize(new Dimension(155, 40));
        m_PanelVisu.setLayout(m_GridBagLayout3);
        m_PanelNav.setBorder(m_BorderNav);
        m_PanelNav.setLayout(m_GridBagLayout4);
        m_PanelZoom.setLayout(m_GridBagLayout5);
        m_PanelZoom.setBorder(m_BorderZoom);
        m_PagesViewLabel.setMaximumSize(new Dimension(110, 23));
        m_PagesViewLabel.setMinimumSize(new Dimension(110, 23));
        m_PagesViewLabel.setPreferredSize(new Dimension(90, 23));
        m_PagesViewLabel.setFont(new Font("arial", Font.PLAIN, 12));
        m_PagesViewLabel.setForeground(Color.BLUE);
        m_PagesViewLabel.setHorizontalAlignment(SwingConstants.CENTER);
        m_PanelZoom.add(m_ComboZoom, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 1, 1));
        m_PanelVisu.add(m_TextFieldEtenduePage, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 1, 1));
        m_PanelVisu.add(m_LabelEtenduePage, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 1, 1));
        m_PanelActions.add(m_ButtonFormat, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 1, 1));
        m_PanelActions.add(m_ButtonPrint, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 1, 1, 1), 1, 1));
        add(m_PanelActions, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, 1));
        add(m_PanelNav, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 1, 1));
        add(m_PanelVisu, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 1, 1));
        add(m_PanelZoom, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 1, 1));
        m_PanelNav.add(m_ButtonFirst, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 1, 1));
        m_PanelNav.add(m_ButtonPrevious, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 1, 1));
        m_PanelNav.add(m_ButtonNext, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 1, 1));
        m_PanelNav.add(m_ButtonLast, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 1, 1));
        // The position label sits right of the four buttons with a wider left inset and no fill,
        // so it keeps its preferred size instead of stretching.
        m_PanelNav.add(m_PagesViewLabel, new GridBagConstraints(5, 1, 1, 1, 0.0, 0.0
                , GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 5, 1, 1), 0, 0));
    }

    /**
     * Shows which pages are on screen as first-last / total, or first / total for a one-page
     * range, with the last page cut at the total. With first 5, range 3 and 6 pages, 5 + 3 - 1 = 7
     * exceeds 6, so the text is " 5-6 / 6".
     */
    public void updatePageViewLabel() {
        // Mise à jour de l'information de page(s) affichée 
        int pageFirst = getPreviewer().getPreviewOptions().getPageFirst();
        int pageEtendue = getPreviewer().getPreviewOptions().getPagesCount();
        int pagesCount = getPreviewer().getPageCount();
        int pageLast = 1;
        // consruction de la chaine pour l'affichage des pages
        if (pageEtendue > 1) {
            if (pageFirst + pageEtendue - 1 <= pagesCount) {
                pageLast = pageFirst + pageEtendue - 1;
            } else {
                pageLast = pagesCount;
            }
            m_PagesViewLabel.setText(" " + pageFirst + "-" + pageLast + " / " + pagesCount);
        } else {
            m_PagesViewLabel.setText(" " + pageFirst + " / " + pagesCount);
        }
    }

    // Action du champ d'étendue
    class TextFieldEtendueListener implements ActionListener {

        private Object m_PreviewOptions;

        /**
         * Fired when Enter is pressed in the field. Text that is not an integer is replaced by the
         * current range from the model. The range is clamped into 1..page count and the
         * display always restarts at page 1: with 4 pages, 0 becomes 1 and 9 becomes 4, and the
         * field is rewritten with the clamped value. Each setter notifies on its own, so one entry
         * may refresh the preview twice.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // The source is the range field, the only component this listener is added to.
            JTextField tf = (JTextField) e.getSource();
            int newPagesEtendue;
            try {
                newPagesEtendue = Integer.parseInt(tf.getText());
            } catch(NumberFormatException e2) {
                updateGuiFromModel();
                return;
            }
            // With a page count of 0, as before setPageCount is called, any positive entry takes
            // the last branch and sets the range to 0.
            int pagesCount = getPreviewer().getPageCount();
            PreviewOptions po = getPreviewer().getPreviewOptions();
            if (newPagesEtendue <= pagesCount) {
                if (newPagesEtendue <= 0) {
                    // The first page is set before the range, so a notification from setPageFirst
                    // first refreshes the field with the old range. The later setPagesCount or
                    // setText then puts the new value back.
                    po.setPageFirst(1);
                    po.setPagesCount(1);
                    tf.setText(String.valueOf(1));
                } else {
                    po.setPageFirst(1);
                    // The field keeps the typed text, which already holds the new range.
                    po.setPagesCount(newPagesEtendue);
                }
            } else {
                // Si etendu courante est supérieur au nombre de pages 
                // l'etendu est la dernière page
                po.setPageFirst(1);
                po.setPagesCount(pagesCount);
                tf.setText(String.valueOf(pagesCount));
            }
        }
    }

    /**
     * Jumps to page 1. PreviewOptions only notifies when the first page actually changes, so a
     * click while already on page 1 does nothing.
     */
    class ButtonFirstListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            PreviewOptions po = getPreviewer().getPreviewOptions();
            po.setPageFirst(1);
        }
    }

    class ButtonPreviousListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            System.out.println("Previous");
            PreviewOptions po = getPreviewer().getPreviewOptions();
            // Previous
            int pageFirst = po.getPageFirst();
            int pagesEtendue = po.getPagesCount();
            // Steps back one whole range only while the result stays above 0. First 7 with range 3
            // goes to 4, but first 3 with range 3 gives 0 and stays put.
            if (pageFirst - pagesEtendue > 0) {
                po.setPageFirst(pageFirst - pagesEtendue);
            }
        }
    }

    class ButtonNextListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            System.out.println("Next");
            PreviewOptions po = getPreviewer().getPreviewOptions();
            // Next
            int pagesCount = getPreviewer().getPageCount();
            int pagesEtendue = po.getPagesCount();
            int pageFirst = po.getPageFirst();
            // Steps forward one whole range only if the new first page is still a real page. With
            // 7 pages and range 3, first 4 moves to 7, while first 7 would give 10 and stays.
            if (pageFirst + pagesEtendue <= pagesCount) {
                po.setPageFirst(pageFirst + pagesEtendue);
            }
        }
    }

    class ButtonLastListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            System.out.println("Last");
            PreviewOptions po = getPreviewer().getPreviewOptions();
            // Last
            // nombre de pages 
            int pagesCount = getPreviewer().getPageCount();
            // taille de l etendue en cours
            int pagesEtendue = po.getPagesCount();
            // Le nombre de page est-il multiple de page avec etendue :
            double tmpDouble = (double) pagesCount / pagesEtendue;
            // The cast truncates and any remainder rounds up, so tmpInt counts range-sized blocks:
            // 7 pages with range 3 give 2.33, hence 3.
            int tmpInt = (int) tmpDouble;
            if (tmpDouble - tmpInt > 0) {
                tmpInt++;
            }
            // calcul de la nouvelle page de debut
            int newPageFirst = (tmpInt - 1) * pagesEtendue + 1;
            // The last block starts at (blocks - 1) * range + 1, so screens stay aligned to ranges
            // counted from page 1. For example, 7 pages with range 3 give 7, and 6 pages with
            // range 3 give 4.
            po.setPageFirst(newPageFirst);
        }
    }

    class ComboZoomListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            System.out.println("Zoom");
            PreviewOptions po = getPreviewer().getPreviewOptions();
            JComboBox cb = (JComboBox) e.getSource();
            double zoom = 1.;
            int selectedIndex = cb.getSelectedIndex();
            // Index -1 means the edited text matches no list entry, so it is parsed as a plain
            // percent number: "150" gives 1.5. "150%" fails to parse because of the sign, which
            // resets the combo to 100%, and the zoom is set to 1.0.
            if (selectedIndex == -1) {
                String zoomString = (String) cb.getSelectedItem();
                try {
                    zoom = Double.parseDouble(zoomString) / 100.0;
                    // A typed value of 0 or below falls back to 1.0 and reselects the 100% entry.
                    if (zoom <= 0) {
                        zoom = 1.;
                        cb.setSelectedIndex(9);
                    }
                } catch(NumberFormatException e2) {
                    cb.setSelectedIndex(9);
                    updateGuiFromModel();
                }
            } else {
                // A list choice maps its index to tenths, so index 2 is 0.3.
                zoom = (selectedIndex + 1) / 10.0;
            }
            // Only a changed value notifies the previewer, which then redraws at the new scale.
            po.setZoom(zoom);
        }
    }

    class ButtonFormatListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            System.out.println("FormatRequest");
            // The previewer opens its Formatter with the preview dialog as owner.
            getPreviewer().onFormatRequest();
        }
    }

    class ButtonPrintListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            System.out.println("PrintRequest");
            // The previewer hands printing to its Printer with the preview dialog as owner.
            getPreviewer().onPrintRequest();
        }
    }

    /**
     * These fields are still initialized before the constructor body runs. Only the four
     * navigation buttons, the zoom combo and both action buttons are left for jbInit to create.
     */
    private JLabel m_LabelEtenduePage = new JLabel();
    private JButton m_ButtonFirst;
    private JButton m_ButtonPrevious;
    private JButton m_ButtonNext;
    private JButton m_ButtonLast;
    private JComboBox m_ComboZoom;
    private JButton m_ButtonFormat;
    private JButton m_ButtonPrint;
    private GridBagLayout m_GridBagLayout1 = new GridBagLayout();
    private JPanel m_PanelVisu = new JPanel();
    private GridBagLayout m_GridBagLayout2 = new GridBagLayout();
    /**
     * Holds the page range typed by the user; pressing Enter in it runs TextFieldEtendueListener.
     */
    private JTextField m_TextFieldEtenduePage = new JTextField();
    /**
     * The borders start with empty titles until onLocaleChanged retitles the panels that carry
     * them.
     */
    private TitledBorder m_BorderVisu = new TitledBorder("");
    private JPanel m_PanelNav = new JPanel();
    private TitledBorder m_BorderNav = new TitledBorder("");
    private TitledBorder m_BorderZoom = new TitledBorder("");
    private TitledBorder m_BorderActions = new TitledBorder("");
    private GridBagLayout m_GridBagLayout3 = new GridBagLayout();
    private GridBagLayout m_GridBagLayout4 = new GridBagLayout();
    private JPanel m_PanelZoom = new JPanel();
    private GridBagLayout m_GridBagLayout5 = new GridBagLayout();
    private GridBagLayout m_GridBagLayout6 = new GridBagLayout();
    private JPanel m_PanelActions = new JPanel();
    /**
     * Shows the position text built by updatePageViewLabel.
     */
    private JLabel m_PagesViewLabel = new JLabel();
}
