package com.renrirex.framework.mvc.stateController;

/**
 * Permet de valider une page de donnée pour l'affichage.
 *  Dans certain cas la page de données est calculé en tache de fond ou
 * en tache prioritaire.
 * Selon si le rendu final est déterminé après tout calcul on invalide la page.
 * Un test isPageInvalid permet de savoir si ce rendu est à faire.
 */
public interface PageValidator {
  
  /**
   * Le rendu doit être fait.
   */
  public void invalidatePage();
  
  /**
   * Précise que le page de donnée est calculé.
   */
  public void validatePage();
  
  /**
   * True si le rendu doit être fait à nouveau.(Flue de donnée à agragé.)
   * @return boolean
   */
  public boolean isPageInvalid();
}
