package com.renrirex.ipl.preview;

import java.awt.Dimension;
import java.awt.Point;
import java.util.ArrayList;

/**
 * Default strategy.
 *
 */
public class DefaultPlacementStrategy extends AbstractPlacementStrategy {

  /**
   * Compute the placement of pages in order to fill the entire panel, taking in
   * consideration margins.
   */
  public void makePlacement() {

    m_Placement = new ArrayList<Point>();

    // extraction des marges : marge maximum sur les côtés
    // et marge minimum entre pages
    double widthPagesArea = m_VisibleArea.getWidth() -
      2 * s_MIN_MARGIN_BETWEEN_PAGE_AND_SIDE;

    double widthPage = m_PageFormat.getWidth();
    double heightPage = m_PageFormat.getHeight();
    double widthPageWithMargin = m_PageFormat.getWidth() +
      s_MIN_MARGIN_BETWEEN_PAGES;
    double heightPageWithMargin = m_PageFormat.getHeight() +
      s_MIN_MARGIN_BETWEEN_PAGES;
    double widthPageWithMarginZoom = m_Zoom * (widthPage +
      s_MIN_MARGIN_BETWEEN_PAGES);
    double heightPageWithMarginZoom = m_Zoom * (heightPage +
      s_MIN_MARGIN_BETWEEN_PAGES);
    double widthPageZoom = m_Zoom * widthPage;
    double heightPageZoom = m_Zoom * heightPage;

    // calcul du nombre maximum de pages par ligne
    int nbPagesColumnMax = (int)
      ( (widthPagesArea - 2 * s_MIN_MARGIN_BETWEEN_PAGE_AND_SIDE -
         s_MIN_MARGIN_BETWEEN_PAGES * m_Zoom)
       / (widthPageWithMargin * m_Zoom) );

    // décalage horizontal pour centrer les pages sur le panneau
    double ecartX;
    // Continuing the example with 3 pages: ecartX = (980 - 10 - 3 * 210) / 2 = 170, which centres
    // the row.
    if (nbPagesColumnMax != 0) {
      ecartX = (widthPagesArea -
               s_MIN_MARGIN_BETWEEN_PAGES * m_Zoom -
               Math.min(m_Etendue, nbPagesColumnMax) *
               widthPageWithMarginZoom) / 2;
    } // end if
    else {
      // When not even one page fits across, pages start at the side margin and stack in a single
      // column.
      ecartX = s_MIN_MARGIN_BETWEEN_PAGE_AND_SIDE;
    } // end else
    double ecartY = s_MIN_MARGIN_BETWEEN_PAGE_AND_SIDE;

    // remplissage du panneau
    double dimPanelX = ecartX,
           dimPanelY = ecartY;
    int i = 0, j = 0;
    if (nbPagesColumnMax != 0) {
      // There are ceil(etendue / perRow) rows and each row gets perRow slots, so 5 pages at 4 per
      // row yield 8 points.
      for (i = 0; i < Math.ceil(m_Etendue / (double) nbPagesColumnMax); i++) {
        for (j = 0;
             j < Math.min(nbPagesColumnMax, m_Etendue);
             j++) {
          double x = j * widthPageWithMarginZoom + ecartX;
          double y = i * heightPageWithMarginZoom + ecartY;
          m_Placement.add(new Point((int) Math.ceil(x), (int) Math.ceil(y)));
        } // end for
      } // end for
    } // fi
    // les pages s'étalent sur 1 seule colonne
    else {
      // j is set to 1 so the preferred width below counts exactly one column.
      for (i = 0, j = 1; i < m_Etendue; i++) {
        double x = ecartX;
        double y = i * heightPageWithMarginZoom + ecartY;
        m_Placement.add(new Point((int) Math.ceil(x), (int) Math.ceil(y)));
      } // end for
    } // end else

    // redimensionnement du panneau
    dimPanelY += i * (heightPage * m_Zoom) + (i - 1) * (s_MIN_MARGIN_BETWEEN_PAGES * m_Zoom);
    dimPanelY += 2 * s_MIN_MARGIN_BETWEEN_PAGE_AND_SIDE;
    dimPanelX += j * (widthPage * m_Zoom) + (j - 1) * (s_MIN_MARGIN_BETWEEN_PAGES * m_Zoom);
    dimPanelX += 2 * s_MIN_MARGIN_BETWEEN_PAGE_AND_SIDE;
    // The size covers the centring offset, i rows and j columns with a gap between neighbours, and
    // both side margins. i and j are the counters left over from the loops.
    m_PreferredSize = new Dimension((int) Math.ceil(dimPanelX), (int) Math.ceil(dimPanelY));

    m_Maked = true;
  } // end void

  public static int s_MIN_MARGIN_BETWEEN_PAGES = 10;
  public static int s_MIN_MARGIN_BETWEEN_PAGE_AND_SIDE = 10;
}
