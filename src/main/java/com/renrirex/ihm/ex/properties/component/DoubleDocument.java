package com.renrirex.ihm.ex.properties.component;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**Document de gestion des insertion de caractère
 * que pour des décimaux
 */
public class DoubleDocument
extends PlainDocument
{

	/**Constructeur
	 */
	public DoubleDocument()
	{
		super();
	}
	
	/**
	 * Characters outside m_definedCaracter are dropped before insertion, so pasting "1,5 kg"
	 * inserts "15". The minus sign and the exponent letter E of Double.toString are kept.
	 */
	public void insertString(int offset,String text,AttributeSet a)
	throws BadLocationException
	{
		StringBuffer	sb = new StringBuffer();
		
		char car;
		Character caract = null;
		
		/**
		 * on enleve les caracteres inutile
		 */
		for (int i=0;i<text.length();i++)
		{
			car = text.charAt(i);

			caract = new Character(car);

			if (this.m_definedCaracter.indexOf(caract.toString()) != -1)
			{
				sb.append(car);
			}
		}

		// If every character is dropped, an empty string is inserted.
		super.insertString(offset,sb.toString(),a);
	}
	
	/**Liste des caractères autorisée
	 */	
	private String		m_definedCaracter = "1234567890.-E";
}
