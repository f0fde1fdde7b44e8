/*
 * Menu command that runs the calculation kernel in data-recall mode and opens the report instead
 * of the result. The steps match the calculation command: save prompt, save, validation, then
 * lancerExe(true), which passes RAPPEL to the kernel. It then checks the error file and opens the
 * _RAP.html report inside the kernel's _NDC_fichiers folder. Failures are shown in an error
 * dialog, the cursor is reset, and the exception is rethrown.
 */
package dcsl.gui.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.util.exceptions.CancelException;

import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * commandes toolbar
 * 
 */
public class DataRemindingCommand extends CommandNoyau {

	private static final long serialVersionUID = -8997994698190953455L;
	private static final String s_Icon = "dcsl/gui/resources/icons/commands/Icone_RAP_16.png";

	public DataRemindingCommand(Application app, String cmd, Frame f) {
		super(app, cmd, f, s_Icon);
	}

	@Override
	protected void commandPerformed(ActionEvent e) throws CancelException {
		// on propose eventuellemnet l enregistrement
		final boolean aEnregistrer = proposerEnregistrement(getDocument(),
				getFrame(), getApplication());
		if (!aEnregistrer) {
			return;
		}
		run(getFrame().getRegistry().getEntry("commands"), "save", new Class[] {
				Application.class, String.class, Document.class },
				getApplication(), "save", getDocument());
		try {
			this.verifierDonnees();
			this.lancerExe(true);
			this.lireErreurNoyau();
			ouvrirFichier(ficRapp());
		} catch (CancelException e2) {
			JOptionPane.showMessageDialog(null, e2.getMessage(), "Erreur de rappel des donnees",
					JOptionPane.ERROR_MESSAGE);
			SwingUtilities.getWindowAncestor(getFrame().getActiveView().getComponent())
					.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			throw e2;
		}
	}
}
