/*
 * Shows one check box bound to the row/column bar flag of a PageSettingOptions's page options.
 * updateGUIFromModel sets the box from hasRowColumnBar, and updateModelFromGUI writes the box
 * state back through setRowColumnBar. setPageSettingOptions must be called before either method,
 * because the options field starts out null.
 */
package com.renrirex.ipl.format.gui;

import com.renrirex.i18n.I18nListener;
import com.renrirex.i18n.util.I18nUtilities;
import com.renrirex.ipl.format.PageSettingOptions;

import java.awt.Dimension;
import java.awt.FlowLayout;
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
 * JPanel ayant une case à cocher associée au label
 * qui active l'affichage des indices ligne/colonne.
 */
public class IndixRowColumnPanel extends JPanel implements I18nListener
{
    public IndixRowColumnPanel() 
    {
        super();
        try {
            jbInit();

        } catch(Exception e) {
    		e.printStackTrace();
    	}
        // localInit runs after jbInit, so the i18n key is added to a label that already holds its
        // literal text, and this happens before onLocaleChanged first runs.
        localInit();
        onLocaleChanged(null);
    }
    
    private void localInit() {
    	m_RowColumnBarLabel.putClientProperty("i18n.label", "rowColumnBar");
    	putClientProperty("i18n.label", "indixRowColumnPanel");
    }
    
    @Override
    public void onLocaleChanged(Locale locale) {
    	I18nUtilities.changeBorderLocale(this);
        I18nUtilities.fireComponentLocaleChanged(this);
    }
    
	
	public void updateGUIFromModel()
	{
		boolean indice = m_PageSettingOptions.getPageOptions().hasRowColumnBar();
		m_CheckBoxIndice.setSelected(indice);
	}
	
    /**
     * Updates the model from the gui components.
     * 
     */
    public void updateModelFromGUI() 
    {
    	boolean indice = m_CheckBoxIndice.isSelected();
    	m_PageSettingOptions.getPageOptions().setRowColumnBar(indice);
    }

    
	private void jbInit() {
		this.setLayout(m_GridBagLayout);
		this.setBorder(BorderFactory.createTitledBorder("Indice ligne/colonne"));
		Border border = BorderFactory.createTitledBorder("");
		// This second titled border replaces the one just set, so the panel starts with an empty
		// title.
		this.setBorder(border);
		this.setMaximumSize(new Dimension(237, 80));
		this.setMinimumSize(new Dimension(237, 51));
		this.setPreferredSize(new Dimension(237, 51));
		// The FlowLayout replaces the GridBagLayout set above, so the label and check box are
		// placed left to right in the order they are added.
		this.setLayout(new FlowLayout());
		m_RowColumnBarLabel.setMinimumSize(new Dimension(200, 16));
		m_RowColumnBarLabel.setPreferredSize(new Dimension(200, 16));
		m_RowColumnBarLabel.setText("Afficher les indices ligne/colonne");
		add(m_RowColumnBarLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));
		add(m_CheckBoxIndice, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));

	}

	public void setPageSettingOptions(PageSettingOptions options) 
    {
    	// Only stores the reference; call updateGUIFromModel to show its flag.
    	m_PageSettingOptions = options;
    }

	private JCheckBox m_CheckBoxIndice = new JCheckBox();

	private JLabel m_RowColumnBarLabel = new JLabel();

	private GridBagLayout m_GridBagLayout = new GridBagLayout();

	private PageSettingOptions m_PageSettingOptions;
}
