package com.renrirex.ivl.core.graphic.page;

// +++
// +++ Description: Interface des classes notifiees
// +++ des recalculs de disposition de la page
// +++

public interface GraphPageListener {
  /** Modifie la page courante d'écoute */
  public void setGraphPage(GraphPage gf);
  /** Reçoit un evennement avant un recalc des plotPage */
  public void beforeGraphPageRecalcLayout(GraphPage page);
  /** Reçoit un evennement après un recalc des plotPage */
  public void afterGraphPageRecalcLayout(GraphPage page);
}
