/*
 * Edits a plot marker through a single-selection list of nine marker names, where the selected row
 * index is the marker type. The plot taken from the incoming PlotMarker is kept so that getValue
 * can rebuild a marker for the same plot.
 */
package com.renrirex.ivl.ihm.properties;

import com.renrirex.ihm.ex.properties.component.IPropertyComponent;
import com.renrirex.ivl.core.graphic.PlotMarker;
import com.renrirex.ivl.core.graphic.plot.Plot;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class MarkerComponent extends JPanel implements IPropertyComponent
{
  public MarkerComponent()
  {
    super();
    setLayout(new BorderLayout());
    // The row order matches the type numbers drawn by MarkerListRenderer: index 0 is Aucun and
    // index 8 is Etoile.
    String[] markers={"Aucun","Carre","Cercle","Croix","Triangle",
                      "Plus","Point","Losange","Etoile"};
    m_List=new JList(markers);
    m_List.setCellRenderer(new MarkerListRenderer());
    m_List.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    m_List.setBorder(BorderFactory.createLoweredBevelBorder());
    JScrollPane pane = new JScrollPane(m_List);
    add(pane, BorderLayout.CENTER);
  }

  public void setValue(Object val)
  {
    if (val instanceof PlotMarker)
    {
      setPlot(((PlotMarker)val).getPlot());
      m_List.setSelectedIndex(((PlotMarker)val).getType());
    }
  }

  public Object getValue()
  {
    // With no row selected, getSelectedIndex gives -1, and that becomes the marker type.
    return new PlotMarker(getPlot(),m_List.getSelectedIndex());
  }

  private void setPlot(Plot p)
  {
    m_Plot=p;
  }

  private Plot getPlot()
  {
    return m_Plot;
  }

  private JList m_List = null;
  private Plot m_Plot=null;
}
