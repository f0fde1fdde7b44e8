/*
 * Undoable change of the visible client rectangle: undo zooms the component back to the old
 * rectangle, and redo zooms it to the new one.
 */
package com.renrirex.gui.graphic.edit;

import com.renrirex.gui.graphic.components.JComponent2D;

import java.awt.geom.Rectangle2D;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class ClientRectMovedEdit extends UndoableEdit2D {
	
	private Rectangle2D.Double m_OldR;
	private Rectangle2D.Double m_NewR;

	public ClientRectMovedEdit(JComponent2D cmp, Rectangle2D.Double oldR, Rectangle2D.Double newR) {
		super(cmp);
		m_OldR = oldR;
		m_NewR = newR;
	}

	/**
	 * Leaves both rectangles null; they must be set with the setters before undo or redo, which
	 * clone them and would otherwise fail.
	 */
	public ClientRectMovedEdit(JComponent2D cmp) {
		super(cmp);
	}

	@Override
	public void undo() throws CannotUndoException {
		// Passing a clone keeps the stored rectangle unchanged by whatever zoom does with its
		// argument.
		getComponent2D().zoom((Rectangle2D.Double) getOldRectangle().clone());
		baseUndo();
	}
	
	@Override
	public void redo() throws CannotRedoException {
		getComponent2D().zoom((Rectangle2D.Double) getNewRectangle().clone());
		baseRedo();
	}

	public void setOldRectangle(Rectangle2D.Double oldR) {
		m_OldR = oldR;
	}
	
	public void setNewRectangle(Rectangle2D.Double newR) {
		m_NewR = newR;
	}
	
	public Rectangle2D.Double getOldRectangle() {
		return m_OldR;
	}
	
	public Rectangle2D.Double getNewRectangle() {
		return m_NewR;
	}

}
