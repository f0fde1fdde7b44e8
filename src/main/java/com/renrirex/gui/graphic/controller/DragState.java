/*
 * Tracks one mouse drag at a time for subclasses, in component pixels and in client coordinates.
 * mousePressed starts a drag only when none is running and the event's extended modifiers contain
 * the mask given to the constructor. mouseDragged shifts the current point to last before reading
 * the new one, and mouseReleased calls endDrag before clearing every point, so the three hooks
 * always see valid points. Subclasses override beginDrag, dragged and endDrag, read the deltas and
 * points from there, and draw through renderState.
 */
package com.renrirex.gui.graphic.controller;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.renderer.Renderer;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

/**
 * DragState : etat de base des glisser-deposer. Un appui avec le bouton du masque memorise les
 * points et appelle beginDrag, chaque deplacement appelle dragged, le relachement appelle endDrag
 * puis efface les points.
 */
public abstract class DragState implements State2D {

	protected DragState (int buttonDownMask) {
		m_ButtonDownMask = buttonDownMask;
	}

	public abstract void renderState (Renderer renderer);

	public void render (Renderer renderer) {
		renderState (renderer);
	}

	public Controller2D getController () {
		return m_Controller;
	}

	public void activated (Controller2D controller, boolean value) {
		// The controller must be stored before the one-argument hook runs, since subclasses reach
		// the component through getController.
		m_Controller = controller;
		activated (value);
	}

	/** Appele apres l'activation ou la desactivation de l'etat. */
	public void activated (boolean value) {
	}

	public JComponent2D getComponent2D () {
		return getController ().getComponent2D ();
	}

	public void repaint () {
		getComponent2D ().repaint ();
	}

	public void setCursor (Cursor cursor) {
		JComponent2D cmp = getComponent2D ();
		// Only one previous cursor is kept, so a second setCursor before restoreCursor replaces
		// the cursor saved by the first.
		m_OldCursor = cmp.getCursor ();
		cmp.setCursor (cursor);
	}

	public void restoreCursor () {
		getComponent2D ().setCursor (m_OldCursor);
	}

	public void setUseGridIfEnabled (boolean b) {
		m_UseGrid = b;
	}

	// Positions en pixels du composant

	public int getCurrentDX () {
		// Valid only during a drag, when the points are set; for example last (10, 20) and current
		// (14, 17) give a dx of 4 and a dy of -3.
		return m_CurrentPoint.x - m_LastPoint.x;
	}

	public int getCurrentDY () {
		return m_CurrentPoint.y - m_LastPoint.y;
	}

	public Point getCurrentDragPoint () {
		return m_CurrentPoint;
	}

	public Point getLastDragPoint () {
		return m_LastPoint;
	}

	// Positions client (alignees sur la grille si demande)

	public double getClientCurrentDX () {
		return m_ClientCurrent.x - m_ClientLast.x;
	}

	public double getClientCurrentDY () {
		return m_ClientCurrent.y - m_ClientLast.y;
	}

	public double getClientTotalDX () {
		// Displacement since the press; for example start (1.0, 2.0) and current (3.5, 2.0) give
		// 2.5 here and 0 for dy.
		return m_ClientCurrent.x - m_ClientStart.x;
	}

	public double getClientTotalDY () {
		return m_ClientCurrent.y - m_ClientStart.y;
	}

	/** Nouveau point client courant, ou null hors d'un glisser. */
	public Point2D.Double getClientCurrentDragPoint () {
		return m_ClientCurrent == null ? null : new Point2D.Double (m_ClientCurrent.x, m_ClientCurrent.y);
	}

	protected Point2D.Double getClientStartDragPoint () {
		return m_ClientStart == null ? null : new Point2D.Double (m_ClientStart.x, m_ClientStart.y);
	}

	protected void beginDrag (MouseEvent e) {
	}

	protected void dragged (MouseEvent e) {
	}

	protected void endDrag (MouseEvent e) {
	}

	private Point2D.Double toClient (Point p) {
		JComponent2D cmp = getComponent2D ();
		Point2D.Double result = cmp.toClient (p);
		// Snapping needs both the per-state flag from setUseGridIfEnabled and the component's own
		// grid switch.
		if (m_UseGrid && cmp.isGridEnabled ()) cmp.getGrid ().clientAlign (result);
		return result;
	}

	public void mousePressed (MouseEvent e) {
		// The null test ignores further presses while a drag is running; the mask is tested
		// against the event's extended modifiers.
		if (m_CurrentPoint == null && (e.getModifiersEx () & m_ButtonDownMask) != 0) {
			m_CurrentPoint = m_LastPoint = e.getPoint ();
			// The three client points start equal, so every delta and total is zero until the
			// first drag event.
			m_ClientCurrent = m_ClientLast = m_ClientStart = toClient (m_CurrentPoint);
			beginDrag (e);
		}
	}

	public void mouseDragged (MouseEvent e) {
		if (m_CurrentPoint != null) {
			// Current moves to last before the new point is read, so the per-event deltas measure
			// only this step.
			m_LastPoint = m_CurrentPoint;
			m_CurrentPoint = e.getPoint ();
			m_ClientLast = m_ClientCurrent;
			m_ClientCurrent = toClient (m_CurrentPoint);
			dragged (e);
		}
	}

	public void mouseReleased (MouseEvent e) {
		if (m_CurrentPoint != null) {
			// endDrag runs before the points are cleared so it can still read the final position
			// and totals.
			endDrag (e);
			m_CurrentPoint = m_LastPoint = null;
			m_ClientCurrent = m_ClientLast = m_ClientStart = null;
		}
	}

	public void mouseMoved (MouseEvent e) {
	}

	public void mouseClicked (MouseEvent e) {
	}

	public void mouseEntered (MouseEvent e) {
	}

	public void mouseExited (MouseEvent e) {
	}

	private int m_ButtonDownMask;
	private Controller2D m_Controller;
	private Cursor m_OldCursor;
	/**
	 * Grid snapping stays off unless a subclass turns it on.
	 */
	private boolean m_UseGrid = false;
	private Point m_CurrentPoint, m_LastPoint;
	private Point2D.Double m_ClientStart, m_ClientLast, m_ClientCurrent;
}
