/*
 * Undoable grouping of selected scene elements into one ElementsGroup2D. The constructor keeps the
 * elements sorted by their current scene index. Redo removes them from the scene, builds a new
 * group from them in that order, inserts it where the first element was and selects it. Undo
 * removes the group and puts the elements back one after another at the group's index, selecting
 * them.
 */
package com.renrirex.gui.graphic.edit;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.elements.Composite2D;
import com.renrirex.gui.graphic.elements.DefaultElement2DArray;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.gui.graphic.elements.ElementsGroup2D;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.selection.Selection2D;

import java.util.Arrays;
import java.util.Comparator;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class GroupEdit extends UndoableEdit2D {
    
    private static final long serialVersionUID = 3991974352499749738L;
    private Element2DArray m_Elements;
    private ElementsGroup2D m_Group;
    
    /**
     * At least one element is needed, since redo reads the first one; the order comes from
     * scene.indexOf, so the elements are taken as direct children of the scene.
     */
    public GroupEdit(JComponent2D cmp, Element2DArray elementsSelected) {
        super(cmp);
        int size = elementsSelected.size();
        Element2D[] array = new Element2D[size];
        Element2D[] elements = elementsSelected.toArray(array);
        Arrays.sort(elements, comparator(cmp.getScene()));
        m_Elements = new DefaultElement2DArray(size);
        for(int i = 0; i < size; i++) {
            m_Elements.add(elements[i]);
        }
    }

    @Override
    public void redo() throws CannotRedoException {
        final JComponent2D component2D = getComponent2D();
        final Selection2D selection = getComponent2D().getSelection();
        selection.clear();
        Composite2D scene = component2D.getScene();
        // Because the elements are sorted, the first has the smallest index: for elements at 2 and
        // 5, the group goes in at 2.
        int minIndex = scene.indexOf(m_Elements.get(0));
        for(Element2D e : m_Elements) {
            int index = scene.indexOf(e);
            if (index < minIndex) {
                minIndex = index;
            }
            scene.remove(e);
        }
        // Each redo creates a new group, so m_Group refers to the one built by the latest redo.
        m_Group = new ElementsGroup2D();
        m_Group.addAll(m_Elements);
        scene.add(minIndex, m_Group);
        selection.add(m_Group);
        getComponent2D().fireEvent2D(Event2D.SCENE);
        getComponent2D().setDocumentModified(true);
        baseRedo();
    }

    @Override
    public void undo() throws CannotUndoException {
        final JComponent2D component2D = getComponent2D();
        final Selection2D selection = getComponent2D().getSelection();
        selection.clear();
        Composite2D scene = component2D.getScene();
        int indexGroup = scene.indexOf(m_Group);
        scene.remove(m_Group);
        for(Element2D e : m_Elements) {
            // Reinserting at a rising index keeps the sorted order: for a group at 2 holding a and
            // b, a lands at 2 and b at 3, even if they were apart before grouping.
            scene.add(indexGroup, e);
            indexGroup++;
            selection.add(e);
        }
        getComponent2D().fireEvent2D(Event2D.SCENE);
        getComponent2D().setDocumentModified(true);
        baseUndo();
    }
    
    /**
     * Compares by position in the given scene, so the order reflects the scene as it is when
     * sorting runs.
     */
    private Comparator<Element2D> comparator(final Composite2D scene) {
        return new Comparator<Element2D>() {
            @Override
            public int compare(Element2D o1, Element2D o2) {
                int result;
                if (scene.indexOf(o1) < scene.indexOf(o2)) {
                    result = -1;
                } else if (scene.indexOf(o1) > scene.indexOf(o2)) {
                    result = 1;
                } else {
                    result = 0;
                }
                return result;
            }
        };
    }
}
