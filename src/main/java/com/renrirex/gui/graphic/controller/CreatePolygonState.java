/*
 * Builds polygons from left clicks while this state is on top of the controller stack. The polygon
 * being drawn always ends with a floating vertex that mouseMoved and mouseDragged keep under the
 * pointer. Each single click fixes that vertex at the click point and appends a new floating one.
 * A double click drops the floating vertex and adds the polygon to the component only if at least
 * three vertices remain. Deactivation restores the saved cursor and discards any unfinished
 * polygon.
 */
package com.renrirex.gui.graphic.controller;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.elements.Polygon2D;
import com.renrirex.gui.graphic.renderer.Renderer;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.SwingUtilities;

/**
 * CreatePolygonState : chaque clic ajoute un sommet a un nouveau Polygon2D, un double-clic le
 * termine et l'ajoute a la scene (action annulable). L'etat reste actif pour le polygone suivant.
 */
public class CreatePolygonState implements State2D {

	public Controller2D getController () {
		return m_Controller;
	}

	/**
	 * The controller is stored on every call because toClient and the mouse handlers reach the
	 * component through it.
	 */
	public void activated (Controller2D controller, boolean value) {
		m_Controller = controller;
		JComponent2D cmp = controller.getComponent2D ();
		if (value) {
			// The current cursor is saved so that deactivation can put it back.
			m_OldCursor = cmp.getCursor ();
			cmp.setCursor (Cursor.getPredefinedCursor (Cursor.CROSSHAIR_CURSOR));
		}
		else {
			cmp.setCursor (m_OldCursor);
			m_Polygon = null;
			cmp.repaint ();
		}
	}

	public void render (Renderer renderer) {
		if (m_Polygon != null) m_Polygon.render (renderer);
	}

	/**
	 * Converts the pixel point to client coordinates and snaps it to the grid when the component
	 * has its grid enabled.
	 */
	private Point2D.Double toClient (MouseEvent e) {
		JComponent2D cmp = m_Controller.getComponent2D ();
		Point2D.Double p = cmp.toClient (e.getPoint ());
		if (cmp.isGridEnabled ()) cmp.getGrid ().clientAlign (p);
		return p;
	}

	public void mousePressed (MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton (e)) return;
		JComponent2D cmp = m_Controller.getComponent2D ();
		Point2D.Double p = toClient (e);
		if (m_Polygon == null) {
			m_Polygon = new Polygon2D ();
			m_Polygon.add (p);
			// le dernier sommet suit la souris
			m_Polygon.add (p);
		}
		else if (e.getClickCount () < 2) {
			// Fixes the floating vertex at the click and appends a fresh floating copy; for
			// example A, A becomes A, B, B after a click at B.
			m_Polygon.set (m_Polygon.getCount () - 1, p);
			m_Polygon.add (p);
		}
		else {
			// le premier clic du double-clic a deja pose le dernier sommet
			m_Polygon.remove (m_Polygon.getCount () - 1);
			Polygon2D polygon = m_Polygon;
			m_Polygon = null;
			// Example: clicks at A, B and C leave A, B, C, C; the second press of a double click
			// at C removes the floating vertex to give A, B, C, which has three vertices and is
			// added. Fewer vertices are dropped without any change to the document.
			if (polygon.getCount () >= 3) {
				cmp.addElement (polygon);
				cmp.setDocumentModified (true);
			}
		}
		cmp.repaint ();
	}

	public void mouseMoved (MouseEvent e) {
		if (m_Polygon != null) {
			m_Polygon.set (m_Polygon.getCount () - 1, toClient (e));
			m_Controller.getComponent2D ().repaint ();
		}
	}

	public void mouseDragged (MouseEvent e) {
		mouseMoved (e);
	}

	public void mouseReleased (MouseEvent e) {
	}

	public void mouseClicked (MouseEvent e) {
	}

	public void mouseEntered (MouseEvent e) {
	}

	public void mouseExited (MouseEvent e) {
	}

	private Controller2D m_Controller;
	private Cursor m_OldCursor;
	private Polygon2D m_Polygon;
}
