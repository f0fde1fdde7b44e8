package com.renrirex.gui.graphic.controller;

import com.renrirex.gui.graphic.renderer.Renderable;

import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A controller state takes mouse input and renders itself.
 */
public interface State2D extends MouseListener, MouseMotionListener, Renderable {

	Controller2D getController ();
	
	/**
	 * Diese Methode wird nach dem Zu-/Abschalten des Controllers aufgerufen
	 * @param value On=>true; Off=>false
	 */
	void activated (Controller2D controller, boolean value);
}
