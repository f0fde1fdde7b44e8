package com.renrirex.ihm.ex.properties.component;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**Composant de gestion de la propriété de type {@link double}
 */
public class DoubleComponent
extends JPanel
implements IPropertyComponent
{
	/**Initialise une nouvelle instance de <code>DoubleComponent</code>
	 */
	public DoubleComponent()
	{
		this.setLayout(new GridBagLayout());
		this.setPreferredSize(new Dimension(200, 200));

		// weightx 1 with HORIZONTAL fill stretches the field to the panel width minus 10-pixel
		// insets; weighty 0 keeps its own height, vertically centred.
		GridBagConstraints gbc = new GridBagConstraints(	0, 0,
															1, 1,
															1, 0,
															GridBagConstraints.CENTER,
															GridBagConstraints.HORIZONTAL,
															new Insets(10, 10, 10, 10),
															0, 0	);
		
		this.m_Field = new JTextField();
		// The document filters typed and pasted text to digits, dots, minus signs and E.
		this.m_Field.setDocument(new DoubleDocument());
		this.m_Field.setHorizontalAlignment(JTextField.CENTER);
		this.add(this.m_Field, gbc);
	}
	
	/**
	 * Only a Double is shown; null or other types keep the previous text.
	 */
	public void setValue(Object val)
	{
		if (val instanceof Double)
		{
			this.m_Field.setText(((Double)val).toString());
		}
	}

	/**
	 * The text must parse as a double; empty text throws NumberFormatException.
	 */
	public Object getValue()
	{
		return new Double(this.m_Field.getText());
	}
	
	private JTextField		m_Field = null;
}
