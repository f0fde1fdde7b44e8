/*
 * Shows the page orientation as two mutually exclusive radio buttons, portrait or paysage, and
 * syncs it with the model's orientation using the java.awt.print.PageFormat constants.
 * setPageSettingOptions only stores the model, so callers must follow it with updateGUIFromModel
 * to load the current value.
 */
package com.renrirex.ipl.format.gui;

import com.renrirex.i18n.I18nListener;
import com.renrirex.i18n.util.I18nUtilities;
import com.renrirex.ipl.format.PageSettingOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.print.PageFormat;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

public class OrientationPanel extends JPanel implements I18nListener {

	private JRadioButton m_PortraitRadioButton = new JRadioButton();
	private JRadioButton m_PaysageRadioButton = new JRadioButton();
	/**
	 * Putting both buttons in one group makes selecting one deselect the other.
	 */
	private ButtonGroup m_GbPortrait = new ButtonGroup();
	private GridBagLayout m_GridBagLayout = new GridBagLayout();

	public OrientationPanel() {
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
	 * The constructor calls this before onLocaleChanged, so the keys are in place when the texts
	 * are applied.
	 */
	private void localInit() {
		m_PaysageRadioButton.putClientProperty("i18n.label", "paysage");
		m_PortraitRadioButton.putClientProperty("i18n.label", "portrait");
		this.putClientProperty("i18n.label", "orientationPanelTitle");

	}

	@Override
	public void onLocaleChanged(Locale locale) {
		I18nUtilities.changeBorderLocale(this);
		I18nUtilities.fireComponentLocaleChanged(this);

	}

	// orientation: 1 = portrait, 0 = paysage
	public void updateGUIFromModel() {
		int orientation = m_PageSettingOptions.getPageOptions().getOrientation();
		// Any value other than PORTRAIT, including PageFormat.REVERSE_LANDSCAPE, selects paysage.
		// Saving back through updateModelFromGUI then writes LANDSCAPE.
		if (orientation == PageFormat.PORTRAIT) {
			m_PortraitRadioButton.setSelected(true);
			m_PaysageRadioButton.setSelected(false);
		}
		else {
			m_PortraitRadioButton.setSelected(false);
			m_PaysageRadioButton.setSelected(true);
		}
	}

	public void updateModelFromGUI() {
		boolean portrait = m_PortraitRadioButton.isSelected();
		int orientation = PageFormat.PORTRAIT;
		if (!portrait) {
			orientation = PageFormat.LANDSCAPE;
		}
		m_PageSettingOptions.getPageOptions().setOrientation(orientation);
	}

	private  void jbInit() throws Exception {

		this.setLayout(m_GridBagLayout);
		Border border = BorderFactory.createTitledBorder("");
		this.setBorder(border);

		m_GbPortrait.add(m_PortraitRadioButton);
		// Portrait is preselected so that the group has a selection before any model is loaded.
		m_PortraitRadioButton.setSelected(true);
		m_GbPortrait.add(m_PaysageRadioButton);


		this.add(m_PortraitRadioButton, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));

		this.add(m_PaysageRadioButton, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
				,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));
	}

	private PageSettingOptions m_PageSettingOptions;

	/**
	 * Unlike MarginsPanel, this setter does not refresh the buttons.
	 */
	public void setPageSettingOptions(PageSettingOptions options) {
		m_PageSettingOptions = options;
	}

}
