/*
 * Toggles grid display on the 2D component. The command's selected flag is kept equal to the
 * component's grid state, so a toggle button or check item shows whether the grid is on. Each
 * click flips the current value rather than setting a fixed one.
 */
package com.renrirex.gui.graphic.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;

/**
 * GridOnOffCommand.
 * <p>
 * Commande qui permet de montrer et d'enlever la grille.
 */
@SuppressWarnings("serial")
public class GridOnOffCommand extends Command2D {

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public GridOnOffCommand(Application app, String key, Frame frame) {
		super(app, key, frame);
		resInit();
	}

	public GridOnOffCommand(Application app, View view) {
		super(app, "gridOnOff", view);
		resInit();
	}

	public GridOnOffCommand(CommandsGroup grp, View view) {
		super(grp, "gridOnOff", view);
		resInit();
	}

	// **************************************************************************
	// Private
	// **************************************************************************
	private void resInit() {
    setIconFileName("com/renrirex/gui/resources/aligngrid.gif");
	}

	// **************************************************************************
	// Commands
	// **************************************************************************
	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {
		JComponent2D cmp = getComponent2D();
		// With no 2D component attached to the view, the click does nothing.
		if (cmp != null)
			cmp.setGridEnabled(! cmp.isGridEnabled());
	}

	// **************************************************************************
	// Command
	// **************************************************************************
	@Override
  public void updateCommand() {
		JComponent2D cmp = getComponent2D();
		this.setEnabled(cmp != null);
    // The selected flag mirrors the grid only when a component exists. Otherwise the command is
    // disabled and the flag keeps its previous value.
    if (cmp != null)
      setSelected(cmp.isGridEnabled());
	}
}
