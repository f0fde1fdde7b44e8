package com.renrirex.gui.graphic.controller;

import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.gui.graphic.events.Event2D;

import java.awt.event.MouseEvent;

/**
 * Rectangle de selection de l'etat par defaut : au relachement, la selection devient les elements
 * touches par le rectangle, puis l'etat se retire.
 */
public class SelectBoundsState extends CreateBoundsState {

	public SelectBoundsState () {
		initializeSelectionStyle ();
	}

	protected void endDrag (MouseEvent e) {
		JComponent2D cmp = getComponent2D ();
		Element2DArray elements = cmp.getHitPolicies ().hitElements (cmp.getScene (), getBounds ());
		if (elements == null) cmp.getSelection ().clear ();
		else cmp.getSelection ().replace (elements);
		getController ().pop ();
		cmp.fireEvent2D (Event2D.SELECTION);
	}
}
