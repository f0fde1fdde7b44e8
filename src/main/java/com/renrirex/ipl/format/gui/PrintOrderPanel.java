package com.renrirex.ipl.format.gui;

import com.renrirex.i18n.util.I18nUtilities;
import com.renrirex.ipl.format.GeneratorOptions;
import com.renrirex.ipl.format.PageSettingOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.Border;

/**
 * <p>Description: Print order panel to config print order</p>
 */

public class PrintOrderPanel
	extends JPanel
{
	/**
	 * Default Constructor
	 */
	public PrintOrderPanel()
	{
		try
		{
			jbInit();
		}
		catch ( Exception e)
		{
			e.printStackTrace();
		}
		
		localInit();
		onLocaleChanged( null);
	}


	/**
	 * localInit
	 */
	private void localInit()
	{
		// Keys for the radio button texts, which replace the initial "Z" and "N" once localized.
		m_NButton.putClientProperty( "i18n.label", "nOrder");
		m_ZButton.putClientProperty( "i18n.label", "zOrder");
		putClientProperty( "i18n.label", "printOrderPanelTitle");
	}

	 /**
	 * onLocaleChanged
	 * 
	 * @param locale Locale
	 */
	public void onLocaleChanged( Locale locale)
	{
		I18nUtilities.changeBorderLocale( this);  
		I18nUtilities.fireComponentLocaleChanged( this);
	}


	/** 
	 * updateGUIFromModel: update GUI from model
	 */
	public void updateGUIFromModel()
	{
		// Determines what button is selected (1: Z order, otherwise N order)
		int order = m_PageSettingOptions.getGeneratorOptions().getPrintOrder();
		// Only 1 shows Z order. Any other stored value shows N.
		if( order == GeneratorOptions.Z_ORDER)
		{
			m_ZButton.setSelected( true);
			m_NButton.setSelected( false);
		}
		else
		{
			m_ZButton.setSelected( false);
			m_NButton.setSelected( true);
		}
	}


	/** 
	 * updateModelFromGUI: set parameters from GUI
	 */
	public void updateModelFromGUI()
	{
		// Get the button selected (1: Z order, 2: N order)
		boolean z_order = m_ZButton.isSelected();
		// Only 1 or 2 is written back, so any other stored value becomes 2 after a round trip.
		int order = GeneratorOptions.N_ORDER;
		if( z_order)
			order = GeneratorOptions.Z_ORDER;
			
		// Update model
		m_PageSettingOptions.getGeneratorOptions().setPrintOrder( order);
	}
	

	/**
	 * jbInit
	 * 
	 * @throws Exception
	 */
	private void jbInit()
		throws Exception
	{
		this.setLayout(m_GridBagLayout);
		Border border = BorderFactory.createTitledBorder( "");
		this.setBorder(border);

		// The model is written only when a button loses focus. No item or action listener is
		// registered.
		m_NButton.addFocusListener( new PrintOrderPanel_m_NButton_focusAdapter( this));
		m_ZButton.addFocusListener( new PrintOrderPanel_m_ZButton_focusAdapter( this));
		// Z joins the group and is selected before N is added, so Z is the initial choice. The
		// group keeps one button selected.
		m_GbPrintOrder.add( m_ZButton);
			
		// Selected the Z Y X printing order
		m_ZButton.setSelected( true);
		m_GbPrintOrder.add( m_NButton);
		
		this.add(m_ZButton,    
			new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));
		this.add(m_NButton,       
			new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
			,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(1, 1, 1, 1), 0, 0));
	}


	/**
	 * setPageSettingOptions
	 * 
	 * @param options PageSettingOptions
	 */
	public void setPageSettingOptions( PageSettingOptions options)
	{
		// Stores the reference only. Call updateGUIFromModel afterwards to show the order.
		m_PageSettingOptions = options;
	}
	

	/**
	 * m_NButton_focusLost
	 * 
	 * @param focusEvent FocusEvent
	 */
	public void m_NButton_focusLost( FocusEvent focusEvent)
	{
		updateModelFromGUI();	
	}


	/**
	 * m_ZButton_focusLost
	 *  
	 * @param focusEvent FocusEvent
	 */
	public void m_ZButton_focusLost( FocusEvent focusEvent)
	{
		updateModelFromGUI();	
	}
	
	
	// Data
	JRadioButton m_ZButton = new JRadioButton( "Z");                 // Z->Y->X  printing order
	JRadioButton m_NButton = new JRadioButton( "N");                 // N->M  printing order
	ButtonGroup m_GbPrintOrder = new ButtonGroup();
	GridBagLayout m_GridBagLayout = new GridBagLayout();
	/**
	 * Null until setPageSettingOptions is called.
	 */
	private PageSettingOptions m_PageSettingOptions;				// Options
}
