/*
 * Deletes the elements selected in the 2D component as one undoable edit. The selected elements
 * are wrapped in a DeleteEdit, which is registered on the component's undo manager and then
 * applied by calling redo on it. That undo manager is the one checked by UndoCommand and
 * RedoCommand. The command is enabled only while a component exists and its selection is not
 * empty.
 */
package com.renrirex.gui.graphic.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.View;
import com.renrirex.framework.commands.CommandsGroup;
import com.renrirex.gui.graphic.components.JComponent2D;
import com.renrirex.gui.graphic.edit.DeleteEdit;
import com.renrirex.gui.graphic.elements.Element2DArray;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;

/**
 * DeleteCommand.
 * <p>
 * Commande de supression des éléments sélectionnés dans le composant 2D.
 */
@SuppressWarnings("serial")
public class DeleteCommand extends Command2D {

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public DeleteCommand(Application app, String key, Frame frame) {
		super(app, key, frame);
		resInit();
	}

	public DeleteCommand(Application app, View view) {
		super(app, "delete", view);
		resInit();
	}

	public DeleteCommand(CommandsGroup grp, View view) {
		super(grp, "delete", view);
		resInit();
	}

	// **************************************************************************
	// Private
	// **************************************************************************
	private void resInit() {
		setIconFileName("com/renrirex/ihm/resources/windows/Delete.gif");
	}

	// **************************************************************************
	// Commands
	// **************************************************************************
	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {
		// The edit receives the selection's elements as they are at click time.
		Element2DArray elements = getComponent2D().getSelection().getElements();
		DeleteEdit edit = new DeleteEdit(getComponent2D(), elements);
		// The edit is registered first and then applied through redo. The deletion happens only
		// inside edit.redo(), so the same code runs for the first delete and for any later redo.
		getComponent2D().getUndoManager().addEdit(edit);
		edit.redo();
	}

	// **************************************************************************
	// Command
	// **************************************************************************
	@Override
  public void updateCommand() {
		JComponent2D cmp = getComponent2D();
		// Same rule as AbstractSelectionCommand2D, computed directly here: with no component or an
		// empty selection, the command stays disabled.
		setEnabled(cmp != null && cmp.getSelection().size() != 0);
	}
}
