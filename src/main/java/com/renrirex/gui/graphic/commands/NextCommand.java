/*
 * Re-applies the last undone view change on the 2D component, such as a zoom recorded by
 * ZoomInCommand. It works on the component's view undo manager, which is separate from the edit
 * undo manager used by UndoCommand and RedoCommand. View changes and element changes are therefore
 * redone independently.
 */
package com.renrirex.gui.graphic.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;

import javax.swing.undo.CannotRedoException;

/**
 * NextCommand.
 * <p>
 * Commande qui permet de rétablir la dernière modification de la vue annulée
 * sur le composant 2D.
 */
@SuppressWarnings("serial")
public class NextCommand extends Command2D {

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public NextCommand(Application app, String key, Frame frame) {
		super(app, key, frame);
		resInit();
	}

	public NextCommand(Application app, View view) {
		super(app, "next", view);
		resInit();
	}

	public NextCommand(CommandsGroup grp, View view) {
		super(grp, "next", view);
		resInit();
	}

	// **************************************************************************
	// Private
	// **************************************************************************
	private void resInit() {
    setIconFileName("com/renrirex/ivl/ihm/resources/next.gif");
	}

	// **************************************************************************
	// Commands
	// **************************************************************************
	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {
		try {
			// The component is used without a null check, so this must only run while
			// updateCommand keeps the command enabled, which requires a component.
			getComponent2D().getViewUndoManager().redo();
		} catch (CannotRedoException ex) {
			// If nothing can be redone, the exception is printed and swallowed and the view is not
			// restored.
			ex.printStackTrace();
		}
	}

	// **************************************************************************
	// Command
	// **************************************************************************
	@Override
  public void updateCommand() {
    JComponent2D cmp = getComponent2D();
		// Enabled only when a component exists and its view history has a change to redo.
		setEnabled(cmp != null && cmp.getViewUndoManager().canRedo());
	}
}
