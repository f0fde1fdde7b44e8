/*
 * Returns the 2D component's controller to its default state. The command shows as selected while
 * the controller's state stack holds a single entry. Like every Command2D, it is enabled only when
 * a 2D component is attached to the view.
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
 * DefaultStateCommand.
 * <p>
 * Commande qui permet de revenir à l'état par défaut du composant 2D.
 */
@SuppressWarnings("serial")
public class DefaultStateCommand extends Command2D {

	// **************************************************************************
	// Constructor
	// **************************************************************************
	public DefaultStateCommand(Application app, String key, Frame frame) {
		super(app, key, frame);
		// Each constructor ends with resInit, so every instance gets the same icon whichever key
		// it was built with.
		resInit();
	}

	public DefaultStateCommand(Application app, View view) {
		super(app, "defaultState", view);
		resInit();
	}

	public DefaultStateCommand(CommandsGroup grp, View view) {
		super(grp, "defaultState", view);
		resInit();
	}

	// **************************************************************************
	// Private
	// **************************************************************************
	private void resInit() {
    setIconFileName("com/renrirex/ivl/ihm/resources/selection.gif");
	}

	// **************************************************************************
	// Commands
	// **************************************************************************
	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {
		try {
			// A CannotRedoException thrown by the controller is printed and swallowed, so the
			// click ends without propagating it.
			getComponent2D().getController().activateDefault();
		} catch (CannotRedoException ex) {
			ex.printStackTrace();
		}
	}

	// **************************************************************************
	// Command
	// **************************************************************************
	@Override
  public void updateCommand() {
    JComponent2D cmp = getComponent2D();
		setEnabled(cmp != null);
    // A stack count of exactly one is read as the default state. Any state pushed on top, as
    // ChangeStateCommand does, clears the selected flag; with no component the flag is left as it
    // was.
    if (cmp != null)
      setSelected(cmp.getController().getStackCount() == 1);
	}
}
