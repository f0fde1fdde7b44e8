package com.renrirex.graphic.axis.tools;

import com.renrirex.graphic.axis.BasicAxis;

import java.io.Serializable;

/**
 * <p>Titre : OffsetPowerParameter.java</p>
 * <p>Projet : graphic</p>
 * <p>Description : modele d'un axe offset/puissance d'un axe</p>
 */
public class OffsetPowerParameter implements Serializable
{
    //-----------------------------------------------------------------
    // METHODES PUBLIQUES
    
    /**
     * updateOffsetPowerParameter.
     * Mets a jour les parametres suivant 
     * l'axe donnee en entree.
     * @param aAxis : BasicAxis
     */
    public void updateOffsetPowerParameter(BasicAxis aAxis)
    {
        // Init par defaut :
        setPower(0);
        // setOffset(0) and setPower(0) also clear both visibility flags, so every call starts from
        // a hidden state.
        setOffset(0);
        
        int orderMin = 0;
        int orderMax = 0;
        int orderStep = 0;
        int orderOffset = 0;
        int digitMax = 0;
        int digitTotal = 0;
        int digitsToRemove = 0;
        
        // Min and max may come in either order; realMin and realMax are the sorted pair.
        double realMin = aAxis.getScale().getMin() < aAxis.getScale().getMax() ?
                aAxis.getScale().getMin() : aAxis.getScale().getMax();
        double realMax = aAxis.getScale().getMin() < aAxis.getScale().getMax() ?
                aAxis.getScale().getMax() : aAxis.getScale().getMin();

        //----------------------------------------------------
        // Offset
        // On calcule le nombre de digits max
        digitMax = aAxis.getNbCharMax() - 1;
        // A negative minimum costs one more digit of the budget.
        if(realMin < 0.0)
            digitMax--;

        // Calcul des ordres
        if(aAxis.getScale().getMin() != 0.0)
        {
            // order() of zero has no finite value, so a zero minimum takes the maximum's order;
            // otherwise the larger of the two orders is kept.
            orderMin = order(aAxis.getScale().getMin()); 
            if(aAxis.getScale().getMax() != 0.0)
            {
                orderMax = order(aAxis.getScale().getMax());
                if(orderMax > orderMin)
                    orderMin = orderMax;
            }
        }
        else
        {
            orderMin = order(aAxis.getScale().getMax());
        }
        orderStep = order(aAxis.getScale().getMinStep());
        // Calcul du nombre de digits a afficher
        //  normalement c'est la difference de ceux a gauche et ceux a droite
        //  de la virgule
        digitTotal = orderMin - orderStep + 1;
        // Calcul du nombre de digit a enlever    
        digitsToRemove = digitTotal - digitMax;
        
        // On test si on a depasse le nbCharMax
        this.setOffsetVisible(digitsToRemove > 0);
        // Si depassement alors on calcul l'offset
        if(isOffsetVisible())
        {
            // Example with nbCharMax 5: min 12000, max 12050 and step 1 give orderMin 4 and
            // orderStep 0. That is 5 digits for a budget of 4, so one is removed, orderOffset is
            // 3, the offset is 10000 and labels only need 2000 to 2050.
            orderOffset = orderMin - digitsToRemove;
            
            // On arrondi par ordre inf si besoin
            if(truncateOrder(realMax, orderOffset + 1) - 
                    truncateOrder(realMin, orderOffset + 1) > 0.0)
                orderOffset--;
            // The check just above lowers orderOffset by one when min and max still differ once
            // truncated at orderOffset+1. A zero result hides the offset again through setOffset.
            setOffset(truncateOrder(realMin,orderOffset+1));
        }
        else
            orderOffset = orderMin;
        
        //----------------------------------------------------
        // Puissance
        // Suivant l'ordre on calcul la puissance
        if(orderOffset >= 0)
        {
            // Here the power is only shown when the remaining order exceeds the digit budget, and
            // it is then always at least 1. Example: min 0, max 2e6, step 2e5 gives no offset,
            // orderOffset 6 and power 6-4+1 = 3.
            setPowerVisible(orderOffset >= digitMax);
            if(isPowerVisible())
                setPower(orderOffset - digitMax + 1);
        }
        else
        {
            // For values below 1, a power is needed when the step's decimals exceed the budget,
            // and it is then always negative.
            setPowerVisible((1 - orderStep) > digitMax);
            if(isPowerVisible())
                setPower(orderStep + digitMax - 1);
        }
    }    
    
    /**
     * order.
     * log base 10 
     * @param x : double
     * @return int
     */
    private int order(double x)
    {
        // Floor of log10 of |x|, e.g. order(-250) = 2. For 0 the log is -infinity and the int cast
        // yields Integer.MIN_VALUE.
        double y = Math.abs(x);
        y = Math.log(y)/Math.log(10);
        int result = (int) Math.floor(y);
        return result;
    }
    
    /**
     * truncateOrder.
     * Valeur arrondi dans la puissance p
     * @param x : double
     * @param p : int
     * @return double
     */
    private double truncateOrder(double x, int p)
    {
        // Truncates toward zero to a multiple of 10^p: 1234 at p=2 gives 1200, and -1234 gives
        // -1200.
        double result = 0.0;
        double power = Math.pow(10,p);
        if(x < 0)
            result = Math.ceil(x/power)*power;
        else
            result = Math.floor(x/power)*power;
        return result;
    }
    
    //-----------------------------------------------------------------
    // METHODES D'ACCES
    /**
     * getOffset.
     * @return double = l'offset.
     */
    public double getOffset(){ return m_Offset;}
    
    /** 
     * setOffset.
     * @param double 
     *    aOffset = nouvelle offset.
     */
    public void setOffset(double aOffset){
        // A zero offset is never shown because setting it clears the flag. So
        // setOffsetVisible(true) has to come before setOffset, not after.
        if(Math.abs(aOffset) == 0.0)
        {
            setOffsetVisible(false);
            m_Offset = 0;
        }
        else
            m_Offset = aOffset;
    }
    
    /**
     * getPower.
     * @return double = la puissance.
     */
    public double getPower(){ return m_Power;}
    
    /** 
     * setPower.
     * @param double 
     *    aPower = nouvelle Puissance.
     */
    public void setPower(double aPower){
        // Same rule as setOffset: a zero power hides the power.
        if(Math.abs(aPower) == 0.0)
        {
            setPowerVisible(false);
            m_Power = 0;
        }
        else
            m_Power = aPower;
    }
    
    /** 
     * setOffsetVisible.
     * @param boolean
     *   b = nouveau flag offset visible.
     */
    public void setOffsetVisible(boolean b) {m_IsOffsetVisible = b;}
    /**
     * isOffsetVisible.
     * @return boolean = flag visible.
     */
    public boolean isOffsetVisible(){return m_IsOffsetVisible;}
    /** 
     * setPowerVisible.
     * @param boolean
     *   b = nouveau flag Power visible.
     */
    public void setPowerVisible(boolean b){m_IsPowerVisible = b;}
    /**
     * isPowerVisible.
     * @return boolean = flag visible.
     */
    public boolean isPowerVisible(){return m_IsPowerVisible;}

    //-----------------------------------------------------------------
    // DONNEES MEMBRES PRIVEES
    private double m_Offset = 0.0;
    private double m_Power = 0.0;
    private boolean m_IsOffsetVisible = false;
    private boolean m_IsPowerVisible = false;

}
