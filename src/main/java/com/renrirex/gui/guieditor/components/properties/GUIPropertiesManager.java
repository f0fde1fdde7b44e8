/*
 * Base for strategies that display the properties of editor components. Subclasses implement
 * `showProperties` for an array of components and reach the editor panel through `getEditor`. The
 * panel can be replaced later or set to null, which `hasEditor` tests.
 */
package com.renrirex.gui.guieditor.components.properties;

import com.renrirex.gui.guieditor.components.JGUIEditorPanel;

import java.awt.Component;

public abstract class GUIPropertiesManager {

 	public GUIPropertiesManager(JGUIEditorPanel editor){
		m_Editor = editor;
	}
 	
	public abstract void showProperties(Component[] components);
	
	public JGUIEditorPanel getEditor() {
		return m_Editor;
	}
	
	public void setEditor(JGUIEditorPanel editor) {
		m_Editor = editor;
	}

	public boolean hasEditor() {
		return m_Editor != null;
	}

	private JGUIEditorPanel m_Editor = null;

}
