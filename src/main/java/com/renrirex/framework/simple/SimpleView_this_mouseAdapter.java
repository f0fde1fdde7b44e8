/*
 * Mouse adapter that forwards each mouse release to its SimpleView's onMouseReleased; every other
 * mouse event falls to MouseAdapter's empty defaults.
 */
package com.renrirex.framework.simple;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SimpleView_this_mouseAdapter extends MouseAdapter
    {
	SimpleView_this_mouseAdapter(SimpleView adaptee)
	    {
		this.adaptee = adaptee;
	    }

	public void mouseReleased(MouseEvent e)
	    {
		adaptee.onMouseReleased(e);
	    }

	private SimpleView adaptee;
    }
