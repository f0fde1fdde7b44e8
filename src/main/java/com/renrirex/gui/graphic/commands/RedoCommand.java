/*
 * Redoes the last undone element edit on the 2D component. Enabling is decided from the
 * component's undo manager, the history that DeleteCommand, GroupCommand and UngroupCommand push
 * their edits into. The action itself goes through the component's redo method.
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
 * RedoCommand.
 * <p>
 * Commande qui permet de rétablir la dernière action annulée sur le composant 2D.
 */
@SuppressWarnings("serial")
public class RedoCommand extends Command2D {

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public RedoCommand(Application app, String key, Frame frame) {
		super(app, key, frame);
		resInit();
	}

	public RedoCommand(Application app, View view) {
		super(app, "redo", view);
		resInit();
	}

	public RedoCommand(CommandsGroup grp, View view) {
		super(grp, "redo", view);
		resInit();
	}

	// **************************************************************************
	// Private
	// **************************************************************************
	private void resInit() {
    setIconFileName("com/renrirex/ihm/resources/windows/Redo.gif");
	}

	// **************************************************************************
	// Commands
	// **************************************************************************
	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {
    // There is no null check or exception handling here; the command depends on updateCommand
    // having found a component with something to redo.
    getComponent2D().redo();
	}

	// **************************************************************************
	// Command
	// **************************************************************************
	@Override
  public void updateCommand() {
    JComponent2D cmp = getComponent2D();
		// Both conditions are needed: a missing component or an empty redo history disables the
		// command.
		setEnabled(cmp != null && cmp.getUndoManager().canRedo());
	}
}
