/*
 * Undoable move of one element so that its center reaches a stored point: undo targets the old
 * center, and redo targets the new one.
 */
package com.renrirex.gui.graphic.edit;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.events.Event2D;

import java.awt.geom.Point2D;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class TranslateCenterEdit extends UndoableEdit2D {

	private Element2D m_Element;
	private Point2D.Double m_OldCenter;
	private Point2D.Double m_NewCenter;
	
	public TranslateCenterEdit(JComponent2D cmp, Element2D element, Point2D.Double oldCenter, Point2D.Double newCenter) {
		super(cmp);
		m_Element = element;
		m_OldCenter = oldCenter;
		m_NewCenter = newCenter;
	}
	
	@Override
	public void undo() throws CannotUndoException {
		JComponent2D cmp = getComponent2D();
		// The offset is measured from the current center, so the element lands on the target
		// wherever it sits now: with center (4, 6) and old center (1, 2), it is translated by (-3,
		// -4).
		m_Element.translate(
				m_OldCenter.x - m_Element.getCenterX(),
				m_OldCenter.y - m_Element.getCenterY()
		);
		cmp.fireEvent2D(Event2D.SCENE);
		cmp.setDocumentModified(true);
		baseUndo();
	}

	@Override
	public void redo() throws CannotRedoException {
		JComponent2D cmp = getComponent2D();
		m_Element.translate(
				m_NewCenter.x - m_Element.getCenterX(),
				m_NewCenter.y - m_Element.getCenterY()
		);
		cmp.fireEvent2D(Event2D.SCENE);
		cmp.setDocumentModified(true);
		baseRedo();
	}

	/**
	 * The centers can be set after construction; undo and redo read them at the time they run.
	 */
	public void setOldCenter(Point2D.Double p) {
		m_OldCenter = p;
	}
	
	public Point2D.Double getOldCenter() {
		return m_OldCenter;
	}

	public void setNewCenter(Point2D.Double p) {
		m_NewCenter = p;
	}
	
	public Point2D.Double getNewCenter() {
		return m_NewCenter;
	}

}
