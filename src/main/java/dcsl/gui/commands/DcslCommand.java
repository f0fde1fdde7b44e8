/*
 * Base class for the application's commands. It casts the framework's application and active
 * document to DcslApp and DcslDocument, and enables a command whenever a frame is active.
 */
package dcsl.gui.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.framework.commands.Command;

import dcsl.gui.document.DcslDocument;
import dcsl.gui.main.DcslApp;

public abstract class DcslCommand extends Command {

	private static final long serialVersionUID = 8822622971481962524L;

	public DcslCommand(Application app, String cmd, Frame f) {
		super(app, cmd, f);
	}

	@Override
	public boolean isEnabled() {
		// Subclasses add their own conditions by combining super.isEnabled() with further checks.
		return getApplication().getActiveFrame() != null;
	}

	public DcslApp getDcslApp() {
		return (DcslApp) getApplication();
	}

	@Override
	public DcslDocument getDocument() {
		return (DcslDocument) getDcslApp().getActiveDocument();
	}

	@Override
    public void updateCommand() {
        firePropertyChange("enabled", null, isEnabled());
    }
	
}
