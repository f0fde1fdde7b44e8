/*
 * Menu command that runs the calculation kernel on the active document and opens its HTML result.
 * It prompts to save unsaved changes, saves, validates the data tree, and launches the kernel
 * without data recall. It then checks the kernel's output folder and error file before opening the
 * _NDC.html result beside the data file. Any CancelException on the way is shown in an error
 * dialog, the cursor is reset, and the exception is rethrown.
 */
package dcsl.gui.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.util.exceptions.CancelException;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * commande du menu associe au lancement de l execution du noyau
 * 
 */
public class CalculerCommand extends CommandNoyau {

	private static final long serialVersionUID = -3336753660237264788L;
	private static final String s_Icon = "dcsl/gui/resources/icons/commands/Icone_Calculer_16.png";

	public CalculerCommand(Application app, String cmd, Frame f) {
		super(app, cmd, f, s_Icon);
	}

	@Override
	protected void commandPerformed(ActionEvent arg0) throws CancelException {
		// on propose eventuellemnet l enregistrement
		final boolean aEnregistrer = proposerEnregistrement(getDocument(),
				getFrame(), getApplication());
		// False means the user declined to save, so the kernel is not run.
		if (!aEnregistrer) {
			return;
		}
		// Saves before every run, because lancerExe hands the kernel the document's file path
		// rather than the in-memory data.
		run(getFrame().getRegistry().getEntry("commands"), "save", new Class[] {
				Application.class, String.class, Document.class },
				getApplication(), "save", getDocument());

		try {
			this.verifierDonnees();
			this.lancerExe(false);
			this.lireErreurNoyau();
			ouvrirFichier(ficResu());
		} catch (CancelException e2) {
			JOptionPane.showMessageDialog(null, e2.getMessage(), "Erreur de calcul",
					JOptionPane.ERROR_MESSAGE);
			// si erreur, on range le sablier
			Container fenetreGenerale = SwingUtilities.getWindowAncestor(getFrame().getActiveView()
					.getComponent());
			// lancerExe sets a wait cursor and restores it only after the kernel finishes, so the
			// error path must restore it here.
			fenetreGenerale
					.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			throw e2;
		}
	}
}
