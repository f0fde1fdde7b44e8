/*
 * Shows one checkbox, labelled by m_NumeroteLabel, that toggles the page-numbering flag read by
 * hasNumerote and written by setNumerote on a PageSettingOptions model. setPageSettingOptions only
 * stores the model. updateGUIFromModel and updateModelFromGUI must be called after it, and each
 * copies the flag in one direction.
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

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * <p>IPL : Panel contenant le formatage du numéro de la page</p>
 */
public class PageNumberPanel extends JPanel implements I18nListener {

	private JCheckBox m_CheckBoxNumerote = new JCheckBox();
	private JLabel m_NumeroteLabel = new JLabel();
	private GridBagLayout m_GridBagLayout = new GridBagLayout();

	/**
	 * If jbInit throws, the stack trace is printed and the keys and texts are still set up.
	 */
	public PageNumberPanel() {
		try {
			jbInit();
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}

		localInit();
		onLocaleChanged(null);

	}

	private void localInit() {
		// The label's key is set after jbInit has given it hard-coded text, and the constructor
		// applies the locale right after this method.
		m_NumeroteLabel.putClientProperty("i18n.label", "numeroPage");
		this.putClientProperty("i18n.label", "pageNumberPanel");

	}

	@Override
	public void onLocaleChanged(Locale locale) {
		I18nUtilities.changeBorderLocale(this);
		I18nUtilities.fireComponentLocaleChanged(this);

	}

	public void updateGUIFromModel() {
		boolean numerote = m_PageSettingOptions.getPageOptions().hasNumerote();
		m_CheckBoxNumerote.setSelected(numerote);
	}

	public void updateModelFromGUI() {
		boolean numero = m_CheckBoxNumerote.isSelected();
		m_PageSettingOptions.getPageOptions().setNumerote(numero);
	}

	private void jbInit() throws Exception {

		this.setLayout(m_GridBagLayout);

		Border border = BorderFactory.createTitledBorder("");
		this.setBorder(border);

		// The label gets a fixed 200x16 minimum and preferred size.
		m_NumeroteLabel.setMinimumSize(new Dimension(200, 16));
		m_NumeroteLabel.setPreferredSize(new Dimension(200, 16));
		m_NumeroteLabel.setText("Afficher les numéros de pages");

		// The label and checkbox share row 1: the label in column 1, the checkbox in column 2.
		this.add(m_NumeroteLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1,
						1, 1, 1), 0, 0));
		this.add(m_CheckBoxNumerote, new GridBagConstraints(2, 1, 1, 1, 0.0,
				0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
				new Insets(1, 1, 1, 1), 0, 0));

	}

	private PageSettingOptions m_PageSettingOptions;

	public void setPageSettingOptions(PageSettingOptions options) {
		m_PageSettingOptions = options;
	}

}
