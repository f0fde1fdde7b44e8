package com.renrirex.unit;

public class DefaultUnitSystem extends UnitSystem
{
/**
 * Implementation
 * @return unite de nom name
 */
public Unit getUnit(String unit)
	{
	// A new unit on each call; nothing is cached here.
	Unit result = newUnit();

	// Degree and percent signs are attached to the value; other names are separated by a space.
	if(unit.equals("°") || unit.equals("%"))
		result.set(this, unit, UnitFormatter.FORMAT_NO_SPACE);
	else
		result.set(this, unit, UnitFormatter.FORMAT_WITH_SPACE);

	return result;
	}

/**
 * Retourne une nouvelle unite
 */
public Unit newUnit()
	{
	return new DefaultUnit();
	}

/**
 * Implementation
 */
public Object convert(Unit src, Unit dst, Object o)
	{
	return null;
	}
}
