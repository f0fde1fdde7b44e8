package com.renrirex.gui.elements;

import com.renrirex.gui.treetable.TreeTableModel;

/**
 * Extends the TreeTableModel interfaces for a model with Elements in the first column and Values in the second column.
 *
 */
public interface ElementsTreeTableModel extends TreeTableModel {

    /**
     * The table uses this to choose between element and attribute rendering.
     */
    boolean isElement(Object value);

    boolean isAttribute(Object value);
}
