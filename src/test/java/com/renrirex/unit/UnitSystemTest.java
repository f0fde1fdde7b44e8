/*
 * Tests the shared UnitSystem instance. Switching the current system changes the unit that
 * getLocalizedUnit returns. Converting between incompatible or unknown units, or switching to an
 * unknown system, throws. Because the instance is shared, the first test restores SI in finally.
 */
package com.renrirex.unit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

class UnitSystemTest
    {
	@Test
	void convertsBetweenSystems()
	    {
		System.setProperty("user.language", "fr");
		System.setProperty("user.country", "FR");
		UnitSystem units = UnitSystem.getInstance();
		Unit m = units.getUnit("m");
		assertEquals("unitsystem.si", units.getCurrentSystem());
		// Under SI the metre has no localized unit, so null is returned.
		assertNull(units.getLocalizedUnit(m));
		try {
			units.setCurrentSystem("unitsystem.technical");
			Unit cm = units.getLocalizedUnit(m);
			assertEquals("cm", cm.getName());
			// 2.5 m converted to centimetres gives 250.
			assertEquals(250.0, cm.convert(m, 2.5));
			Unit degree = units.getLocalizedUnit(units.getUnit("rad"));
			// π radians gives 180 degrees, compared with a tolerance since Math.PI is inexact.
			assertEquals(180.0, (Double) degree.convert(units.getUnit("rad"), Math.PI), 1e-9);
		} catch (InvalidConversionException ex) {
			throw new AssertionError(ex);
		} finally {
			units.setCurrentSystem("unitsystem.si");
		}
	    }

	@Test
	void refusesUnknownUnitsAndSystems()
	    {
		UnitSystem units = UnitSystem.getInstance();
		Unit furlong = units.getUnit("furlong");
		assertThrows(InvalidConversionException.class, () -> furlong.convert(units.getUnit("m"), 1.0));
		assertThrows(InvalidConversionException.class, () -> units.getUnit("mm").convert(units.getUnit("kg"), 1.0));
		assertThrows(RuntimeException.class, () -> units.setCurrentSystem("unitsystem.imperial"));
		// A failed switch leaves SI as the current system.
		assertEquals("unitsystem.si", units.getCurrentSystem());
		// A second attempt fails the same way, so the first failure left no state behind.
		assertThrows(RuntimeException.class, () -> units.setCurrentSystem("unitsystem.imperial"));
	    }
    }
