/*
 * Wraps a single PageRowColumnPanel that fills the whole panel, and forwards the options object
 * and both update calls to it. Call setPageSettingOptions before the update methods, because the
 * child needs the options to read or write.
 */
package com.renrirex.ipl.format.gui;

import com.renrirex.i18n.I18nListener;
import com.renrirex.i18n.util.I18nUtilities;
import com.renrirex.ipl.format.PageSettingOptions;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.JPanel;

/**
 * <p>Description: Card option panel</p> 
 */
public class PageSizePanel 
	extends JPanel
	implements I18nListener
{
	/**
	 *  Class Constructor
	 */
	public PageSizePanel()
	{
		try
		{
			jbInit();
		}
		catch( Exception ex)
		{
			ex.printStackTrace();
		}
			
		localInit();
		onLocaleChanged( null);
	}


	/**
	 *  localInit
	 */
	private void localInit()
	{
		// The key is stored, but onLocaleChanged here does not refresh a border, and jbInit sets
		// none.
		putClientProperty( "i18n.label", "pageSizePanelTitle");
	}

	
	/**
	 *  onLocaleChanged
	 * 
	 * @param locale Locale
	 */
	@Override
	public void onLocaleChanged( Locale locale)
	{
		I18nUtilities.fireComponentLocaleChanged( this);
	}


	/**
	 *  jbInit
	 *
	 * @throws Exception
	 */
	private void jbInit()
		throws Exception
	{
		this.setLayout( m_GridBagLayout);

		// Weights of 1 with BOTH fill make the single child take all available space.
		this.add( m_PageRowColumnPanel, new GridBagConstraints( 0, 0, 1, 1, 1, 1,
			GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets( 1, 1, 1, 1), 0, 0));
	}


	/**
	 *  updateGUIFromModel
	 */
	public void updateGUIFromModel()
	{
		// Update Row/Column panel
		m_PageRowColumnPanel.updateGUIFromModel();
	}


	/**
	 *  updateModelFromGUI
	 */
	public void updateModelFromGUI()
	{
		// Update Row/Column panel
		m_PageRowColumnPanel.updateModelFromGUI();
	}
	
	
	/**
	 * setPageSettingOptions
	 * 
	 * @param options PageSettingOptions
	 */
	public void setPageSettingOptions( PageSettingOptions options)
	{
		// Kept here and passed straight to the child, which does the reading and writing.
		m_PageSettingOptions = options;
		updatePageSettingOptionsToChildren();
	}


	/**
	 * updatePageSettingOptionsToChildren
	 */
	private void updatePageSettingOptionsToChildren()
	{
		m_PageRowColumnPanel.setPageSettingOptions( m_PageSettingOptions);
	}
	
	
	// Data
	private PageRowColumnPanel m_PageRowColumnPanel = new PageRowColumnPanel();		// Page row/column panel	
	private GridBagLayout m_GridBagLayout = new GridBagLayout();
	private PageSettingOptions m_PageSettingOptions;                         // Options	
}
