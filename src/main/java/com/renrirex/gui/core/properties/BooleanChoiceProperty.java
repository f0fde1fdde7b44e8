/*
 * Yes/no choice property that stores a Boolean and shows it as one of the two s_YES_NO strings,
 * which are also the combo box choices.
 */
package com.renrirex.gui.core.properties;

public class BooleanChoiceProperty extends ChoiceProperty
{

	final static public String[] s_YES_NO =
	{
		"Oui",
		"Non"
	};

	/**
	 * Constructor for BooleanChoiceProperty
	 */
	public BooleanChoiceProperty()
	{
		super();
		setChoices(s_YES_NO);
	}

	/**
	 * @see com.renrirex.gui.core.properties.DefaultProperty#stringValue()
	 */
	public String stringValue()
	{
		String result = null;
		Boolean v = (Boolean)getValue();
		if (v)
		{
			result = s_YES_NO[0];
		}
		else
		{
			result = s_YES_NO[1];
		}
		return result;
	}

	/**
	 * @see com.renrirex.gui.core.properties.DefaultProperty#stringValue(String)
	 */
	public void stringValue(String str) throws Exception
	{
		// Parsing is an exact, case-sensitive match against s_YES_NO; any other string throws a
		// RuntimeException and leaves the value unchanged.
		if (str.equals(s_YES_NO[0]))
		{
			setValue(new Boolean(true));
		}
		else if (str.equals(s_YES_NO[1]))
		{
			setValue(new Boolean(false));				
		}
		else
		{
			throw new RuntimeException(
				"Cette chaîne de caractère ne défini pas un booléen");
		}
	}

}
