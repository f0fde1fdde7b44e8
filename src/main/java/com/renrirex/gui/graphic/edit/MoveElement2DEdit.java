/*
 * Undoable translation of a set of elements by a fixed offset, applied by redo and reversed by
 * undo.
 */
package com.renrirex.gui.graphic.edit;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.gui.graphic.events.Event2D;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class MoveElement2DEdit extends UndoableEdit2D {
	
	private Element2DArray m_Elements;
	private double m_DX, m_DY;
	
	public MoveElement2DEdit(JComponent2D cmp, Element2DArray elements, double dx, double dy) {
		super(cmp);
		m_Elements = elements;
		m_DX = dx;
		m_DY = dy;
	}

	@Override
	public void undo() throws CannotUndoException {
		// Negating the offset reverses the move: with dx 10 and dy -5, undo translates by -10 and
		// 5, and unlike redo it leaves the selection as it is.
		m_Elements.translate(-m_DX, -m_DY);
		getComponent2D().fireEvent2D(Event2D.SCENE);
		getComponent2D().setDocumentModified(true);
		baseUndo();
	}
	
	@Override
	public void redo() throws CannotRedoException {
		m_Elements.translate(m_DX, m_DY);
		getComponent2D().getSelection().replace(m_Elements);
		getComponent2D().fireEvent2D(Event2D.SCENE);
		getComponent2D().setDocumentModified(true);
		baseRedo();
	}

}
