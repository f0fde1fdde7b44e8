/*
 * Swing dialog that acts as an error manager: each reported error is added to a tree under a
 * single root node, and the tree is then redrawn. The root node and its model are field
 * initializers, so they exist before initComponents builds the JTree on that model; the tree and
 * manageError therefore share one model. Every error class is accepted and none is corrected, and
 * the Close button only hides the dialog.
 */
package com.renrirex.errors.managers;

import com.renrirex.errors.ErrorManager;
import com.renrirex.errors.managers.tools.RenrirexRootNode;
import com.renrirex.errors.managers.tools.LogViewRenderer;
import com.renrirex.errors.managers.tools.TreeNodeFactory;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;

/**
 * Gere les erreurs en une arborescence dans une fenetre
 */
public class LogView extends JDialog implements ErrorManager, ActionListener {
	public LogView() {
		super();
		initComponents();
		setTitle( "Erreurs");
	}

	public LogView( Frame Parent) {
		super( Parent);
		initComponents();
		setTitle( "Erreurs");
	}

	/**
	 * Runs from the constructors after field initialization, since it reads m_RootModel;
	 * LogViewRenderer lets each node type draw its own icons.
	 */
	protected void initComponents() {
		getContentPane().setLayout(new BorderLayout());

		m_ErrorTree = new JTree(m_RootModel);
		m_ErrorTree.setCellRenderer(new LogViewRenderer());
		m_ErrorTree.setEditable(false);
		m_ErrorTree.setShowsRootHandles(true);
		m_ErrorArea = new JScrollPane(m_ErrorTree);
		getContentPane().add(m_ErrorArea, BorderLayout.CENTER);

		m_Hide = new JButton();
		m_Hide.setText("Fermer");
		// actionPerformed checks this exact command string, so the two must change together.
		m_Hide.setActionCommand("CLOSE LOG VIEW");
		m_Hide.addActionListener(this);

		getContentPane().add(m_Hide, BorderLayout.SOUTH);

		// The cast holds because LogViewRenderer extends DefaultTreeCellRenderer. That renderer
		// replaces these icons for Renrirex nodes and leaves.
		DefaultTreeCellRenderer dflt = (DefaultTreeCellRenderer) m_ErrorTree
				.getCellRenderer();
		dflt.setOpenIcon(new ImageIcon("./com.renrirex/icons/error_default.gif"));
		dflt.setClosedIcon(new ImageIcon("./com.renrirex/icons/error_default.gif"));
		dflt.setLeafIcon(new ImageIcon("./com.renrirex/icons/param_default.gif"));

		// pack sizes the dialog from the preferred sizes of its components, so it comes after
		// everything has been added.
		pack();
	}

	public void actionPerformed( ActionEvent e) {
		if( "CLOSE LOG VIEW".equals(e.getActionCommand()))
			setVisible(false);
	}

	public boolean isErrorTypeManaged( Class EC) { return true;	}
	public boolean isErrorTypeCorrected( Class EC) { return false; }

	public boolean manageError(com.renrirex.errors.Error Er) {
		TreeNodeFactory.addNode(m_RootNode, Er);
		// reload on the root tells the JTree that the structure below it changed; without it, the
		// newly added node would not be shown.
		m_RootModel.reload( m_RootNode);
		return false;
	}

	protected void finalize() throws IOException {}

	private JScrollPane m_ErrorArea = null;
	private JTree m_ErrorTree = null;
	private JButton m_Hide = null;
	private DefaultMutableTreeNode m_RootNode = new RenrirexRootNode(new String(
			"Errors Root"));
	private DefaultTreeModel m_RootModel = new DefaultTreeModel(m_RootNode);
}
