/*
 * Checks Rectangle geometry: the angle of a vector, keeping the rotation through setAngle and
 * setPoint, and tests of relative position.
 */
package com.renrirex.graphic.core;

import static org.junit.jupiter.api.Assertions.*;

import com.renrirex.graphic.core.utils.Angle;

import org.junit.jupiter.api.Test;

class RectangleTest {

    @Test
    void argGivesTheVectorAngle() {
        Rectangle r = new Rectangle();
        assertEquals(45, r.arg(1, 1).getAngle(Angle.DEGRES), 1e-9);
        // A zero vector is given angle 0.
        assertEquals(0, r.arg(0, 0).getAngle(Angle.DEGRES), 1e-9);
    }

    @Test
    void setAngleAndSetPointKeepTheRotation() {
        Rectangle r = new Rectangle(new VPoint(0, 0), new VPoint(4, 2));
        r.setAngle(new Angle(30, Angle.DEGRES));
        assertEquals(30, r.getAngle().getAngle(Angle.DEGRES), 1e-6);
        // The rotation keeps the centre, so a 4 by 2 rectangle starting at the origin has its
        // centre at (2, 1).
        VPoint c = r.gravityCenter();
        assertEquals(2, c.getX(), 1e-9);
        assertEquals(1, c.getY(), 1e-9);

        VPoint ll = r.getPoint(Rectangle.LL);
        VPoint ur = r.getPoint(Rectangle.UR);
        // Setting a corner to its current position must change neither the angle nor the opposite
        // corner.
        r.setPoint(new VPoint(ur.getX(), ur.getY()), Rectangle.UR);
        assertEquals(30, r.getAngle().getAngle(Angle.DEGRES), 1e-6);
        assertEquals(ll.getX(), r.getPoint(Rectangle.LL).getX(), 1e-6);
        assertEquals(ll.getY(), r.getPoint(Rectangle.LL).getY(), 1e-6);
        assertEquals(ur.getX(), r.getPoint(Rectangle.UR).getX(), 1e-6);
    }

    @Test
    void alignementFromADiagonalReferenceKeepsBothAxes() {
        Rectangle low = new Rectangle(new VPoint(0, 0), new VPoint(1, 1));
        Rectangle high = new Rectangle(new VPoint(2, 2), new VPoint(3, 3));
        // The reference is diagonal, so one rectangle is both below the other and to its left.
        assertTrue(low.isBelow(high));
        assertTrue(low.isLeftAside(high));
        assertTrue(high.isAbove(low));
        assertTrue(high.isRightAside(low));
    }
}
