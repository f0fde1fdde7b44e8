/*
 * Menu command that shows a modal dialog over the active frame, with a fixed version label and the
 * localized title label.about.
 */
package dcsl.gui.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.i18n.I18n;
import com.renrirex.util.exceptions.CancelException;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class AboutCommand extends DcslCommand {
	private static final long serialVersionUID = 5980606466274207225L;

	public AboutCommand(Application app, String cmd, Frame f) {
		super(app, cmd, f);
	}

	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {

		Component frame = (Component) getDcslApp().getActiveFrame();
		String label = "MUR Version 3.10 - Novembre 2023";
		// With DEFAULT_OPTION the dialog has a single OK button, and the returned choice is
		// ignored.
		JOptionPane.showConfirmDialog(frame, label, I18n.getString("label.about"), JOptionPane.DEFAULT_OPTION,
				JOptionPane.INFORMATION_MESSAGE);
		
	}

}
