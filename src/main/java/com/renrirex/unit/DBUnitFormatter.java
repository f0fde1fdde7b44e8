/*
 * Formats a value in the unit the current unit system maps its unit to, falling back to plain
 * UnitFormatter output when the system has no mapping.
 */
package com.renrirex.unit;

import com.renrirex.util.Formatter;

import java.util.IllegalFormatConversionException;

public class DBUnitFormatter extends UnitFormatter<DBUnitSystem>
{
public DBUnitFormatter(Unit<DBUnitSystem> unit, String format, Formatter forValue)
	{
	super(unit, format, forValue);
	}
	
public Object format(Object value)
	{
	Unit localizedUnit = getUnit().getUnitSystem().getLocalizedUnit(getUnit());

	Object result;

	if(localizedUnit == null)
		result = super.format(value);
	else
		{
		String sValue = null;
		try {
			// For a target unit with k 1000 whose SI unit is the source, 5000.0 becomes 5.0; an
			// Integer 1234 would round to 1.
			sValue = getFormattedValue(localizedUnit.convert(getUnit(), value));
			} catch(IllegalFormatConversionException ex)
			{
			throw ex;
			} catch(InvalidConversionException ex)
			{
			throw new RuntimeException(ex);
			}

		result = String.format(getLocale(), getFormat(), sValue, localizedUnit.getName());
		}
	
	return result;
	}
}
