/*
 * Switches the 2D component's controller into the roaming state and back. It reuses the toggle
 * logic of ChangeStateCommand with a fixed state class name and icon.
 */
package com.renrirex.gui.graphic.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;

/**
 * RoamingCommand.
 * <p>
 * Commande qui active l'état de déplacement de la vue.
 */
@SuppressWarnings("serial")
public class RoamingCommand extends ChangeStateCommand {

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public RoamingCommand(Application app, String key, Frame frame) {
		super(app, key, frame);
		resInit();
	}

	public RoamingCommand(Application app, View view) {
		super(app, "roaming", view);
		resInit();
	}

	public RoamingCommand(CommandsGroup grp, View view) {
		super(grp, "roaming", view);
		resInit();
	}

	// **************************************************************************
	// Private
	// **************************************************************************
	private void resInit() {
    setIconFileName("com/renrirex/ivl/ihm/resources/hand.gif");
		// ChangeStateCommand compares this name with the exact class name of the controller's top
		// state. No arguments are set, so the state is created with null args.
		setStateClass("com.renrirex.gui.graphic.controller.RoamingState");
	}
}
