package com.renrirex.gui.edit;

import javax.swing.undo.UndoableEdit;

/**
 * This class is used to manage a list of undoable edits that can be un-done or re-done at the user's discretion.
 *
 */
public class UndoManager extends javax.swing.undo.UndoManager {

    /**
     * Ajoute une edition a la liste.
     */
    @Override
    public synchronized boolean addEdit(final UndoableEdit anEdit) {
        // Same behaviour as the Swing UndoManager: adding an edit drops any edits that could still
        // be redone.
        return super.addEdit(anEdit);
    }
}
