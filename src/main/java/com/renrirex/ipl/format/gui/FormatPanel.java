/*
 * Hosts three page-setup editors in a tabbed pane and keeps them bound to one shared
 * PageSettingOptions. The constructor builds the tabs, registers the panel as an I18n listener and
 * sets the localized tab titles. setPageSettingOptions hands the same options object to each child
 * and then has each child load its widgets from it. updateModelFromGUI runs the reverse path and
 * ends by calling makePageFormat on the page options. setPageSettingOptions must be called before
 * updateModelFromGUI, because the options field starts out null.
 */
package com.renrirex.ipl.format.gui;

import com.renrirex.i18n.I18n;
import com.renrirex.i18n.I18nListener;
import com.renrirex.i18n.util.I18nUtilities;
import com.renrirex.ipl.format.PageSettingOptions;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** A panel managing the edition of a {@link PageSettingOptions}.
 */
public class FormatPanel extends JPanel implements I18nListener {
	
    /** Builds a new <code>FormatPanel</code>. */
    public FormatPanel() {
        super();
        try {
            jbInit();
        } catch(Exception e) {
        	e.printStackTrace();
        }
        // localInit runs after jbInit so the tabs already exist. onLocaleChanged is then called
        // once here, so the titles are set before any locale change event arrives.
        localInit();
        onLocaleChanged(null);
    }
    
    private void localInit() {
    	putClientProperty("i18n.label", "pageSettingDialogTitle");
    	// Registers this panel with the I18n singleton, so later locale changes reach
    	// onLocaleChanged.
    	I18n.getInstance().getListeners().add(this);
    }
    
    /** Updates titles of tabbed pane.
     * @param locale the new <code>Locale</code>
     */
    public void onLocaleChanged(Locale locale) {
    	// The locale argument is not read; titles come from I18n.getLabel. Indexes 0, 1 and 2
    	// follow the order in which jbInit adds the tabs: page setting, page infos, page size.
    	if(m_TabbedPane != null && m_PageSettingPanel != null) {
    		m_TabbedPane.setTitleAt(0, I18n.getLabel("pageSettingPanelTitle"));
    		m_TabbedPane.setTitleAt(1, I18n.getLabel("pageInfosPanelTitle"));
    		m_TabbedPane.setTitleAt(2, I18n.getLabel("pageSizePanelTitle"));
    	}
        I18nUtilities.fireComponentLocaleChanged(this);
    }
    
    private void updatePageSettingOptionsToChildren() {
    	// Each child receives the same options object, so edits made in any tab land in one shared
    	// model.
    	m_PageInfosPanel.setPageSettingOptions(m_PageSettingOptions);
    	m_PageSizePanel.setPageSettingOptions(m_PageSettingOptions);
    	m_PageSettingPanel.setPageSettingOptions(m_PageSettingOptions);
    	
    }
    
    /** Sets the {@link PageSettingOptions} to update.
     * @param options the {@link PageSettingOptions} to update
     */
    public void setPageSettingOptions(PageSettingOptions options) {
    	m_PageSettingOptions = options;
    	// The options reach the children before the reload, so each child reloads from the new
    	// object rather than a previous one.
    	updatePageSettingOptionsToChildren();
    	updateGUIFomModel();
    }
    
    private void updateGUIFomModel() {
    	m_PageInfosPanel.updateGUIFromModel();
    	m_PageSizePanel.updateGUIFromModel();
    	m_PageSettingPanel.updateGUIFromModel();
		
	}
    
    /** Updates the model from gui.
     * 
     */
	public void updateModelFromGUI() {
		m_PageInfosPanel.updateModelFromGUI();
    	m_PageSizePanel.updateModelFromGUI();
    	m_PageSettingPanel.updateModelFromGUI();
    	// This runs only after all three children have written their values, so makePageFormat
    	// works from the final settings.
    	m_PageSettingOptions.getPageOptions().makePageFormat();
	}

	/** PageSettingOptions managed by the panel.
	 * @return the {@link PageSettingOptions} managed by the panel.
	 */
	public PageSettingOptions getPageSettingOptions() {
		return m_PageSettingOptions;
	}
    
	private void jbInit() throws Exception {
		this.setLayout(m_GridBagLayout);
		this.setMaximumSize(new Dimension(428, 360));
		this.setMinimumSize(new Dimension(428, 360));
		this.setPreferredSize(new Dimension(428, 360));
		m_TabbedPane.setMaximumSize(new Dimension(418, 350));
		m_TabbedPane.setMinimumSize(new Dimension(418, 350));
		m_TabbedPane.setPreferredSize(new Dimension(418, 350));
		m_TabbedPane.setToolTipText("");
		m_Panel.setMaximumSize(new Dimension(428, 320));
		m_Panel2.setMaximumSize(new Dimension(428, 320));
		m_Panel2.setMinimumSize(new Dimension(428, 320));
		m_Panel2.setPreferredSize(new Dimension(428, 320));
		m_Panel3.setMaximumSize(new Dimension(428, 320));
		m_Panel3.setMinimumSize(new Dimension(428, 320));
		m_Panel3.setPreferredSize(new Dimension(428, 320));
		// Each tab is a plain JPanel wrapper that holds one child editor. Its initial title is a
		// client property of the child, and the setTitleAt calls in onLocaleChanged replace it
		// afterwards.
		m_TabbedPane.add(m_Panel, m_PageSettingPanel.getClientProperty("pageSettingPanelTitle"));
		m_Panel.add(m_PageSettingPanel);
		m_TabbedPane.add(m_Panel2, m_PageInfosPanel.getClientProperty("pageInfosPanelTitle"));
		m_Panel2.add(m_PageInfosPanel);
		m_TabbedPane.add(m_Panel3, m_PageSizePanel.getClientProperty("pageSizePanel1Title"));
		m_Panel3.add(m_PageSizePanel);
		// The tabbed pane fills the single grid cell, with 4-pixel insets on every side and 74
		// pixels of extra internal height.
		add(m_TabbedPane, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(4, 4, 4, 4), 0, 74));
	}

	JTabbedPane m_TabbedPane = new JTabbedPane();
    GridBagLayout m_GridBagLayout = new GridBagLayout();
    JPanel m_Panel = new JPanel();
    JPanel m_Panel2 = new JPanel();
    JPanel m_Panel3 = new JPanel();
    PageSettingPanel m_PageSettingPanel = new PageSettingPanel();
	PageInfosPanel m_PageInfosPanel = new PageInfosPanel();
	PageSizePanel m_PageSizePanel = new PageSizePanel();
	
	PageSettingOptions m_PageSettingOptions;
}
