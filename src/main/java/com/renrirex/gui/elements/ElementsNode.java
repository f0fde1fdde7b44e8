package com.renrirex.gui.elements;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Node class used in conjunction with ElementsModel and JElementsTable to display values in the right hand column.
 *
 */
public class ElementsNode extends DefaultMutableTreeNode {

    /**
     * Shown in the value column, separate from the user object, which gives the node's text.
     */
    private Object m_Value;

    /**
     * The value defaults to an empty string; the assertion is checked only after the node is
     * built.
     */
    public ElementsNode(Object userObject) {
        this(userObject, "");
        assert userObject != null;
    }

    public ElementsNode(Object userObject, Object value) {
        setUserObject(userObject);
        m_Value = value;
    }

    public Object getValue() {
        return m_Value;
    }

    public void setValue(Object value) {
        m_Value = value;
    }
}
