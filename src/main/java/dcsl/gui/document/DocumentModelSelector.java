/*
 * Shows a dialog in which the user picks one of two built-in document models, each shown by name
 * and icon. It returns the model's XML as a class-path resource stream, or throws CancelException
 * when the user does not confirm. The model list is a fixed static array of private DocumentModel
 * entries, and a custom renderer draws each entry.
 */
package dcsl.gui.document;

import com.renrirex.framework.Application;
import com.renrirex.framework.Frame;
import com.renrirex.i18n.I18n;
import com.renrirex.util.exceptions.CancelException;

import java.awt.BorderLayout;
import java.awt.Component;
import java.io.InputStream;

import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;

/**
 * UI for selection of document model.<br>
 * .
 */
public final class DocumentModelSelector {
	private static final class ComboBoxRenderer extends JLabel implements ListCellRenderer {
		private static final long serialVersionUID = -1645450737983144666L;

		public ComboBoxRenderer() {
			setOpaque(true);
			setVerticalAlignment(CENTER);
		}

		@SuppressWarnings("boxing")
		@Override
		public Component getListCellRendererComponent(JList list, Object value, int index,
				boolean isSelected, boolean cellHasFocus) {
			// Uses the list's selection colours or its normal colours, so the opaque label matches
			// the combo popup.
			if (isSelected) {
				setBackground(list.getSelectionBackground());
				setForeground(list.getSelectionForeground());
			} else {
				setBackground(list.getBackground());
				setForeground(list.getForeground());
			}

			// The cast holds because the combo box is built only from DOCUMENT_MODELS.
			DocumentModel model = (DocumentModel) value;
			ImageIcon icon = model.m_HelpIcon;
			String text = model.m_Name;

			setIcon(icon);
			setText(text);
			setFont(list.getFont());

			return this;
		}
	}

	private static final class DocumentModel {
		public DocumentModel(String name, String sourceFilePath, String iconPath) {
			super();
			m_Name = name;
			m_XmlRessourcePath = sourceFilePath;
			// Icon paths start with a slash because Class.getResource treats them as absolute
			// class-path names.
			m_HelpIcon = new ImageIcon(DocumentModelSelector.class.getResource(iconPath));
		}

		@Override
		public String toString() {
			return m_Name;
		}

		private String m_Name;
		private String m_XmlRessourcePath;
		private ImageIcon m_HelpIcon;
	}

	/**
	 * These entries are built when the class loads, so their icons are loaded then.
	 */
	private static final String MUR_TE_ICON = "/dcsl/gui/resources/icons/buttons/MUR_TE32.png";
	private static final String MUR_POIDS_ICON = "/dcsl/gui/resources/icons/buttons/MUR_POIDS32.png";
	/**
	 * There is no leading slash because the XML paths are resolved with
	 * ClassLoader.getResourceAsStream, which takes names without one.
	 */
	private static final String MODELS_FOLDER = "dcsl/data/model/xml/";
	private static final DocumentModel[] DOCUMENT_MODELS = {
			new DocumentModel("MUR Te", MODELS_FOLDER + "minimal_mur_te.xml", MUR_TE_ICON),
			new DocumentModel("MUR Poids", MODELS_FOLDER + "minimal_mur_poids.xml", MUR_POIDS_ICON) };
	private static final String KEY_MESSAGE = "selectModel.message";
	private static final String KEY_TITLE = "selectModel.title";

	public static InputStream selectDocumentModel() throws CancelException {
		// Message
		JPanel panel = new JPanel(new BorderLayout(5, 5));
		JLabel label = new JLabel(I18n.getString(KEY_MESSAGE));
		panel.add(label, BorderLayout.NORTH);
		// Choix du document ŕ générer
		JComboBox cb = new JComboBox(DOCUMENT_MODELS);
		panel.add(cb, BorderLayout.CENTER);
		// Gestion d'une icone
		ComboBoxRenderer renderer = new ComboBoxRenderer();
		cb.setRenderer(renderer);

		Component parentComponent = findParentComponent();

		DocumentModel model = null;
		// Only the OK button keeps the selection. Cancel or closing the dialog leaves model null
		// and ends in CancelException.
		int result = JOptionPane.showConfirmDialog(parentComponent, panel, I18n.getString(KEY_TITLE),
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
		if (result == JOptionPane.OK_OPTION)
			model = (DocumentModel) cb.getSelectedItem();

		if (null != model)
			return DocumentModelSelector.class.getClassLoader().getResourceAsStream(
					model.m_XmlRessourcePath);
		throw new CancelException();
	}

	private static Component findParentComponent() {
		Application app = Application.getMainApplication();
		// Assumes a main application with an active frame exists, because the calls are chained
		// without null checks.
		Frame frame = app.getFramesManager().getActiveFrame();
		return frame.getContentPane();
	}

	/**
	 * Only static members are used, so no instances are created.
	 */
	private DocumentModelSelector() {
		super();
	}
}
