package com.renrirex.gui.graphic.controller;

import com.renrirex.gui.graphic.decorator.Decorator2D;
import com.renrirex.gui.graphic.renderer.Renderer;

import java.awt.event.MouseEvent;

/**
 * 
 * MoveDecorator2DState hat die Funktion einen Decorator (1D-2D) zu verschieben
 * 
 */
public class MoveDecorator2DState extends DragState{
	/**
	 * Only the decorator is moved; no element geometry is changed.
	 */
	private Decorator2D m_Decorator;

	/**
	 * Initialisiert ein neues MoveDecorator2DState-Object anhand eines gegebenen Decorator
	 * @param decorator
	 */
	public MoveDecorator2DState (Decorator2D decorator) {
		super (MouseEvent.BUTTON1_DOWN_MASK);
		m_Decorator = decorator;
	}
	
	public void renderState (Renderer renderer) {
	}
	
	public void dragged (MouseEvent e) {
		int dx = getCurrentDX ();
		int dy = getCurrentDY ();
		// Uses integer deltas and the component rectangle, unlike the client-coordinate deltas
		// used when moving elements.
		m_Decorator.translate (getComponent2D().getComponentRect (), dx, dy);
		repaint ();
	}
	
	public void endDrag (MouseEvent e) {
		// The move is not recorded as an undo edit; the state only removes itself.
		getController().pop ();
	}
}
