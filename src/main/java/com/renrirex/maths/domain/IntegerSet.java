package com.renrirex.maths.domain;

import com.renrirex.dcp.collections.Set;
import com.renrirex.dcp.iterators.IIterator;

/**
 * Un ensemble d'entier
 */
public class IntegerSet extends Set implements IIntegerDomain {
     /**
      * Ajoute un entier a l'espace de definition
      * @param d l'entier
      */
     public void add(int d) {
          // Values are stored boxed as Integer, and isintIn boxes the same way before hasItem, so
          // both sides must stay in step.
          addItem(new Integer(d));
     }

    /**
     * @param O L'entier primitif sous la forme d'un object
     * @return true si l'objet est dans le domaine (si le cast est valide et que l'objet contenu dans le reel est dans l'espace de definition
     */
    public boolean isIn(Object O) {
        // There is no type check: any object goes straight to hasItem.
        boolean Res = hasItem(O);

        return Res;
    }

    /**
     * @param V un entier
     * @return true si l'objet est dans le domaine
     */
    public boolean isintIn(int V) {
        boolean Res = hasItem(new Integer(V));

        return Res;
    }

    /**
     * @param V un entier
     * @return true si l'objet est dans le domaine
     */
    public boolean isIntegerIn(Integer V) {
        boolean Res = hasItem(V);

        return Res;
    }
    
        public String toString() {
        String S = new String("{");

        IIterator Iter = getItems();
        Iter.start();
        
        while (!Iter.exhausted()) {
            // The cast requires every item to be an Integer. An item of another type added through
            // the inherited Set methods throws ClassCastException here.
            S += ((Integer)(Iter.getItem())).toString();

            if (!Iter.exhausted()) {
                S += "; ";
            }

            Iter.next();
        }

        S += "}";
        return S;
    }
}
