/*
 * State controller for sector graphs: after dropping the base controller's entry at index 0, it
 * registers a main state and zoom in and zoom out states under its own ids. It also records the
 * portion under the pointer and holds one tooltip, which showToolTip adds to the panel and
 * hideToolTip removes. Drawing goes through the drawing page held inside the sector page.
 */
package com.renrirex.ivl.ihm.graph.core.framework.mvc.statecontroller;

import com.renrirex.framework.mvc.stateController.GraphicCtrl;
import com.renrirex.graphic.mvc.view.Page;
import com.renrirex.ivl.core.graphic.PortionEx;
import com.renrirex.ivl.core.graphic.page.SectorPage;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.SectorMainState;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.ZoomInState;
import com.renrirex.ivl.ihm.graph.core.framework.mvc.state.ZoomOutState;
import com.renrirex.ivl.ihm.graph.pane.AGraphPanel;

import javax.swing.JToolTip;

/**
 * <p>Title: SectorCtrl</p>
 * <p>Description: Définition d'un controleur de graphique sectoriel dans
 * l'IHM IVL</p>
 */
public class SectorCtrl
    extends GraphicCtrl
        implements IGraphCtrl {
  private PortionEx m_Under = null;
  private JToolTip m_Tooltip = null;
  /**
   * Construction d'un controleur d'état graphique de l'IHM IVL
   */
  public SectorCtrl() {
    super();

    //remove de la classe de base GraphicCtrl
    remove( 0 );

    // Les états de base pour les graphiques sectoriels
    addClass(SectorCtrl.GR_MAIN_STATE, new SectorMainState());
    // These ids resolve to SectorCtrl's own constants 1 and 2, not GraphCtrl's 108 and 109 used
    // for the same state classes.
    addClass(SectorCtrl.GR_ZOOM_IN_STATE, new ZoomInState());
    addClass(SectorCtrl.GR_ZOOM_OUT_STATE, new ZoomOutState());

    // One tooltip is created here and reused by showToolTip and hideToolTip, so hasTooltip stays
    // true unless setTooltip(null) is called.
    setTooltip(new JToolTip());
  }

  public void showToolTip() {
    // The tooltip is made visible and added to the panel on each call; hideToolTip hides it and
    // removes it again.
    getTooltip().setVisible(true);
    ( (AGraphPanel) getGraphicTools().getWnd()).add(getTooltip());
  }

  public void hideToolTip() {
    getTooltip().setVisible(false);
    ( (AGraphPanel) getGraphicTools().getWnd()).remove(getTooltip());
  }

  /** page de dessin de la page sectorielle */
  public Page getPage() {
    // The graphic tools' page must be a SectorPage or this cast fails; the page returned is the
    // one it draws on.
    return ( (SectorPage) getGraphicTools().getPage()).getDrawingPage();
  }

  public void setPortionUnder(PortionEx p) {
    // Passing null clears the portion, making hasPortionUnder return false.
    m_Under = p;
  }

  public PortionEx getPortionUnder() {
    return m_Under;
  }

  public boolean hasPortionUnder() {
    return m_Under != null;
  }

  public void endRunningState() {
    getRunningState().end(false);
  }

  public void setTooltip(JToolTip tip) {
    m_Tooltip = tip;
  }

  public JToolTip getTooltip() {
    return m_Tooltip;
  }

  public boolean hasTooltip() {
    return m_Tooltip != null;
  }

  /**
   * Sector state ids, declared at the end of the class and used by the constructor.
   */
  public static final int GR_MAIN_STATE = 0;
  public static final int GR_ZOOM_IN_STATE = 1;
  public static final int GR_ZOOM_OUT_STATE = 2;
}
