package com.renrirex.maths.domain;

import com.renrirex.dcp.collections.Set;
import com.renrirex.dcp.iterators.IIterator;

/**
 * Un ensemble de reel
 */
public class RealSet extends Set implements IRealDomain {
     /**
      * Ajoute une valeur a l'ensemble de reels
      * @param d La nouvelle valeure
      */
     public void add(double d) {
          // Values are stored boxed as Double, and isdoubleIn boxes the same way before hasItem,
          // so both sides must stay in step.
          addItem(new Double(d));
     }

    /**
     * @param O Le reel sous la forme d'un object
     * @return true si l'objet est dans le domaine (si le cast est valide et que l'objet contenu dans le reel est dans l'espace de definition
     */
    public boolean isIn(Object O) {
        // There is no type check: any object goes straight to hasItem.
        boolean Res = hasItem(O);

        return Res;
    }

    /**
     * @param V un reel
     * @return true si l'objet est dans le domaine
     */
    public boolean isdoubleIn(double V) {
        boolean Res = hasItem(new Double(V));

        return Res;
    }

    /**
     * @param V un reel
     * @return true si l'objet est dans le domaine
     */
    public boolean isDoubleIn(Double V) {
        boolean Res = hasItem(V);

        return Res;
    }

    public String toString() {
        String S = new String("{");

        IIterator Iter = getItems();
        Iter.start();
        
        while (!Iter.exhausted()) {
            // The cast requires every item to be a Double. An item of another type added through
            // the inherited Set methods throws ClassCastException here.
            S += ((Double)(Iter.getItem())).toString();

            if (!Iter.exhausted()) {
                S += "; ";
            }

            Iter.next();
        }

        S += "}";
        return S;
    }

}
