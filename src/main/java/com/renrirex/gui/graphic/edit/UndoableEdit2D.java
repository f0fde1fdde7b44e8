/*
 * Base for these edits: it holds the component they act on and lets subclasses update the undo and
 * redo state of AbstractUndoableEdit after doing their own work.
 */
package com.renrirex.gui.graphic.edit;

import com.renrirex.gui.graphic.components.JComponent2D;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.CannotRedoException;

public class UndoableEdit2D extends AbstractUndoableEdit {
	
	private JComponent2D m_Component2D;

	public UndoableEdit2D(JComponent2D cmp) {
		m_Component2D = cmp;
	}
	
	public JComponent2D getComponent2D() {
		return m_Component2D;
	}

	// updates the base class state, ignoring its redo state check
	protected final void baseRedo() {
		try {
			super.redo();
		} catch (CannotRedoException e) {
		}
	}
	
	/**
	 * Subclass undo methods call this last, after their own changes.
	 */
	protected final void baseUndo() {
		try {
			super.undo();
		} catch (CannotRedoException e) {
		}
	}
}
