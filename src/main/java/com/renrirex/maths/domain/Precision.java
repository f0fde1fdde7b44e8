/*
 * Holds one shared, mutable set of tolerances, a number for each count of dimensions plus an
 * angle, in a single lazily created instance that every caller of getInstance receives.
 */
package com.renrirex.maths.domain;

import com.renrirex.graphic.core.utils.Angle;

public class Precision {

    public static Precision getInstance() {
        if (s_Precision == null) {
            s_Precision = new Precision();
        }

        return s_Precision;
    }

    public double get1DPrecision() {
        return m_1DPrecision;
    }

    public void set1DPrecision(double P) {
        m_1DPrecision = P;
    }

    public double get2DPrecision() {
        return m_2DPrecision;
    }

    public void set2DPrecision(double P) {
        m_2DPrecision = P;
    }

    public double get3DPrecision() {
        return m_3DPrecision;
    }

    public void set3DPrecision(double P) {
        m_3DPrecision = P;
    }

    public Angle getAngularPrecision() {
        return m_AngularPrecision;
    }

    /**
     * Only the number read from A is stored into the held Angle, so A itself is never kept and
     * later changes to A do not alter this tolerance.
     */
    public void setAngularPrecision(Angle A) {
        m_AngularPrecision.setAngle(A.getAngle(1), 1);
    }

    protected Precision() {
    }

    private static Precision s_Precision = null;

    /**
     * The defaults are 0.001 raised to the number of dimensions: 1e-3, 1e-6 and 1e-9.
     */
    private double m_1DPrecision = 0.001;
    private double m_2DPrecision = 0.000001;
    private double m_3DPrecision = 0.000000001;
    private Angle m_AngularPrecision = new Angle(0.01, 1);
}
