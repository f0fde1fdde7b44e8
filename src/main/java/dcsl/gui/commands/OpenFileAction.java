package dcsl.gui.commands;

import com.renrirex.framework.Application;
import com.renrirex.framework.DocumentsManager;
import com.renrirex.framework.Frame;
import com.renrirex.framework.gui.registry.RegistryViewer;
import com.renrirex.framework.log4j.FmkLogger;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.i18n.I18n;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.util.exceptions.CancelException;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Menu action for one recent file. It is named after the file, and its tooltip is the full path.
 */
public class OpenFileAction extends AbstractAction {
	private static final long serialVersionUID = -569630472804036345L;
	private final Frame m_Frame;
    private final File m_File;

    
	/**
     * @param file file to open
     * @throws CancelException
     */
    public static void openFile (File file) throws CancelException {
        // Uses the main application's registry, not the one from the frame passed to the
        // constructor.
        Application app = Application.getMainApplication ();

        RegistryEntry documents = app.getRegistry().getEntry ("documents");
        DocumentsManager docManager = app.getDocumentsManager ();

        RegistryEntry selectedDocument = selectDocument (file, documents);
        docManager.openDocument (selectedDocument, file);
    }

    /**
     * Find a document to open a given file depending of a given list of documents.
     * @param file file to open
     * @param documents list of documents
     * @return a document to open the given file
     */
    public static RegistryEntry selectDocument (File file, RegistryEntry documents) {

        RegistryEntry result = null;
        String filePath = file.getPath ();

        // The first document whose filter matches wins, in registry order.
        for (RegistryEntry doc: documents.getEntries ()) {
            String fileFilter = doc.get ("file/fileFilter").stringValue ();
            if (fileFilter == null) {
                // Opens a registry viewer on the document list before failing, so the bad entry
                // can be inspected.
                RegistryViewer.createFrame (documents);
                throw new RuntimeException (I18n.getLabel ("allDocumentsShouldHaveFileFilter", doc.getName ()));
            }
            // Filters are description|suffix pairs. Odd indexes hold the suffixes matched against
            // the path. For example, with "Text|.txt", "a/b.txt" matches.
            String[] fileFilterTab = fileFilter.split ("\\|");
            if (fileFilterTab.length < 2) {
                RegistryViewer.createFrame (documents);
                throw new RuntimeException (I18n.getLabel ("invalidDocumentFileTypeList", doc.getName ()));
            }
            for (int i=0; result == null && i+1<fileFilterTab.length; i+=2) {
                if (filePath.endsWith (fileFilterTab [i+1])) {
                    result = doc;
                }
            }
            if (result != null) {
                break;
            }
        }

        // If no suffix matches, the first document type is used. With no document types at all,
        // null is returned.
        if (result == null) {
            FmkLogger.out.warn ("aucun type de documents sp\u00e9cifique pour le fichier '" + file.getName () +"', le premier type de document est utilis\u00e9");
            for (RegistryEntry doc: documents.getEntries ()) {
                result = doc;
                break;
            }
        }

        return result;
    }

    /**
     * Create a new OpenFile action
     * @param file file to open
     * @param f used to get the application to use
     */
    public OpenFileAction (File file, Frame f) {
        m_File = file;
        m_Frame = f;
        
        putValue(Action.NAME, file.getName ());
        putValue(Action.SHORT_DESCRIPTION, file.getAbsolutePath ());
    }



    /* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			// A CancelException only ends the command quietly. Other exceptions are logged as
			// warnings and errors as errors, and both are shown in a dialog.
			commandPerformed(e);
		}
		catch (CancelException e1) {
				// Ignore it. This exception is used to quit the current command
		}
		catch (Exception ex) {
			processException(ex);
		}
		catch (Error err) {
			processError(err);
		}
	}

    public void commandPerformed(ActionEvent e) throws CancelException {
        openFile (m_File);
    }

    /**
     * @return Returns the application.
     */
    public Application getApplication() {
        return m_Frame.getApplication ();
    }

    /**
	 * Called when a throwable error is caught when executing the command.
	 * This method logs the error (level error) and then processes it by
	 * calling processThrowable. Note that CancelException are not reported
	 * using this method.
	 * @param err the caught error
	 */
	protected void processError(Error err) {
		FmkLogger.out.error("L'action a \u00e9chou\u00e9", err);
		processThrowable(err);
	}

	/**
	 * Called when a throwable exception is caught when executing the command.
	 * This method logs the error (level warn since non fatal error) and then
	 * processes it by calling processThrowable. Note that CancelException are
	 * not reported using this method.
	 * @param ex the caught exception
	 */
	protected void processException(Exception ex) {
		FmkLogger.out.warn("L'action a \u00e9chou\u00e9", ex);
		processThrowable(ex);
	}

	/**
	 * This method processes throwable errors caught when executing the command.
	 * The default implementation displays an error dialog box with a message
	 * based on the exception message.
	 * Note that this method is not called when a CancelException is caught.
	 * @param t the caught error
	 */
	protected void processThrowable (Throwable t) {
		// Gives "L'action a échoué" on its own, or with the message in parentheses when there is
		// one.
		String msg = t.getMessage();
		if ((msg == null) || (msg.length() == 0)) {
			msg = "L'action a \u00e9chou\u00e9";
		}
		else {
			msg = "L'action a \u00e9chou\u00e9" + " (" + msg + ")";
		}
		SwingUtilitiesEx.showError(
			getApplication().getFramesManager().getActiveFrame().getWindow(),
			msg
		);
	}
}
