package com.renrirex.gui.elements;

import com.renrirex.gui.treetable.AbstractTreeTableModel;
import com.renrirex.i18n.I18n;

/**
 * ElementsModel is used in conjunction with JElementsTable to provide a two-column table which displays nodes in the
 * left hand column, and their values in the right hand column.
 *
 */
public class ElementsModel extends AbstractTreeTableModel implements ElementsTreeTableModel {

    /**
     * Default model whose root is a node labelled "root".
     */
    public ElementsModel() {
        super(new ElementsNode("root"));
    }

    public ElementsModel(ElementsNode root) {
        super(root);
    }

    @Override
    public Object getParent(Object o) {
        return getNode(o).getParent();
    }

    /**
     * Every node given to this model must be an ElementsNode; any other object throws
     * ClassCastException.
     */
    public ElementsNode getNode(Object node) {
        return (ElementsNode) node;
    }

    @Override
    public Object getChild(Object parent, int index) {
        final Object result = getNode(parent).getChildAt(index);
        assert result != null;
        return result;
    }

    @Override
    public int getChildCount(Object parent) {
        final int result = getNode(parent).getChildCount();
        return result;
    }

    /**
     * Returns the number of available columns.
     */
    @Override
    public int getColumnCount() {
        // Column 0 shows the node, column 1 its value.
        return 2;
    }

    /**
     * Returns the name for a particular column.
     */
    @Override
    public String getColumnName(int column) {
        // Columns other than 0 and 1 get an empty name.
        String result = "";
        switch (column) {
            case 0:
                result = I18n.getLabel("registryElement");
                break;
            case 1:
                result = I18n.getLabel("registryValue");
                break;
            default:
                break;
        }
        return result;
    }

    @Override
    public Object getValueAt(Object node, int column) {
        Object result;
        // Every column except 0 returns the value, not only column 1.
        if (column == 0) {
            result = getNode(node);
        } else {
            result = getNode(node).getValue();
        }
        return result;
    }

    /**
     * A node with children is an element and a leaf is an attribute, so an element that loses its
     * last child turns into an attribute.
     */
    @Override
    public boolean isElement(Object value) {
        return !getNode(value).isLeaf();
    }

    @Override
    public boolean isAttribute(Object value) {
        return !isElement(value);
    }
}
