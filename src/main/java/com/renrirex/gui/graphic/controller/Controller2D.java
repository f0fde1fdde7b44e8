package com.renrirex.gui.graphic.controller;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.renderer.Renderable;
import com.renrirex.gui.graphic.renderer.Renderer;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.ArrayList;

/**
 * Controller2D recoit les evenements souris du composant et les transmet a l'etat du sommet de sa
 * pile. Le bas de la pile est l'etat par defaut (selection), qui n'est jamais retire.
 */
public class Controller2D implements MouseListener, MouseMotionListener, Renderable {

	public Controller2D () {
		State2D defaultState = newDefaultState ();
		m_States.add (defaultState);
		defaultState.activated (this, true);
	}

	protected State2D newDefaultState () {
		return new DefaultState2D ();
	}

	/**
	 * Attache le controleur au composant (null le detache) : il devient l'ecouteur souris du
	 * composant.
	 */
	public void setComponent (JComponent2D cmp) {
		if (m_Component != null) {
			m_Component.removeMouseListener (this);
			m_Component.removeMouseMotionListener (this);
		}
		m_Component = cmp;
		if (m_Component != null) {
			m_Component.addMouseListener (this);
			m_Component.addMouseMotionListener (this);
		}
	}

	public JComponent2D getComponent2D () {
		return m_Component;
	}

	public void render (Renderer renderer) {
		peek ().render (renderer);
	}

	/** Empile l'etat, l'active et previent les ecouteurs (boutons bascule). */
	public void activate (State2D state) {
		m_States.add (state);
		state.activated (this, true);
		fireActiveState ();
	}

	/** Retire l'etat du sommet ; l'etat par defaut reste toujours. */
	public void pop () {
		if (m_States.size () > 1) {
			State2D state = m_States.remove (m_States.size () - 1);
			state.activated (this, false);
			fireActiveState ();
		}
	}

	/** Revient a l'etat par defaut. */
	public void activateDefault () {
		while (m_States.size () > 1) pop ();
	}

	public State2D peek () {
		return m_States.get (m_States.size () - 1);
	}

	public int getStackCount () {
		return m_States.size ();
	}

	private void fireActiveState () {
		if (m_Component != null) m_Component.fireEvent2D (Event2D.ACTIVE_STATE);
	}

	public void mouseClicked (MouseEvent e) {
		peek ().mouseClicked (e);
	}

	public void mousePressed (MouseEvent e) {
		peek ().mousePressed (e);
	}

	public void mouseReleased (MouseEvent e) {
		peek ().mouseReleased (e);
	}

	public void mouseEntered (MouseEvent e) {
		peek ().mouseEntered (e);
	}

	public void mouseExited (MouseEvent e) {
		peek ().mouseExited (e);
	}

	public void mouseDragged (MouseEvent e) {
		peek ().mouseDragged (e);
	}

	public void mouseMoved (MouseEvent e) {
		peek ().mouseMoved (e);
	}

	private JComponent2D m_Component;
	private ArrayList<State2D> m_States = new ArrayList<State2D> ();
}
