package com.renrirex.gui.elements;

import com.renrirex.gui.treetable.TreeTableModelAdapter;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * ElementsTableCellRenderer is a TableCellRenderer which is used in conjunction with JElementsTable. The table
 * displays nodes in the first column and values in the second column. The ElementsTableCellRenderer is registered
 * as the table's default renderer for class Object because the table contains both nodes and values.
 *
 */
public class ElementsTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * Optional; when null, the model is taken from the table's adapter.
     */
    private ElementsTreeTableModel m_Model;

    public ElementsTableCellRenderer() {
        super();
    }

    public ElementsTableCellRenderer(ElementsTreeTableModel model) {
        this();
        m_Model = model;
    }

    /**
     * Needs the table model to be a TreeTableModelAdapter over an ElementsTreeTableModel. Returns
     * null only when no model was given and table is null.
     */
    private ElementsTreeTableModel getElementsModel(JTable table) {
        ElementsTreeTableModel result = m_Model;
        if (result == null && table != null) {
            TreeTableModelAdapter ttma = getModelAdapter(table);
            result = (ElementsTreeTableModel) ttma.getTreeTableModel();
        }
        return result;
    }

    private TreeTableModelAdapter getModelAdapter(JTable table) {
        return (TreeTableModelAdapter) table.getModel();
    }

    /**
     * Only works inside a JElementsTable, which sets colors and fonts per row; any other table
     * throws ClassCastException. The same instance is returned for every cell.
     */
    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        JElementsTable elementsTable = (JElementsTable) table;
        elementsTable.treeCellRenderer(this, value, isSelected, hasFocus, row, column);
        return this;
    }
}
