/*
 * Builds the DCSL document tree out of nodes bound to a DcslDocument and, optionally, to an
 * edition helper that the document can open for editing. A node's NodeType decides whether it
 * starts activated, which Swing actions getActions offers and which icon it shows. checkValidity
 * walks the subtree, collects validator errors and sets each node's status, and getIcon draws that
 * status as a small overlay. Template nodes make new list entries through a creation delegate, and
 * those entries get copies of the template's validators and listeners. Activation and status
 * changes are published through PropertyChangeSupport under "activated" and "status".
 */
package dcsl.gui.tree;

import com.renrirex.framework.Application;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ihm.exceptions.ResourceNotFoundException;
import com.renrirex.util.exceptions.CancelException;

import dcsl.commonui.DcslComponentUtilties;
import dcsl.commonui.validator.ValidationError;
import dcsl.data.model.Affaire;
import dcsl.data.validator.Validator;
import dcsl.gui.document.DcslDocument;
import dcsl.gui.document.DcslEditionHelper;
import dcsl.gui.document.DcslEditionManager;
import dcsl.gui.editor.EditorDescriptor;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Transparency;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class DcslNode extends Node {
	public enum Status {
		/**
		 * Each status carries the overlay image drawn on the node icon; UNCHECKED has none, so
		 * getIcon draws no overlay for it.
		 */
		UNCHECKED(null), MODIFIED(DcslNode.MODIFIED), VALID(DcslNode.VALID), INVALID(DcslNode.INVALID);
		private Status(Image iconModifier) {
			m_IconModifier = iconModifier;
		}

		private final Image m_IconModifier;
	}

	/**
	 * Acts as a factory for OPTIONNEL_PAR_AJOUT_NON_LIMITE entries; it has no edition helper and
	 * no children of its own.
	 */
	public static class Template extends DcslNode {
		public Template(String name, DcslDocument document,
				DcslEditionHelper.HelperCreationDelegate delegate) {
			super(name, document, null, NodeType.OPTIONNEL_PAR_AJOUT_NON_LIMITE,
					Children.LEAF);
			this.m_Delegate = delegate;
		}

		/**
		 * The new node keeps the template's name and type, so it starts deactivated, and its
		 * updateXML and getName go to the delegate; getName falls back to the template name when
		 * the delegate returns null.
		 */
		public DcslNode createNewNode(Children children, Object model) {
			DcslEditionHelper edited = this.m_Delegate
					.createNewEditionHelper(model);
			DcslNode node = new DcslNode(getName(), getDocument(), edited,
					getType(), children) {
				protected void updateXML(boolean activated) {
					m_Delegate.updateXML(this, activated);
				}

				public String getName() {
					String name = m_Delegate.getName(this);
					if (name == null) {
						name = super.getName();
					}
					return name;
				}
			};
			// Copies the elements into the new node's own lists, so validators added to the
			// template afterwards do not reach nodes already created.
			node.getActivationValidators().addAll(getActivationValidators());
			node.getValidators().addAll(getValidators());
			for (PropertyChangeListener listener : getPropertyChangeSupport()
					.getPropertyChangeListeners()) {
				node.addPropertyChangeListener(listener);
			}
			return node;
		}

		public DcslNode createNewNode(Object model) {
			return createNewNode(Children.LEAF, model);
		}

		private DcslEditionHelper.HelperCreationDelegate m_Delegate;

	}

	/**
	 * Activates the node, then opens its editor through the inherited SetEditedNodeAction
	 * behaviour.
	 */
	private static class ActivateNodeAction extends SetEditedNodeAction {
		public ActivateNodeAction(DcslNode node) {
			super(node, "Ajouter " + node.getName());
			m_Node = node;
		}

		public void actionPerformed(ActionEvent e) {
			m_Node.setActivated(true);
			if (m_Node.isDossier()) {
				// Activates each inactive child except the opt-in types, which stay off until the
				// user adds them one by one.
				for (Node n : m_Node.getChildren().getNodes()) {
					if (n instanceof DcslNode) {
						DcslNode node = (DcslNode) n;
						NodeType type = node.getType();
						if (!node.isActivated()
								&& !NodeType.OPTIONNEL_PAR_AJOUT.equals(type)
								&& !NodeType.OPTIONNEL_PAR_AJOUT_NON_LIMITE.equals(type)
								&& !NodeType.DOSSIER_OPTIONNEL_PAR_AJOUT.equals(type)) {
							node.setActivated(true);
						}
					}
				}
			}
			// Folders and nodes that fail an activation validator are not opened in the editor.
			if (!m_Node.isDossier() && m_Node.isEditable())
				super.actionPerformed(e);
			DcslEditionManager manager = m_Node.m_Document
					.getEditionManager();
			manager.setModified(true);
		}

		private static final long serialVersionUID = -2803936357705940000L;

		private final DcslNode m_Node;

	}

	private static class AddNodeAction extends AbstractAction {
		public AddNodeAction(Template node) {
			super("Ajouter " + node.getName());
			m_Node = node;
		}

		public void actionPerformed(ActionEvent e) {
			// A null model is passed, so the creation delegate builds its helper without a model;
			// a null result means the template's parent is not a mutable list.
			DcslNode n = addNodeFromTemplate(m_Node, null);
			if (n != null && n.isEditable()) {
				Action action = new SetEditedNodeAction(n);
				action.actionPerformed(e);
			}
		}

		private static final long serialVersionUID = -7223572873636263746L;
		private final Template m_Node;
	}

	private static class DeactivateNodeAction extends AbstractAction {
		public DeactivateNodeAction(DcslNode node) {
			super("Supprimer " + node.getName());
			m_Node = node;
		}

		public void actionPerformed(ActionEvent e) {
			// Nothing changes unless the user clicks OK in the confirmation dialog.
			if (confirmAction(this)) {
				m_Node.setActivated(false);
				if (m_Node.isDossier()) {
					Children children = m_Node.getChildren();
					// Only children that are active now are switched off, and an editor is closed
					// only for a child whose helper is the one being edited.
					for (Node n : children.getNodes()) {
						if (n instanceof DcslNode) {
							DcslNode node = (DcslNode) n;
							if (node.isActivated()) {
								node.setActivated(false);
								closeNodeEdit(node);
							}
						}
					}
				} else {
					closeNodeEdit(m_Node);
				}
			}
		}

		private void closeNodeEdit(DcslNode node) {
			// Compares by identity: the editor is closed only when the document is editing this
			// node's own helper. A CancelException is logged and the node stays deactivated.
			if (node.m_Document.getEdited() == node.m_Edited) {
				DcslEditionManager manager = node.m_Document
						.getEditionManager();
				try {
					manager.fireClose();
				} catch (CancelException e1) {
					LOGGER.error("Error closing node editor", e1);
				}
			}
		}

		private static final long serialVersionUID = 753389249137638061L;
		private final DcslNode m_Node;
	}

	private static class RemoveNodeAction extends AbstractAction {
		public RemoveNodeAction(DcslNode node) {
			super("Supprimer " + node.getName());
			m_Node = node;
		}

		public void actionPerformed(ActionEvent e) {
			if (confirmAction(this)) {
				Node parent = m_Node.getParentNode();
				// Removal needs a Children.List parent; array-backed parents cannot shrink.
				if (parent != null
						&& parent.getChildren() instanceof Children.List) {
					Children.List children = (Children.List) parent
							.getChildren();
					if (m_Node.m_Document.getEdited() == m_Node.m_Edited) {
						DcslEditionManager manager = m_Node.m_Document
								.getEditionManager();
						try {
							manager.fireClose();
						} catch (CancelException e1) {
							LOGGER.error("Error closing node editor", e1);
							// If the open editor refuses to close, the node stays in the tree and
							// stays activated.
							return;
						}
					}
					// Deactivates before removing, so updateXML and the document's modified flag
					// see the node leave.
					m_Node.setActivated(false);
					children.remove(m_Node);
				} else {
					LOGGER.error("Error removing node " + m_Node.getName()
							+ ": parent is unmutable");
				}
			}
		}

		private static final long serialVersionUID = -8336077400033184692L;
		private final DcslNode m_Node;
	}

	private static class SetEditedNodeAction extends AbstractAction {
		public SetEditedNodeAction(DcslNode node) {
			super("\u00c9diter");
			m_Node = node;
		}

		public SetEditedNodeAction(DcslNode node, String name) {
			super(name);
			m_Node = node;
		}

		public void actionPerformed(ActionEvent e) {
			try {
				// Hands this node's helper to the document; a CancelException here means the
				// switch was cancelled, so it is only logged at debug level.
				m_Node.m_Document.setEdited(m_Node.m_Edited);
			} catch (CancelException e1) {
				LOGGER.debug("Edition annul\u00e9e", e1);
			}
		}

		private static final long serialVersionUID = -2042373865422107063L;
		private final DcslNode m_Node;
	}

	private static class ShowNodeErrorsAction extends AbstractAction {
		public ShowNodeErrorsAction(DcslNode node) {
			this(node, "Erreurs");
		}

		public ShowNodeErrorsAction(DcslNode node, String name) {
			super(name);
			m_Node = node;
		}

		public void actionPerformed(ActionEvent e) {
			Component parent = findParent();
			String msg = ValidationError.computeMessage(m_Node.getErrors());
			showErrorMessage(parent, msg);
		}

		private static void showErrorMessage(Component parent, String msg) {
			String message = "Erreur(s) lors de la validation:\r" + msg;
			// Encoding runs before the <br> tags are inserted, so those tags are not passed
			// through encodeHTML; a JLabel text that begins with <html> is rendered as HTML.
			message = DcslComponentUtilties.encodeHTML(message);
			message = "<html>" + message.replaceAll("\r", "<br>") + "</html>";
			JLabel component = new JLabel(message);
			JOptionPane.showMessageDialog(parent, component,
					"Le panneau n'est pas valide", JOptionPane.ERROR_MESSAGE);
		}

		private static final long serialVersionUID = 941801545766287763L;
		private final DcslNode m_Node;
	}

	public static final String PROP_ACTIVATED = "activated";
	public static final String PROP_STATUS = "status";
	private static final Logger LOGGER = Logger.getLogger(DcslNode.class);

	private static final ImageIcon OBLIGATOIRE;
	private static final ImageIcon DESACTIVE;
	private static final ImageIcon OPTIONNEL;
	private static final ImageIcon DOSSIER;
	private static final ImageIcon DOSSIER_DESACTIVE;
	private static final Image MODIFIED;
	private static final Image INVALID;
	private static final Image VALID;
	static {
		String base = "dcsl/gui/resources/icons/tree/";
		String obligatoire = base + "obligatoire.png";
		String optionnel = base + "optionnel.png";
		String desactive = base + "desactive.png";
		String dossier = base + "dossier.png";
		String dossierDesactive = base + "dossierdesactive.png";
		String modified = base + "modified.png";
		String invalid = base + "invalid.png";
		String valid = base + "valid.png";
		// Any missing resource becomes a RuntimeException, which makes initialisation of this
		// class fail.
		try {
			OBLIGATOIRE = (ImageIcon) SwingUtilitiesEx.loadIcon(obligatoire,
					"obligatoire");
			OPTIONNEL = (ImageIcon) SwingUtilitiesEx.loadIcon(optionnel,
					"optionnel");
			DESACTIVE = (ImageIcon) SwingUtilitiesEx.loadIcon(desactive,
					"desactive");
			DOSSIER = (ImageIcon) SwingUtilitiesEx
					.loadIcon(dossier, "dossier");
			DOSSIER_DESACTIVE = (ImageIcon) SwingUtilitiesEx.loadIcon(
					dossierDesactive, "dossierdesactive");
			ImageIcon modIcon = (ImageIcon) SwingUtilitiesEx.loadIcon(modified,
					"modified");
			// Status overlays are scaled to 10x10 so that, drawn at offset 7,7, they cover the
			// lower-right part of the base icon.
			MODIFIED = modIcon.getImage().getScaledInstance(10, 10,
					Image.SCALE_DEFAULT);
			ImageIcon invalidIcon = (ImageIcon) SwingUtilitiesEx.loadIcon(
					invalid, "invalid");
			INVALID = invalidIcon.getImage().getScaledInstance(10, 10,
					Image.SCALE_DEFAULT);
			ImageIcon validIcon = (ImageIcon) SwingUtilitiesEx.loadIcon(valid,
					"valid");
			VALID = validIcon.getImage().getScaledInstance(10, 10,
					Image.SCALE_DEFAULT);
		} catch (ResourceNotFoundException e) {
			throw new RuntimeException("Error loading icons", e);
		}
	}

	private static Component findParent() {
		return (Component) Application.getMainApplication().getActiveFrame();
	}

	/**
	 * Draws image2 over image1 at (x, y) on a canvas large enough for both; for example a 16x16
	 * base with a 10x10 overlay at 7,7 gives a 17x17 result.
	 */
	private static final Image mergeImages(Image image1, Image image2, int x,
			int y) {
		// Going through ImageIcon loads the image fully, so getWidth and getHeight return real
		// sizes rather than -1.
		image2 = new ImageIcon(image2).getImage();
		final int w = Math.max(image1.getWidth(null), x
				+ image2.getWidth(null));
		final int h = Math.max(image1.getHeight(null), y
				+ image2.getHeight(null));
		// Bitmask transparency is used only when both images report a non-translucent
		// Transparency; in every other case the canvas is translucent.
		boolean bitmask = (image1 instanceof Transparency)
				&& ((Transparency) image1).getTransparency() != Transparency.TRANSLUCENT
				&& (image2 instanceof Transparency)
				&& ((Transparency) image2).getTransparency() != Transparency.TRANSLUCENT;
		final ColorModel model = colorModel(bitmask ? Transparency.BITMASK
				: Transparency.TRANSLUCENT);
		final BufferedImage buffImage = new BufferedImage(model, model
				.createCompatibleWritableRaster(w, h), model
				.isAlphaPremultiplied(), null);
		final Graphics g = buffImage.createGraphics();
		g.drawImage(image1, 0, 0, null);
		g.drawImage(image2, x, y, null);
		g.dispose();
		return buffImage;
	}

	/**
	 * In a headless environment there is no screen device, so it falls back to the default RGB
	 * colour model.
	 */
	private static ColorModel colorModel(int transparency) {
		ColorModel model;
		try {
			model = GraphicsEnvironment.getLocalGraphicsEnvironment()
					.getDefaultScreenDevice().getDefaultConfiguration()
					.getColorModel(transparency);
		}
		catch (HeadlessException he) {
			model = ColorModel.getRGBdefault();
		}
		return model;
	}

	private static final boolean confirmAction(Action action) {
		// The action's name plus " ?" serves as both the dialog message and its title; only OK
		// returns true, and closing the dialog counts as a refusal.
		final String message = action.getValue(Action.NAME) + " ?";
		Component parentComponent = findParent();
		return JOptionPane.OK_OPTION == JOptionPane.showConfirmDialog(
				parentComponent, message, message,
				JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
	}

	/**
	 * Returns the created node, or null after logging when the template's parent does not hold a
	 * Children.List.
	 */
	public static DcslNode addNodeFromTemplate(Template node, Object model) {
		DcslNode n = null;
		Node parent = node.getParentNode();
		if (parent != null && parent.getChildren() instanceof Children.List) {
			Children.List children = (Children.List) parent.getChildren();
			n = node.createNewNode(model);
			children.add(n);
			// The new node starts deactivated, so this call really changes its state, which
			// triggers updateXML and marks the document modified.
			n.setActivated(true);
			DcslEditionManager manager = node.getDocument()
					.getEditionManager();
			manager.setModified(true);
		} else {
			LOGGER.error("Error adding node " + node.getName()
					+ ": parent is unmutable");
		}
		return n;
	}

	public DcslNode(String name, DcslDocument document,
			DcslEditionHelper edited, NodeType type) {
		this(name, document, edited, type, Children.LEAF);
	}

	public DcslNode(String name, DcslDocument document,
			DcslEditionHelper edited, NodeType type, Children children) {
		super(name, children);
		m_Type = type;
		m_Document = document;
		m_Edited = edited;
		// The opt-in types start deactivated; every other type starts activated.
		switch (m_Type) {
		case OPTIONNEL_PAR_AJOUT:
		case OPTIONNEL_PAR_AJOUT_NON_LIMITE:
		case DOSSIER_OPTIONNEL_PAR_AJOUT:
			m_Activated = false;
			break;
		default:
			m_Activated = true;
		}
		if (m_Edited != null) {
			// Links the helper back to this node, so the helper always refers to the node that
			// owns it.
			m_Edited.setNode(this);
		}
	}

	public DcslNode(String name, DcslDocument document, Children children) {
		this(name, document, (DcslEditionHelper) null, NodeType.DOSSIER,
				children);
	}

	public DcslNode(String name, DcslDocument document, NodeType type,
			Children children) {
		this(name, document, (DcslEditionHelper) null, type, children);
	}

	public DcslNode(String name, DcslDocument document,
			EditorDescriptor.Panel<Affaire> editionPanel, NodeType type) {
		this(name, document, DcslEditionHelper.createHelper(document,
				editionPanel), type, Children.LEAF);
	}

	public DcslNode(String name, DcslDocument document, String xmlPath,
			Component visualPanel, String help, NodeType type, Children children) {
		this(name, document, DcslEditionHelper.createHelper(document, xmlPath,
				visualPanel, help), type, children);
	}

	public DcslNode(String name, DcslDocument document, String xmlPath,
			NodeType type) {
		this(name, document, xmlPath, null, null, type, Children.LEAF);
	}

	/**
	 * Ajoute un Listener pour toutes les propriétés
	 * 
	 * @param listener
	 *            Listener
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		m_PCS.addPropertyChangeListener(listener);
	}

	/**
	 * Ajoute un Listener pour une propriété spécifique. Les propriétés possibles
	 * sont:
	 * <p>
	 * activated: état d'activation du noeud
	 * </p>
	 * <p>
	 * status: état de validation du noeud
	 * </p>
	 * 
	 * @param propertyName
	 *            Nom de la propriété
	 * @param listener
	 *            Listener
	 */
	public void addPropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		m_PCS.addPropertyChangeListener(propertyName, listener);
	}

	/**
	 * Fills m_Errors only while the node is activated; an inactive node reports no errors and
	 * becomes UNCHECKED.
	 */
	public List<ValidationError> checkValidity() {
		final List<ValidationError> result = new ArrayList<ValidationError>();

		if (m_Activated) {
			m_Errors.clear();
			final Children children = getChildren();
			// Child errors are merged into this node's list, so a folder whose one leaf has 2
			// errors reports 2 errors and turns INVALID along with that leaf.
			for (final Node child : children.getNodes()) {
				if (child instanceof DcslNode) {
					final List<ValidationError> errors = ((DcslNode) child)
							.checkValidity();
					result.addAll(errors);
					m_Errors.addAll(errors);
				}
			}
			for (final NodeValidator v : m_Validators) {
				final List<ValidationError> errors = v.validate(this);
				result.addAll(errors);
				m_Errors.addAll(errors);
			}

			// VALID only when neither the children nor this node's own validators reported
			// anything.
			if (result.size() == 0) {
				setStatus(Status.VALID);
			} else {
				setStatus(Status.INVALID);
			}
		} else {
			setStatus(Status.UNCHECKED);
		}

		return result;
	}

	public Action[] getActions() {
		final List<Action> result = new LinkedList<Action>();

		// Builds a new set of actions on each call, from the current activation, editability and
		// status.
		if (isDossier()) {
			if (NodeType.DOSSIER_OPTIONNEL_PAR_AJOUT.equals(this.getType())) {
				result.add(new DeactivateNodeAction(this));
			}

			if (isEditable()) {
				for (final Node child : getChildren().getNodes()) {
					if (child instanceof DcslNode) {
						final DcslNode n = (DcslNode) child;
						// A child that is not opt-in, or is already activated, gets an add action
						// only if it is a Template; any other child, an inactive opt-in one, gets
						// an activate action.
						if ((!NodeType.DOSSIER_OPTIONNEL_PAR_AJOUT.equals(n
								.getType())
								&& !NodeType.OPTIONNEL_PAR_AJOUT.equals(n
										.getType())) || n.isActivated()) {
							if (n instanceof Template) {
								result.add(new AddNodeAction((Template) n));
							}
						} else {
							result.add(new ActivateNodeAction(n));
						}
					}
				}
			}
		} else {
			if (isEditable()) {
				result.add(new SetEditedNodeAction(this));
			}

			if (NodeType.OPTIONNEL_PAR_AJOUT.equals(getType())) {
				result.add(new DeactivateNodeAction(this));
			}

			// Entries added from a template can be removed only while they are activated.
			if (NodeType.OPTIONNEL_PAR_AJOUT_NON_LIMITE.equals(getType())) {
				if (isActivated()) {
					result.add(new RemoveNodeAction(this));
				}
			}
		}

		// The errors action is offered only after checkValidity has found errors.
		if (Status.INVALID.equals(m_Status)) {
			result.add(new ShowNodeErrorsAction(this));
		}

		return result.toArray(new Action[result.size()]);
	}

	public List<Validator> getActivationValidators() {
		return m_ActivationValidators;
	}

	@Override
	public Action getDefaultAction() {
		// Null for folders and for nodes that fail an activation validator.
		Action action = null;

		if (!isDossier() && isEditable()) {
			action = new SetEditedNodeAction(this);
		}
		return action;
	}

	public DcslDocument getDocument() {
		return this.m_Document;
	}

	public DcslEditionHelper getEdited() {
		return m_Edited;
	}

	/**
	 * Returns the live list, which the next checkValidity clears and refills.
	 */
	public List<ValidationError> getErrors() {
		return m_Errors;
	}

	public Icon getIcon(boolean expanded) {
		ImageIcon result = null;

		switch (getType()) {
		case OBLIGATOIRE:
		case OPTIONNEL_PAR_AJOUT:
		case OPTIONNEL_PAR_AJOUT_NON_LIMITE:
			result = OBLIGATOIRE;
			break;
		case DOSSIER:
		case DOSSIER_OPTIONNEL_PAR_AJOUT:
			result = DOSSIER;
			break;
		case OPTIONNEL:
		case OPTIONNEL_PAR_SAISIE:
			result = OPTIONNEL;
			break;
		default:
			result = DESACTIVE;
			break;
		}

		// A node that fails an activation validator always shows a disabled icon, and its status
		// overlay is dropped.
		if (!isEditable())
			result = isDossier() ? DOSSIER_DESACTIVE : DESACTIVE;
		else if ((m_Status != null) && (m_Status.m_IconModifier != null)) {
			// The status overlay goes at offset 7,7, the lower-right part of the base icon.
			Image image = mergeImages(result.getImage(), m_Status.m_IconModifier,
					7, 7);
			result = new ImageIcon(image);
		}

		return result;
	}

	public Status getStatus() {
		return m_Status;
	}

	public NodeType getType() {
		return m_Type;
	}

	public List<NodeValidator> getValidators() {
		return m_Validators;
	}

	public boolean isActivated() {
		return m_Activated;
	}

	public boolean isDossier() {
		return NodeType.DOSSIER.equals(m_Type)
				|| NodeType.DOSSIER_OPTIONNEL_PAR_AJOUT.equals(m_Type);
	}

	/**
	 * Supprime un Listener associé à toutes les propriétés
	 * 
	 * @param listener
	 *            Listener
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		m_PCS.removePropertyChangeListener(listener);
	}

	/**
	 * Supprime un Listener associé à une propriété spécifique
	 * 
	 * @param propertyName
	 *            Nom de la propriété
	 * @param listener
	 *            Listener
	 */
	public void removePropertyChangeListener(String propertyName,
			PropertyChangeListener listener) {
		m_PCS.removePropertyChangeListener(propertyName, listener);
	}

	public void setActivated(boolean activated) {
		boolean oldValue = m_Activated;
		m_Activated = activated;
		// updateXML and the document's modified flag run only on a real change, but the event
		// always fires: with a null old value, PropertyChangeSupport never skips it.
		if (oldValue != m_Activated) {
			updateXML(activated);
			setTreeModified();
		}
		this.firePropertyChange(PROP_ACTIVATED, null, activated);
	}

	public void setStatus(Status status) {
		final Node parentNode = getParentNode();

		// MODIFIED climbs recursively to every DcslNode ancestor before this node's status is set;
		// the other statuses stay on this node.
		if (Status.MODIFIED.equals(status) && (parentNode instanceof DcslNode)) {
			((DcslNode) parentNode).setStatus(status);
		}
		m_Status = status;
		m_Document.forceLeDonneesDcslPropChange();
		// The old value is passed as null, so listeners are notified even when the status has not
		// changed.
		this.firePropertyChange(PROP_STATUS, null, status);
	}

	/**
	 * Déclenche un événement (changement de la valeur de propriété)
	 * 
	 * @param propertyName
	 *            Nom de la propriété
	 * @param oldValue
	 *            Ancienne valeur
	 * @param newValue
	 *            Nouvelle valeur
	 */
	protected void firePropertyChange(String propertyName, Object oldValue,
			Object newValue) {
		m_PCS.firePropertyChange(propertyName, oldValue, newValue);
	}

	protected PropertyChangeSupport getPropertyChangeSupport() {
		return m_PCS;
	}

	protected boolean isEditable() {
		// A node is editable only if every activation validator accepts the document's current
		// data; an empty validator list means editable.
		boolean result = true;
		final Affaire donne = this.m_Document.getLeDonneesDcsl();
		for (final Validator v : m_ActivationValidators) {
			if (!v.isValid(donne)) {
				result = false;
				break;
			}
		}
		return result;
	}

	/**
	 * Hook run when activation changes; it does nothing here, and nodes made by a Template pass it
	 * to their creation delegate.
	 */
	protected void updateXML(boolean activated) {
	}

	private void setTreeModified() {
		m_Document.setModified(true);
		m_Document.forceLeDonneesDcslPropChange();
	}

	private Status m_Status = Status.UNCHECKED;
	private final DcslEditionHelper m_Edited;

	private final NodeType m_Type;
	private final DcslDocument m_Document;
	/**
	 * Error list refilled by checkValidity and handed out as is by getErrors.
	 */
	private final List<ValidationError> m_Errors = new ArrayList<ValidationError>();
	/**
	 * Validators that decide editability from the document data; Template copies their contents
	 * into each node it creates.
	 */
	private final List<Validator> m_ActivationValidators = new LinkedList<Validator>();
	private final List<NodeValidator> m_Validators = new LinkedList<NodeValidator>();

	private boolean m_Activated;
	/**
	 * Listeners registered here are copied by Template to each new node it creates.
	 */
	private final PropertyChangeSupport m_PCS = new PropertyChangeSupport(this);
}
