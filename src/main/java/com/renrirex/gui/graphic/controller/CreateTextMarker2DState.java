/*
 * Places a text marker on each left press while this state is active. The press point is converted
 * to client coordinates and snapped to the grid when it is enabled. A modal input dialog then asks
 * for the text, and the marker is created only when the dialog returns non-empty text, after which
 * the document is marked as modified. Activation swaps in a crosshair cursor and deactivation
 * restores the saved one; no other mouse event has any effect.
 */
package com.renrirex.gui.graphic.controller;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.elements.TextMarker2D;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.i18n.I18n;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * CreateTextMarker2DState : un clic demande un texte et pose un TextMarker2D (ancre au point du
 * clic, le texte est son tag) dans la scene (action annulable). L'etat reste actif.
 */
public class CreateTextMarker2DState implements State2D {

	public Controller2D getController () {
		return m_Controller;
	}

	/**
	 * The controller is kept because mousePressed reaches the component through it.
	 */
	public void activated (Controller2D controller, boolean value) {
		m_Controller = controller;
		JComponent2D cmp = controller.getComponent2D ();
		if (value) {
			m_OldCursor = cmp.getCursor ();
			cmp.setCursor (Cursor.getPredefinedCursor (Cursor.CROSSHAIR_CURSOR));
		}
		else cmp.setCursor (m_OldCursor);
	}

	public void render (Renderer renderer) {
	}

	public void mousePressed (MouseEvent e) {
		if (!SwingUtilities.isLeftMouseButton (e)) return;
		JComponent2D cmp = m_Controller.getComponent2D ();
		Point2D.Double p = cmp.toClient (e.getPoint ());
		if (cmp.isGridEnabled ()) cmp.getGrid ().clientAlign (p);
		String text = JOptionPane.showInputDialog (cmp, I18n.getLabel ("createTextMarker2D"));
		// Cancelling the dialog gives null and an empty entry gives length 0; in both cases
		// nothing is added and the document stays unmodified.
		if (text != null && text.length () > 0) {
			TextMarker2D marker = new TextMarker2D ();
			marker.setAnchorX (p.x);
			marker.setAnchorY (p.y);
			marker.setTag (text);
			cmp.addElement (marker);
			cmp.setDocumentModified (true);
		}
	}

	public void mouseMoved (MouseEvent e) {
	}

	public void mouseDragged (MouseEvent e) {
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
}
