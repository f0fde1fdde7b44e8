package com.renrirex.colormap.gui;

import com.renrirex.colormap.ColorMap;
import com.renrirex.colormap.ColorMapListener;
import com.renrirex.colormap.InterpolatedColorMap;
import com.renrirex.colormap.gui.layout.InvertGridLayout;

import java.awt.GridLayout;

import javax.swing.JPanel;

import org.apache.log4j.Logger;

/**
 * Shows one JColorPanel per palette index and rebuilds them when the colormap changes.
 */
public class JColorBarPanel extends JPanel implements ColorMapListener {

  /**
  * logger
  */
  private static final Logger s_Logger = Logger.getLogger(JColorBarPanel.
    class);

  /**
  * Constante qui permet de definir l'orientation horizontale de la colorbar
  */
  public static final int HORIZONTAL = 1;

  /**
  * Constante qui permet de definir l'orientation verticale de la colorbar
  */
  public static final int VERTICAL = 2;

  /**
   * Construit un panel vide.
   */
  public JColorBarPanel() {
    // A null map skips setColorMap, so setColorMap must be called before the bar shows anything.
    this(null);
  }

  /**
   * Construit un panel et lui attache une colormap.
   * 
   * @param map colormap
   */
  public JColorBarPanel(ColorMap map) {
    if (map != null) {
      setColorMap(map);
    }
  }

  /**
   * Accesseur de la colormap.
   * 
   * @return colormap
   */
  public ColorMap getColorMap() {
    return (m_ColorMap);
  }

  public int getColorPanelHeight() {
	// Assumes at least one child. It throws on an empty bar.
	return this.getComponent(0).getHeight();
  }

  /**
   * Lors d'un changement au niveau de la colormap, recree la taille
   * de la colorbar et les panels qui les composent.
   * 
   * @param source        source de la generation de l'evenement.
   * @param changeIndice  type de changement.
   */
  public void onColorMapChanged(Object source, int changeIndice) {
    // Events this panel raised itself are ignored.
    if (source != this) {
      updateColorPanelCount();
      updateColorPanelInfo();

    }
  }

  /**
   * Affecte une colormap complete a la colorbar.
   * 
   * @param map colormap.
   */
  public void setColorMap(ColorMap map) {
    if (m_ColorMap != null) {
      // Detaching from the old map stops its events from reaching this panel.
      m_ColorMap.removeColorMapListener(this);
    }

    m_ColorMap = map;
    if (m_ColorMap == null) {
      // After this, getColorMap never returns null.
      m_ColorMap = new InterpolatedColorMap(0, 1);
    }
    m_ColorMap.addColorMapListener(this);

    try {
      jbInit();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // A null source passes the self check, so the panels are built right away.
    onColorMapChanged(null, 0);

  }

  private void jbInit() throws Exception {
    setLayout(m_GridLayout);
  }

  private void updateColorPanelCount() {
    final int count = m_ColorMap.getNbColors();
    // Panels are only recreated when the count changes. Otherwise the existing ones are just
    // recolored.
    if (getComponentCount() != count) {
      if (m_Mode == VERTICAL) {
        m_GridLayout.setColumns(1);
        m_GridLayout.setRows(count);
      } else if (m_Mode == HORIZONTAL) {
        m_GridLayout.setColumns(count);
        m_GridLayout.setRows(1);
      }
      removeAll();
      for (int i = 0; i < count; ++i) {
        JColorPanel panel = new JColorPanel(m_ColorMap, i);
        add(panel);
      }
      revalidate();
      repaint();
    }
  }

  private void updateColorPanelInfo() {
    final int count = m_ColorMap.getNbColors();
    JColorPanel panel = null;

    for (int i = 0; i < count; ++i) {
      // Relies on updateColorPanelCount having left exactly count children, all JColorPanel.
      panel = (JColorPanel) getComponent(i);
      panel.updateBkgColor();
    }
  }

  /**
   * Chaque couleur a un index de la colormap 0 -> n-1
   */
  private ColorMap m_ColorMap = null;
  private GridLayout m_GridLayout = new InvertGridLayout();
  private int m_Mode = VERTICAL;
}
