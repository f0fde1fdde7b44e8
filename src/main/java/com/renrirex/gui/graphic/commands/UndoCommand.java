/*
 * Undoes the last element edit on the 2D component. Enabling is decided from the component's undo
 * manager, which receives the edits of DeleteCommand, GroupCommand and UngroupCommand. The action
 * itself goes through the component's undo method. RedoCommand is its counterpart on the same
 * history.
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
 * UndoCommand.
 * <p>
 * Commande qui permet d'annuler la dernière action effectuée sur le composant 2D.
 */
@SuppressWarnings("serial")
public class UndoCommand extends Command2D {

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public UndoCommand(Application app, String key, Frame frame) {
		super(app, key, frame);
		resInit();
	}

	public UndoCommand(Application app, View view) {
		super(app, "undo", view);
		resInit();
	}

	public UndoCommand(CommandsGroup grp, View view) {
		super(grp, "undo", view);
		resInit();
	}

	// **************************************************************************
	// Private
	// **************************************************************************
	private void resInit() {
    setIconFileName("com/renrirex/ihm/resources/windows/Undo.gif");
	}

	// **************************************************************************
	// Commands
	// **************************************************************************
	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {
    // There is no null check or exception handling here; the command depends on updateCommand
    // having found a component with an edit to undo.
    getComponent2D().undo();
	}

	// **************************************************************************
	// Command
	// **************************************************************************
	@Override
  public void updateCommand() {
    JComponent2D cmp = getComponent2D();
		// A missing component or an empty undo history disables the command.
		setEnabled(cmp != null && cmp.getUndoManager().canUndo());
	}
}
