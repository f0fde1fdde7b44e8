/*
 * Stacks four sub-panels for paper format, margins, orientation and print order in one column, and
 * gives them all the same PageSettingOptions object. The constructor first links the paper panel
 * to the margins panel as a listener, then lays out the children and applies the locale.
 * setPageSettingOptions passes the options to every child, and the two update methods forward to
 * the children in a fixed order with the paper panel first. Paper changes reach the margins panel
 * through that listener link, not through this class.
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

/**
 * <p>
 * Description: Panel to configure page settings
 * </p>
 */
public class PageSettingPanel
	extends JPanel
    implements I18nListener
{
	/**
	 * Default Constructor
	 */
	public PageSettingPanel()
	{
		// The paper-to-margins link is made before layout, so it exists even if jbInit fails and
		// only prints its exception.
		init();
		
		try
		{
			jbInit();
		}
		catch( Exception ex)
		{
			ex.printStackTrace();
		}
	
		// This panel sets no i18n key of its own; the locale pass only reaches its children.
		localInit();	
		onLocaleChanged( null);
	}

		
	/**
	 * init
	 */
	private void init()
	{
		m_PaperPanel.addListener( m_MarginsPanel);			
	}
	
	/**
	 * localInit
	 */
	private void localInit()
	{
	}


	 /**
	  *  onLocaleChanged
	  * 
	  * @param locale Locale
	  */
	 @Override
	 public void onLocaleChanged( Locale locale)
	 {
		 // No titled border here, so only the component locale change is fired.
		 I18nUtilities.fireComponentLocaleChanged( this);
	 }
	 
	 
	/**
	 * updatePageSettingOptionsToChildren
	 */
	private void updatePageSettingOptionsToChildren()
	{
		// Paper size
		m_PaperPanel.setPageSettingOptions( m_PageSettingOptions);
		
		// Margins panel
		m_MarginsPanel.setPageSettingOptions( m_PageSettingOptions);
			
		// Orientation
		m_OrientationPanel.setPageSettingOptions( m_PageSettingOptions);
		
		// Print order
		m_PrintOrderPanel.setPageSettingOptions( m_PageSettingOptions);
	}
	
	
	/** 
	 * updateGUIFromModel: update GUI from model
	 */
	public void updateGUIFromModel()
	{
		// Selecting the paper first can fire the combo box item listener, which writes the paper
		// to the model and notifies the margins panel before the margins panel reloads its own
		// values.
		m_PaperPanel.updateGUIFromModel();
        m_MarginsPanel.updateGUIFromModel();
		m_OrientationPanel.updateGUIFromModel();
		m_PrintOrderPanel.updateGUIFromModel();
	}
	
	
	/** 
	 * updateModelFromGUI: set parameters from GUI
	 */
	public void updateModelFromGUI()
	{
		// Each child writes its own part of the shared options object; paper first, as in
		// updateGUIFromModel.
		m_PaperPanel.updateModelFromGUI();
		m_MarginsPanel.updateModelFromGUI();
		m_OrientationPanel.updateModelFromGUI();
		m_PrintOrderPanel.updateModelFromGUI();
	}
	
	
	/**
	 * jbInit: Initialize GUI
	 * 
	 * @throws Exception
	 */
	private void jbInit()
		throws Exception
	{
		// The size is fixed at 418 by 310.
		this.setLayout( m_GridBagLayout);
		this.setMaximumSize( new Dimension( 418, 310));
		this.setMinimumSize( new Dimension( 418, 310));
		this.setPreferredSize( new Dimension( 418, 310));
				
		// Add paper panel
		this.add( m_PaperPanel, new GridBagConstraints( 1, 1, 1, 1, 0.0, 0.0, 
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			new Insets( 1, 1, 1, 1), 0, 0));
		
		// Vertical position comes from gridy, not from add order: paper is at 1, margins at 2,
		// orientation at 3 and print order at 4.
		this.add( m_OrientationPanel, new GridBagConstraints( 1, 3, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER, 
			GridBagConstraints.BOTH, 
			new Insets( 1, 1, 1, 1), 0, 0));
		
		this.add( m_PrintOrderPanel, new GridBagConstraints( 1, 4, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH, 
			new Insets( 1, 1, 1, 1), 0, 0));
		
		this.add( m_MarginsPanel, new GridBagConstraints( 1, 2, 1, 1, 0.0, 0.0,
			GridBagConstraints.CENTER,
			GridBagConstraints.BOTH,
			new Insets( 1, 1, 1, 1), 0, 0));
	}


	/**
	 * setPageSettingOptions
	 * 
	 * @param options PageSettingOptions
	 */
	public void setPageSettingOptions( PageSettingOptions options)
	{
		// Must be called before either update method, since each child dereferences the options it
		// receives here.
		m_PageSettingOptions = options;
		updatePageSettingOptionsToChildren();
	}
	
	
	/**
	 * Initialized before the constructor body runs, so init and jbInit can use these children.
	 */
	private GridBagLayout m_GridBagLayout = new GridBagLayout();					//  Layout
	private PaperPanel m_PaperPanel = new PaperPanel();										// Paper panel
	private OrientationPanel m_OrientationPanel = new OrientationPanel();			// Orientation panel
	private PrintOrderPanel m_PrintOrderPanel = new PrintOrderPanel();                  // Print order panel
	private MarginsPanel m_MarginsPanel = new MarginsPanel();                                   // Margin setting panel
	private PageSettingOptions m_PageSettingOptions;			// Options
}
