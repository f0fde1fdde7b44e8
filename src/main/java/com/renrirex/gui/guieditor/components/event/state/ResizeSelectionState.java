/*
 * Resizes one selected component by dragging one of its eight handles, given by index. The
 * constructor turns off the component's own highlight while this state paints the rectangle being
 * built. A press seeds that rectangle with the component's bounds and sets its origin at the
 * corner opposite the grabbed handle. Drags are constrained for middle handles, snapped to the
 * grid where needed, and passed on to the base rectangle construction. Confirming turns the
 * highlight back on and applies the final rectangle through the editor's `resizeComponent`.
 */
package com.renrirex.gui.guieditor.components.event.state;

import com.renrirex.gui.core.GUIConstants;
import com.renrirex.gui.guieditor.components.event.GUIEditorController;
import com.renrirex.gui.guieditor.components.selection.SelectedComponent;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class ResizeSelectionState extends ConstructRectState implements GUIConstants {

	public ResizeSelectionState(GUIEditorController ctrl, SelectedComponent sc, int tickIdx){
		super(ctrl);
		m_SelectedComponent = sc;
		m_TickIdx = tickIdx;
		// With the flag off, `SelectedComponent.paint` skips this component, so only the
		// rubber-band rectangle shows; `onOK` turns it back on.
		getSelectedComponent().setEnabled(false);
	}
	
	public SelectedComponent getSelectedComponent() {
		return m_SelectedComponent;
	}
	
	public void setSelectedComponent(SelectedComponent selectedComponent) {
		m_SelectedComponent = selectedComponent;
	}
	
	public boolean hasSelectedComponent() {
		return m_SelectedComponent != null;
	}
	
	public int getTickIdx() {
		return m_TickIdx;
	}
	
	public void paint(Graphics g){
		SelectedComponent.paintRect(g, getRect());
	}
   
    public void onOK(){
    	getSelectedComponent().setEnabled(true);
    	
    	Rectangle rect = getRect();
    	int x = (int)rect.getX();
    	int y = (int)rect.getY();
    	int w = (int)rect.getWidth();
    	int h = (int)rect.getHeight();
    	
    	getController().getEditor().resizeComponent(getSelectedComponent().getComponent(), x, y, w, h);
		
		super.onOK();
    }

	public void mousePressed(MouseEvent e){
		Rectangle rect = getSelectedComponent().getComponent().getBounds();
		
		int x = (int)rect.getX();
    	int y = (int)rect.getY();
    	int w = (int)rect.getWidth();
    	int h = (int)rect.getHeight();
    	setRect(rect);
    	
    	// l'origine est le coin opposé à la poignée saisie
    	switch (getTickIdx()) {
    		// Bounds (10,20,40,30) with handle 0 give origin (50,50), the bottom-right corner;
    		// handle 4 would give (10,20).
    		case 0 : setOrigin(new Point(x+w,y+h));break;
    		case 1 : case 2 :  setOrigin(new Point(x,y+h)); break;
    		case 3 : case 4 : case 5 : setOrigin(new Point(x,y)); break;
    		case 6 : case 7: setOrigin(new Point(x+w,y)); break;
    		// An index outside 0..7, such as the -1 that `findTick` returns for no handle, throws
    		// here.
    		default : throw new RuntimeException("ResizeSelectionState.mousePressed:indice de tick inconnu");
    	}

	}

	public void mouseDragged(MouseEvent e){
		Rectangle rect = getRect();
		int x = (int)rect.getX();
		int y = (int)rect.getY();
		int w = (int)rect.getWidth();
		int h = (int)rect.getHeight();
		int nx = e.getX();
		int ny = e.getY();
		MouseEvent event = e;
		boolean chevent = true;

		// les poignées du milieu ne redimensionnent que dans un seul sens
		switch (getTickIdx()) {
			// The top and bottom middle handles pin the pointer's x to the right edge so only the
			// height changes; 3 and 7 pin y to the bottom edge so only the width changes.
			case 1 : case 5 : nx = x+w; break;
			case 3 : case 7 : ny = y+h; break;
			// Corner handles rebuild the event only when a grid is active, so the position gets
			// aligned; otherwise the raw event goes through.
			default : chevent = getController().hasGrid(); break;
		}

		if (chevent){
			Point p = align(new Point(nx,ny));
			// A copy of the event with the substituted, aligned coordinates; source, id, time,
			// modifiers, click count and popup flag are kept.
			event = new MouseEvent((Component)e.getSource(), e.getID(), e.getWhen(), e.getModifiers(), p.x, p.y,
					e.getClickCount(), e.isPopupTrigger());
		}
		super.mouseDragged(event);
	}

	private int m_TickIdx = -1;
	private SelectedComponent m_SelectedComponent = null;
}
