/*
 * Holds one DCSL project: an Affaire data model, the tree built from it, and an edition manager,
 * each kept in the document's local registry under its property key. A new document is read from a
 * model the user picks, and an existing one from a file. In both cases the data is stored and then
 * the tree is rebuilt. Saving writes the Affaire back as XML. Both loading and saving record the
 * file in the recent-documents list.
 */
package dcsl.gui.document;

import com.renrirex.framework.Application;
import com.renrirex.framework.Document;
import com.renrirex.framework.registry.RegistryKey;
import com.renrirex.i18n.I18n;
import com.renrirex.util.exceptions.CancelException;

import dcsl.commonui.validator.ValidationError;
import dcsl.data.io.DcslXmlUtilities;
import dcsl.data.model.Affaire;
import dcsl.gui.editor.EditorDescriptor;
import dcsl.gui.main.DcslApp;
import dcsl.gui.tree.DcslNode;
import dcsl.gui.tree.TreeUtilities;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * DCSL-specific implementation of Document.<br>
 * .
 */
public class DcslDocument extends Document {
	public static final String PROP_DONNEES_DCSL = "Affaire";
	public static final String PROP_EDITION_MANAGER = "editionManager";
	public static final String PROP_DCSL_TREE = "dcslTree";

	public DcslDocument() {
		super();
		// This calls the override below, which tolerates a missing main application, as can happen
		// during construction.
		setModified(false);
		// Stores a fresh DcslEditionManager bound to this document under PROP_EDITION_MANAGER, so
		// getEditionManager has a value from construction on.
		initEditionManager();
	}

	@Override
	protected void newDocument() throws CancelException {
		try {
			// A CancelException from the model dialog passes straight out; only read failures are
			// wrapped below.
			InputStream model = DocumentModelSelector.selectDocumentModel();
			Affaire data = DcslXmlUtilities.readXML(model);
			setLeDonneesDcsl(data);
			updateTree();
		} catch (IOException ex) {
			// Turns an IOException into an unchecked exception carrying a localized message, since
			// this override may only throw CancelException.
			throw new RuntimeException(I18n.getString("newDocument.error"), ex);
		}
	}

	@Override
	public void setModified(boolean b) {
		super.setModified(b);
		// After the flag changes, the main application's frames refresh their commands so that
		// actions depending on the modified state follow it.
		Application app = DcslApp.getMainApplication();
		if (null != app)
			app.getFramesManager().updateCommands();
	}

	@Override
	protected void load(File file) throws IOException, CancelException {
		Affaire data = DcslXmlUtilities.readXML(file);
		setLeDonneesDcsl(data);
		// The tree is rebuilt only after the new Affaire is stored, because createTree is given
		// this document.
		updateTree();
		RecentDocumentManager.getManager().add(file);
	}

	private void updateTree() {
		// The new tree replaces the registry value, so listeners on PROP_DCSL_TREE see the change.
		DcslNode tree = TreeUtilities.createTree(this);
		setDcslTree(tree);
	}

	public boolean validateTree() throws EditorDescriptor.ValidationException {
		boolean ok = true;
		DcslNode tree = getDcslTree();
		// An empty error list means the tree is valid. Any error is thrown as a
		// ValidationException carrying the whole list.
		List<ValidationError> errors = TreeUtilities.validateTree(tree);
		if (!errors.isEmpty()) {
			ok = false;
			throw new EditorDescriptor.ValidationException(errors);
		}
		return ok;
	}

	@Override
	protected void save(File file) throws IOException, CancelException {
		Affaire data = getLeDonneesDcsl();
		DcslXmlUtilities.saveXML(data, file);
		RecentDocumentManager.getManager().add(file);
	}

	public Affaire getLeDonneesDcsl() {
		// Reads the Affaire from the registry key; the cast assumes only an Affaire is ever stored
		// there.
		return (Affaire) getLocalRegistry().getKey(PROP_DONNEES_DCSL).getValue();
	}

	public void setLeDonneesDcsl(Affaire LeDonneesDcsl) {
		getLocalRegistry().getKey(PROP_DONNEES_DCSL).setValue(LeDonneesDcsl);
	}

	public void setDcslTree(DcslNode tree) {
		getLocalRegistry().getKey(PROP_DCSL_TREE).setValue(tree);
	}

	public DcslNode getDcslTree() {
		return (DcslNode) getLocalRegistry().getKey(PROP_DCSL_TREE).getValue();
	}

	/**
	 * Useful to refresh GUI after modifications
	 */
	public void forceLeDonneesDcslPropChange() {
		RegistryKey key = getLocalRegistry().getKey(PROP_DONNEES_DCSL);
		// Null is passed as the old value because PropertyChangeSupport drops events whose old and
		// new values are equal and non-null, so listeners are notified even though the Affaire is
		// unchanged.
		key.getSupport().firePropertyChange(PROP_DONNEES_DCSL, null, getLeDonneesDcsl());
	}

	public void setEdited(DcslEditionHelper edited) throws CancelException {
		getEditionManager().setEdited(edited);
	}

	public DcslEditionHelper getEdited() {
		return getEditionManager().getEdited();
	}

	public DcslEditionManager getEditionManager() {
		return (DcslEditionManager) getLocalRegistry().getKey(PROP_EDITION_MANAGER).getValue();
	}

	private void initEditionManager() {
		RegistryKey key = getLocalRegistry().getKey(PROP_EDITION_MANAGER);
		key.setValue(new DcslEditionManager(this));
	}

}
