/*
 * Runs edition of DcslEditionHelper elements and, after the edited element validates, marks the
 * owning document modified so its commands refresh.
 */
package dcsl.gui.document;

import com.renrirex.util.exceptions.CancelException;

/**
 * {@link EditionManager} for {@link DcslEditionHelper}.<br>
 * .
 */
public class DcslEditionManager extends EditionManager.Delegated<DcslEditionHelper> {
	public DcslEditionManager(DcslDocument document) {
		super();
		m_Document = document;
	}

	public DcslDocument getDocument() {
		return m_Document;
	}

	@Override
	protected void validate() throws CancelException {
		super.validate();
		// Document isn't yet modified
		m_Document.setModified(true);
	}

	private final DcslDocument m_Document;
}
