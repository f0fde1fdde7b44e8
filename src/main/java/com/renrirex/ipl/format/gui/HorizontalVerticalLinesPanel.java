/*
 * Shows two check boxes bound to the horizontal and vertical line flags of a PageSettingOptions's
 * page options. updateGUIFromModel copies both flags into the boxes, and updateModelFromGUI copies
 * the box states back. Nothing is written to the model until updateModelFromGUI is called. The
 * constructor lays out the grid, tags the labels and the panel with i18n keys, then applies the
 * current locale once. setPageSettingOptions must be called before either update method, because
 * the options field starts out null.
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

public class HorizontalVerticalLinesPanel extends JPanel implements I18nListener
{
    public HorizontalVerticalLinesPanel() 
    {
        super();
        try {
            jbInit();

        } catch(Exception e) {
    		e.printStackTrace();
    	}
    	localInit();
        onLocaleChanged(null);
    }
    
    private void localInit() {
    	// The keys are set here so they are in place for the constructor's first onLocaleChanged
    	// call.
    	m_HorizontalLabel.putClientProperty("i18n.label", "horizontalLines");
    	m_VerticalLabel.putClientProperty("i18n.label", "verticalLines");
    	putClientProperty("i18n.label", "horizontalVerticalLinesPanel");
    }
    
    @Override
    public void onLocaleChanged(Locale locale) {
    	// The locale argument is not read; both utility calls work from the component itself.
    	I18nUtilities.changeBorderLocale(this);
        I18nUtilities.fireComponentLocaleChanged(this);
    }
    
	public void updateGUIFromModel()
	{
		boolean horizontal = m_PageSettingOptions.getPageOptions().hasHorizontalLines(); 
		// Flags are read through getPageOptions on each call, so the boxes follow whichever
		// options object was set last.
		m_CheckBoxHorizontal.setSelected(horizontal);
		boolean vertical = 	m_PageSettingOptions.getPageOptions().hasVerticalLines();
		m_CheckBoxVertical.setSelected(vertical);
	}
	
    /**
     * Updates the model from the gui components.
     * 
     */
    public void updateModelFromGUI() 
    {
    	boolean horizontal = m_CheckBoxHorizontal.isSelected();
    	m_PageSettingOptions.getPageOptions().setHorizontalLines(horizontal);
    	boolean vertical = m_CheckBoxVertical.isSelected();
    	m_PageSettingOptions.getPageOptions().setVerticalLines(vertical);
    }

    
	private void jbInit() throws Exception {
		this.setLayout(m_GridBagLayout);
		Border border = BorderFactory.createTitledBorder("");
		this.setBorder(border);
		this.setMaximumSize(new Dimension(349, 68));
		this.setMinimumSize(new Dimension(349, 68));
		this.setPreferredSize(new Dimension(349, 68));
		m_HorizontalLabel.setMinimumSize(new Dimension(71, 14));
		m_HorizontalLabel.setPreferredSize(new Dimension(71, 14));
		m_VerticalLabel.setMaximumSize(new Dimension(71, 14));
		m_VerticalLabel.setMinimumSize(new Dimension(71, 14));
		m_VerticalLabel.setPreferredSize(new Dimension(71, 14));
		// Column 1 holds the labels and column 2 the check boxes. Row 1 is horizontal lines and
		// row 2 is vertical lines.
		add(m_HorizontalLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));
		add(m_CheckBoxHorizontal, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));
		add(m_VerticalLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));
		add(m_CheckBoxVertical, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));
	}

	public void setPageSettingOptions(PageSettingOptions options) 
    {
    	// Only stores the reference; the boxes change only when updateGUIFromModel runs.
    	m_PageSettingOptions = options;
    }

	private JCheckBox m_CheckBoxHorizontal = new JCheckBox();
	private JCheckBox m_CheckBoxVertical = new JCheckBox();

	private JLabel m_HorizontalLabel = new JLabel();
	private JLabel m_VerticalLabel = new JLabel();


	private GridBagLayout m_GridBagLayout = new GridBagLayout();

	private PageSettingOptions m_PageSettingOptions;
}
