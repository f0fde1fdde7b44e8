/*
 * Uses a model of a root with three string children to check that a row chosen in the table
 * becomes the tree's selected path.
 */
package com.renrirex.gui.treetable;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

/** The tree and the table of a JTreeTable share one selection. */
class JTreeTableTest {

    private static final String ROOT = "root";
    private static final List<String> CHILDREN = List.of("a", "b", "c");

    private static class ListModel extends AbstractTreeTableModel {
        ListModel() {
            super(ROOT);
        }

        public Object getChild(Object parent, int index) {
            return CHILDREN.get(index);
        }

        public int getChildCount(Object parent) {
            // The identity check works because every call passes the same ROOT constant. Any other
            // node is a leaf.
            return parent == ROOT ? CHILDREN.size() : 0;
        }

        public Object getParent(Object node) {
            return node == ROOT ? null : ROOT;
        }

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int column) {
            return column == 0 ? "name" : "value";
        }

        public Object getValueAt(Object node, int column) {
            // Column 0 shows the node itself and column 1 shows the node followed by " value".
            return column == 0 ? node : node + " value";
        }
    }

    @Test
    void selectingATableRowSelectsTheTreePathOfThatRow() {
        JTreeTable table = new JTreeTable(new ListModel());
        // Four rows are the root plus its three children a, b and c.
        assertEquals(4, table.getRowCount());

        // Row 2 is "b" (0 root, 1 a, 2 b), so the tree path must be root then b.
        table.changeSelection(2, 1, false, false);

        assertEquals(new TreePath(new Object[] { ROOT, "b" }), table.getTree().getSelectionPath());
        assertArrayEquals(new int[] { 2 }, table.getSelectedRows());
    }
}
