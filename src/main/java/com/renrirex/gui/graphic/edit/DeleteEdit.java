/*
 * Undoable removal of a set of elements from their parent composites. The constructor records each
 * element's parent and position, then sorts the records by position. Redo removes the elements and
 * drops them from the selection; when the component has a diagram, it also lets the diagram record
 * follow-up edits in a compound edit. Undo puts each element back at its recorded position,
 * reselects the selectable ones, then undoes those follow-up edits.
 */
package com.renrirex.gui.graphic.edit;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.diagram.Diagram;
import com.renrirex.gui.graphic.elements.Composite2D;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.selection.Selection2D;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.CompoundEdit;

public class DeleteEdit extends UndoableEdit2D {
    
    /**
     * Where one deleted element lived: its parent composite and its index there at construction
     * time.
     */
    private static class DeleteElement {
        public Element2D element;
        public Composite2D composite;
        public int index;
        
        public DeleteElement(Element2D element) {
            this.element = element;
        }
        
        public static Comparator<DeleteElement> comparator() {
            return new Comparator<DeleteElement>() {

                @Override
                public int compare(DeleteElement o1, DeleteElement o2) {
                    int result;
                    if (o1.index < o2.index) {
                        result = -1;
                    } else if (o1.index > o2.index) {
                        result = 1;
                    } else {
                        result = 0;
                    }
                    return result;
                }
            };
        }
    }
    
    private CompoundEdit m_CE;
    DeleteElement[] m_Info;
    
    public DeleteEdit(JComponent2D cmp, Element2DArray elements) {
        super(cmp);
        m_Info = new DeleteElement[elements.size()];
        int i = 0;
        for(Element2D element : elements) {
            m_Info[i] = new DeleteElement(elements.get(i));
            m_Info[i].composite = element.getParent();
            // Indexes are taken before anything is removed, so they are the original positions.
            m_Info[i].index = m_Info[i].composite.indexOf(element);
            i++;
        }
        // Ascending order makes undo's reinsertion exact: siblings removed from indexes 1 and 3 go
        // back at 1 and then at 3, whereas the reverse order would leave the second one at 4.
        Arrays.sort(m_Info, DeleteElement.comparator());
    }

    @Override
    public void undo() throws CannotUndoException {
        final JComponent2D cmp = getComponent2D();
        final Selection2D selection = cmp.getSelection();
        selection.clear();
        for(DeleteElement info : m_Info) {
            info.composite.add(info.index, info.element);
            if (selection.isSelectable(info.element)) {
                selection.add(info.element);
            }
        }
        // The diagram's follow-up edits are undone only after all elements are back in their
        // composites.
        if (m_CE != null) {
            m_CE.undo();
        }
        getComponent2D().fireEvent2D(Event2D.and(Event2D.SCENE, Event2D.SELECTION));
        getComponent2D().setDocumentModified(true);
        baseUndo();
    }

    @Override
    public void redo() throws CannotRedoException {
        final JComponent2D cmp = getComponent2D();
        final Selection2D selection = cmp.getSelection();
        Diagram diagram = null;
        if (cmp.hasDiagram()) {
            diagram = cmp.getDiagram();
            // A fresh compound edit on each redo collects whatever fireDelete records for this
            // deletion.
            m_CE = new CompoundEdit();
        }
        int i = 0;
        for(DeleteElement info : m_Info) {
            info.composite.remove(info.element);
            if (diagram != null) {
                diagram.fireDelete(m_CE, info.composite, info.element);
            }
            i++;
            selection.remove(info.element);
        }
        if (m_CE != null) {
            // end() must run before the compound edit can be undone, since CompoundEdit reports
            // that it cannot undo while still in progress.
            m_CE.end();
        }
        getComponent2D().fireEvent2D(Event2D.and(Event2D.SCENE, Event2D.SELECTION));
        getComponent2D().setDocumentModified(true);
        baseRedo();
    }

}
