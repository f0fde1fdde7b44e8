/*
 * Builds a panel that shows a tree table inside a scroll pane covering the whole panel. The
 * table's model starts from one root variable node built from three fixed strings. A delegation
 * wrapper around that model is also passed to the table.
 */
package com.renrirex.gui.guieditor.components;

import com.renrirex.gui.table.tree.JTreeTable;
import com.renrirex.gui.table.tree.TreeTableModelDelegation;
import com.renrirex.gui.table.tree.VariableModel;
import com.renrirex.gui.table.tree.VariableNode;

import java.awt.GridLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * TreeTable for properties
 */
public class JGUIComponentPropertiesPanel
    extends JPanel {

  /////private fields
  private JScrollPane m_ScrollPane = new JScrollPane();

  /**
   * Because it holds only one child, the default GridLayout stretches the scroll pane over the
   * whole panel.
   */
  private GridLayout m_GridLayout = new GridLayout();
  private JTreeTable m_PropertiesTable = null;

  public JGUIComponentPropertiesPanel() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * createTreeTable must run first, since m_PropertiesTable stays null until then and the scroll
   * pane would get no view.
   */
  private void jbInit() throws Exception {
    //delegate
    createTreeTable();
    m_ScrollPane.setViewportView(m_PropertiesTable);
    this.setLayout(m_GridLayout);
    this.add(m_ScrollPane, null);
  }

  private void createTreeTable() {
    VariableNode node = new VariableNode("toto", "bidule", "chouette");
    VariableModel model = new VariableModel(node);
    TreeTableModelDelegation delegate = new TreeTableModelDelegation(model);

    m_PropertiesTable = new JTreeTable(model, delegate);
    m_PropertiesTable.setAutoscrolls(true);
  }

}
