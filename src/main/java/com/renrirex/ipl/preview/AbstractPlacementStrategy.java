/*
 * Stores the layout inputs a preview placement strategy needs and exposes its results. Callers set
 * the page count, page format, visible area and zoom through the setters. A subclass's placement
 * method reads these protected fields and fills m_Placement, m_PreferredSize and m_Maked, which
 * the getters then return.
 */
package com.renrirex.ipl.preview;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.print.PageFormat;
import java.util.ArrayList;

/**
 * Methods definiting the strategy used to change the preview browser's layout.
 *
 */
public abstract class AbstractPlacementStrategy implements PlacementStrategy {

  public ArrayList<Point> getPlacement() {
    // The list stays null until a subclass builds it, so the placement must run before this is
    // called.
    if (m_Placement == null)
      throw new RuntimeException("Requires call to makePlacement() before.");
    return this.m_Placement;
  }

  public Dimension getPreferredSize() {
    Dimension result = null;
    // Before any placement exists, a 0x0 size is reported instead of null.
    if (m_PreferredSize == null) {
      result = new Dimension(0, 0);
    } else {
      result = this.m_PreferredSize;
    }
    return result;
  }

  public void setPagesRowCount(int count) {
    m_PagesRowCount = count;
  }

  public void setPagesColumnCount(int count) {
    m_PagesColumnCount = count;
  }

  public void setPageFormat(PageFormat pf) {
    m_PageFormat = pf;
  }

  public void setVisibleArea(Dimension area) {
    m_VisibleArea = area;
  }

  public void setPageEtendue(int etendue) {
    m_Etendue = etendue;
  }

  public void setZoom(double zoom) {
    m_Zoom = zoom;
  }

  public boolean isMaked() {
    return m_Maked;
  }

  protected int m_PagesRowCount;
  protected int m_PagesColumnCount;
  protected PageFormat m_PageFormat;
  protected int m_Etendue;
  protected Dimension m_VisibleArea;
  protected double m_Zoom;
  protected Dimension m_PreferredSize;
  protected ArrayList<Point> m_Placement;
  /**
   * Only a subclass's placement method sets this flag, so it reports whether results are
   * available.
   */
  protected boolean m_Maked = false;
}
