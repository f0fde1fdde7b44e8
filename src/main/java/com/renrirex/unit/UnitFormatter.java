/*
 * Renders a value followed by its unit name: the value becomes text through the optional value
 * formatter, or toString when none is set, then both fill the unit's format string. Label wraps a
 * value in an object whose text, equality and hash all come from formatting it.
 */
package com.renrirex.unit;

import com.renrirex.util.AbstractFormatter;
import com.renrirex.util.Formatter;

public class UnitFormatter<UNIT_SYSTEM extends UnitSystem> extends AbstractFormatter
{
/**
 * Argument 1 is the formatted value and argument 2 the unit name, so 12.5 and kg give "12.5 kg",
 * or "12.5kg" with FORMAT_NO_SPACE.
 */
public static String FORMAT_WITH_SPACE = "%1$s %2$s";
public static String FORMAT_NO_SPACE = "%1$s%2$s";

private Unit<UNIT_SYSTEM> m_Unit;
private Formatter m_ForValue;
private String m_Format;

/**
 * Constructeur
 */
public UnitFormatter(Unit<UNIT_SYSTEM> unit, String format, Formatter forValue)
	{
	m_Unit = unit;
	m_Format = format;
	m_ForValue = forValue;
	}
	
/**
 * @return Formattage de la valeur (String)
 */
public Object format(Object value)
	{
	String sValue = getFormattedValue(value);

	return String.format(getLocale(), getFormat(), sValue, getUnit().getName());
	}

/**
 * @return format
 */
public String getFormat()
	{
	return m_Format;
	}
	
/**
 * @return la valeur formattee
 */
protected String getFormattedValue(Object value)
	{
	String result;
	
	if(m_ForValue == null)
		result = value.toString();
	else
		result = (String)m_ForValue.format(value);

	return result;
	}
	
/**
 * @return Unite formatee
 */
public Unit<UNIT_SYSTEM> getUnit()
	{
	return  m_Unit;
	}

/**
 * @return Une etiquette pour la valeur donnee
 * @param value Valeur
 */
public Object Label(final Object value)
	{
	/**
	 * Etiquette de formattage
	 */
	class UnitFormatterLabel
	{
	public UnitFormatter fmt;
	public Object value;
	
	public UnitFormatterLabel(UnitFormatter fmt, Object value)
		{
		this.fmt = fmt;
		this.value = value;
		}
		
	/**
	 * Formatting is redone on each call, so two labels are equal when they render the same text.
	 */
	public int hashCode()
		{
		return toString().hashCode();
		}
		
	public boolean equals(Object other)
		{
		return toString().equals(other.toString());
		}
		
	public String toString()
		{
		return fmt.format(value).toString();
		}
	}
	return new UnitFormatterLabel(this, value);
	}
}
