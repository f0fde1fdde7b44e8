package com.renrirex.gui.graphic.controller;

import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.style.Style;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * CreateBoundsState trace un rectangle elastique de l'appui au point courant.
 * L'etat reste actif a la fin du trace.
 */
public class CreateBoundsState extends DragState {

	public CreateBoundsState () {
		super (MouseEvent.BUTTON1_DOWN_MASK);
	}

	/** Style du rectangle elastique : trait pointille gris, sans remplissage. */
	protected void initializeSelectionStyle () {
		m_SelectionStyle = new Style ();
		m_SelectionStyle.setLineEnabled (true);
		m_SelectionStyle.setLinePaint (Color.GRAY);
		m_SelectionStyle.setStroke (m_SelectionStyle.newDotStroke (1));
		m_SelectionStyle.setFillingEnabled (false);
	}

	/** Rectangle client normalise de l'appui au point courant (vide apres un simple clic). */
	public Rectangle2D.Double getBounds () {
		Rectangle2D.Double result = new Rectangle2D.Double ();
		Point2D.Double p0 = getClientStartDragPoint (), p1 = getClientCurrentDragPoint ();
		if (p0 != null) result.setFrameFromDiagonal (p0, p1);
		return result;
	}

	public void renderState (Renderer renderer) {
		if (getClientCurrentDragPoint () != null) {
			if (m_SelectionStyle == null) initializeSelectionStyle ();
			renderer.pushStyle (m_SelectionStyle);
			renderer.render (getBounds ());
			renderer.popStyle ();
		}
	}

	protected void dragged (MouseEvent e) {
		repaint ();
	}

	protected void endDrag (MouseEvent e) {
		repaint ();
	}

	private Style m_SelectionStyle;
}
