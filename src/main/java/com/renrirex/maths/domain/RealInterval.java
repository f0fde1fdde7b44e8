package com.renrirex.maths.domain;

/**
 * Interval de reels 
 */
public class RealInterval implements IRealDomain {

     /**
      * Construit un intervalle infini ] -Infini ; + Infini [
      */
     public RealInterval() {
          // The bounds are the finite extremes and are included. Infinities are rejected by the
          // NaN/infinity test, so every finite double is a member, and toString prints "["
          // although the comment says "]".
          m_Min = -Double.MAX_VALUE;
          m_MinIn = true;
          m_Max = Double.MAX_VALUE;
          m_MaxIn = true;
     }

     /**
      * Construit un intervalle fermee [ min ; max ]
      * @param  min borne inferieur de l intervalle
      * @param  max borne superieur de l intervalle
      */
     public RealInterval(double min, double max) {
          // Bounds are not ordered or checked: with min > max no value passes both tests and the
          // interval is empty.
          m_Min = min;
          m_MinIn = true;
          m_Max = max;
          m_MaxIn = true;
     }

     /**
      * Constructeur de copie
      * @param R un intervalle dont le minimum et le maximum sont reels
      */
     public RealInterval(RealInterval R) {
          m_Min = R.getMin();
          m_MinIn = R.isMinIn();
          m_Max = R.getMax();
          m_MaxIn = R.isMaxIn();
     }

     /**
      *
      * @return  renvoi la borne inferieur de l'intervalle
      */
     public double getMin() {
          return m_Min;
     }

     /**
      *
      * @return  la borne superieur de l'intervalle
      */
     public double getMax() {
          return m_Max;
     }

     /**
      * Specifie la borne inferieur de l'intervalle
      *
      * @param  min la nouvelle borne inferieur
      */
     public void setMin(double min) {
          m_Min = min;
     }

     /**
      * Specifie la borne superieur de l'intervalle
      *
      * @param  max la nouvelle borne superieur
      */
     public void setMax(double max) {
          m_Max = max;
     }

     /**
      *
      * @return  true si la borne inferieur est incluse dans l'intervalle, false sinon
      */
     public boolean isMinIn() {
          return m_MinIn;
     }

     /**
      *
      * @return  true si la borne superieur est incluse dans l'intervalle, false sinon
      */
     public boolean isMaxIn() {
          return m_MaxIn;
     }

     /**
      * Indique si la borne inferieur est incluse dans l'intervalle ou non
      *
      * @param  in true si la borne doit etre incluse dans l'intervalle, false sinon
      */
     public void setMinIn(boolean in) {
          m_MinIn = in;
     }

     /**
      * Indique si la borne superieur est incluse dans l'intervalle ou non
      *
      * @param  in true si la borne doit etre incluse dans l'intervalle, false sinon
      */
     public void setMaxIn(boolean in) {
          m_MaxIn = in;
     }

     /**
      * Teste si la valeur donnee appartient a l'intervalle
      *
      * @param  O La valeur a tester, un Double
      * @return  true si la valeur est dans l'intervalle, false sinon
      */
     public boolean isIn(Object O) {
          boolean Result;
          try {
               // A non-Double (an Integer included) gives false through the catch, but a null
               // passes the cast and throws NullPointerException in isDoubleIn.
               Double D = (Double)O;
               Result = isDoubleIn(D);
          } catch (ClassCastException e) {
               Result = false;
          }

          return Result;
     }

     /**
      * Teste si la valeur donne appartient a l'intervalle
      *
      * @param  V Un reel cense dans l'intervalle
      * @return true si le reel est dans l'intervalle
      */
     public boolean isdoubleIn(double V) {
          boolean Result;

          // NaN and ±infinity are rejected first, so neither can become a member even if a bound
          // is set to an infinity.
          Result = !Double.isNaN(V) && !Double.isInfinite(V);
          // A bound is passed when the value is strictly inside it, or equal to it and the bound
          // is included. For [0;1[, 0 passes and 1 fails.
          Result &= ((V > getMin()) || ((V == getMin()) && (isMinIn())));
          Result &= ((V < getMax()) || ((V == getMax()) && (isMaxIn())));

          return Result;
     }

     /**
      * Teste si la valeur donne appartient a l'intervalle
      *
      * @param  V Un Double cense dans l'intervalle
      * @return true si le reel est dans l'intervalle
      */
     public boolean isDoubleIn(Double V) {
          boolean Result;

          // A null V throws NullPointerException here. Because getMin() is a primitive, the ==
          // below compares numeric values, not references.
          Result = !V.isNaN() && !V.isInfinite();
          Result &= ((V > getMin()) || ((V == getMin()) && (isMinIn())));
          Result &= ((V < getMax()) || ((V == getMax()) && (isMaxIn())));

          return Result;
     }

     /**
      * Doubles print with a decimal part, for example "[0.0;1.5[" for the closed-open interval 0
      * to 1.5.
      */
     public String toString() {
          String Result = new String();

          if (isMinIn())
               Result += "[";
          else
               Result += "]";

          Result += getMin();

          Result += ";";

          Result += getMax();

          if (isMaxIn())
               Result += "]";
          else
               Result += "[";

          return Result;
     }

     /**
      * Borne inferieur de l'interval
      */
     private double m_Min;

     /**
      * Borne superieur de l'interval
      */
     private double m_Max;

     /**
      * Indique si la borne inferieur appartient a l'interval
      */
     private boolean m_MinIn;

     /**
      * Indique si la borne superieur appartient a l'interval
      */
     private boolean m_MaxIn;
}
