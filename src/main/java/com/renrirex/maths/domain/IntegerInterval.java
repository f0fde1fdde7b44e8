package com.renrirex.maths.domain;

/**
 * Interval d'entiers 
 */
public class IntegerInterval implements IIntegerDomain {

     /**
      * Construit un intervalle infini, ouvert ] -Infini ; + Infini [
      */
     public IntegerInterval() {
          // The extremes are excluded, so isintIn(Integer.MIN_VALUE) and
          // isintIn(Integer.MAX_VALUE) return false, unlike every other int.
          this.m_Min = Integer.MIN_VALUE;
          this.m_MinIn = false;
          this.m_Max = Integer.MAX_VALUE;
          this.m_MaxIn = false;
     }

     /**
      * Construit un intervalle fermee [ min ; max ]
      *
      * @param  min borne inferieure de l'intervalle
      * @param  max borne superieur de l'intervalle
      */
     public IntegerInterval(int min, int max) {
          // Bounds are not ordered or checked: with min > max no value passes both tests and the
          // interval is empty.
          this.m_Min = min;
          this.m_MinIn = true;
          this.m_Max = max;
          this.m_MaxIn = true;
     }

     /**
      * Constructeur de copie
      * @param I un intervalle dont le minimum et le maximum sont entiers
      */
     public IntegerInterval(IntegerInterval I) {
          this.m_Min = I.getMin();
          this.m_MinIn = I.isMinIn();
          this.m_Max = I.getMax();
          this.m_MaxIn = I.isMaxIn();
     }

     /**
      *
      * @return renvoi la borne inferieur de l'intervalle
      */
     public int getMin() {
          return m_Min;
     }

     /**
      *
      * @return renvoi la borne superieur de l'intervalle
      */
     public int getMax() {
          return m_Max;
     }

     /**
      * Specifie la borne inferieur de l'intervalle
      *
      * @param  min la nouvelle borne inferieur
      */
     public void setMin(int min) {
          this.m_Min = min;
     }

     /**
      * Specifie la borne superieur de l'intervalle
      *
      * @param  max la nouvelle borne superieur
      */
     public void setMax(int max) {
          this.m_Max = max;
     }

     /**
      *
      * @return true si la borne inferieur est incluse dans l'intervalle, false sinon
      */
     public boolean isMinIn() {
          return m_MinIn;
     }

     /**
      *
      * @return true si la borne superieur est incluse dans l'intervalle, false sinon
      */
     public boolean isMaxIn() {
          return m_MaxIn;
     }

     /**
      * Indique si la borne inferieur est incluse dans l'intervalle ou non
      *
      * @param  in true si la borne est incluse dans l'intervalle, false sinon
      */
     public void setMinIn(boolean in) {
          this.m_MinIn = in;
     }

     /**
      * Indique si la borne superieur est incluse dans l'intervalle ou non
      *
      * @param  in true si la borne est incluse dans l'intervalle, false sinon
      */
     public void setMaxIn(boolean in) {
          this.m_MaxIn = in;
     }

     /**
      * Teste si la valeur donne appartient a l'intervalle
      *
      * @param  O Un Integer cense dans l'intervalle
      * @return true si l'entier est dans l'intervalle
      */
     public boolean isIn(Object O) {
          boolean Result;
          try {
               // A non-Integer gives false through the catch, but a null passes the cast and
               // throws NullPointerException in isIntegerIn.
               Integer I = (Integer)O;
               Result = isIntegerIn(I);
          } catch (ClassCastException e) {
               Result = false;
          }

          return Result;
     }

     /**
      * Teste si la valeur donne appartient a l'intervalle
      *
      * @param  V Un entier cense dans l'intervalle
      * @return true si l'entier est dans l'intervalle
      */
     public boolean isintIn(int V) {
          boolean Result = true;

          // A bound is passed when the value is strictly inside it, or equal to it and the bound
          // is included. For ]2;5], 2 fails and 5 passes.
          Result &= ((V > getMin()) || ((V == getMin()) && (isMinIn())));
          Result &= ((V < getMax()) || ((V == getMax()) && (isMaxIn())));

          return Result;
     }

     /**
      * Teste si la valeur donne appartient a l'intervalle
      *
      * @param  V Un Integer cense dans l'intervalle
      * @return true si l'entier est dans l'intervalle
      */
     public boolean isIntegerIn(Integer V) {
          boolean Result = true;

          // V is unboxed here, so a null V throws NullPointerException.
          Result &= ((V.intValue() > getMin()) || ((V.intValue() == getMin()) && (isMinIn())));
          Result &= ((V.intValue() < getMax()) || ((V.intValue() == getMax()) && (isMaxIn())));

          return Result;
     }

     /**
      * The reversed bracket marks an open bound, for example "]2;5]" for min 2 excluded and max 5
      * included.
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
      * Borne inferieure de l'interval
      */
     private int m_Min;

     /**
      * Borne superieur de l'interval
      */
     private int m_Max;

     /**
      * Indique si la borne inferieur appartient a l'interval
      */
     private boolean m_MinIn;

     /**
      * Indique si la borne superieur appartient a l'interval
      */
     private boolean m_MaxIn;
}
