/*
 * Undoable ungrouping: the group's members take the group's place in the scene, and undo wraps
 * them back into a group. The constructor snapshots the members so both directions work from the
 * same list. Redo and undo each clear the selection, rewrite the scene, select the result, fire a
 * SCENE event and mark the document modified.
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

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;

public class UngroupEdit extends UndoableEdit2D {
    
    public UngroupEdit(JComponent2D cmp, ElementsGroup2D group) {
        super(cmp);
        m_Group = group;
        // Copying the members now keeps the list usable once the group object is taken out of the
        // scene.
        m_Elements = new DefaultElement2DArray(group.size());
        m_Elements.addAll(group);
    }
    
    @Override
    public void redo() throws CannotRedoException {
        JComponent2D component2D = getComponent2D();
        
        Selection2D selection = getComponent2D().getSelection();
        selection.clear();
        
        Composite2D scene = component2D.getScene();
        int indexGroup = scene.indexOf(m_Group);
        scene.remove(m_Group);
        for (Element2D e:m_Elements) {
            // Members go in from the group's old index upward, keeping their order; a group at
            // index 2 with three members yields members at 2, 3 and 4.
            scene.add(indexGroup, e);
            indexGroup++;
            selection.add(e);
        }
        
        getComponent2D().fireEvent2D(Event2D.SCENE);
        getComponent2D().setDocumentModified(true);
        
        baseRedo();
    }
    
    @Override
    public void undo() throws CannotUndoException {
        JComponent2D component2D = getComponent2D();
        
        Selection2D selection = getComponent2D().getSelection();
        selection.clear();
       
        Composite2D scene = component2D.getScene();
        // Starts from the first member's index, so the list must hold at least one element.
        int minIndex = scene.indexOf(m_Elements.get(0));
        for(Element2D e:m_Elements) {
            int index = scene.indexOf(e);
            if (index < minIndex) minIndex = index;
            scene.remove(e);
        }
        // A fresh group is built, and m_Group is reassigned so a later redo finds and removes this
        // new group.
        m_Group = new ElementsGroup2D();
        m_Group.addAll(m_Elements);
        scene.add(minIndex, m_Group);
        
        selection.add(m_Group);
        
        getComponent2D().fireEvent2D(Event2D.SCENE);
        getComponent2D().setDocumentModified(true);
        
        baseUndo();
    }
    
    private Element2DArray m_Elements;
    private ElementsGroup2D m_Group;
    
    private static final long serialVersionUID = -3241666943637385157L;
}
