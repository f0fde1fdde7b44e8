/*
 * Undoable swap of one element for another in the old element's parent. Redo puts the new element
 * in place and selects it alone, while undo puts the old one back and selects it. Each direction
 * notifies scene and selection listeners.
 */
package com.renrirex.gui.graphic.edit;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.elements.Composite2D;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.selection.Selection2D;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class ReplaceElement2DEdit extends UndoableEdit2D {

	private Element2D m_OldElement;
	private Element2D m_NewElement;
	private Composite2D m_Composite;
	
	public ReplaceElement2DEdit(JComponent2D cmp, Element2D oldElement, Element2D newElement) {
		super(cmp);
		// The parent is read once here from the old element, so both directions work on the same
		// composite, whatever the old element's parent becomes later.
		m_Composite = oldElement.getParent();
		m_OldElement = oldElement;
		m_NewElement = newElement;
	}
	
	@Override
	public void undo() throws CannotUndoException {
		m_Composite.replace(m_NewElement, m_OldElement);
		getComponent2D().getSelection().replace(m_OldElement);
		getComponent2D().fireEvent2D(Event2D.and(Event2D.SCENE, Event2D.SELECTION));
		getComponent2D().setDocumentModified(true);
		baseUndo();
	}

	@Override
	public void redo() throws CannotRedoException {
		m_Composite.replace(m_OldElement, m_NewElement);
		Selection2D selection = getComponent2D().getSelection();
		selection.replace(m_NewElement);
		getComponent2D().fireEvent2D(Event2D.and(Event2D.SCENE, Event2D.SELECTION));
		getComponent2D().setDocumentModified(true);
		baseRedo();
	}

}
