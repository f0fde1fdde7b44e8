/*
 * Unit whose formatters are DBUnitFormatter, so values display in the current system's localized
 * unit.
 */
package com.renrirex.unit;

import com.renrirex.util.Formatter;

class DBUnit extends DefaultUnit
{
public DBUnit()
	{
	}

public UnitFormatter newUnitFormatter(Unit unit, String format, Formatter forValue)
	{
	return new DBUnitFormatter(unit, format, forValue);
	}
}
