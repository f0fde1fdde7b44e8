/*
 * Tests PolygonCoherencyUtilities on polygons stored as flat x,y arrays: finding and removing
 * repeated points, and rejecting outlines that cross, have too few points or collapse to one
 * point.
 */
package com.renrirex.gui.graphic.util;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.gui.graphic.util.exceptions.polygon.CrossPolygonException;
import com.renrirex.gui.graphic.util.exceptions.polygon.NotEnoughPointException;
import com.renrirex.gui.graphic.util.exceptions.polygon.OnePointException;

import org.junit.jupiter.api.Test;

class PolygonCoherencyUtilitiesTest {
    private static final double[] SQUARE = {0, 0, 10, 0, 10, 10, 0, 10};

    @Test
    void repeatedPointsAreFoundAndRemoved() throws Exception {
        assertEquals(-1, PolygonCoherencyUtilities.detectPointRepetition(SQUARE));
        double[] p = {0, 0, 10, 0, 10, 0, 10, 10, 0, 10};
        // Points 1 and 2 are both (10,0), and the detector reports 1, a point index rather than an
        // array index. A result of -1 means no repetition.
        assertEquals(1, PolygonCoherencyUtilities.detectPointRepetition(p));
        assertArrayEquals(SQUARE, PolygonCoherencyUtilities.managePointRepetition(p));
    }

    @Test
    void crossingAndDegeneratePolygonsAreRejected() throws Exception {
        PolygonCoherencyUtilities.checkCrossPolygon(SQUARE);
        // Edges (0,0)-(10,10) and (10,0)-(0,10) cross at (5,5).
        double[] bowTie = {0, 0, 10, 10, 10, 0, 0, 10};
        assertThrows(CrossPolygonException.class, () -> PolygonCoherencyUtilities.checkCrossPolygon(bowTie));
        // Four values are only two points.
        assertThrows(NotEnoughPointException.class, () -> PolygonCoherencyUtilities.checkEnoughPoint(new double[] {0, 0, 1, 1}));
        // Three points that are all (2,2).
        assertThrows(OnePointException.class, () -> PolygonCoherencyUtilities.checkNotOnePoint(new double[] {2, 2, 2, 2, 2, 2}));
    }
}
