/*
 * Changes the stacking order of the given components inside the model container. "gui_MoveToFirst"
 * moves them to the front in the order given, and any other action appends them at the end. The
 * container's full child order is saved before the change, and undo rebuilds the container from
 * that snapshot.
 */
package com.renrirex.gui.guieditor.components.edit;

import com.renrirex.gui.guieditor.components.JGUIEditorPanel;

import java.awt.Component;
import java.awt.Container;

public class MoveToEdit 
	extends GUIEdit {
	
	public MoveToEdit(JGUIEditorPanel editor, String action,
			              Component[] cmps){
		super(editor);
		m_Action = action;
		m_Cmps = cmps;		
	}
	
	@Override
	public void execute(){		
		JGUIEditorPanel editor = getEditor();
		Component cmp = editor.getModel().getComponent();
		if (cmp instanceof Container) {
			Container cont = (Container)cmp;
			// The snapshot is taken at each execute, so undo always restores the order that
			// existed just before the latest move.
			m_OldCmps = cont.getComponents();
			int i = 0;
			int count = m_Cmps.length;
			int j = 0;
			// j counts the placed components, so they keep the order of m_Cmps. For example,
			// children [A,B,C,D] with m_Cmps [C,A] become [C,A,B,D] for first, and [B,D,C,A]
			// otherwise.
			for (i=0;i<count;i++) {
				cont.remove(m_Cmps[i]);
				if ("gui_MoveToFirst".equals(m_Action)) {
					cont.add(m_Cmps[i], j);
					j++;
				} else {
					cont.add(m_Cmps[i]);
				}
			}
		}		
	}
	
	@Override
	public void undo() {
		JGUIEditorPanel editor = getEditor();
		Component cmp = editor.getModel().getComponent();
		if (cmp instanceof Container) {
			Container cont = (Container)cmp;			
			int i = 0;
			int count = m_OldCmps.length;
			// Clearing and re-adding every child restores the exact saved order, including any
			// component that was moved.
			cont.removeAll();
			for (i=0;i<count;i++) {
				cont.add(m_OldCmps[i]);
			}
		}
		super.undo();
	}
	
	String m_Action = null;
	Component[] m_Cmps = null;
	Component[] m_OldCmps = null;
}
