/*
 * Shows a titled row of label, column spinner, label, row spinner and label, and keeps the pages
 * column and row counts of the generator options in step with the two spinners. The constructor
 * lays out the components, then attaches i18n keys and validators, then applies the locale.
 * Reading and writing go through updateGUIFromModel and updateModelFromGUI, and both need
 * setPageSettingOptions to have been called first. Committing an edit in either spinner's text
 * field also writes to the model, so the options must be set before the user can edit. Both counts
 * have a minimum of 1, in the spinner models and in the validators.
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
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.text.JTextComponent;

/**
 * <p>
 * Description: Configure Pages row and column panel for page options
 * </p>
 */
public class PageRowColumnPanel
	extends JPanel
	implements I18nListener
{
	/**
	 * Null until setPageSettingOptions is called; every update method dereferences it, so calling
	 * one earlier throws NullPointerException.
	 */
	private PageSettingOptions m_PageSettingOptions;
	
	/**
	 * Class Constructor
	 */
	public PageRowColumnPanel()
	{
		// A failure in jbInit is only printed, so construction still goes on to localInit and the
		// locale pass on a partly built layout.
		try
		{
			jbInit();
		}
		catch( Exception ex)
		{
			ex.printStackTrace();
		}
		
		// localInit attaches the i18n keys before onLocaleChanged runs with a null locale.
		localInit();	
		onLocaleChanged( null);
	}
	
	
	/**
	 * localInit
	 */
	private void localInit()
	{
		// Keys are stored as client properties under "i18n.label"; the panel's own key goes with
		// the titled border that onLocaleChanged refreshes.
		m_StartLabel.putClientProperty( "i18n.label", "pageRowColumnAdjust1");
		m_MiddleLabel.putClientProperty( "i18n.label", "pageRowColumnAdjust2");
		m_EndLabel.putClientProperty( "i18n.label", "pageRowColumnAdjust3");
		putClientProperty( "i18n.label", "pageRowColumnTitle");
		
		// Column spinner 
		ValidatorListener<TextComponentValidator>  vlColumn = new ValidatorListener< TextComponentValidator>()
		{

			@Override
			public void validating( TextComponentValidator source) throws CancelException
			{
				System.out.println( "m_PiedMargeSpinner");
			}

			// Although attached to the column field, this writes both spinners to the model
			// through updateModelFromGUI.
			@Override
			public void validated( TextComponentValidator source)
			{
				System.out.println( "m_PiedMargeSpinner");
				PageRowColumnPanel.this.updateModelFromGUI();
			}
			
		};
		// The cast assumes the spinner still uses a JSpinner.DefaultEditor; another editor type
		// would throw ClassCastException here, so validation is attached to the editor's inner
		// text field.
		JTextComponent  cmpColumnSpinner = ((JSpinner.DefaultEditor)  m_ColumnSpinner.getEditor()).getTextField();
		// The range is built from 1 and Comparison.GREATER_OR_EQUAL, the same lower bound the
		// spinner model gets in jbInit.
		TextComponentValidator.validator( 
			cmpColumnSpinner, 
			TextComponentValidator.intValidator( new Range< Integer>( 1, Comparison.GREATER_OR_EQUAL, null, null)),
			vlColumn);
		cmpColumnSpinner.putClientProperty( "i18n.label", "pagesColumnCountContraint");

		// Row spinner 
		ValidatorListener<TextComponentValidator>  vlRow = new ValidatorListener< TextComponentValidator>()
		{

			@Override
			public void validating( TextComponentValidator source) throws CancelException
			{
				System.out.println( "m_PiedMargeSpinner");
			}

			@Override
			public void validated( TextComponentValidator source)
			{
				System.out.println( "m_PiedMargeSpinner");
				PageRowColumnPanel.this.updateModelFromGUI();
			}
			
		};
		// Same setup as the column spinner; its validated callback also writes both counts.
		JTextComponent  cmpRowSpinner = ((JSpinner.DefaultEditor)  m_RowSpinner.getEditor()).getTextField();
		TextComponentValidator.validator( 
			cmpRowSpinner, 
			TextComponentValidator.intValidator( new Range< Integer>( 1, Comparison.GREATER_OR_EQUAL, null, null)),
			vlRow);
		cmpRowSpinner.putClientProperty( "i18n.label", "pagesRowCountContraint");
	}

	
	/**
	 * onLocaleChanged
	 * 
	 * @param locale Locale
	 */
	@Override
	public void onLocaleChanged(Locale locale)
	{
		// The border title is refreshed before the locale change is fired to the panel.
		I18nUtilities.changeBorderLocale( this);  
		I18nUtilities.fireComponentLocaleChanged( this);
	}


	/**
	 * updateGUIFromModel: update GUI from model
	 */
	public void updateGUIFromModel()
	{
		// Both values are read from the generator options, row first, then column.
		updateRowSpinnerFromModel();
		updateColumnSpinnerFromModel();
	}
	
	
	/**
	 * updateRowSpinnerFromModel
	 */
	private void updateRowSpinnerFromModel()
	{
		int row = m_PageSettingOptions.getGeneratorOptions().getPagesRowCount();
		m_RowSpinner.setValue( row);
	}
	
	
	/**
	 * updateColumnSpinnerFromModel
	 */
	private void updateColumnSpinnerFromModel()
	{
		int column = m_PageSettingOptions.getGeneratorOptions().getPagesColumnCount();
		m_ColumnSpinner.setValue( column);
	}
	
	
	/** 
	 * updateModelFromGUI: set parameters from GUI
	 * Get all the integers from GUI
	 */
	public void updateModelFromGUI()
	{
		// Because each spinner's validated callback lands here, committing one spinner also writes
		// the other spinner's current value, for example a row edit of 3 also stores whatever
		// column value is shown.
		updateModelFromRowSpinner();		
		updateModelFromColumnSpinner();	
	}


	/**
	 * updateModelFromRowSpinner
	 */
	private void updateModelFromRowSpinner()
	{
		// The unboxing cast holds because a default JSpinner uses a SpinnerNumberModel with
		// Integer values.
		int row = ( Integer)m_RowSpinner.getValue(); 
		m_PageSettingOptions.getGeneratorOptions().setPagesRowCount( row);
	}
	
	
	/**
	 * updateModelFromColumnSpinner
	 */
	private void updateModelFromColumnSpinner()
	{
		int column = ( Integer)m_ColumnSpinner.getValue(); 
		m_PageSettingOptions.getGeneratorOptions().setPagesColumnCount( column);
	}
	

	/**
	 * jbInit
	 * 
	 * @throws Exception
	 */
	private void jbInit()
		throws Exception
	{
		// The empty title is filled in later from the panel's i18n key by onLocaleChanged.
		this.setLayout( m_GridBagLayout);
		Border border = BorderFactory.createTitledBorder( "");
		this.setBorder( border);
		// The height is fixed at 70 by the same maximum, minimum and preferred height.
		this.setMaximumSize( new Dimension( 418, 70));
		this.setMinimumSize( new Dimension( 418, 70));
		this.setPreferredSize( new Dimension( 413, 70));
	
		m_ColumnSpinner.setMinimumSize( new Dimension( 40, 20));
		m_ColumnSpinner.setPreferredSize( new Dimension( 40, 20));
		m_RowSpinner.setMinimumSize( new Dimension( 40, 20));
		// After these size settings the two models get a minimum of 1, matching the validators.
		m_RowSpinner.setPreferredSize( new Dimension( 40, 20));
		((SpinnerNumberModel) m_ColumnSpinner.getModel()).setMinimum( 1);
		((SpinnerNumberModel) m_RowSpinner.getModel()).setMinimum( 1);
		
		// All five cells sit in row 0 at columns 0 to 4 with zero weights, so GridBagLayout keeps
		// them at their preferred widths and centres the group rather than stretching it.
		this.add( m_StartLabel, new GridBagConstraints( 0, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 1, 1, 1, 1), 0, 0));
		this.add( m_ColumnSpinner, new GridBagConstraints( 1, 0, 1, 1, 0.0, 0.0, 
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0), 0, 0));
		this.add( m_MiddleLabel, new GridBagConstraints( 2, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0), 0, 0));
		this.add( m_RowSpinner, new GridBagConstraints( 3, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0), 0, 0));
		this.add( m_EndLabel, new GridBagConstraints( 4, 0, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets( 0, 0, 0, 0), 0, 0));
	}
	

	/**
	 * setPageSettingOptions
	 * 
	 * @param options PageSettingOptions
	 */
	public void setPageSettingOptions( PageSettingOptions options)
	{
		// Only stores the reference; the spinners show nothing from it until updateGUIFromModel is
		// called.
		m_PageSettingOptions = options;
	}


	/**
	 *  Validation callbacks: log and update the model
	 */
	public void validating(TextComponentValidator source) throws CancelException
	{
		// Only prints; it never throws CancelException, so it never stops a validation.
		System.out.println( "validating");
	}


	/**
	 * Does the same as the anonymous listeners: prints, then writes both spinner values to the
	 * model.
	 */
	public void validated(TextComponentValidator source)
	{
		System.out.println( "validated");
		updateModelFromGUI();
	}
	
	
	// Data
	private JLabel m_StartLabel = new JLabel();				// Start Label
	/**
	 * Field initializers run before the constructor body, so these components exist when jbInit
	 * uses them even though they are declared last.
	 */
	private JSpinner m_ColumnSpinner = new JSpinner();		// Column number to print on page
	private JLabel m_MiddleLabel = new JLabel();			// Middle Label
	private JSpinner m_RowSpinner = new JSpinner();			// Row number to print on page
	private JLabel m_EndLabel = new JLabel();				// End Label
	private GridBagLayout m_GridBagLayout = new GridBagLayout();
}
