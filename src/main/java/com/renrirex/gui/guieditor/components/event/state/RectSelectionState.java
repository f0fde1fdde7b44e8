/*
 * Replaces the editor's selection with the components picked by a rectangle drawn through the
 * inherited rectangle construction. On confirmation with a rectangle present, the selection is
 * emptied before the editor selects inside it, so the drag replaces the selection rather than
 * extending it.
 */
package com.renrirex.gui.guieditor.components.event.state;

import com.renrirex.gui.guieditor.components.JGUIEditorPanel;
import com.renrirex.gui.guieditor.components.event.GUIEditorController;
import com.renrirex.gui.guieditor.components.selection.ComponentSelection;

public class RectSelectionState extends ConstructRectState {

	public RectSelectionState(GUIEditorController ctrl){
		super(ctrl);
	}
	
	public void onOK(){
		if (hasRect()){
			JGUIEditorPanel editor = getController().getEditor();
			ComponentSelection selection = editor.getSelection(); 
			
			selection.clearSelection();
			editor.select(getRect());
			
		}
		super.onOK();
	}
}
