/*
 * Saves the current document. It is enabled only when a document exists and is either modified or
 * has no file yet. A document without a file is handed to the registry's "saveAs" command; any
 * other document is saved in place.
 */
package dcsl.gui.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.Frame;
import com.renrirex.framework.commands.Command;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;
import java.io.IOException;

public class SaveCommand extends Command {
	private static final long serialVersionUID = 4227572806553303500L;
	private static final String s_IconFileName = "com/renrirex/ihm/resources/windows/Save.gif";

	public SaveCommand(Application app, String cmd, Frame f) {
		super (app, cmd, f);
        setIconFileName (s_IconFileName);
	}
	public SaveCommand(Application app, String cmd, Document d) {
		super (app, cmd, d);
        setIconFileName (s_IconFileName);
	}

	@Override
	public void commandPerformed(ActionEvent e) throws CancelException {
		Document doc = getDocument ();

		// The same check as updateCommand, so running it on an unmodified, already saved document
		// does nothing.
		if (isActive (doc)) {
            if (doc.getFile () == null) {
                // Cas de figure où le document n'avait pas encore été sauvé dans un fichier.
                // Déclenchement de la commande SaveAs
                run (getFrame().getRegistry().getEntry ("commands"), "saveAs",
                    new Class[]{Application.class, String.class, Document.class},
                    getApplication(), "saveAs",
                    getDocument());

            }
            else try {
                save (doc);
			}
			catch (IOException ex) {
				// Wraps the IOException unchecked because commandPerformed may only throw
				// CancelException.
				throw new RuntimeException(ex);
			}
		}
	}

	@Override
	public void updateCommand() {
		Document doc = getDocument ();

		setEnabled (isActive (doc));
        
	}


	/**
	 * Protected so that subclasses can change how saving happens.
	 */
	protected void save (Document doc) throws CancelException, IOException {
		doc.save ();
	}


    /**
     * For example, a modified document returns true, an unmodified one with a file returns false,
     * and an unmodified one with no file returns true.
     */
    private static final boolean isActive (Document doc) {
        return
            doc != null &&
                (doc.isModified () ||
                   doc.getFile () == null);
    }
}
