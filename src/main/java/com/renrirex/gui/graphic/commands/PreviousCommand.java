/*
 * Undoes the last view change on the 2D component, such as a zoom recorded by ZoomInCommand. It
 * uses the view undo manager, not the element edit history behind UndoCommand. It is the
 * counterpart of NextCommand: each undo here gives NextCommand a change it can redo.
 */
package com.renrirex.gui.graphic.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;

import javax.swing.undo.CannotUndoException;

/**
 * PreviousCommand.
 * <p>
 * Commande qui permet d'annuler la dernière modification de la vue sur le
 * composant 2D.
 */
@SuppressWarnings("serial")
public class PreviousCommand extends Command2D {

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public PreviousCommand(Application app, String key, Frame frame) {
		super(app, key, frame);
		resInit();
	}

	public PreviousCommand(Application app, View view) {
		super(app, "previous", view);
		resInit();
	}

	public PreviousCommand(CommandsGroup grp, View view) {
		super(grp, "previous", view);
		resInit();
	}

	// **************************************************************************
	// Private
	// **************************************************************************
	private void resInit() {
    setIconFileName("com/renrirex/ivl/ihm/resources/previous.gif");
	}

	// **************************************************************************
	// Commands
	// **************************************************************************
	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {
    try {
      // The component is used without a null check and depends on updateCommand having disabled
      // the command when no component exists.
      getComponent2D().getViewUndoManager().undo();
    } catch (CannotUndoException ex) {
      // If nothing can be undone, the exception is printed and swallowed, leaving the view as it
      // is.
      ex.printStackTrace();
    }
	}

	// **************************************************************************
	// Command
	// **************************************************************************
	@Override
  public void updateCommand() {
    JComponent2D cmp = getComponent2D();
		// Enabled only when a component exists and its view history holds a change to undo.
		setEnabled(cmp != null && cmp.getViewUndoManager().canUndo());
	}
}
