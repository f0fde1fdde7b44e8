/*
 * Checks that reducing a set of bounds gives their union without enlarging the first bound in
 * place.
 */
package com.renrirex.graphic.core.clipping;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.dcp.collections.Array;
import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;

import org.junit.jupiter.api.Test;

class BoundedTest {

    @Test
    void reductionLeavesTheSourceBoundsUnchanged() {
        Bound first = new Bound(0, 0, 1, 1);
        Bound second = new Bound(2, 3, 4, 5);
        IBound union = (IBound) new Bounded(new Array(new Object[] {first, second}).getItems()).reduce();

        assertEquals(0, union.getLLX(), 1e-9);
        assertEquals(0, union.getLLY(), 1e-9);
        assertEquals(4, union.getURX(), 1e-9);
        assertEquals(5, union.getURY(), 1e-9);
        // The first bound still ends at (1, 1) after the union reached (4, 5).
        assertEquals(1, first.getURX(), 1e-9);
        assertEquals(1, first.getURY(), 1e-9);
    }
}
