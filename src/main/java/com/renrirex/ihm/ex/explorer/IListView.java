package com.renrirex.ihm.ex.explorer;

import com.renrirex.ihm.ex.IView;

import java.awt.event.MouseEvent;

/**
 * updateUI is what ExplorerListModelSelection calls when the drop target changes.
 */
public interface IListView
    extends IView {
  /**
   * Traitement du clic sur la souris
   * 
   * @param event MouseEvent
   */
  public void onMouseClick(MouseEvent event);

  /**
   * Mécanisme classique de contrôle de l'UI
   */
  public void updateUI();

  /**
   * Provoque la déselection de toutes les lignes
   * (à utiliser au moment du changement de liste)
   */
  public void unselectAll();
}
