/*
 * Lays out a document view as a split pane, with the input tree on the left and the editor on the
 * right, and hands each new document to both.
 */
package dcsl.gui.main;

import com.renrirex.framework.gui.JPanelView;

import dcsl.gui.document.DcslDocument;
import dcsl.gui.editor.JDcslEditor;
import dcsl.gui.tree.JDcslTree;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * Représente la vue d'un document
 * 
 */
public class DcslView extends JPanelView<DcslDocument>
{
	// **************************************************************************************************************
	// Constatnes
	// **************************************************************************************************************

	/** Pour la sérialisation */
	private static final long serialVersionUID = -4446739817141695492L;

	// **************************************************************************************************************
	// Attributs
	// **************************************************************************************************************

	/** La zone d'édition */
	private JDcslEditor m_EditionPanel;

	/** L'arbre de saisie */
	private JDcslTree m_ArbreDeSaisie;

	// **************************************************************************************************************
	// Constructeurs
	// **************************************************************************************************************

	public DcslView()
	{
		setLayout(new BorderLayout(0, 0));

		JSplitPane splitPane = new JSplitPane();
		// Added without a constraint, the split pane goes to the BorderLayout centre and fills the
		// whole view.
		add(splitPane);

		JPanel treePanel = new JPanel();
		splitPane.setLeftComponent(treePanel);
		m_ArbreDeSaisie = new JDcslTree();
		// This second call replaces treePanel, so the tree alone occupies the left side.
		splitPane.setLeftComponent(m_ArbreDeSaisie);

		m_EditionPanel = new JDcslEditor();
		// JSplitPane's default orientation is a horizontal split, which is why the two parts sit
		// side by side.
		splitPane.setRightComponent(m_EditionPanel);
	}

	// **************************************************************************************************************
	// Méthodes d'instance
	// **************************************************************************************************************

	/** {@inheritDoc} */
	@Override
	public void documentChanged(final DcslDocument doc)
	{
		// Both children receive the same document, the tree before the editor, so after this call
		// they show the same document.
		m_ArbreDeSaisie.setDocument(doc);
		m_EditionPanel.setDocument(doc);
	}
}
