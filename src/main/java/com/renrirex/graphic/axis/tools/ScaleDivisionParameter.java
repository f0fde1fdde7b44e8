package com.renrirex.graphic.axis.tools;

import java.io.Serializable;

/**
 * <p>
 * Titre : ScaleDivisionParameter.java
 * </p>
 * <p>
 * Projet : graphic
 * </p>
 * <p>
 * Description : Permet de calculer les divisions, sous divisions, puissance... pour un repere
 * </p>
 */
public class ScaleDivisionParameter implements Serializable
{
    // -----------------------------------------------------------------
    // METHODES PUBLIQUES

    /**
     * divisionDefinition.
     * Leve une exception si erreur des parametres
     * Borne inferieure >= Borne superieure
     * 
     * @param alpha :
     *            double
     * @param beta :
     *            double
     */
    public void divisionDefinition(double alpha, double beta) throws Exception
    {
        // Rounds [alpha, beta] outward to whole divisions and fills min, max, division width,
        // division and subdivision counts and exponent. Example: 0..30 gives 0..30 in 6 divisions
        // of 5, with 5 subdivisions and exponent 1.
        double xm = alpha;
        double xf = beta;
        double m = 0;
        double m_prim = 0;
        double arrondi = 0;
        double amax = 0;
        double epsilon = 0;
        double t = 0;
        double x = 0;
        double y = 1;
        int n = 0, i = 0;
        double size = 1.0;
        boolean first = true;
        boolean moreIterations = true;

        // test superieur ou egal
        if (alpha > beta || mathApxEqual(alpha, beta))
        {
            throw new RuntimeException(
                    "ScaleDivisionParameter - Calcul de division : Borne Min > Borne Max");
        }

        epsilon = Math.max(Math.abs(xm), Math.abs(xf));
        epsilon = epsilon * EPSILON_GRAD;

        m = xm + epsilon;
        m_prim = xf - epsilon;
        t = m_prim - m;

        // This also rejects alpha == beta, where t comes out as -2*epsilon or 0.
        if (t <= 0)
        {
            throw new RuntimeException(
                    "ScaleDivisionParameter - Calcul de division : Longueur de l'intervalle négative");
        }

        /* debut calcul de n et de la taille.. */
        x = TAB_DIVISIONS[IND_R][IND_S];
        // t is brought into [x/10, x). With x = TAB_DIVISIONS[IND_R][IND_S] that is [5, 50). n
        // counts the shifts and size is the matching power of ten.
        y = x / 10.0;

        while (moreIterations)
        {
            /** mise a l'echelle de t pour avoir Y =< t < X */
            for (; t < y; n--)
            {
                t = t * 10.0;
                size /= 10.0;
            }
            for (; t >= x; n++)
            {
                t /= 10.0;
                size *= 10.0;
            }

            /* Recherche de l'indice i dans le tableau.. */
            for (i = 0; i < NW; i++)
            {
                // i is the first column whose IND_R limit exceeds t. Row IND_H of that column
                // gives the step multiplier and row IND_S the subdivision count.
                if (t < TAB_DIVISIONS[IND_R][i])
                {
                    break;
                }
            }

            // Keeps i inside the table when no limit exceeds t.
            if (i == NW)
            {
                i--;
            }

            arrondi = TAB_DIVISIONS[IND_H][i] * size;
            // xm and xf snap outward to multiples of arrondi around [m, m_prim], then widen
            // further so the original bounds always stay inside.
            xm = Math.floor(m / arrondi) * arrondi;
            xf = Math.floor(m_prim / arrondi) * arrondi;

            if (xm > m)
            {
                xm -= arrondi;
            }

            if (xf < m_prim)
            {
                xf += arrondi;
            }

            xm = Math.min(xm, alpha);
            xf = Math.max(xf, beta);

            // The rounded span in units of size is checked against the chosen column's limit. If
            // it overflows, the loop runs once more on the rounded bounds, so there are never more
            // than two passes.
            if (first)
            {
                first = false;
                amax = Math.max(Math.abs(xm), Math.abs(xf));
                epsilon = amax * EPSILON_GRAD;

                m = xm + epsilon;
                m_prim = xf - epsilon;
                t = (m_prim - m) / size;

                if (t <= TAB_DIVISIONS[IND_R][i])
                {
                    moreIterations = false;
                }
            }
            else
            {
                moreIterations = false;
            }
        }

        // Half a step is added before the int cast so the count rounds to nearest: (30 + 2.5) / 5
        // = 6.5 gives 6.
        setDivCount((int) ((xf - xm + 0.5 * arrondi) / arrondi));
        setSubDivCount((int) TAB_DIVISIONS[IND_S][i]);

        // n continues from the scaling above, so after these loops it is the overall floor of
        // log10(amax + arrondi/2). For 30 with step 5 that is 32.5, so the exponent is 1.
        x = amax + 0.5 * arrondi;
        
        y = size;
        size = 1.0;
        t = x / y;
        x = 1.0;
        y = 10.0;

        while (t < x)
        {
            t *= 10.;
            size /= 10.;
            n--;
        }
        for (; t >= y; n++)
        {
            t /= 10.0;
            size *= 10.0;
        }
        
        /* Valeurs Am, BM, Div, Nb Div et Nb SDiv Remplies ! */
        setMinimalDiv(xm);
        setMaximalDiv(xf);
        setExposant(n);
        setLargDiv(arrondi);
    }

