package com.renrirex.ihm.ex.properties.component;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**Composant de gestion de la propriété de type {@link int}
 */
public class IntegerComponent
extends JPanel
implements IPropertyComponent
{
	/**Initialise une nouvelle instance de <code>IntegerComponent</code>
	 */
	public IntegerComponent()
	{
		// weightx 1 with HORIZONTAL fill stretches the field to the panel width minus 10-pixel
		// insets; weighty 0 keeps its own height.
		this.setLayout(new GridBagLayout());
		this.setPreferredSize(new Dimension(200, 200));

		GridBagConstraints gbc = new GridBagConstraints(	0, 0,
															1, 1,
															1, 0,
															GridBagConstraints.CENTER,
															GridBagConstraints.HORIZONTAL,
															new Insets(10, 10, 10, 10),
															0, 0	);
		
		this.m_Field = new JTextField();
		// The document keeps only digits and minus signs.
		this.m_Field.setDocument(new IntegerDocument());
		this.m_Field.setHorizontalAlignment(JTextField.CENTER);
		this.add(this.m_Field, gbc);
	}
	
	/**
	 * Only an Integer is shown; null or other types keep the previous text.
	 */
	public void setValue(Object val)
	{
		if (val instanceof Integer)
		{
			this.m_Field.setText(((Integer)val).toString());
		}
	}

	/**
	 * The text must parse as an int: empty text, or a value above 2147483647, throws
	 * NumberFormatException.
	 */
	public Object getValue()
	{
		return new Integer(this.m_Field.getText());
	}
	
	private JTextField		m_Field = null;
}
