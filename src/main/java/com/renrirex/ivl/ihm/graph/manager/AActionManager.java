/*
 * Keeps a bounded undo and redo history of actions in an Array, leaving the actual undo and redo
 * work to subclasses. m_UndoIndex marks the last action that can be undone and m_RedoIndex the
 * next one to redo, with -1 meaning none.
 */
package com.renrirex.ivl.ihm.graph.manager;

import com.renrirex.dcp.collections.Array;
import com.renrirex.ivl.core.data.IAction;

/**
 * Class AActionManager
 */

public abstract class AActionManager implements IActionManager {

    private int m_Capacity = 0;
    private int m_UndoIndex = -1;
    private int m_RedoIndex = -1;
    private Array m_ActionList = null;

    public AActionManager(int capacity) {
        setCapacity(capacity);
        m_ActionList = new Array();
    }

    /**
     * Set the value of m_Capacity
     * @param capacity the new value of m_Capacity, ignored if negative
     */
    public void setCapacity(int capacity) {
        if (capacity >= 0) {
            m_Capacity = capacity;
        }
    }

    /**
     *
     * @param action
     */
    public void addAction(IAction action) {
        // A new action after undos drops the redoable tail: with [A,B,C], undo index 1 and redo
        // index 2, entry C is removed before the append.
        if (m_RedoIndex != -1) {
            m_ActionList.remove(m_RedoIndex, m_ActionList.getCount() - 1);
        }
        m_RedoIndex = -1;

        // When full, the oldest entry is dropped instead: capacity 3 with [A,B,C] and undo index 2
        // becomes [B,C,D] after adding D, index still 2.
        if (m_UndoIndex != m_Capacity - 1) {
            m_UndoIndex++;
        } else {
            m_ActionList.remove(0);
        }
        m_ActionList.append(action);
    }

    public void undoLastAction() {
        if (canUndo()) {
            // The entry being undone becomes the next one to redo.
            m_RedoIndex = m_UndoIndex;
            undoAction( (IAction)m_ActionList.getItem(m_UndoIndex));
            m_UndoIndex--;

        }
    }

    public void redoLastAction() {
        if (canRedo()) {
            m_UndoIndex = m_RedoIndex;
            redoAction( (IAction)m_ActionList.getItem(m_RedoIndex));
            // With [A,B,C] undone back to undo index 0 and redo index 1, one redo gives undo 1 and
            // redo 2, and the next gives undo 2 and redo -1 because the last entry was replayed.
            if (m_UndoIndex == (m_ActionList.getCount() - 1)) {
                m_RedoIndex = -1;
            } else {
                m_RedoIndex++;
            }
        }
    }

    public boolean canUndo() {
        return (m_UndoIndex == -1) ? false : true;
    }

    public boolean canRedo() {
        return (m_RedoIndex == -1) ? false : true;
    }

    public String getUndoActionText() {
        String result = "Impossible d'annuler";

        if (canUndo()) {
            result = ( (IAction)m_ActionList.getItem(m_UndoIndex)).getUndoText();
        }
        return result;
    }

    public String getRedoActionText() {
        String result = "Impossible de rétablir";

        if (canRedo()) {
            result = ( (IAction)m_ActionList.getItem(m_RedoIndex)).getRedoText();
        }

        return result;
    }

    protected abstract void undoAction(IAction action);
    protected abstract void redoAction(IAction action);

}
