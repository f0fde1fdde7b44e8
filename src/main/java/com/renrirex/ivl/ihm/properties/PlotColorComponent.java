/*
 * Edits a PlotColorProperty as a vertical, scrollable stack of PlotParameterizePanel rows, one per
 * entry, with + and - buttons at the right to append a row or drop the last one. setValue rebuilds
 * the rows from a property and installs the GridLayout that both button handlers cast the data
 * panel's layout to, so it has to run before + is pressed. getValue reads the rows back in order
 * into a new property, so rows added or removed with the buttons are part of the result.
 */
package com.renrirex.ivl.ihm.properties;

import com.renrirex.graphic.core.style.Color;
import com.renrirex.ihm.ex.properties.component.IPropertyComponent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PlotColorComponent
	extends JPanel
	implements IPropertyComponent
{

	public PlotColorComponent()
	{
		create();
	}
	
	protected void create()
	{
		setLayout( new BorderLayout() );
		m_DataPanel = new JPanel();
		JScrollPane scroll = new JScrollPane( m_DataPanel );
		scroll.setPreferredSize( new Dimension( 230, 150 ) );
		scroll.setHorizontalScrollBarPolicy( JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED );
		scroll.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );

		m_Add = new JButton("+");
		m_Add.setHorizontalAlignment( JButton.CENTER );
		m_Add.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				// Grows the grid to one row more than the current count, with a floor of 5, so a
				// few entries each take at most a fifth of the height; e.g. 2 rows give 5 grid
				// rows, 6 rows give 7.
				GridLayout layout = (GridLayout)m_DataPanel.getLayout();
				int size = m_DataPanel.getComponentCount();
				layout.setRows ( Math.max( 5, size + 1 ) );
				// New rows start with plot type 0, white and marker type 0.
				m_DataPanel.add( new PlotParameterizePanel( 0,
															Color.COLOR_WHITE,
															0 ) );
				// validate lays out the added row before the immediate repaint.
				validate();
				m_DataPanel.paintImmediately( m_DataPanel.getBounds() );
			}
		});
		
		m_Remove = new JButton("-");
		m_Remove.setHorizontalAlignment( JButton.CENTER );
		m_Remove.addActionListener( new ActionListener()
		{
			@Override
			public void actionPerformed( ActionEvent e )
			{
				int size = m_DataPanel.getComponentCount();
				// Nothing to remove from an empty list; returning here also skips the layout cast.
				if ( size == 0 )
					return;
				GridLayout layout = (GridLayout)m_DataPanel.getLayout();
				// Same floor of 5 grid rows as when adding; e.g. removing from 6 rows leaves 5
				// rows in a 5-row grid.
				layout.setRows( Math.max( 5, size - 1 ) );
				// Always removes the last row.
				m_DataPanel.remove( size - 1 );
				m_DataPanel.paintImmediately( m_DataPanel.getBounds() );
				validate();
			}
		});
		
		JPanel sub = new JPanel( new GridBagLayout() );
		sub.add( m_Add, new GridBagConstraints( 0, 0,
												1, 1,
												0.0, 0.0,
												GridBagConstraints.SOUTH,
												GridBagConstraints.HORIZONTAL,
												new Insets( 0, 0, 0, 0 ),
												0, 0 ) );
		sub.add( m_Remove, new GridBagConstraints( 0, 1,
													1, 1,
													0.0, 0.0,
													GridBagConstraints.NORTH,
													GridBagConstraints.HORIZONTAL,
													new Insets( 0, 0, 0, 0 ),
													0, 0 ) );
		add( scroll, BorderLayout.CENTER );
		add( sub, BorderLayout.EAST );
	}
	
	@Override
	public void setValue( Object val )
	{
		if ( val instanceof PlotColorProperty )
		{
			PlotColorProperty value = (PlotColorProperty)val;
			int size = value.getSize();
			// This GridLayout is what the + and - handlers cast to; removeAll then drops any
			// previous rows before the rebuild.
			m_DataPanel.setLayout( new GridLayout( size, 1, 5, 5 ) );
			m_DataPanel.removeAll();
			for (int i = 0; i < size; i++ )
			{
				GridLayout layout = (GridLayout)m_DataPanel.getLayout();
				// Sets the same row count on each pass: size + 1, with a floor of 5.
				layout.setRows ( Math.max( 5, size + 1 ) );
				m_DataPanel.add( new PlotParameterizePanel( value.getPlotType( i ),
															value.getColor( i ),
															value.getMarkerType( i ) ) );
			}
		}
	}

	@Override
	public Object getValue()
	{
		PlotColorProperty result = new PlotColorProperty();
		// Each child is a PlotParameterizePanel, since only those are added, and row i becomes
		// entry i.
		int size = m_DataPanel.getComponentCount();
		result.setSize( size );
		for (int i = 0; i < size; i++ )
		{
			PlotParameterizePanel current = (PlotParameterizePanel)m_DataPanel.getComponent( i );
			Color c = current.getColor();
			result.setPlotType( i, current.getPenType() );
			// Only red, green and blue are copied into the property.
			result.setColor( i, c.getRed(), c.getGreen(), c.getBlue() );
			result.setMarkerType( i, current.getMarkerType() );
		}
		return result;
	}
	
	private JPanel m_DataPanel = null;
	private JButton m_Add = null;
	private JButton m_Remove = null;
	
}
