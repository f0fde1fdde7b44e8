/*
 * Drags the editor's current selection to a new position. A button-1 press stores an origin
 * snapped by `align`, and each drag then computes an aligned offset vector from that origin and
 * repaints. While dragging, `paint` draws each selected component's bounds shifted by that vector.
 * On release, the vector is applied once through the editor's `translateSelection` and both points
 * are cleared. Origin and vector are shared between the mouse handlers and `paint`, and the vector
 * exists only once a drag has followed a press.
 */
package com.renrirex.gui.guieditor.components.event.state;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.gui.guieditor.components.JGUIEditorPanel;
import com.renrirex.gui.guieditor.components.event.GUIEditorController;
import com.renrirex.gui.guieditor.components.selection.SelectedComponent;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

public class MoveSelectionState extends GUIEditorState {

	public MoveSelectionState(GUIEditorController ctrl){
		super(ctrl);
	}
	
	public Point getOrigin() {
		return m_Origin;
	}
	
	public void setOrigin(Point origin) {
		m_Origin = origin;
	}

	public boolean hasOrigin() {
		return m_Origin != null;
	}
	
	public void removeOrigin() {
		m_Origin = null;
	}
	
	public Point getVector() {
		return m_Vector;
	}
	
	public void setVector(Point vector) {
		m_Vector = vector;
	}

	public boolean hasVector() {
		return m_Vector != null;
	}
	
	public void removeVector() {
		m_Vector = null;
	}

	public void paint(Graphics g){
		if (hasVector()){
			IIterator iter = getController().getEditor().getSelection().getItems();
			SelectedComponent cur = null;
			Rectangle rect = null;
			iter.start();
			while (! iter.exhausted()){
				cur = (SelectedComponent)iter.getItem();
				rect = cur.getComponent().getBounds();
				
				// Only the position is shifted and the size is kept: bounds (10,20,50,30) with
				// vector (5,-4) draw an outline at (15,16), 50 wide and 30 high.
				g.drawRect((int)(rect.getX()+getVector().getX()),(int)(rect.getY()+getVector().getY()),
						(int)rect.getWidth(),(int)rect.getHeight());
				
				iter.next();
			}
		}
	}
   
    public void onOK(){
    	// Needs a non-null vector, which `mouseReleased` makes sure of before calling.
    	getController().getEditor().translateSelection((int)getVector().getX(), (int)getVector().getY());
		super.onOK();
    }

	public void mousePressed(MouseEvent e){
		if (Check(e,InputEvent.BUTTON1_MASK)){
	    	setOrigin(align(new Point(e.getX(),e.getY())));
		}
	}
	
	public void mouseDragged(MouseEvent e){
    	updateCursor(e);

		if (hasOrigin()){
	    	if (! hasVector()){
	    		// The vector is created on the first drag only, so a press without any drag leaves
	    		// `hasVector` false and the release cancels.
	    		setVector(new Point());
	    	}
	    	
            Point p = align(new Point(e.getX(),e.getY()));
            
            // The point object is reused; press at (10,10) and drag to (25,5) give vector (15,-5),
            // both points after alignment.
            getVector().setLocation(p.getX()-getOrigin().getX(),p.getY()-getOrigin().getY());
			invalidate();
		}
	}

	public void mouseReleased(MouseEvent e){
		if (hasOrigin() && hasVector()){
			onOK();
			invalidate();
		}
		else{
			// Covers a press with no drag, or a drag with no button-1 press.
			onCancel();
		}
		// Both points are cleared after either outcome, so the next gesture starts fresh.
		removeOrigin();
			removeVector();
	}    	
    
	public void updateCursor(MouseEvent e){
    	Cursor cursor = Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
    	JGUIEditorPanel editor = getController().getEditor();

    	// `setCursor` is called only when the editor's cursor is a different object, so repeated
    	// drags do not set it again.
    	if (editor.getCursor() != cursor){
    		editor.setCursor(cursor);
		}
    }
	
	private Point m_Origin = null;
	private Point m_Vector = null;
		
}
