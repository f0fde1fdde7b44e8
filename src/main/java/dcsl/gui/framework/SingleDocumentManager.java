package dcsl.gui.framework;

import com.renrirex.framework.Document;
import com.renrirex.framework.DocumentsManager;
import com.renrirex.framework.registry.RegistryEntry;
import com.renrirex.util.exceptions.CancelException;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * A "Single" document manager.<br>
 * <ul>
 * <li>When "creating" a new document, it creates the new one then closes the current one</li>
 * <li>When "opening" a document, it loads the new one then closes the current (if any) document</li>
 * </ul>
 * 
 */
public class SingleDocumentManager extends DocumentsManager
{
	/**
	 * 
	 */
	public SingleDocumentManager()
	{
		LOGGER.debug("Using SingleDocumentManager as document manager");
	}

	/** {@inheritDoc} */
	@Override
	public Document newDocument(final RegistryEntry selectedDocument) throws CancelException
	{
		// on garde le document à fermer
		final Document oldDocumentToClose = getOldDocumentToClose();

		// A CancelException from creation leaves this method before anything is closed, so the
		// current document stays open.
		final Document result = super.newDocument(selectedDocument);

		// on ne ferme le document que si on a réussi à créer le nouveau
		if (null != oldDocumentToClose)
		{
			closeDocument(oldDocumentToClose);
		}

		return result;
	}

	/** {@inheritDoc} */
	@Override
	public Document openDocument(final RegistryEntry selectedDocument, final File file) throws CancelException
	{
		// on garde le document à fermer
		final Document oldDocumentToClose = getOldDocumentToClose();

		// As with newDocument, a cancelled open keeps the current document.
		final Document result = super.openDocument(selectedDocument, file);

		// on ne ferme le document que si on a réussi à ouvrir le nouveau
		// et que le nouveau n'est pas le document en cours
		if (null != oldDocumentToClose && !oldDocumentToClose.equals(result))
		{
			closeDocument(oldDocumentToClose);
		}

		return result;
	}

	/**
	 * @return le premier document ouvert. <br>
	 *         renvoie <code>null</code> si il n'y a aucun document.
	 */
	private Document getOldDocumentToClose()
	{
		// Every successful new or open closes the previous document, so at most one is expected
		// here and the first one is the current one.
		Document result = null;
		if (!isEmpty())
		{
			result = getDocuments().iterator().next();
		}
		return result;
	}

	private static final Logger LOGGER = Logger.getLogger(SingleDocumentManager.class);
}
