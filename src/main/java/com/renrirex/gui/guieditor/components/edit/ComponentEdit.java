/*
 * Base for edits that act on a single component of the editor, holding that component for
 * subclasses.
 */
package com.renrirex.gui.guieditor.components.edit;

import com.renrirex.gui.guieditor.components.JGUIEditorPanel;

import java.awt.Component;

public class ComponentEdit
	extends GUIEdit {
	
    public ComponentEdit(JGUIEditorPanel editor, Component component) {
        super(editor);
        setComponent(component);
    }
     
    public Component getComponent() {
        return m_Component;
    }            

    public void setComponent(Component component) {
        m_Component = component;
    }            

    public boolean hasComponent() {
        return m_Component != null;
    }            
    
    private Component m_Component = null;
}