    /**
     * mathApxEqual.
     * 
     * @param x :
     *            double
     * @param y :
     *            double
     * @return boolean
     */
    private boolean mathApxEqual(double x, double y)
    {
        return Math.abs(x - y) < 0.0;
    }

    /**
     * getMinimalDiv.
     * 
     * @return double
     */
    public double getMinimalDiv()
    {
        return pAm;
    }

    /**
     * setMinimalDiv.
     * 
     * @param aPam :
     *            double
     */
    public void setMinimalDiv(double aPam)
    {
        pAm = aPam;
    }

    /**
     * getMaximalDiv.
     * 
     * @return double
     */
    public double getMaximalDiv()
    {
        return pBm;
    }

    /**
     * setMaximalDiv.
     * 
     * @param aPbm :
     *            double
     */
    public void setMaximalDiv(double aPbm)
    {
        pBm = aPbm;
    }

    /**
     * getLargDiv.
     * 
     * @return double
     */
    public double getLargDiv()
    {
        return pLargDiv;
    }

    /**
     * setLargDiv.
     * 
     * @param aPlargDiv :
     *            double
     */
    public void setLargDiv(double aPlargDiv)
    {
        pLargDiv = aPlargDiv;
    }

    /**
     * getDivCount.
     * 
     * @return int
     */
    public int getDivCount()
    {
        return pNbDiv;
    }

    /**
     * setDivCount.
     * 
     * @param aPnbDiv :
     *            int
     */
    public void setDivCount(int aPnbDiv)
    {
        pNbDiv = aPnbDiv;
    }

    /**
     * getSubDivCount.
     * 
     * @return int
     */
    public int getSubDivCount()
    {
        return pNbSubDiv;
    }

    /**
     * setSubDivCount.
     * 
     * @param aPnbSubDiv :
     *            int
     */
    public void setSubDivCount(int aPnbSubDiv)
    {
        pNbSubDiv = aPnbSubDiv;
    }

    /**
     * getExposant.
     * 
     * @return int
     */
    public int getExposant()
    {
        return pExp;
    }

    /**
     * setExposant.
     * 
     * @param aPexp :
     *            int
     */
    public void setExposant(int aPexp)
    {
        pExp = aPexp;
    }

    // -----------------------------------------------------------------
    // DONNEES MEMBRES PRIVEES
    private double pAm = 0.0;
    private double pBm = 0.0;
    private double pLargDiv = 0.0;
    private int pNbDiv = 0;
    private int pNbSubDiv = 0;
    private int pExp = 0;

    // -----------------------------------------------------------------
    // CONSTANTES
    static final private int NW = 3;
    static final private int IND_R = 0;
    static final private int IND_H = 1;
    static final private int IND_S = 2;
    static final private double EPSILON_GRAD = 2e-17;
    static final private double[][] TAB_DIVISIONS = { { 10, 20, 50 },
            { 1, 2, 5 }, { 10, 2, 5 } };
}
