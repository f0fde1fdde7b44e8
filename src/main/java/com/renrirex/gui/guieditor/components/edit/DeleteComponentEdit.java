/*
 * Removes a component from the editor model, and on undo puts it back at its former position.
 */
package com.renrirex.gui.guieditor.components.edit;

import com.renrirex.gui.guieditor.components.JGUIEditorPanel;

import java.awt.Component;

import javax.swing.undo.CannotUndoException;

public class DeleteComponentEdit
    extends ComponentEdit {

    public DeleteComponentEdit(JGUIEditorPanel editor, Component component) {
        super(editor, component);
    }

    @Override
    public void execute()
        throws Exception {
    	// The index is read before deletion because it no longer exists afterwards. Undo relies on
    	// it to restore the original stacking position.
    	m_Idx = getEditor().getModel().getComponentIdx(getComponent());
    	getEditor().getModel().deleteComponent(getComponent());
    	super.execute();        
    }

    @Override
    public void undo()
        throws CannotUndoException {
        getEditor().getModel().insertComponent(m_Idx,getComponent());
        super.undo();
    }

    private int m_Idx;
    
}
