/*
 * Resizes a rotatable rectangle by dragging one of its handle points, given as a Points value,
 * with the left button and with grid snapping if it is enabled. At drag start the rectangle is
 * swapped for a clone inside its parent composite and its selection editor, and the original is
 * kept as the reference shape. Every drag step rebuilds the clone from that original and moves the
 * chosen point to the mouse, so the result depends only on the current mouse position. On release
 * the replace edit is recorded and the state pops.
 */
package com.renrirex.gui.graphic.controller;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.edit.ReplaceElement2DEdit;
import com.renrirex.gui.graphic.elements.AbstractRotableRectangle2D;
import com.renrirex.gui.graphic.elements.Composite2D;
import com.renrirex.gui.graphic.elements.Polygon2D;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.selection.Element2DEditor;
import com.renrirex.gui.graphic.selection.Selection2D;
import com.renrirex.gui.graphic.util.Points;

import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/**
 * ResizeRotableRectangleState stellt die Funktionalitaet fuer die Groessenaenderung der rotierbaren Rechtecke bereit
 * 
 */
public class ResizeRotableRectangleState extends DragState {
	private ReplaceElement2DEdit m_Edit;
	private AbstractRotableRectangle2D m_R;
	private AbstractRotableRectangle2D m_OldR;
	private Points m_P;
	
	public ResizeRotableRectangleState (AbstractRotableRectangle2D r, Points p) {
		super (MouseEvent.BUTTON1_DOWN_MASK);
		setUseGridIfEnabled (true);
		m_R = r;
		m_P = p;
	}
	
	public void renderState (Renderer renderer) {
		if (m_DebugPolygon != null) m_DebugPolygon.render (renderer);
	}
	
	public void beginDrag(MouseEvent e) {
		AbstractRotableRectangle2D oldE = m_R;
		AbstractRotableRectangle2D newE = (AbstractRotableRectangle2D) m_R.clone ();
		
		JComponent2D cmp = getComponent2D();
		m_Edit = new ReplaceElement2DEdit( cmp, oldE, newE);
		Composite2D composite = oldE.getParent();
		Selection2D selection = cmp.getSelection ();
		//alte Elemente durch neue ersetzen
		m_OldR = oldE;
		m_R = newE;
		composite.replace(oldE, newE);
		Element2DEditor editor = selection.getEditor (oldE);
		if (editor != null) editor.setElement (newE);
		super.beginDrag(e);
	}
	
	public void dragged (MouseEvent e) {
		Point2D.Double p = getClientCurrentDragPoint ();
		// Resetting from m_OldR first keeps the steps from adding up: each step starts again from
		// the shape the drag began with.
		m_R.copy (m_OldR);
		m_P.set (m_R, p);
		getComponent2D().fireEvent2D (Event2D.SCENE);
	}
	
	public void endDrag(MouseEvent e) {
		JComponent2D cmp = getComponent2D();
		cmp.getUndoManager().addEdit(m_Edit);
		cmp.setDocumentModified(true);
		cmp.fireEvent2D(Event2D.ACTIVE_STATE);
		getController().pop();
	}
	
	private Polygon2D m_DebugPolygon = null;
}
