/*
 * Edits a PlotCursor through a combo box whose selected index is the cursor type, with the entries
 * 0 to 2 drawn by CursorRenderer. setValue keeps the given cursor, and getValue builds a new
 * PlotCursor from that cursor's plot and page plus the selected type, so setValue must be called
 * before getValue.
 */
package com.renrirex.ivl.ihm.properties;

import com.renrirex.ihm.ex.properties.component.IPropertyComponent;
import com.renrirex.ivl.core.graphic.cursor.PlotCursor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JPanel;

public class PlotCursorComponent
	extends JPanel
	implements IPropertyComponent
{

	public PlotCursorComponent()
	{
		setLayout( new GridBagLayout() );
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.CENTER;
		
		String[] values = {
				"0",
				"1",
				"2"
						};
		m_Box = new JComboBox( values );
		m_Box.setRenderer( new CursorRenderer() );
		m_Box.setOpaque( true );
		m_Box.getEditor().getEditorComponent().setEnabled( false );
		m_Box.setEditable( false );
		// All three types show without scrolling.
		m_Box.setMaximumRowCount( 3 );
		m_Box.setBorder( BorderFactory.createMatteBorder( 1, 1, 1, 1, Color.lightGray ) );
		m_Box.setPreferredSize( new Dimension(200,30) );
		super.add( m_Box, gbc );
	}
	
	@Override
	public void setValue( Object val )
	{
		if ( val instanceof PlotCursor )
		{
			setPlotCursor( (PlotCursor)val );
			// JComboBox rejects an index outside 0 to 2 with IllegalArgumentException, so only
			// types 0 to 2 can be shown.
			m_Box.setSelectedIndex( ((PlotCursor)val).getType() );
		}
	}

	@Override
	public Object getValue()
	{
		PlotCursor result = new PlotCursor( getPlotCursor().getPlot(), m_Box.getSelectedIndex() );
		result.setPage( getPlotCursor().getPage() );
		return result;
	}
	
	private void setPlotCursor( PlotCursor curs )
	{
		m_Cursor = curs;
	}
	
	private PlotCursor getPlotCursor()
	{
		return m_Cursor;
	}
	
	
	private JComboBox m_Box = null;
	private PlotCursor m_Cursor = null;
}
