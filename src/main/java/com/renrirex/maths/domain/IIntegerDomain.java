package com.renrirex.maths.domain;

/**
 * Interface definissant un domaine d'entiers
 */
public interface IIntegerDomain extends IDomain {

     /**
      * @param V un entier
      * @return true si l'objet est dans le domaine
      */
     boolean isintIn(int V);

     /**
      * @param V un entier
      * @return true si l'objet est dans le domaine
      */
     boolean isIntegerIn(Integer V);
}
