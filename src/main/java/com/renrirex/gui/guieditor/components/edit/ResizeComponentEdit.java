/*
 * Sets a component's bounds to a fixed rectangle and restores its previous bounds on undo.
 * AlignObjectsOnGridEdit uses it to snap a component onto the grid.
 */
package com.renrirex.gui.guieditor.components.edit;

import com.renrirex.gui.guieditor.components.JGUIEditorPanel;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.undo.CannotUndoException;

public class ResizeComponentEdit 
	extends ComponentEdit {

    public ResizeComponentEdit(JGUIEditorPanel editor, Component component,
    		                   int x, int y, int w, int h) {
        super(editor, component);
        m_X = x;
        m_Y = y;
        m_W = w;
        m_H = h;        
    }

    @Override
    public void execute()
        throws Exception {
    	// The previous bounds are captured when execute runs, not in the constructor. Undo
    	// therefore returns to the state just before the most recent execute.
    	m_Rect = getComponent().getBounds();
    	getComponent().setBounds(new Rectangle(m_X, m_Y, m_W, m_H));
        super.execute();
    }

    @Override
    public void undo()
        throws CannotUndoException {
        getComponent().setBounds(m_Rect);
        super.undo();
    }
    
    private int m_X = 0;
    private int m_Y = 0;
    private int m_W = 0;
    private int m_H = 0;
    private Rectangle m_Rect = null;    
    
}
