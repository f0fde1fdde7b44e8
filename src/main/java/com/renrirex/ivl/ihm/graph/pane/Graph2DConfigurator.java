package com.renrirex.ivl.ihm.graph.pane;

import javax.swing.JPopupMenu;

/**
 * Configurator to fill the popup menu for a sub class of a Graph2Dpage
 */
public interface Graph2DConfigurator {

  /**
   * This fills the popup with entries for the given panel.
   */
  public void updatePopupMenu(Graph2DPanel panel, JPopupMenu popup);
  
}
