/*
 * Serves a sector legend's cartouches as a four-column table of color, label, value and percent,
 * with one row per item in the legend page's scene. The constructor fills two arrays from the same
 * cartouches. The table reads and edits m_Datas, while m_Safe keeps the values loaded at
 * construction. validLegend pushes the edited color and label back into the legend and sector, and
 * restoreLegend pushes the loaded values back the same way.
 */
package com.renrirex.ivl.ihm.dialogs.model;

import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.ivl.core.graphic.Cartouche;
import com.renrirex.ivl.core.graphic.PortionEx;
import com.renrirex.ivl.core.graphic.SectorLegend;
import com.renrirex.ivl.core.graphic.plot.Sector;

import javax.swing.table.AbstractTableModel;

public class LegendTableModel extends AbstractTableModel {

  public LegendTableModel(SectorLegend legend) {
    super();
    buildData(legend);
  }

  public int getRowCount() {
    return m_Datas.length;
  }

  public int getColumnCount() {
    return 4;
  }

  public Object getValueAt(int rowIndex, int columnIndex) {
    return m_Datas[rowIndex][columnIndex];
  }

  public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    m_Datas[rowIndex][columnIndex] = aValue;
    fireTableCellUpdated(rowIndex, columnIndex);
  }

  public String getColumnName(int col) {
    return m_Title[col];
  }

  /**
   * The class is read from row 0, so the model needs at least one row. A JTable then picks the
   * color renderer or editor by that value's type.
   */
  public Class getColumnClass(int c) {
    return getValueAt(0, c).getClass();
  }

  /**
   * Only color and description are editable, matching setLegendData, which writes back only those
   * two columns. Value and percent stay display-only.
   */
  public boolean isCellEditable(int row, int col) {
    boolean result = false;
    if (col == 0 || col == 1)
      result = true;
    return result;
  }

  protected void buildData(SectorLegend legend) {
    int nbre = legend.getPage().getScene().getCount();
    m_Datas = new Object[nbre][4];
    m_Safe = new Object[nbre][4];
    // Row i is taken from cartouche i. m_Safe gets its own makeSameObject result for the color, so
    // replacing a color in m_Datas leaves the restore array unchanged.
    for (int i = 0; i < nbre; i++) {
      Cartouche cart = legend.getCartoucheAt(i);
      m_Datas[i][0] = cart.getColor().makeSameObject();
      m_Datas[i][1] = cart.getLabel();
      m_Datas[i][2] = cart.getValeur();
      m_Datas[i][3] = cart.getPercent();

      m_Safe[i][0] = cart.getColor().makeSameObject();
      m_Safe[i][1] = cart.getLabel();
      m_Safe[i][2] = cart.getValeur();
      m_Safe[i][3] = cart.getPercent();
    }
  }

  public void validLegend(SectorLegend legend) {
    setLegendData(legend, m_Datas);
  }

  public void restoreLegend(SectorLegend legend) {
    setLegendData(legend, m_Safe);
  }

  /**
   * Row i must match both cartouche i and sector item i, and that item must be a PortionEx. After
   * the cartouche is updated, the portion's brush gets the cartouche color and the style is set
   * back, so the drawn sector matches the legend.
   */
  protected void setLegendData(SectorLegend legend, Object[][] datas) {
    int nbre = legend.getPage().getScene().getCount();
    Sector sector = legend.getCurve();
    for (int i = 0; i < nbre; i++) {
      Cartouche cart = legend.getCartoucheAt(i);
      cart.setColor((Color) datas[i][0]);
      cart.setLabel((String) datas[i][1]);
      PortionEx portion = (PortionEx) sector.getItem(i);
      Style s = portion.getStyle();
      s.getBrushRef().setColor(cart.getColor());
      portion.setStyle(s);
    }
  }

  /**
   * Header order must match the column indexes used in m_Datas: 0 color, 1 label, 2 value, 3
   * percent.
   */
  private final String[] m_Title ={"Couleur", 
                                   "Description", 
                                   "Valeur", 
                                   "Pourcentage"
                                  };
  protected Object[][] m_Datas = null;
  protected Object[][] m_Safe = null;
}
