package com.renrirex.ihm.ex.explorer;

import javax.swing.DefaultListSelectionModel;

public class ExplorerListModelSelection
    extends DefaultListSelectionModel {
  /**
   * Demande de redessin de la vue
   *
   * @param view ListView
   * @param oldDT int
   * @param newDT int
   */
  public void dropTargetChanged(IListView view,
                                int oldDT,
                                int newDT) {
    // Any drop target change redraws the whole view; the two indices are not used.
    view.updateUI();
  }

}
