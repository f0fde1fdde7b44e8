/*
 * Edits a String with one left-aligned text field in a panel, with no filtering of what is typed.
 */
package com.renrirex.ihm.ex.properties.component;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**Composant de gestion de la propriété de type {@link String}
 */
public class StringComponent
extends JPanel
implements IPropertyComponent
{
	/**Initialise une nouvelle instance de <code>StringComponent</code>
	 */
	public StringComponent()
	{
		this.setLayout(new GridBagLayout());
		this.setPreferredSize(new Dimension(200, 200));

		// weightx 1 with HORIZONTAL fill stretches the field across the panel less 10 px insets;
		// weighty 0 keeps its own height.
		GridBagConstraints gbc = new GridBagConstraints(	0, 0,
															1, 1,
															1, 0,
															GridBagConstraints.CENTER,
															GridBagConstraints.HORIZONTAL,
															new Insets(10, 10, 10, 10),
															0, 0	);
		
		this.m_Field = new JTextField();
		this.m_Field.setHorizontalAlignment(JTextField.LEFT);
		this.add(this.m_Field, gbc);
	}
	
	public void setValue(Object val)
	{
		// Null and non-String values leave the field unchanged.
		if (val instanceof String)
		{
			this.m_Field.setText((String)val);
		}
	}

	public Object getValue()
	{
		// Returns the text as typed, possibly empty.
		return this.m_Field.getText();
	}
	
	private JTextField		m_Field = null;
}
