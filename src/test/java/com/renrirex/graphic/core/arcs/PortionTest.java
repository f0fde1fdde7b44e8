/*
 * Checks point membership in a circle portion of radius 10 built from angles of 270 and 0 degrees:
 * a point near 191 degrees is inside and one near 349 degrees is outside.
 */
package com.renrirex.graphic.core.arcs;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.utils.Angle;

import org.junit.jupiter.api.Test;

class PortionTest {

    @Test
    void pointInsideAPortionWiderThanAHalfCircleIsIn() {
        Portion p = new Portion(new VPoint(0, 0), 10, new Angle(270, Angle.DEGRES), new Angle(0, Angle.DEGRES));
        assertTrue(p.in(new VPoint(-5, -1)));
        assertFalse(p.in(new VPoint(5, -1)));
    }
}
