package com.renrirex.maths.domain;

/**
 * Interface qui definit un ensemble
 */
public interface IDomain {

     /**
      * @param O L'object teste
      * @return true si l'objet est dans le domaine (si le cast est valide et que l'objet contenu dans le reel est dans l'espace de definition
      */
     boolean isIn(Object O);
}
