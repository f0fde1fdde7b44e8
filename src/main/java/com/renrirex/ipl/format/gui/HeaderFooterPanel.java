/*
 * Edits a page's header and footer text and the header and footer margins held in a
 * PageSettingOptions. updateGUIFromModel copies the header text, the footer text, and the top and
 * bottom of the header/footer insets into two text fields and two spinners; updateModelFromGUI
 * writes them back. Each spinner's text field gets an integer validator whose validated callback
 * calls updateModelFromGUI, so one confirmed margin edit pushes all four values into the model at
 * once. setPageSettingOptions must be called before either update method or any validated edit,
 * because the options field starts out null.
 */
package com.renrirex.ipl.format.gui;

import com.renrirex.gui.text.TextComponentValidator;
import com.renrirex.gui.text.ValidatorListener;
import com.renrirex.i18n.I18nListener;
import com.renrirex.i18n.util.I18nUtilities;
import com.renrirex.ipl.format.PageSettingOptions;
import com.renrirex.util.Comparison;
import com.renrirex.util.Range;
import com.renrirex.util.exceptions.CancelException;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

public class HeaderFooterPanel extends JPanel implements I18nListener
{
    public HeaderFooterPanel() 
    {
        super();
        try {
            jbInit();

        } catch(Exception e) {
    		e.printStackTrace();
    	}
        // localInit tags the labels with i18n keys before onLocaleChanged first runs.
        // makeValidator comes last and attaches its own keys to the spinner text fields.
        localInit();
        onLocaleChanged(null);
        makeValidator();
    }
    
    private void localInit() {
    	m_EnteteLabel.putClientProperty("i18n.label", "entetePage");
    	m_PiedLabel.putClientProperty("i18n.label", "piedPage");
    	m_EnteteMargeLabel.putClientProperty("i18n.label", "margeEntete");
    	m_PiedMargeLabel.putClientProperty("i18n.label", "margePied");
    	putClientProperty("i18n.label", "headerFooterPanelTitle");
    }
    
    public void onLocaleChanged(Locale l) {
        I18nUtilities.changeBorderLocale(this);
        I18nUtilities.fireComponentLocaleChanged(this);
    }
    private void makeValidator() {
    	// The cast relies on the spinner's editor being a JSpinner.DefaultEditor, which holds for
    	// the default numeric editor of a plain JSpinner. The validator is attached to that
    	// editor's text field, not to the spinner itself.
    	JTextComponent cmpEnteteSpinner  = ((JSpinner.DefaultEditor)m_EnteteMargeSpinner.getEditor()).getTextField();
		ValidatorListener<TextComponentValidator> vlEntete = new ValidatorListener<TextComponentValidator>() {
			public void	validating(TextComponentValidator source) throws CancelException {
				System.out.println("m_EnteteMargeSpinner");
			}
			public void	validated(TextComponentValidator source) {
				System.out.println("m_EnteteMargeSpinner");
				// This writes every field, not just this margin, so the header and footer text are
				// also copied into the model at this point.
				updateModelFromGUI();
			}
		};
		// The range pairs 0 with GREATER_OR_EQUAL and serves as the constraint for the typed
		// header margin.
		Range range = new  Range(Integer.valueOf(0), Comparison.GREATER_OR_EQUAL);
		TextComponentValidator.validator(cmpEnteteSpinner,TextComponentValidator.intValidator(range), vlEntete);
		// Gives the validated text field its own i18n key, separate from the header margin label's
		// key.
		cmpEnteteSpinner.putClientProperty("i18n.label", "enteteSpinnerContraint");
		JTextComponent cmpPiedSpinner  = ((JSpinner.DefaultEditor)m_PiedMargeSpinner.getEditor()).getTextField();
		ValidatorListener<TextComponentValidator> vlPied = new ValidatorListener<TextComponentValidator>() {
			public void	validating(TextComponentValidator source) throws CancelException {
				System.out.println("m_PiedMargeSpinner");
			}
			public void	validated(TextComponentValidator source) {
				System.out.println("m_PiedMargeSpinner");
				updateModelFromGUI();
			}
		};
		// A separate Range of the same shape is built for the footer spinner's validator.
		Range range2 = new  Range(Integer.valueOf(0), Comparison.GREATER_OR_EQUAL);
		TextComponentValidator.validator(cmpPiedSpinner,TextComponentValidator.intValidator(range2), vlPied);
		cmpPiedSpinner.putClientProperty("i18n.label", "piedSpinnerContraint");
    }
    
