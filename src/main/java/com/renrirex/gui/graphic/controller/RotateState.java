/*
 * Rotates a rotatable rectangle by dragging one corner with the left button around the diagonally
 * opposite corner, which stays fixed. Drag start swaps in a clone within the parent composite and
 * the selection editor, and prepares a ReplaceElement2DEdit. Each step turns the clone by the
 * change in angle of the line from the fixed corner to the mouse, then shifts it so the fixed
 * corner stays put. Release records the edit and pops the state.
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
 * RotateState stellt die Funktionalitaet fuer die Rotationen der rotierbaren Rechtecke bereit
 * 
 */
public class RotateState extends DragState {
	private ReplaceElement2DEdit m_Edit;
	private AbstractRotableRectangle2D m_R;
	private Points m_P;
	private Points m_Opposite;
	private double m_LastAngle;
	private double m_OppositeX, m_OppositeY;

	public RotateState (AbstractRotableRectangle2D r, Points p) {
		super (MouseEvent.BUTTON1_DOWN_MASK);
		m_R = r;
		m_P = p;
		// Index plus 2 modulo 4 picks the corner two places on in Points.list: index 1 gives 3,
		// and index 3 gives 1.
		m_Opposite = Points.list[(m_P.getIndex() + 2) % 4];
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
		m_R = newE;
		composite.replace(oldE, newE);
		Element2DEditor editor = selection.getEditor (oldE);
		if (editor != null) editor.setElement (newE);
		
		// Coordinates are interleaved as x, y, so a corner index times two locates its x value and
		// the next slot holds its y.
		int i1 = m_P.getIndex () * 2, i2 = m_Opposite.getIndex () * 2;
		double [] points = m_R.getPoints ();
		m_OppositeX = points[i2];
		m_OppositeY = points[i2+1];
		m_LastAngle = Points.getArg (points[i1] - points [i2], points[i1+1] - points[i2+1]);
		super.beginDrag(e);
	}
	
	public void dragged (MouseEvent e) {
		Point2D.Double p = getClientCurrentDragPoint ();
		
		double [] points = m_R.getPoints ();
		int i2 = m_Opposite.getIndex () * 2;
		double b = Points.getArg (p.x - points[i2], p.y - points[i2+1]);
		// Only the change from the last angle is applied, so m_LastAngle must be updated after each step.
		updateAngle (b);
		points = m_R.getPoints ();
		// Moves the rectangle by however far the fixed corner drifted. For example, a stored
		// position of (10,10) and a current one of (12,8) give a shift of (-2,2).
		m_R.translate (m_OppositeX-points[i2],m_OppositeY-points[i2+1]);
		m_LastAngle = b;
		getComponent2D().fireEvent2D (Event2D.SCENE);
	}
	
	private void updateAngle (double b) {
		double [] points = m_R.getPoints ();
		int i1 = m_P.getIndex () * 2, i2 = m_Opposite.getIndex () * 2;
		// Every corner except the fixed one is turned by the angle change around the fixed
		// corner's coordinates.
		for (int i = 0; i < 4; ++i) {
			if (i != i2/2)
			Points.list[i].rotate (points, b-m_LastAngle, points[i2], points[i2+1]);
		}
		if ( m_DebugPolygon != null ) m_DebugPolygon.setPoints (points.clone ());
		int ILL = Points.LL.getIndex () * 2, ILR = Points.LR.getIndex () * 2;
		// The rectangle's angle is read back from its LL-to-LR edge after the corners have been
		// turned.
		double a = Points.getArg (points[ILR] - points [ILL], points[ILR+1] - points[ILL+1]);
		m_R.setAngle (a);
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
