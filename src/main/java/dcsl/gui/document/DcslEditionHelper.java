/*
 * Links one editor panel to a document's Affaire. open copies the data into the panel and clears
 * the modified flag, and any change event from the panel sets the flag. validate stores the panel
 * back into the Affaire, marks the tree node MODIFIED and clears the flag. On validation failure
 * it shows an error dialog and throws CancelException. close and revert do nothing.
 */
package dcsl.gui.document;

import com.renrirex.util.exceptions.CancelException;

import dcsl.commonui.DcslComponentUtilties;
import dcsl.data.model.Affaire;
import dcsl.gui.editor.EditorDescriptor;
import dcsl.gui.editor.XMLPathPanel;
import dcsl.gui.tree.DcslNode;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Edition helper.<br>
 * .
 */
public class DcslEditionHelper extends AbstractEditable {
	/**
	 * Subclasses supply createPanel; createNewEditionHelper wraps that panel in a helper for the
	 * document given at construction.
	 */
	public static abstract class HelperCreationDelegate {
		public HelperCreationDelegate(DcslDocument document) {
			m_Document = document;
		}

		public DcslEditionHelper createNewEditionHelper(Object model) {
			EditorDescriptor.Panel<Affaire> panel = createPanel(model);
			return DcslEditionHelper.createHelper(m_Document, panel);
		}

		/**
		 * By default no name is given and updateXML does nothing; subclasses may override both.
		 */
		public String getName(DcslNode dcslNode) {
			return null;
		}

		public void updateXML(DcslNode node, boolean b) {
		}

		protected abstract EditorDescriptor.Panel<Affaire> createPanel(Object model);

		private DcslDocument m_Document = null;
	}

	public static DcslEditionHelper createHelper(DcslDocument doc, EditorDescriptor.Panel<Affaire> panel) {
		return new DcslEditionHelper(doc, panel);
	}

	public static DcslEditionHelper createHelper(DcslDocument doc, String propertyPath,
			Component visualPanel, String help) {
		// Builds an XMLPathPanel from the property path, visual component and help text.
		EditorDescriptor.Panel<Affaire> panel = new XMLPathPanel(propertyPath, visualPanel, help);
		return createHelper(doc, panel);
	}

	private DcslEditionHelper(DcslDocument doc, EditorDescriptor.Panel<Affaire> panel) {
		m_Document = doc;
		m_Panel = panel;

		// Every panel change marks the helper as modified, which fires PROP_MODIFIED to its
		// listeners.
		m_Panel.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				setModified(true);
			}
		});
	}

	@Override
	public void close() throws CancelException {
	}

	public DcslDocument getDocument() {
		return m_Document;
	}

	public Affaire getLeDonneesDcsl() {
		return m_Document.getLeDonneesDcsl();
	}

	public EditorDescriptor.Panel<Affaire> getPanel() {
		return m_Panel;
	}

	@Override
	public void open() throws CancelException {
		readValueFromDocument();
	}

	@Override
	public void revert() throws CancelException {
	}

	public void setNode(DcslNode node) {
		m_Node = node;
	}

	@Override
	public void validate() throws CancelException {
		try {
			// A validation failure arrives here as a ValidationException, which skips the store
			// and the node status change.
			m_Panel.isValid();
			writeValueToDocument();

			// The node is optional; without setNode only the data is stored.
			if (null != m_Node)
				m_Node.setStatus(DcslNode.Status.MODIFIED);
		} catch (EditorDescriptor.ValidationException ex) {
			String message = "Erreur(s) lors de la validation du panneau :\r" + ex.getMessage();
			// The text is encoded before the html wrapper and br tags are added, so those tags are
			// not passed through the encoder; each carriage return then becomes a line break.
			message = DcslComponentUtilties.encodeHTML(message);
			message = "<html>" + message.replaceAll("\r", "<br>") + "</html>";

			Component c = new JLabel(message);
			JOptionPane.showMessageDialog(getPanel().getComponent(), c,
					"Le panneau n'est pas valide", JOptionPane.ERROR_MESSAGE);
			// The thrown CancelException tells the caller that validation did not happen; its
			// message is the HTML text.
			throw new CancelException(message);
		}
	}

	private void readValueFromDocument() {
		m_Panel.readSettings(getLeDonneesDcsl());
		// Freshly loaded panel contents count as unmodified.
		setModified(false);
	}

	private void writeValueToDocument() {
		m_Panel.storeSettings(getLeDonneesDcsl());
		setModified(false);
	}

	private DcslDocument m_Document = null;
	private EditorDescriptor.Panel<Affaire> m_Panel;
	private DcslNode m_Node;
}
