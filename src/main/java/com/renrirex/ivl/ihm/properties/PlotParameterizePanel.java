/*
 * One row of the plot style editor: a pen type combo, a colour combo with a "..." button that
 * opens a colour chooser, and a marker type combo, in three equal grid columns. The constructor
 * builds the widgets in create and then selects the given values, turning the library colour into
 * a java.awt.Color on the way in and back on the way out. setColor keeps the chosen colour at the
 * head of the colour list, so colours picked in the chooser join that row's list.
 */
package com.renrirex.ivl.ihm.properties;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

public class PlotParameterizePanel
	extends JPanel
{

	public PlotParameterizePanel( int plotType, com.renrirex.graphic.core.style.Color color, int markerType )
	{
		super( new GridLayout( 1, 3 ) );
		create();
		setPenType( plotType );
		setColor( color );
		setMarkerType( markerType );
	}
	
	public com.renrirex.graphic.core.style.Color getColor()
	{
		// Only red, green and blue are carried into the library Color; alpha is not.
		Color tmp = (Color)m_ColorType.getSelectedItem();
		return new com.renrirex.graphic.core.style.Color( tmp.getRed(), tmp.getGreen(), tmp.getBlue() );
	}

	public void setColor( com.renrirex.graphic.core.style.Color c )
	{
		setColor( c.convertToJava() );
	}
	
	public void setColor( Color color )
	{
		// Removing first keeps one entry per colour, since java.awt.Color equality compares the
		// RGB value; e.g. setting red moves it from position 3 to 0, while a new colour from the
		// chooser is added at 0 and the list grows by one.
		m_ColorType.removeItem( color );
		m_ColorType.insertItemAt( color, 0 );
		m_ColorType.setSelectedItem( color );
	}

	public void setMarkerType( int type )
	{
		// The model stores this Integer as the selection and getMarkerType reads it back, so the
		// int round-trips.
		m_MarkerType.getModel().setSelectedItem( new Integer(type) );
	}
	
	public int getMarkerType()
	{
		// The cast holds because setMarkerType only selects Integers and s_MarkerType lists only
		// Integers.
		return ((Integer)m_MarkerType.getModel().getSelectedItem()).intValue();
	}

	public void setPenType( int type )
	{
		m_PlotType.getModel().setSelectedItem( new Integer(type) );
	}
	
	public int getPenType()
	{
		return ((Integer)m_PlotType.getModel().getSelectedItem()).intValue();
	}
	
	protected void create()
	{
		m_PlotType = new JComboBox( s_PenStyle );
		m_PlotType.setRenderer( new PenTypeRenderer() );
		m_PlotType.setPreferredSize( new Dimension( 70, 20 ) );
		m_PlotType.getEditor().getEditorComponent().setBackground( Color.white );
		m_PlotType.setAlignmentX( Component.RIGHT_ALIGNMENT );
		
		// The combo model is filled from m_Colors, so insertions by setColor change this panel's
		// list and not the shared array.
		m_ColorType = new JComboBox( m_Colors );
		
		// Cells show only their colour as background; the list's own colours are ignored
		ListCellRenderer fcRend = new BasicComboBoxRenderer()
			{
				@Override
				public void setBackground( Color c )
				{
				}
				
				@Override
				public void setForeground( Color c )
				{
					
				}
				
				@Override
				public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean cellHasFocus )
				{
					// The superclass version is never called, so cells show no text and no
					// selection highlight; only the colour fills the cell.
					setText( "" );
					if ( value instanceof Color )
						super.setBackground( (Color)value );
					return this;
				}
			};
			
		m_ColorType.setRenderer( fcRend );
		m_ColorType.setBackground( Color.lightGray );
		m_ColorType.setBorder( BorderFactory.createMatteBorder( 1, 1, 1, 1, Color.lightGray ) );
		m_ColorType.setPreferredSize( new Dimension( 70, 20 ) );
		m_ColorType.setAlignmentX( Component.RIGHT_ALIGNMENT );
		
		m_ChooseColor = new JButton( "..." );
		m_ChooseColor.setPreferredSize( new Dimension( 30, 20 ) );
		
		// Parent for the chooser dialog; inside the listener, this would be the listener itself.
		final Component comp = this;
		m_ChooseColor.addActionListener( new ActionListener()
			{
				@Override
				public void actionPerformed( ActionEvent e )
				{
					// The dialog starts from the selected colour. A null result means the
					// dialog was cancelled, and the colour is kept.
					Color c = JColorChooser.showDialog( comp, "Couleur du trait", (Color)m_ColorType.getSelectedItem() );
					if (c != null)
						setColor( c );
				}
			});
		
		m_MarkerType = new JComboBox( s_MarkerType );
		m_MarkerType.setRenderer( new MarkerListRenderer() );
		m_MarkerType.setPreferredSize( new Dimension( 70, 20 ) );
		m_MarkerType.getEditor().getEditorComponent().setBackground( Color.white );
		m_MarkerType.setAlignmentX( Component.RIGHT_ALIGNMENT );
		
		// The order of the adds gives the three grid columns: pen type, colour, marker type.
		add( m_PlotType );
		
		JPanel subPane = new JPanel( new GridBagLayout() );
		// The colour combo spans three grid columns and the button spans one.
		subPane.add( m_ColorType, new GridBagConstraints( 0, 0, 3, 1, 0.75, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
															new Insets( 0, 5, 0, 5 ), 0, 0 ) );
		subPane.add( m_ChooseColor, new GridBagConstraints( 3, 0, 1, 1, 0.75, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
														new Insets( 0, 5, 0, 5 ), 0, 0 ) );
											
		add( subPane );
		
		add( m_MarkerType );
		
	}

	private JComboBox m_PlotType = null;
	private JComboBox m_ColorType = null;
	private JButton m_ChooseColor = null;
	private JComboBox m_MarkerType = null;
	/**
	 * Starting colour entries, in the order the colour list shows them.
	 */
	public static final Color[] m_Colors = {
		Color.black,
		Color.white,
		Color.yellow,
		Color.red,
		Color.green,
		Color.blue,
		Color.magenta,
		Color.cyan
	};
	
	public static final Integer[] s_PenStyle = {
		new Integer( 0 ),
		new Integer( 5 ),
		new Integer( 7 ),
		new Integer( 9 ),
		new Integer( 8 )
		};
	
	public static final String s_OtherColor = "        ";
	public static final Integer[] s_MarkerType = {
		new Integer( 0 ),
		new Integer( 1 ),
		new Integer( 2 ),
		new Integer( 3 ),
		new Integer( 4 ),
		new Integer( 5 ),
		new Integer( 6 ),
		new Integer( 7 ),
		new Integer( 8 )
		};
}