	public void updateGUIFromModel() {
		// Values are read through getPageOptions on each call, so the widgets show whichever
		// options object was set last.
		String entete = m_PageSettingOptions.getPageOptions().getHeadPage();
		String pied = m_PageSettingOptions.getPageOptions().getFootPage();
		m_EnteteTextField.setText(entete);
		m_PiedTextField.setText(pied);
		// The header margin is the top of the header/footer insets and the footer margin is its
		// bottom. For example, with top 10 and bottom 5, the spinners show 10 and 5.
		int margeEntete = m_PageSettingOptions.getPageOptions().getHeaderFooterInsets().top;
		int margePied = m_PageSettingOptions.getPageOptions().getHeaderFooterInsets().bottom;
		m_EnteteMargeSpinner.setValue(margeEntete);
		m_PiedMargeSpinner.setValue(margePied);
		
	}
	
    /**
     * Updates the model from the gui components.
     * 
     */
    public void updateModelFromGUI() 
    {
		
		String entete = m_EnteteTextField.getText();
		String pied = m_PiedTextField.getText();
		m_PageSettingOptions.getPageOptions().setHeadPage(entete);
		m_PageSettingOptions.getPageOptions().setFootPage(pied);
		// The cast to Integer holds for a plain JSpinner, whose default number model holds Integer
		// values.
		int margeEntete = (Integer)m_EnteteMargeSpinner.getValue();
		int margePied = (Integer)m_PiedMargeSpinner.getValue();
		// Writes into the fields of the Insets object returned by getHeaderFooterInsets rather
		// than passing a new Insets to a setter.
		m_PageSettingOptions.getPageOptions().getHeaderFooterInsets().top = margeEntete;
		m_PageSettingOptions.getPageOptions().getHeaderFooterInsets().bottom = margePied;
    }
    
	private void jbInit() throws Exception {
		this.setLayout(m_GridBagLayout);
		Border border = BorderFactory.createTitledBorder("");
		this.setBorder(border);
		this.setMaximumSize(new Dimension(420, 124));
		this.setMinimumSize(new Dimension(420, 124));
		this.setPreferredSize(new Dimension(420, 124));
		m_PiedTextField.setMaximumSize(new Dimension(300, 20));
		m_PiedTextField.setMinimumSize(new Dimension(300, 20));
		m_PiedTextField.setPreferredSize(new Dimension(300, 20));
		m_EnteteTextField.setMaximumSize(new Dimension(300, 20));
		m_EnteteTextField.setMinimumSize(new Dimension(300, 20));
		m_EnteteTextField.setPreferredSize(new Dimension(300, 20));
		m_EnteteLabel.setMaximumSize(new Dimension(90, 16));
		m_EnteteLabel.setMinimumSize(new Dimension(90, 16));
		m_EnteteLabel.setPreferredSize(new Dimension(90, 16));
		m_PiedLabel.setMaximumSize(new Dimension(90, 16));
		m_PiedLabel.setMinimumSize(new Dimension(90, 16));
		m_PiedMargeSpinner.setMinimumSize(new Dimension(40, 18));
		m_PiedMargeSpinner.setPreferredSize(new Dimension(40, 18));
		m_EnteteMargeSpinner.setMaximumSize(new Dimension(40, 18));
		m_EnteteMargeSpinner.setMinimumSize(new Dimension(40, 18));
		m_EnteteMargeSpinner.setPreferredSize(new Dimension(40, 18));
		// Column 1 holds the labels and column 2 the editors. Rows 1 to 4 are header text, header
		// margin, footer text and footer margin.
		add(m_EnteteLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));
		add(m_EnteteMargeLabel, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));
		add(m_PiedLabel, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));
		add(m_PiedMargeLabel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));
		add(m_PiedMargeSpinner, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(1, 1, 1, 1), 0, 0));
		add(m_EnteteTextField, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 3, 1), 0, 0));
		// The 7-pixel bottom inset on the header margin spinner separates the header rows from the
		// footer rows.
		add(m_EnteteMargeSpinner, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.VERTICAL, new Insets(1, 1, 7, 1), 0, 0));
		add(m_PiedTextField, new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
				, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 3, 1), 0, 0));
	
	}


	public void setPageSettingOptions(PageSettingOptions options) 
    {
    	// Only stores the reference; call updateGUIFromModel afterwards to show its values.
    	m_PageSettingOptions = options;
    }

	
	private JLabel m_EnteteLabel = new JLabel();
	private JTextField m_EnteteTextField = new JTextField();

	private JLabel m_EnteteMargeLabel = new JLabel();
	private JSpinner m_EnteteMargeSpinner = new JSpinner();
	
	private JLabel m_PiedLabel = new JLabel();
	private JTextField m_PiedTextField = new JTextField();
	
	
	private JLabel m_PiedMargeLabel = new JLabel();
	private JSpinner m_PiedMargeSpinner = new JSpinner();
	
	private GridBagLayout m_GridBagLayout = new GridBagLayout();
	private PageSettingOptions m_PageSettingOptions; 
	
}
