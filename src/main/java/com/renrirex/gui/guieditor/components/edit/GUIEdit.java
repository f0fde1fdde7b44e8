/*
 * Base for every editor edit. It extends ExecuteEdit and keeps the editor panel that each subclass
 * works on.
 */
package com.renrirex.gui.guieditor.components.edit;

import com.renrirex.gui.core.edit.ExecuteEdit;
import com.renrirex.gui.guieditor.components.JGUIEditorPanel;

public class GUIEdit 
	extends ExecuteEdit {
    public GUIEdit(JGUIEditorPanel editor) {
        setEditor(editor);
    }

    public JGUIEditorPanel getEditor() {
        return m_Editor;
    }            

    public void setEditor(JGUIEditorPanel editor) {
        m_Editor = editor;
    }            

    private JGUIEditorPanel m_Editor = null;    
}
