/*
 * Presents the known paper formats in a combo box and stores the selected one in the page options
 * of a shared PageSettingOptions. The selection is written to the model when it changes and again
 * when the box loses focus; a change also passes the newly selected format to each registered
 * PaperPanelListener. updateGUIFromModel does the reverse, and selecting a new item there starts
 * the same write-back and notification. Options must be set with setPageSettingOptions before the
 * box can fire events or the update methods are called.
 */
package com.renrirex.ipl.format.gui;

import com.renrirex.i18n.I18nListener;
import com.renrirex.i18n.util.I18nUtilities;
import com.renrirex.ipl.format.PageSettingOptions;
import com.renrirex.ipl.utils.PaperFormat;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * <p>
 * Description: Panel to select the paper format
 * </p>
 */
public class PaperPanel
	extends JPanel
    implements I18nListener
{
	/**
	 * Default Constructor
	 */
	public PaperPanel()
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
	 * localInit
	 */
	private void localInit()
	{	
		putClientProperty( "i18n.label", "paperPanelTitle");
	}

	 /**
	  *  onLocaleChanged
	  * 
	  * @param locale Locale
	  */
	 @Override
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
		// Get paper format
		PaperFormat pf = m_PageSettingOptions.getPageOptions().getPaperFormat(); 
		// On a non-editable JComboBox, a format that is not in the list (by equals) leaves the
		// selection unchanged; a new selection fires the item listener, which writes back and
		// notifies listeners.
		m_PaperList.setSelectedItem( pf);
	}


	/** 
	 * updateModelFromGUI: set parameters from GUI
	 */
	public void updateModelFromGUI()
	{
		// Paper format
		PaperFormat pf = ( PaperFormat)m_PaperList.getSelectedItem(); 
		// Stores null if nothing is selected.
		m_PageSettingOptions.getPageOptions().setPaperFormat( pf);
 	}


	/**
	 * addListener
	 * 
	 * @param listener PaperPanelListener
	 */
	public void addListener( PaperPanelListener listener)
	{
		// No duplicate check: a listener added twice is notified twice, in the order it was added.
		m_Listeners.add( listener);
	}

	
	/**
	 * notifyListeners
	 */
	public void notifyListeners()
	{
		for ( Iterator it = m_Listeners.iterator(); it.hasNext();)
		{
			PaperPanelListener listener = (PaperPanelListener )it.next();	
			// Each listener gets the current selection, read again for each listener.
			listener.onPaperChanged( ( PaperFormat)m_PaperList.getSelectedItem());
		}
	}
	
	
	/**
	 * jbInit: Initialize GUI
	 * 
	 * @throws Exception
	 */
	private void jbInit()
		throws Exception
	{
		this.setLayout( m_GridBagLayout);
		Border border = BorderFactory.createTitledBorder( "");
		this.setBorder( border);
		// The size is fixed at 400 by 74.
		this.setMaximumSize( new Dimension( 400, 74));
		this.setMinimumSize( new Dimension( 400, 74));
		this.setPreferredSize( new Dimension( 400, 74));
		
		m_PaperList.addFocusListener( new PaperPanel_m_PaperList_focusAdapter( this));
		// JComboBox fires a deselect and a select event for each change, and the item listener
		// does not check the state, so one change writes the model and notifies listeners twice.
		m_PaperList.addItemListener( new PaperPanelItemListener( this));
		this.add( m_PaperList, new GridBagConstraints( 1, 1, 1, 1, 0.0, 0.0, 
			GridBagConstraints.NORTHWEST, GridBagConstraints.NONE, new Insets( 1, 1, 1, 1), 0, 0));
	}
	

	/**
	 * setPageSettingOptions
	 * 
	 * @param options PageSettingOptions
	 */
	public void setPageSettingOptions( PageSettingOptions options)
	{
		m_PageSettingOptions = options;
	}
	

	/**
	 * m_PaperList_focusLost
	 * 
	 * @param focusEvent FocusEvent
	 */
	public void m_PaperList_focusLost(FocusEvent focusEvent)
	{
		// Repeats the write done on item change, so the model matches the box even if no item
		// event occurred.
		updateModelFromGUI();	
	}
	
	
	// PAPER LIST
	JComboBox  m_PaperList = new JComboBox< PaperFormat>( PaperFormat.s_PaperList);				// Available paper format
	GridBagLayout m_GridBagLayout = new GridBagLayout();
	PageSettingOptions m_PageSettingOptions;                                                    // Options
	/**
	 * Filled only through addListener.
	 */
	ArrayList< PaperPanelListener> m_Listeners = new ArrayList< PaperPanelListener>();			// Listeners
}
