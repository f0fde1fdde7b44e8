/*
 * Edits a ScrollParameter with four check boxes stacked in a 4x1 grid, one per flag: horizontal
 * and vertical scrolling, then horizontal and vertical synchronisation. setValue ticks the boxes
 * from a parameter and ignores any other object, and getValue returns a new ScrollParameter from
 * the current ticks.
 */
package com.renrirex.ivl.ihm.properties;

import com.renrirex.ihm.ex.properties.component.IPropertyComponent;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class ScrollComponent
	extends JPanel
	implements IPropertyComponent
{

	public ScrollComponent()
	{
		super();
		setLayout( new GridLayout(4,1) );
		// The check box fields are initialised before this body runs, so they exist when added
		// here.
		add( m_HScroll );
		add( m_VScroll );
		add( m_HSynchro );
		add( m_VSynchro );
	}

	@Override
	public void setValue( Object val )
	{
		if ( val instanceof ScrollParameter )
		{
			ScrollParameter value = (ScrollParameter)val;
			m_HScroll.setSelected( value.isHScroll() );
			m_VScroll.setSelected( value.isVScroll() );
			m_HSynchro.setSelected( value.isHSynchro() );
			m_VSynchro.setSelected( value.isVSynchro() );
		}
	}

	@Override
	public Object getValue()
	{
		return new ScrollParameter( m_HScroll.isSelected(),
									m_VScroll.isSelected(),
									m_HSynchro.isSelected(),
									m_VSynchro.isSelected() );
	}
	
	private JCheckBox m_HScroll = new JCheckBox( "Défilement horizontal" );
	private JCheckBox m_VScroll = new JCheckBox( "Défilement vertical" );
	private JCheckBox m_HSynchro = new JCheckBox( "Synchronisation horizontale" );
	private JCheckBox m_VSynchro = new JCheckBox( "Synchronisation verticale" );
}
