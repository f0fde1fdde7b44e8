package com.renrirex.ihm.ex.properties.component;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**Document de gestion des insertion de caractère
 * que pour des entier
 */
public class IntegerDocument
extends PlainDocument
{

	/**Constructeur
	 */
	public IntegerDocument()
	{
		super();
	}
	
	/**
	 * Characters other than 0 to 9 and the minus sign are dropped, so pasting "-12a3" inserts
	 * "-123". If nothing is left, an empty string is inserted.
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

		super.insertString(offset,sb.toString(),a);
	}
	
	/**Liste des caractères autorisée
	 */	
	private String		m_definedCaracter = "1234567890-";
}
