/*
 * Toggles the editor's snap-to-grid mode. Whenever the mode turns on, it also snaps the location
 * of every direct child of the model container onto the grid. Each move is a ResizeComponentEdit
 * that keeps the size, and all of them are grouped in one CompoundEdit registered with the
 * execute-edit manager.
 */
package com.renrirex.gui.guieditor.components.edit;

import com.renrirex.gui.guieditor.components.JGUIEditorPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.undo.CompoundEdit;

public class AlignObjectsOnGridEdit
	extends GUIEdit {
	
	public AlignObjectsOnGridEdit(JGUIEditorPanel editor) {
		super(editor);
	}
	
	@Override
	public void execute() {
		JGUIEditorPanel editor = getEditor();
		editor.getController().switchGrid();
		// Children are snapped only when this call turns the grid on. Turning it off leaves
		// positions as they are and records nothing.
		if (editor.getController().hasGrid()) {
			Component cmp = editor.getModel().getComponent();
			CompoundEdit editGrp = new CompoundEdit();
			if (cmp instanceof Container) {
				Component[] cmps = ((Container)cmp).getComponents();
				int i = 0;
				int count = cmps.length;
				ResizeComponentEdit edit = null;
				Rectangle bounds = null;
				int x = 0;
				int y = 0;
				int w = 0;
				int h = 0;
				for (i=0;i<count;i++) {
					bounds = cmps[i].getBounds();
					// Only the location goes through the controller's align, so width and height
					// are passed unchanged to the resize edit.
					bounds.setLocation(editor.getController().align(bounds.getLocation()));
					x = (int)bounds.getX();
					y = (int)bounds.getY();
					w = (int)bounds.getWidth();
					h = (int)bounds.getHeight();
					edit = new ResizeComponentEdit(editor, cmps[i], x, y, w, h);					
					try {
						edit.execute();
					} catch (Exception ex) {					
						ex.printStackTrace();									
					}
					editGrp.addEdit(edit);
				}	
				editGrp.end();
				editor.getExecuteEditManager().onDone(editGrp);
			}
		}
	}
	
	@Override
	public void undo() {		
		// Toggles the grid back. The manager's undo runs only when the grid ends up off, which
		// reverses the snapping group recorded when it was turned on.
		getEditor().getController().switchGrid();
		if (!getEditor().getController().hasGrid()) {
			getEditor().getExecuteEditManager().onUndo();
		}
	}
	
}
