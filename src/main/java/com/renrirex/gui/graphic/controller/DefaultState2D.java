package com.renrirex.gui.graphic.controller;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.decorator.Decorator2DArray;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.selection.Element2DEditor;
import com.renrirex.gui.graphic.selection.Selection2D;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Etat par defaut du Controller2D (selection). Un appui du bouton gauche va, dans l'ordre :
 * a l'etat que propose l'editeur de la selection sous la souris, au deplacement d'un decorateur,
 * a la selection d'un element (Shift ou Ctrl inverse sa selection ; un glisser deplace alors la
 * selection ; un simple clic sur un element deja selectionne change le mode de son editeur),
 * sinon a un rectangle de selection.
 */
public class DefaultState2D implements State2D {

	public Controller2D getController () {
		return m_Controller;
	}

	public void activated (Controller2D controller, boolean value) {
		m_Controller = controller;
	}

	public void render (Renderer renderer) {
	}

	public void mousePressed (MouseEvent e) {
		m_PressEvent = null;
		m_ClickedEditor = null;
		if (!SwingUtilities.isLeftMouseButton (e)) return;
		JComponent2D cmp = m_Controller.getComponent2D ();
		Selection2D selection = cmp.getSelection ();
		State2D state = selection.getStateAt (e);
		if (state == null) {
			Decorator2DArray decorators = cmp.getHitPolicies ().hitDecorators (cmp, e.getPoint ());
			if (decorators != null && decorators.size () > 0)
				state = new MoveDecorator2DState (decorators.get (0));
		}
		if (state == null) {
			Element2DArray elements = cmp.getHitPolicies ().hitElements (cmp, e.getPoint ());
			Element2D element = null;
			if (elements != null)
				for (Element2D el : elements)
					if (selection.isSelectable (el)) {
						element = el;
						break;
					}
			if (element != null) {
				if (e.isShiftDown () || e.isControlDown ()) {
					if (selection.isSelected (element)) selection.remove (element);
					else selection.add (element);
				}
				else if (!selection.isSelected (element)) selection.replace (element);
				// Un clic sans glisser sur un element deja selectionne passe son editeur au mode
				// suivant (redimensionner / tourner).
				else m_ClickedEditor = selection.getEditor (element);
				cmp.fireEvent2D (Event2D.SELECTION);
				// Le deplacement ne demarre qu'au premier glisser.
				if (selection.size () > 0) m_PressEvent = e;
			}
			else state = new SelectBoundsState ();
		}
		if (state != null) {
			m_Controller.activate (state);
			state.mousePressed (e);
		}
	}

	public void mouseDragged (MouseEvent e) {
		if (m_PressEvent != null) {
			m_ClickedEditor = null;
			State2D state = new MoveSelectionState ();
			m_Controller.activate (state);
			state.mousePressed (m_PressEvent);
			m_PressEvent = null;
			state.mouseDragged (e);
		}
	}

	public void mouseReleased (MouseEvent e) {
		m_PressEvent = null;
		if (m_ClickedEditor != null) {
			JComponent2D cmp = m_Controller.getComponent2D ();
			m_ClickedEditor.selected (cmp.getSelection (), true);
			m_ClickedEditor = null;
			cmp.fireEvent2D (Event2D.SELECTION);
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

	private Controller2D m_Controller;
	private MouseEvent m_PressEvent;
	private Element2DEditor m_ClickedEditor;
}
