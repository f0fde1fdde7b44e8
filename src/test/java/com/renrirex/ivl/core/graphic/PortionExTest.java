/*
 * Checks the text forms of a PortionEx. An angle a hair above 72 degrees, one fifth of 360, must
 * show as 20.000 percent. The value 1.9E-8 must show with five decimals in exponent form. Both are
 * rounded to the nearest value.
 */
package com.renrirex.ivl.core.graphic;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.utils.Angle;

class PortionExTest
    {
	@Test
	void percentAndValueAreRoundedToTheNearestNotUp()
	    {
		PortionEx p = new PortionEx(new VPoint(), 9, new Angle(72.00000000000001, Angle.DEGRES));
		p.setValue(1.9E-8);
		assertEquals(" (20.000%)", p.getFormatedPercent());
		assertEquals("1.90000e-8", p.getFormatedValue());
	    }
    }
