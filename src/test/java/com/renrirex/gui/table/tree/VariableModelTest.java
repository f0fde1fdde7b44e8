/*
 * Checks that reload on a VariableModel with a single VariableNode root sends exactly one
 * treeStructureChanged to a listener added through addTreeModelListener.
 */
package com.renrirex.gui.table.tree;

import static org.junit.jupiter.api.Assertions.*;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import org.junit.jupiter.api.Test;

class VariableModelTest {

    @Test
    void reloadReachesAddedListeners() {
        VariableModel model = new VariableModel(new VariableNode("root", "scope", "value"));
        // A one-element array lets the anonymous listener change the count.
        int[] changes = {0};
        model.addTreeModelListener(new TreeModelListener() {
            public void treeNodesChanged(TreeModelEvent e) {
            }

            public void treeNodesInserted(TreeModelEvent e) {
            }

            public void treeNodesRemoved(TreeModelEvent e) {
            }

            public void treeStructureChanged(TreeModelEvent e) {
                changes[0]++;
            }
        });
        model.reload();
        assertEquals(1, changes[0]);
    }
}
