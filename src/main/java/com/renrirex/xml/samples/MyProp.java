/*
 * Property editor offering one fixed tag and storing the edited text directly as the property
 * value.
 */
package com.renrirex.xml.samples;

import java.beans.PropertyEditorSupport;

public class MyProp extends PropertyEditorSupport
{

	private static String[] tagStrings = { "Chaîne2" };

	@Override
	public String[] getTags()
	{

		return tagStrings;
	}

	@Override
	public String getJavaInitializationString()
	{
		// Wraps the current text in double quotes to form a Java string literal.
		return "\"" + getAsText() + "\"";
	}

	@Override
	public void setAsText(String text) throws IllegalArgumentException
	{
		setValue(text);
	}

}
