/*
 * Holds an alignment as eleven flags: index 0 is undefined, 1 to 5 are horizontal choices and 6 to
 * 10 are vertical ones. setValue and the int constructor set a single flag and clear the rest. The
 * and method replaces only the flag of the axis given, so a horizontal and a vertical choice can
 * be combined.
 */
package com.renrirex.graphic.core.utils;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;

public class TAlign extends IJLObject
{

    /**
     * Values outside 1 to 10, including 0, leave every flag false, so not even UNDEFINED is set;
     * setValue(0) does set it.
     */
    public TAlign(int v)
    {
        if ((v > 0) & (v < 11))
        {
            m_Alignment[0] = false;
            m_Alignment[v] = true;
            clean(v);
        }
    }

    public TAlign(TAlign Other)
    {
        // Clones the array so the copy and the source change independently.
        m_Alignment = Other.getValue().clone();
    }

    /**
     * Returns the live array, so changes made through it alter this alignment.
     */
    public boolean[] getValue()
    {
        return m_Alignment;
    }

    /**
     * There is no range check, so a value outside 0 to 10 throws ArrayIndexOutOfBoundsException,
     * and 0 sets only UNDEFINED.
     */
    public void setValue(int v)
    {
        m_Alignment[0] = false;
        m_Alignment[v] = true;
        clean(v);
    }

    /**
     * Each test reads one flag; the mutators in this class keep at most one flag set per axis.
     */
    public boolean isLeft()
    {
        return m_Alignment[1];
    }

    public boolean isRight()
    {
        return m_Alignment[2];
    }

    public boolean isLeftAside()
    {
        return m_Alignment[3];
    }

    public boolean isRightAside()
    {
        return m_Alignment[4];
    }

    public boolean isHCenter()
    {
        return m_Alignment[5];
    }

    public boolean isTop()
    {
        return m_Alignment[6];
    }

    public boolean isAbove()
    {
        return m_Alignment[7];
    }

    public boolean isBottom()
    {
        return m_Alignment[8];
    }

    public boolean isBelow()
    {
        return m_Alignment[9];
    }

    public boolean isVCenter()
    {
        return m_Alignment[10];
    }

    /**
     * Clears every flag except the one at index v.
     */
    private void clean(int v)
    {
        for (int i = 0; i < v; i++)
        {
            m_Alignment[i] = false;
        }
        for (int i = v + 1; i < 11; i++)
        {
            m_Alignment[i] = false;
        }
    }

    /**
     * Sets v and clears the other four flags of its axis only, so new TAlign(LEFT).and(TOP) has
     * both LEFT and TOP set. UNDEFINED is never cleared here, and an unknown v changes nothing.
     * This object is modified, and a separate copy of it is returned.
     */
    public TAlign and(int v)
    {
        switch (v)
        {
            case LEFT:
                m_Alignment[LEFT] = true;
                m_Alignment[RIGHT] = false;
                m_Alignment[LASIDE] = false;
                m_Alignment[RASIDE] = false;
                m_Alignment[HCENTER] = false;
                break;
                // fin LEFT
            case RIGHT:
                m_Alignment[LEFT] = false;
                m_Alignment[RIGHT] = true;
                m_Alignment[LASIDE] = false;
                m_Alignment[RASIDE] = false;
                m_Alignment[HCENTER] = false;
                break;
                // fin RIGHT
            case LASIDE:
                m_Alignment[LEFT] = false;
                m_Alignment[RIGHT] = false;
                m_Alignment[LASIDE] = true;
                m_Alignment[RASIDE] = false;
                m_Alignment[HCENTER] = false;
                break;
                // fin LASIDE
            case RASIDE:
                m_Alignment[LEFT] = false;
                m_Alignment[RIGHT] = false;
                m_Alignment[LASIDE] = false;
                m_Alignment[RASIDE] = true;
                m_Alignment[HCENTER] = false;
                break;
                // fin RASIDE
            case HCENTER:
                m_Alignment[LEFT] = false;
                m_Alignment[RIGHT] = false;
                m_Alignment[LASIDE] = false;
                m_Alignment[RASIDE] = false;
                m_Alignment[HCENTER] = true;
                break;
                // fin HCENTER
            case TOP:
                m_Alignment[TOP] = true;
                m_Alignment[ABOVE] = false;
                m_Alignment[BOTTOM] = false;
                m_Alignment[BELOW] = false;
                m_Alignment[VCENTER] = false;
                break;
                // fin TOP
            case ABOVE:
                m_Alignment[TOP] = false;
                m_Alignment[ABOVE] = true;
                m_Alignment[BOTTOM] = false;
                m_Alignment[BELOW] = false;
                m_Alignment[VCENTER] = false;
                break;
                // fin ABOVE
            case BOTTOM:
                m_Alignment[TOP] = false;
                m_Alignment[ABOVE] = false;
                m_Alignment[BOTTOM] = true;
                m_Alignment[BELOW] = false;
                m_Alignment[VCENTER] = false;
                break;
                // fin BOTTOM
            case BELOW:
                m_Alignment[TOP] = false;
                m_Alignment[ABOVE] = false;
                m_Alignment[BOTTOM] = false;
                m_Alignment[BELOW] = true;
                m_Alignment[VCENTER] = false;
                break;
                // fin BELOW
            case VCENTER:
                m_Alignment[TOP] = false;
                m_Alignment[ABOVE] = false;
                m_Alignment[BOTTOM] = false;
                m_Alignment[BELOW] = false;
                m_Alignment[VCENTER] = true;
                break;
                // fin VCENTER
            default:
        }
        return new TAlign(this);
    } // fin And

    public IIJLObject makeSame()
    {
        return new TAlign(this);
    }

    /**
     * Indexed by the constants below; all flags start false.
     */
    private boolean[] m_Alignment = new boolean[11];

    //Pour l'initialisation
    public static final int UNDEFINED = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    public static final int LASIDE = 3;
    public static final int RASIDE = 4;
    public static final int HCENTER = 5;
    public static final int TOP = 6;
    public static final int ABOVE = 7;
    public static final int BOTTOM = 8;
    public static final int BELOW = 9;
    public static final int VCENTER = 10;

    /**
     * Aliases with the same values as the constants above.
     */
    public static final int T_LEFT = LEFT;
    public static final int T_RIGHT = RIGHT;
    public static final int T_LEFTASIDE = LASIDE;
    public static final int T_RIGHTASIDE = RASIDE;
    public static final int T_HCENTER = HCENTER;
    public static final int T_TOP = TOP;
    public static final int T_ABOVE = ABOVE;
    public static final int T_BOTTOM = BOTTOM;
    public static final int T_BELOW = BELOW;
    public static final int T_VCENTER = VCENTER;

}
