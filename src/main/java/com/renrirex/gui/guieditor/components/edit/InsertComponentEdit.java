/*
 * Adds a component to the editor model, gives it a name through the components builder, and adds
 * it to the selection. Undo removes it from both the model and the selection.
 */
package com.renrirex.gui.guieditor.components.edit;

import com.renrirex.gui.guieditor.components.JGUIEditorPanel;

import java.awt.Component;

import javax.swing.undo.CannotUndoException;

public class InsertComponentEdit
    extends ComponentEdit {

    public InsertComponentEdit(JGUIEditorPanel editor, Component component) {
        super(editor, component);
    }

    @Override
    public void execute()
        throws Exception {    		
		Component model = getEditor().getModel();
    	// Insertion at index 0 puts the new component first among the model's children, and it is
    	// named only after it is in the model.
    	getEditor().getModel().insertComponent(0, getComponent());
    	getEditor().getComponentsBuilder().autoName(model, getComponent());
    	getEditor().getSelection().addSelection(getComponent());
    	super.execute();
        
    }

    @Override
    public void undo()
        throws CannotUndoException {
    	getEditor().getModel().deleteComponent(getComponent());
    	getEditor().getSelection().removeSelection(getComponent());		
        super.undo();
    }

}
