package com.renrirex.ihm.ex.listener;

import java.awt.Adjustable;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.JScrollBar;

/**
 * <b>class ScrollBarDelegationWheelListener : Un object qui a a place d'une scrollbar gerera un wheelMoved event
 * </b>
 */
public class ScrollBarDelegationWheelListener implements MouseWheelListener {

	private JScrollBar	m_ScrollBar;

	/**
	* Methode constructeur
	*/
	public ScrollBarDelegationWheelListener() {}
	/**
	* Autre methode constructeur
	* @param   sb   ScrollBar qui sera la victime
	*/
	public ScrollBarDelegationWheelListener(JScrollBar sb) { m_ScrollBar = sb; }

	/**
	* methode substitution
	*/
	public void mouseWheelMoved(MouseWheelEvent e) {

		// A scroll bar must be set, by constructor or setScrollBar, before wheel events arrive.
		Adjustable adj = getScrollBar();

  		// Only unit scrolling moves the bar; block scrolling is ignored. For example, 3 units with
  		// an increment of 16 move the value by 48, and negative units move it back.
  		if(e.getScrollType() == MouseWheelEvent.WHEEL_UNIT_SCROLL) {
			int totalScrollAmount = e.getUnitsToScroll() * adj.getUnitIncrement();
			adj.setValue(adj.getValue() + totalScrollAmount);
		}
	}

	/**
	* Pour travailler sur une autre scrollBar
	* @param   sb   la scrollBar qui recevra les messages.
	*/
	public void setScrollBar(JScrollBar sb) { m_ScrollBar = sb; }
	public JScrollBar getScrollBar()        { return m_ScrollBar; }
};
