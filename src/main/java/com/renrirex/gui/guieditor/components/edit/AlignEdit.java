/*
 * Aligns a group of components on the first one of the group. Each of the others is shifted by a
 * TranslateComponentEdit. All the shifts are run at once and gathered in a CompoundEdit, which is
 * handed to the editor's execute-edit manager. Undo delegates back to that manager.
 */
package com.renrirex.gui.guieditor.components.edit;

import com.renrirex.gui.guieditor.components.JGUIEditorPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;

import javax.swing.undo.CompoundEdit;

public class AlignEdit
	extends GUIEdit {
	public AlignEdit(JGUIEditorPanel editor, String action, 
			  Component[] cmps) {
		super(editor);
		m_Action = action;
		m_Cmps = cmps;		
	}
	
	@Override
	public void execute() {
		JGUIEditorPanel editor = getEditor();
		Component cmp = editor.getModel().getComponent();
		// Nothing happens unless the editor's model component is a container, and at least two
		// components are needed to have something to align.
		if (cmp instanceof Container) {
			int i = 0;
			int count = m_Cmps.length;
			if (count>1) {
				// The first component is the alignment reference
				Rectangle refBounds = m_Cmps[0].getBounds();
				TranslateComponentEdit edit = null;
				CompoundEdit editGrp = new CompoundEdit();
				int x = (int)refBounds.getX();
				int y = (int)refBounds.getY();
				int w = (int)refBounds.getWidth();
				int h = (int)refBounds.getHeight();
				int dx = 0;
				int dy = 0;
				// Centres use integer division: x 10 and width 5 give cx = 25 / 2 = 12.
				int cx = (2 * x + w) / 2;
				int cy = (2 * y + h) / 2;
				Rectangle cBounds = null;
				int ccx = 0;
				int ccy = 0;
				String action = m_Action;
				// Only one of dx and dy is set for a given action, and the other stays 0, so each
				// component moves along a single axis. For example, with right alignment, a
				// reference at x 10 and width 100, and a component at x 50 and width 30, dx = 10 -
				// 50 + 100 - 30 = 30, so both right edges end at 110.
				for (i=1;i<count;i++) {
					cBounds = m_Cmps[i].getBounds();
					ccx = (int)(cBounds.getX() * 2.0 + cBounds.getWidth()) / 2;
					ccy = (int)(cBounds.getY() * 2.0 + cBounds.getHeight()) / 2;					
					if (action.equals("gui_AlignLeft")) {
						dx = x - (int)cBounds.getX();
					} else if (action.equals("gui_AlignRight")) {
						dx = x - (int)cBounds.getX() + w - (int)cBounds.getWidth();
					} else if (action.equals("gui_AlignTop")) {
						dy = y - (int)cBounds.getY();
					} else if (action.equals("gui_AlignBottom")) {
						dy = y - (int)cBounds.getY() + h - (int)cBounds.getHeight();
					} else if (action.equals("gui_AlignHCenter")) {
						dx = cx - ccx;
					} else if (action.equals("gui_AlignVCenter")) {
						dy = cy - ccy;
					} 
					edit = new TranslateComponentEdit(editor, m_Cmps[i], dx, dy);					
					// A failing translation is printed and the loop continues. The edit is still
					// added to the group.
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
		// Undo asks the manager to undo its latest entry, which is expected to be the group
		// recorded in execute.
		if (m_Cmps!=null && m_Cmps.length != 0) {
			getEditor().getExecuteEditManager().onUndo();
		}
	}
	
	Component[] m_Cmps = null;
	String m_Action = null;
}
