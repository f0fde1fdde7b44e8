/*
 * Undoable insertion of one element into a composite. Redo adds it and makes it the only
 * selection, while undo clears the selection and removes it. Both notify scene and selection
 * listeners and mark the document modified.
 */
package com.renrirex.gui.graphic.edit;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.elements.Composite2D;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.events.Event2D;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class AddToCompositeEdit extends UndoableEdit2D {
    
    private Element2D m_Element;
    private Composite2D m_Composite;
    
    /**
     * Only records the element and the composite; nothing is added until redo runs.
     */
    public AddToCompositeEdit(JComponent2D cmp, Element2D element, Composite2D composite) {
        super(cmp);
        m_Element = element;
        m_Composite = composite;
    }

    @Override
    public void undo() throws CannotUndoException {
        // Clearing first keeps the selection from holding an element that is no longer in the
        // scene.
        getComponent2D().getSelection().clear();
        m_Composite.remove(m_Element);
        getComponent2D().fireEvent2D(Event2D.and(Event2D.SCENE, Event2D.SELECTION));
        getComponent2D().setDocumentModified(true);
        baseUndo();
    }

    @Override
    public void redo() throws CannotRedoException {
        m_Composite.add(m_Element);
        getComponent2D().getSelection().replace(m_Element);
        getComponent2D().fireEvent2D(Event2D.and(Event2D.SCENE, Event2D.SELECTION));
        getComponent2D().setDocumentModified(true);
        baseRedo();
    }
}
