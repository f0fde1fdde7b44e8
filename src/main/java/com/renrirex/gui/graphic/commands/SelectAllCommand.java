/*
 * Adds every selectable element of the 2D component's scene to its selection, then notifies
 * listeners once. The command keeps the enabling rule of Command2D, so it is enabled whenever a
 * component exists, even if the scene is empty.
 */
package com.renrirex.gui.graphic.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.elements.Element2D;
import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.selection.Selection2D;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;

/**
 * SelectAllCommand.
 * <p>
 * Commande de selection de tous les éléments dans le composant 2D.
 */
@SuppressWarnings("serial")
public class SelectAllCommand extends Command2D {

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public SelectAllCommand(Application app, String key, Frame frame) {
		super(app, key, frame);
	}

	public SelectAllCommand(Application app, View view) {
		super(app, "selectAll", view);
	}

	public SelectAllCommand(CommandsGroup grp, View view) {
		super(grp, "selectAll", view);
	}

	// **************************************************************************
	// Commands
	// **************************************************************************
	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {
		// sélectionner tous les objets
		JComponent2D cmp = getComponent2D();
		Selection2D selection = cmp.getSelection();
		// Elements that cannot be selected are skipped, and elements already selected are not
		// added again, so running the command twice leaves the selection unchanged.
		for(Element2D element : cmp.getScene())
			if (selection.isSelectable(element) && ! selection.isSelected(element))
				selection.add(element);
		// The SELECTION event is fired once after the loop, even when no element was added.
		getComponent2D().fireEvent2D(Event2D.SELECTION);
	}
}
