/*
 * Opens the main help through HelpManager and uses its own icon. Its updateCommand always sets
 * itself disabled, so each update undoes any earlier enabling.
 */
package dcsl.gui.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.util.exceptions.CancelException;

import dcsl.gui.editor.HelpManager;

import java.awt.event.ActionEvent;

public class HelpCommand extends DcslCommand {


	private static final long serialVersionUID = 4045965687607080269L;

	private static final String s_IconFileName = "dcsl/gui/resources/icons/commands/help-help.png";

	
	public HelpCommand(Application app, String cmd, Frame f) {
		super (app, cmd, f);
        setIconFileName(s_IconFileName);
	}

	
	/**
	 * Shows the main help.
	 */
	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {
		HelpManager.showMainHelp();
	}

	/**
	 * The help command is always disabled.
	 */
	@Override
	public void updateCommand() {
		setEnabled(false);
	}
}
