package com.renrirex.graphic.axis.tools;

import com.renrirex.graphic.axis.BasicAxis;
import com.renrirex.graphic.axis.MultiScale;

/**
 * <p>Titre : AxisBuilder.java</p>
 * <p>Projet : graphic</p>
 * <p>Description : Factory de l'axe</p>
 */
public class AxisBuilder
{
    /**
     * The factory methods are static; this shared instance carries no state.
     */
    public static AxisBuilder getInstance(){return s_Instance;}
    //-----------------------------------------------------------------
    // METHODES PUBLIQUES
    
    /**
     * createAbscisse.
     * @param aTitle : String
     * @return BasicAxis
     */
    public static BasicAxis createAbscisse(String aTitle)
    {
       return createAxis(aTitle, BasicAxis.s_ABSCISSES);
    }
    
    /**
     * createOrdonnee.
     * @param aTitle : String
     * @return BasicAxis
     */
    public static BasicAxis createOrdonnee(String aTitle)
    {
       return createAxis(aTitle, BasicAxis.s_ORDONNEES);
    }
    
    /**
     * createAxis.
     * @param aTitle : String
     * @param aType : int
     * @return BasicAxis
     */
    public static BasicAxis createAxis(String aTitle, int aType)
    {
        // The new scale spans 0 to 1. Through OffsetPowerParameter, nbCharMax 5 leaves at most 4
        // digits per label, or 3 when the minimum is negative.
        BasicAxis ax = new BasicAxis(aTitle, 
                                    new MultiScale(0, 1), 
                                    aType);
        ax.getScale().setMinStep(0.1);
        ax.getScale().setMinStep(1.0);
        // On force la valeur de max digit par defaut a 5
        // Pour le l'offset et la puissance
        ax.setNbCharMax(5);
        
        return ax;
    }
    
    //-----------------------------------------------------------------
    // DONNEES MEMBRES PRIVEES
    private static AxisBuilder s_Instance = 
        new AxisBuilder();
    
}
