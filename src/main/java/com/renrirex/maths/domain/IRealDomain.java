package com.renrirex.maths.domain;

/**
 * Interface definissant un domaine de reels
 */
public interface IRealDomain extends IDomain {

     /**
      * Teste si le reel est dans le domaine
      * @param V Un reel
      * @return true si l'objet est dans le domaine
      */
     boolean isdoubleIn(double V);

     /**
      * @param V Un reel pas NaN et pas infini
      * @return true si l'objet est dans le domaine
      */
     boolean isDoubleIn(Double V);
}
