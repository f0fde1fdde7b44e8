package com.renrirex.gui.graphic.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;

/**
 * AbstractSelectionCommand2D.
 * <p>
 * Les commandes qui dérivent de cette classe et qui sont actives si l'objet 2D
 * associé a une sélection non vide.
 */
public abstract class AbstractSelectionCommand2D extends Command2D {

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public AbstractSelectionCommand2D(Application app, String key, Frame frame) {
		super(app, key, frame);
	}

	public AbstractSelectionCommand2D(Application app, String key, View<?> component) {
		super(app, key, component);
	}

	public AbstractSelectionCommand2D(CommandsGroup actions, String key, View<?> component) {
		super(actions, key, component);
	}

	// **************************************************************************
	// Command
	// **************************************************************************
	/** 
	 * Active la commande seulement si la sélection n'est pas vide.
	 */
	@Override
	public void updateCommand() {
		// The base rule runs first, so getSelection is only reached when a 2D component is
		// attached and the command is still enabled.
		super.updateCommand();
		// This can only narrow the base rule. An empty selection disables the command, and a
		// non-empty one keeps the state set above.
		if (isEnabled()) 
			setEnabled(getComponent2D().getSelection().size() > 0);
	}
}
