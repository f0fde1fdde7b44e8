/*
 * Edits a Boolean with two radio buttons, Oui and Non, in one ButtonGroup so that at most one is
 * selected.
 */
package com.renrirex.ihm.ex.properties.component;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**Composant de gestion de la propriété de type {@link Boolean}
 */
public class PropertyBooleanComponent
extends JPanel
implements IPropertyComponent
{
	/**Initialise une nouvelle instance de <code>PropertyBooleanComponent</code>
	 */
	public PropertyBooleanComponent()
	{
		this.setLayout(new GridBagLayout());
		this.setPreferredSize(new Dimension(200, 200));

		// Both cells have weightx 1, so each takes half the width; Oui is anchored east in column
		// 0 and Non west in column 1, so the two meet near the middle.
		GridBagConstraints gbc1 = new GridBagConstraints(	0, 0,
															1, 1,
															1, 0,
															GridBagConstraints.EAST,
															GridBagConstraints.NONE,
															new Insets(10, 10, 10, 10),
															0, 0	);
		GridBagConstraints gbc2 = new GridBagConstraints(	1, 0,
															1, 1,
															1, 0,
															GridBagConstraints.WEST,
															GridBagConstraints.NONE,
															new Insets(10, 10, 10, 10),
															0, 0	);
		
		this.m_TrueButton = new JRadioButton("Oui");
		this.m_FalseButton = new JRadioButton("Non");

		// The group makes selecting one button deselect the other.
		ButtonGroup group = new ButtonGroup();
		
		group.add(this.m_TrueButton);
		group.add(this.m_FalseButton);

		this.add(this.m_TrueButton, gbc1);
		this.add(this.m_FalseButton, gbc2);
	}
	
	public void setValue(Object val)
	{
		if (val instanceof Boolean)
		{
			// Both buttons are set explicitly so the group holds the given value.
			this.m_TrueButton.setSelected(((Boolean)val).booleanValue());
			this.m_FalseButton.setSelected(!((Boolean)val).booleanValue());
		}
	}

	public Object getValue()
	{
		// True only when Oui is selected; before any setValue neither button is selected, so this
		// gives false.
		return new Boolean(this.m_TrueButton.isSelected());
	}
	
	private JRadioButton		m_TrueButton = null;
	private JRadioButton		m_FalseButton = null;
}
