/*
 * Stacks four option panels in one column and serves as their single entry point.
 * setPageSettingOptions hands one shared model to every child. updateGUIFromModel and
 * updateModelFromGUI forward to the children in the same fixed order: m_HeaderFooterPanel,
 * m_PageNumberPanel, m_IndixRowColumnPanel, then m_HorizontalVerticalLinesPanel. The panel keeps
 * no option state of its own. The model must be set before either update method runs, because
 * children such as PageNumberPanel dereference it.
 */
package com.renrirex.ipl.format.gui;

import com.renrirex.i18n.I18nListener;
import com.renrirex.i18n.util.I18nUtilities;
import com.renrirex.ipl.format.PageSettingOptions;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.JPanel;

public class PageInfosPanel extends JPanel implements I18nListener {

	private HeaderFooterPanel m_HeaderFooterPanel = new HeaderFooterPanel();
	private PageNumberPanel m_PageNumberPanel = new PageNumberPanel();
	private IndixRowColumnPanel m_IndixRowColumnPanel = new IndixRowColumnPanel();
	HorizontalVerticalLinesPanel m_HorizontalVerticalLinesPanel = new HorizontalVerticalLinesPanel();
	private GridBagLayout m_GridBagLayout2 = new GridBagLayout();
	private GridBagLayout m_GridBagLayout3 = new GridBagLayout();

	public PageInfosPanel() {
		try {
			jbInit();
		}

		catch (Exception ex) {
			ex.printStackTrace();
		}

		localInit();
		onLocaleChanged(null);
	}

	/**
	 * Left empty because this panel has no border and no labels of its own to key.
	 */
	private void localInit() {
	}

	@Override
	public void onLocaleChanged(Locale locale) {
		// Only forwards the locale change to the child components. No border is relocalized here,
		// because jbInit sets none on this panel.
		I18nUtilities.fireComponentLocaleChanged(this);

	}

	/**
	 * Passes the same model instance to all four children, so all their edits land in one
	 * PageSettingOptions.
	 */
	private void updatePageSettingOptionsToChildren() {
		m_HeaderFooterPanel.setPageSettingOptions(m_PageSettingOptions);
		m_PageNumberPanel.setPageSettingOptions(m_PageSettingOptions);
		m_IndixRowColumnPanel.setPageSettingOptions(m_PageSettingOptions);
		m_HorizontalVerticalLinesPanel.setPageSettingOptions(m_PageSettingOptions);
	}

	public void updateGUIFromModel() {
		m_HeaderFooterPanel.updateGUIFromModel();
		m_PageNumberPanel.updateGUIFromModel();
		m_IndixRowColumnPanel.updateGUIFromModel();
		m_HorizontalVerticalLinesPanel.updateGUIFromModel();
	}

	public void updateModelFromGUI() {
		m_HeaderFooterPanel.updateModelFromGUI();
		m_PageNumberPanel.updateModelFromGUI();
		m_IndixRowColumnPanel.updateModelFromGUI();
		m_HorizontalVerticalLinesPanel.updateModelFromGUI();
	}

	private void jbInit() throws Exception {

		this.setMaximumSize(new Dimension(418, 230));
		this.setMinimumSize(new Dimension(418, 320));
		this.setPreferredSize(new Dimension(418, 320));

		this.setLayout(gridBagLayout1);

		m_PageNumberPanel.setLayout(m_GridBagLayout2);
		m_IndixRowColumnPanel.setLayout(m_GridBagLayout3);

		m_HorizontalVerticalLinesPanel.setMaximumSize(new Dimension(349, 68));
		m_HorizontalVerticalLinesPanel.setMinimumSize(new Dimension(349, 68));
		m_HorizontalVerticalLinesPanel
				.setPreferredSize(new Dimension(349, 68));

		m_HeaderFooterPanel.setMaximumSize(new Dimension(400, 124));
		m_HeaderFooterPanel.setMinimumSize(new Dimension(400, 124));
		m_HeaderFooterPanel.setPreferredSize(new Dimension(400, 124));

		m_PageNumberPanel.setMaximumSize(new Dimension(400, 51));
		m_PageNumberPanel.setMinimumSize(new Dimension(400, 51));
		m_PageNumberPanel.setPreferredSize(new Dimension(400, 51));
		m_PageNumberPanel.setToolTipText("");

		m_IndixRowColumnPanel.setMaximumSize(new Dimension(400, 51));
		m_IndixRowColumnPanel.setMinimumSize(new Dimension(400, 51));
		m_IndixRowColumnPanel.setPreferredSize(new Dimension(400, 51));

		// Each child fills its own row, 0 to 3, with weight 1.0 in both directions, so extra space
		// is shared among them. The 9-pixel side insets indent every child from the panel edge,
		// and only the first row has a 5-pixel top gap.
		this.add(m_HeaderFooterPanel, new GridBagConstraints(0, 0, 1, 1, 1.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(5, 9, 0, 9), 0, 0));

		this.add(m_PageNumberPanel, new GridBagConstraints(0, 1, 1, 1, 1.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 9, 0, 9), 0, 0));

		this.add(m_IndixRowColumnPanel, new GridBagConstraints(0, 2, 1, 1, 1.0,
				1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 9, 0, 9), 0, 0));

		this.add(m_HorizontalVerticalLinesPanel, new GridBagConstraints(0, 3, 1,
				1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(0, 9, 0, 9), 0, 0));

	}

	private PageSettingOptions m_PageSettingOptions;
	/**
	 * Although this field is declared below jbInit, it is initialized with the other field
	 * initializers before the constructor body runs, so jbInit already sees it as non-null.
	 */
	GridBagLayout gridBagLayout1 = new GridBagLayout();

	/**
	 * Only distributes the model. Callers still need updateGUIFromModel to load its values into
	 * the children.
	 */
	public void setPageSettingOptions(PageSettingOptions options) {
		m_PageSettingOptions = options;
		updatePageSettingOptionsToChildren();
	}

}
