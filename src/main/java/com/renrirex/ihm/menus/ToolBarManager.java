/*
 * Provides a modal dialog for editing toolbar descriptions, showing them as a tree. The root holds
 * one node per ToolBarDesc, and each bar node holds one leaf per ToolBarElement. The tree is built
 * once from the caller's toolbar list. Each later action changes that list and the tree side by
 * side so they stay in the same order. Every selection change goes through valueChanged, which
 * fills the m_Current* fields; the buttons act on those fields and then restore a selection so the
 * fields are computed again.
 */
package com.renrirex.ihm.menus;

import com.renrirex.core.VDebug;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.commands.UiCmdGroup;
import com.renrirex.ihm.commands.UiCommand;
import com.renrirex.ihm.commands.UiGenericCmdGroup;
import com.renrirex.ihm.commands.UiStateCmdGroup;
import com.renrirex.ihm.commands.UiStateCommand;
import com.renrirex.ihm.components.trees.RenrirexRootNode;
import com.renrirex.ihm.components.trees.RenrirexTreeNode;
import com.renrirex.ihm.components.trees.RenrirexTreeRenderer;
import com.renrirex.ihm.dialogs.ListChoiceDialog;
import com.renrirex.ihm.dialogs.MessageDialog;
import com.renrirex.ihm.dialogs.QuestionDialog;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

public class ToolBarManager extends JDialog implements ActionListener, TreeSelectionListener {

	/**
	 * Commands offered by the add-command action; setCommandList must be called before that
	 * action, since buildCommandListChoice iterates this list.
	 */
	private Array m_CmdLst;

	/**
	 * The caller's list of ToolBarDesc; add and delete change this list in place through append
	 * and removeItem.
	 */
	private Array m_ToolBarList;

	/**
	 * These four fields describe the current selection and are set only by selectElements: the
	 * root gives all null, a bar gives m_CurrentDesc only, and a leaf gives the desc plus its
	 * element.
	 */
	private UiCommand m_CurrentCmd;
	private ToolBarDesc m_CurrentDesc;
	private ToolBarElement m_CurrentElement;
	private DefaultMutableTreeNode m_CurrentNode;

	private DefaultMutableTreeNode m_RootNode;
	private JTree m_ToolBarView;
	private JButton m_AddToolBar;
	private JButton m_RenameToolBar;
	private JButton m_AddSeparator;
	private JButton m_AddCommand;
	private JButton m_Delete;
	private JButton m_Pop;
	private JButton m_Push;
	private JCheckBox m_VisibleState;
	private JButton m_Quit;

	/**
	 * Keys under which the constructor registers icon files with IconManager; tree nodes use these
	 * keys to pick their icon.
	 */
	private static final String SUBMENU_OPENED = "MENU-MANAGER_OPENED-SUBMENU";
	private static final String SUBMENU_CLOSED = "MENU-MANAGER_CLOSED-SUBMENU";
	private static final String COMMAND = "MENU-MANAGER_COMMAND";
	private static final String STATE_COMMAND = "MENU-MANAGER_STATE-COMMAND";
	private static final String GROUP_COMMAND = "MENU-MANAGER_GROUP-COMMAND";
	private static final String STATEGROUP_COMMAND = "MENU-MANAGER_STATE-GROUP-COMMAND";
	private static final String GENGROUP_COMMAND = "MENU-MANAGER_GEN-GROUP-COMMAND";
	private static final String SEPARATOR = "MENU-MANAGER_SEPARATOR";

	public ToolBarManager(Dialog Parent, Array TB_Lst) {
		super(Parent, true);
		this.m_ToolBarList = TB_Lst;
		// Icons are registered before initFrame because building the tree already assigns these
		// keys to its nodes.
		IconManager.loadIcon(SUBMENU_OPENED, "submenu_op.gif");
		IconManager.loadIcon(SUBMENU_CLOSED, "submenu_cl.gif");
		IconManager.loadIcon(COMMAND, "cmd.gif");
		IconManager.loadIcon(STATE_COMMAND, "state_cmd.gif");
		IconManager.loadIcon(GROUP_COMMAND, "grp_cmd.gif");
		IconManager.loadIcon(STATEGROUP_COMMAND, "stategrp_cmd.gif");
		IconManager.loadIcon(GENGROUP_COMMAND, "gengrp_cmd.gif");
		IconManager.loadIcon(SEPARATOR, "separator.gif");
		initFrame();
		this.pack();
		// Selecting the root fires valueChanged, so the button states start correct; with only the
		// root selected, only the add-toolbar button is enabled.
		this.m_ToolBarView.setSelectionPath(new TreePath(this.m_ToolBarView.getModel().getRoot()));
	}

	public void setCommandList(Array Lst) {
		this.m_CmdLst = Lst;
	}

	/**
	 * Every branch tests the action command string set in initFrame, and each branch reads the
	 * m_Current* fields from the last selection. TP is the selection taken before the action and
	 * is restored at the end.
	 */
	public void actionPerformed(ActionEvent e) {
		TreePath TP = this.m_ToolBarView.getSelectionPath();

		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - ADD_TOOLBAR")) {
			QuestionDialog Msg = new QuestionDialog(this);
			Msg.setTitle("Entrez le nom de la nouvelle barre d'outils");
			Msg.pack();
			Msg.setVisible(true);

			// When the dialog returns a null value, nothing is created.
			if (Msg.getValue() != null) {
				// On regarde si le nom n'est pas deja pris
				if (this.isAlreadyDefined(Msg.getValue())) {
					MessageDialog Msg2 = new MessageDialog(this);

					Msg2.addMessage("La barre d'outils " + Msg.getValue() + " existe déjà!");
					Msg2.pack();
					Msg2.setVisible(true);
					Msg2 = null;
				}
				else {
					// The new bar is appended both to the list and as a tree node with the same
					// name, because later lookups match bars by their node text.
					ToolBarDesc NewDesc = new ToolBarDesc();

					NewDesc.setName(Msg.getValue());
					this.m_ToolBarList.append(NewDesc);
					RenrirexTreeNode NewNode = new RenrirexTreeNode(NewDesc.getName());
					NewNode.setOpenedIcon(SUBMENU_OPENED);
					NewNode.setClosedIcon(SUBMENU_CLOSED);
					m_RootNode.add(NewNode);
					((DefaultTreeModel) m_ToolBarView.getModel()).reload(m_RootNode);
				}
			}
			Msg = null;
		}

		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - REN_TOOLBAR")) {
			QuestionDialog Msg = new QuestionDialog(this);
			Msg.setTitle("Entrez le nouveau nom de la barre d'outils");
			Msg.pack();
			Msg.setVisible(true);

			if (Msg.getValue() != null) {
				// On regarde si le nom n'est pas deja pris
				if (this.isAlreadyDefined(Msg.getValue())) {
					MessageDialog Msg2 = new MessageDialog(this);

					Msg2.addMessage("La barre d'outils " + Msg.getValue() + " existe déjà!");
					Msg2.pack();
					Msg2.setVisible(true);
					Msg2 = null;
				}
				else {
					// The desc and the node's user object are renamed together; selectElements
					// finds the desc through the node's string, so a mismatch would make the bar
					// impossible to find.
					this.m_CurrentDesc.setName(Msg.getValue());
					this.m_CurrentNode.setUserObject(Msg.getValue());
					((DefaultTreeModel) this.m_ToolBarView.getModel()).reload(this.m_CurrentNode);
				}
			}
		}

		// getAddedCommand returns null when nothing was chosen, so the null check below covers a
		// cancelled choice.
		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - ADD_CMD")) {
			Array CmdLst = this.getAddedCommand();
			UiCommand Cmd = null;
			ToolBarElement TBE = null;

			if ((CmdLst != null) && (CmdLst.getCount() != 0)) {
				IIterator iter = CmdLst.getItems();

				iter.start();
				while (!iter.exhausted()) {
					Cmd = (UiCommand) iter.getItem();

					TBE = new ToolBarElement();
					TBE.setCommand(Cmd);
					// Each command gets its own new element, whose id comes from the static
					// counter in ToolBarElement.
					this.m_CurrentDesc.addSon(TBE);
					CommandTreeLeaf NewNode = new CommandTreeLeaf(Cmd.getCommandLabel());
					// The leaf keeps the element id so getSelectedElement can tell apart leaves
					// that share a label.
					NewNode.setId(TBE.getId());
					defineIcon(TBE, NewNode);
					m_CurrentNode.add(NewNode);
					iter.next();
				}
				((DefaultTreeModel) m_ToolBarView.getModel()).reload(this.m_CurrentNode);
			}

		}

		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - DEL")) {
			// A null element means a bar node was selected, so the whole bar is removed from the
			// tree and from the list; otherwise only the element leaves its bar.
			if (this.m_CurrentElement == null) {
				DefaultMutableTreeNode Parent = (DefaultMutableTreeNode) this.m_CurrentNode.getParent();
				this.m_CurrentNode.removeFromParent();
				this.m_ToolBarList.removeItem(this.m_CurrentDesc);
				this.m_CurrentDesc = null;
				((DefaultTreeModel) this.m_ToolBarView.getModel()).reload(Parent);
				Parent = null;

			}
			else {
				DefaultMutableTreeNode Parent = (DefaultMutableTreeNode) this.m_CurrentNode.getParent();
				this.m_CurrentNode.removeFromParent();
				this.m_CurrentDesc.removeSon(this.m_CurrentElement);
				((DefaultTreeModel) this.m_ToolBarView.getModel()).reload(Parent);
				Parent = null;

			}
			// The selection moves to the parent of the deleted node, because the old path no
			// longer exists in the tree.
			TP = TP.getParentPath();
		}

		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - ADD_SEP")) {
			VDebug.println("Ajout d'un séparateur dans : " + this.m_CurrentDesc.getName());

			ToolBarElement NewDesc = new ToolBarSeparator();
			m_CurrentDesc.addSon(NewDesc);
			CommandTreeLeaf NewNode = new CommandTreeLeaf(NewDesc.getName());
			NewNode.setId(NewDesc.getId());
			NewNode.setIcon(SEPARATOR);
			m_CurrentNode.add(NewNode);
			((DefaultTreeModel) m_ToolBarView.getModel()).reload(m_CurrentNode);
		}

		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - POP")) {
			DefaultMutableTreeNode Parent = (DefaultMutableTreeNode) this.m_CurrentNode.getParent();
			int Index = Parent.getIndex(this.m_CurrentNode);

			// Index 0 is the top of the bar and cannot move up. For example, index 2 reinserts the
			// leaf at 1, and popCommand keeps the desc in the same order as the tree.
			if (Index != 0) {
				m_CurrentDesc.popCommand(this.m_CurrentElement);
				this.m_CurrentNode.removeFromParent();
				Parent.insert(this.m_CurrentNode, Index - 1);
				((DefaultTreeModel) this.m_ToolBarView.getModel()).reload(Parent);
			}
			Parent = null;
		}

		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - PUSH")) {
			DefaultMutableTreeNode Parent = (DefaultMutableTreeNode) this.m_CurrentNode.getParent();
			int Index = Parent.getIndex(this.m_CurrentNode);

			// The leaf moves down only if a sibling follows it. For example, with 3 children,
			// index 1 moves to 2, while at index 2 the test 3 < 3 fails and nothing changes.
			if ((Index + 1) < Parent.getChildCount()) {
				m_CurrentDesc.pushCommand(this.m_CurrentElement);
				this.m_CurrentNode.removeFromParent();
				Parent.insert(this.m_CurrentNode, Index + 1);
				((DefaultTreeModel) this.m_ToolBarView.getModel()).reload(Parent);
			}
			Parent = null;
		}

		// Flips the stored flag instead of reading the checkbox; the checkbox is set to the flag
		// again whenever valueChanged runs.
		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - VISIBLE")) {
			this.m_CurrentDesc.setIsVisible(!this.m_CurrentDesc.isVisible());
		}

		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - QUIT")) {
			this.setVisible(false);
		}

		// Restoring the selection lets valueChanged recompute the current fields and the button
		// states after the tree reload.
		this.m_ToolBarView.setSelectionPath(TP);
	}

	/**
	 * Selection is resolved first, then each button is enabled from the result. Bar-level actions
	 * need a bar with no element selected; moving needs an element in a bar with at least 2
	 * children.
	 */
	public void valueChanged(TreeSelectionEvent evt) {
		if (this.m_ToolBarView.getSelectionPath() != null) {
			selectElements();
		}
		m_AddToolBar.setEnabled(true);
		m_RenameToolBar.setEnabled((this.m_CurrentDesc != null) && (this.m_CurrentElement == null));
		m_AddSeparator.setEnabled((this.m_CurrentDesc != null) && (this.m_CurrentElement == null));
		m_AddCommand.setEnabled((this.m_CurrentDesc != null) && (this.m_CurrentElement == null));
		m_Delete.setEnabled((this.m_CurrentDesc != null) && ((this.m_CurrentElement != null) || ((this.m_CurrentElement == null) && (this.m_CurrentDesc.getNbSons() == 0))));
		// This condition decides Delete: it is enabled when a bar or an element is selected.
		m_Delete.setEnabled((this.m_CurrentDesc != null) || (this.m_CurrentElement != null));
		m_Pop.setEnabled((this.m_CurrentDesc != null) && (this.m_CurrentElement != null) && (this.m_CurrentDesc.getNbSons() > 1));
		m_Push.setEnabled((this.m_CurrentDesc != null) && (this.m_CurrentElement != null) && (this.m_CurrentDesc.getNbSons() > 1));
		this.m_VisibleState.setEnabled((this.m_CurrentDesc != null) && (this.m_CurrentElement == null));
		if (this.m_VisibleState.isEnabled()) {
			this.m_VisibleState.setSelected(this.m_CurrentDesc.isVisible());
		}
	}

	// Retourne vrai si le nom cherche est deja un nom de barre d'outils definit.
	public boolean isAlreadyDefined(String S) {
		// Exact, case-sensitive name match, stopping at the first bar that matches.
		boolean Res = false;
		IIterator iter = this.m_ToolBarList.getItems();

		iter.start();
		while (!Res && !iter.exhausted()) {
			Res = ((ToolBarDesc) iter.getItem()).getName().equals(S);
			iter.next();
		}
		return Res;
	}

	private void selectElements() {
		// A path of length 1 is the root. A length of 2 is a bar, whose parent is the root. A
		// length of 3 is a leaf inside a bar.
		if (this.m_ToolBarView.getSelectionPath().getPathCount() == 1) {
			this.m_CurrentNode = m_RootNode;
		}
		else {
			this.m_CurrentNode = (DefaultMutableTreeNode) this.m_ToolBarView.getSelectionPath().getLastPathComponent();
		}

		if (this.m_CurrentNode != null) {
			this.m_CurrentCmd = null;
			this.m_CurrentDesc = null;
			this.m_CurrentElement = null;

			// A bar is found by its node text; a leaf uses its parent's text to find the bar, then
			// its own text and id to find the element.
			if (m_RootNode == this.m_CurrentNode.getParent()) {
				this.m_CurrentDesc = getSelectedToolBar((String) this.m_CurrentNode.getUserObject());
			}
			else {
				if (this.m_CurrentNode.getParent() != null) {
					this.m_CurrentDesc = getSelectedToolBar((String) ((DefaultMutableTreeNode) this.m_CurrentNode.getParent()).getUserObject());
					// The id is needed because several elements can share a name. For example, two
					// separators are both named "Séparateur" and differ only by id.
					this.m_CurrentElement = getSelectedElement((String) this.m_CurrentNode.getUserObject(), ((CommandTreeLeaf) this.m_CurrentNode).getId());
					this.m_CurrentCmd = getCommand((String) this.m_CurrentNode.getUserObject());
				}
			}
		}
	}

	// Renvoie la commande associee au nom donne.
	private UiCommand getCommand(String S) {
		// Returns the first command in the current bar whose label equals S. Separators have no
		// command and are skipped because Res stays null for them.
		UiCommand Res = null;
		IIterator iter = this.m_CurrentDesc.getSons();

		iter.start();
		while ((Res == null) && !iter.exhausted()) {
			Res = ((ToolBarElement) iter.getItem()).getCommand();

			// A command with a different label is reset to null, so the loop goes on to the next
			// son.
			if ((Res != null) && !Res.getCommandLabel().equals(S)) {
				Res = null;
			}
			iter.next();
		}
		return Res;
	}

	// Renvoie la ToolBarDesc associee au nom donne.
	private ToolBarDesc getSelectedToolBar(String S) {
		// Linear search of the toolbar list by exact name; returns null when no bar matches.
		ToolBarDesc Res = null;
		IIterator iter = this.m_ToolBarList.getItems();

		iter.start();
		while ((Res == null) && !iter.exhausted()) {
			Res = (ToolBarDesc) iter.getItem();
			if (!Res.getName().equals(S)) {
				Res = null;
			}
			iter.next();
		}
		return Res;
	}

	// Renvoie le ToolBarElement associe au nom et a l'identifiant donnes.
	private ToolBarElement getSelectedElement(String S, int id) {
		// An element must match both the name and the id; a match on the name alone is reset to
		// null, and the loop goes on.
		ToolBarElement Res = null;
		IIterator iter = this.m_CurrentDesc.getSons();

		iter.start();
		while ((Res == null) && !iter.exhausted()) {
			Res = (ToolBarElement) iter.getItem();
			if (!Res.getName().equals(S)) {
				Res = null;
			}
			if ((Res != null) && (Res.getId() != id)) {
				Res = null;
			}
			iter.next();
		}
		return Res;
	}

	/**
	 * The tree sits in the centre, the eight edit controls are stacked on the right, and the close
	 * button is at the bottom.
	 */
	private void initFrame() {
		this.getContentPane().setLayout(new BorderLayout());
		this.setTitle("Définition des barres d'outils");

		buildTree();
		JScrollPane Scroll = new JScrollPane(m_ToolBarView);
		JPanel Pan = new JPanel();
		Pan.setLayout(new BorderLayout());
		Pan.add(Scroll, BorderLayout.CENTER);
		this.getContentPane().add(Pan, BorderLayout.CENTER);

		Pan = new JPanel();
		// One row for each of the eight controls added below.
		Pan.setLayout(new GridLayout(8, 1));

		m_AddToolBar = new JButton("Ajouter une barre d'outils");
		// These action command strings must match the strings tested in actionPerformed exactly,
		// ignoring case.
		m_AddToolBar.setActionCommand("TB_Mng - ADD_TOOLBAR");
		m_AddToolBar.addActionListener(this);
		m_AddToolBar.setSelected(false);
		Pan.add(m_AddToolBar);

		m_RenameToolBar = new JButton("Renommer une barre d'outils");
		m_RenameToolBar.setActionCommand("TB_Mng - REN_TOOLBAR");
		m_RenameToolBar.addActionListener(this);
		m_RenameToolBar.setSelected(false);
		Pan.add(m_RenameToolBar);

		m_AddSeparator = new JButton("Ajouter un séparateur");
		m_AddSeparator.setActionCommand("TB_Mng - ADD_SEP");
		m_AddSeparator.addActionListener(this);
		m_AddSeparator.setSelected(false);
		Pan.add(m_AddSeparator);

		m_AddCommand = new JButton("Ajouter une commande");
		m_AddCommand.setActionCommand("TB_Mng - ADD_CMD");
		m_AddCommand.addActionListener(this);
		m_AddCommand.setSelected(false);
		Pan.add(m_AddCommand);

		m_Delete = new JButton("Supprimer");
		m_Delete.setActionCommand("TB_Mng - DEL");
		m_Delete.addActionListener(this);
		m_Delete.setSelected(false);
		Pan.add(m_Delete);

		m_Pop = new JButton("Permutter vers le haut");
		m_Pop.setActionCommand("TB_Mng - POP");
		m_Pop.addActionListener(this);
		m_Pop.setSelected(false);
		Pan.add(m_Pop);

		m_Push = new JButton("Permutter vers la bas");
		m_Push.setActionCommand("TB_Mng - PUSH");
		m_Push.addActionListener(this);
		m_Push.setSelected(false);
		Pan.add(m_Push);

		m_VisibleState = new JCheckBox("Visible");
		m_VisibleState.setActionCommand("TB_Mng - VISIBLE");
		m_VisibleState.addActionListener(this);
		m_VisibleState.setSelected(false);
		m_VisibleState.setHorizontalAlignment(SwingConstants.CENTER);
		Pan.add(m_VisibleState);

		this.getContentPane().add(Pan, BorderLayout.EAST);

		Pan = new JPanel();
		Pan.setLayout(new FlowLayout());

		m_Quit = new JButton("Fermer");
		m_Quit.setActionCommand("TB_Mng - QUIT");
		m_Quit.addActionListener(this);
		Pan.add(m_Quit);

		this.getContentPane().add(Pan, BorderLayout.SOUTH);
	}

	/**
	 * Builds the node hierarchy from the toolbar list, then installs a single-selection model that
	 * reports each change to this dialog.
	 */
	private void buildTree() {
		IIterator iter = this.m_ToolBarList.getItems();
		this.m_RootNode = new RenrirexRootNode("Liste des barres d'outils");

		iter.start();
		while (!iter.exhausted()) {
			buildPartOfTree(this.m_RootNode, (ToolBarDesc) iter.getItem());
			iter.next();
		}

		this.m_ToolBarView = new JTree(new DefaultTreeModel(this.m_RootNode));
		this.m_ToolBarView.setCellRenderer(new RenrirexTreeRenderer());

		// Construction du modele de selection
		DefaultTreeSelectionModel SelectModel = new DefaultTreeSelectionModel();
		// Single selection makes sure that only one node drives the m_Current* fields.
		SelectModel.setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
		SelectModel.addTreeSelectionListener(this);
		this.m_ToolBarView.setSelectionModel(SelectModel);
	}

	private void buildPartOfTree(DefaultMutableTreeNode N, ToolBarDesc Current) {
		IIterator iter = Current.getSons();
		CommandTreeLeaf NewNode;

		RenrirexTreeNode BarNode = new RenrirexTreeNode(Current.getName());
		BarNode.setOpenedIcon(SUBMENU_OPENED);
		BarNode.setClosedIcon(SUBMENU_CLOSED);
		N.add(BarNode);

		iter.start();
		while (!iter.exhausted()) {
			ToolBarElement TBE = (ToolBarElement) iter.getItem();
			// A leaf's text is the element name: the command label, or the fixed separator text.
			NewNode = new CommandTreeLeaf(TBE.getName());
			NewNode.setId(TBE.getId());
			BarNode.add(NewNode);

			defineIcon(TBE, NewNode);
			iter.next();
		}
	}

	/**
	 * Picks the leaf icon by precedence. A separator comes first, then the command's own icon.
	 * After that, generic group, state group, other group and state command are tested in that
	 * order, and COMMAND is the fallback. A command matching several types gets the icon of the
	 * first test it passes.
	 */
	private void defineIcon(ToolBarElement TBE, CommandTreeLeaf NewNode) {
		if (TBE instanceof ToolBarSeparator) {
			NewNode.setIcon(SEPARATOR);
		}
		else {
			if (TBE.getCommand().getIcon() != null) {
				NewNode.setIcon(TBE.getCommand().getIcon());
			}
			else {
				if (TBE.getCommand() instanceof UiGenericCmdGroup) {
					NewNode.setIcon(GENGROUP_COMMAND);
				}
				else {
					if (TBE.getCommand() instanceof UiStateCmdGroup) {
						// A state group without its own icon shows its default command's icon when
						// that icon exists, and STATEGROUP_COMMAND otherwise.
						if (((UiStateCmdGroup) TBE.getCommand()).getDefaultCommand().getIcon() != null) {
							NewNode.setIcon(((UiStateCmdGroup) TBE.getCommand()).getDefaultCommand().getIcon());
						}
						else {
							NewNode.setIcon(STATEGROUP_COMMAND);
						}
					}
					else {
						if (TBE.getCommand() instanceof UiCmdGroup) {
							NewNode.setIcon(GROUP_COMMAND);
						}
						else {
							if (TBE.getCommand() instanceof UiStateCommand) {
								NewNode.setIcon(STATE_COMMAND);
							}
							else {
								NewNode.setIcon(COMMAND);
							}

						}
					}
				}
			}
		}
	}

	// Test si une commande est deja dans une barre d'outil.
	// Renvoie faux sinon.
	private boolean isInToolBar(UiCommand Cmd) {
		// Searches every bar and stops at the first one holding Cmd.
		boolean Res = false;
		IIterator iter = this.m_ToolBarList.getItems();

		iter.start();
		while (!Res && !iter.exhausted()) {
			Res = ((ToolBarDesc) iter.getItem()).hasCommand(Cmd);
			iter.next();
		}
		return Res;
	}

	/**
	 * Lists only commands not yet in any bar, so a command can be added only once across all bars.
	 */
	private ListChoiceDialog buildCommandListChoice() {
		ListChoiceDialog Dlg = new ListChoiceDialog(this);
		IIterator iter = m_CmdLst.getItems();;
		UiCommand Cmd = null;

		iter.start();
		while (!iter.exhausted()) {
			Cmd = (UiCommand) iter.getItem();
			// Commands already used are left out of the dialog.
			if (!isInToolBar(Cmd)) {
				Dlg.addElement(Cmd.getCommandLabel());
			}
			iter.next();
		}
		return Dlg;
	}

	/**
	 * Shows the choice dialog, then turns each chosen label back into commands by scanning
	 * m_CmdLst. Returns null instead of an empty array when nothing matched.
	 */
	private Array getAddedCommand() {
		Array Res = new Array();
		UiCommand V = null;
		ListChoiceDialog Dlg = buildCommandListChoice();
		Dlg.setTitle("Sélectionner les commandes à ajouter");
		Dlg.setVisible(true);
		int NbRes = Dlg.getNbResult();
		IIterator iter = this.m_CmdLst.getItems();

		// For each result, the full command list is scanned again, so every command carrying the
		// chosen label is appended.
		for (int i = 0; i < NbRes; i++) {
			iter.start();
			while (!iter.exhausted()) {
				V = (UiCommand) iter.getItem();
				if (V.getCommandLabel().equals(Dlg.getResult(i))) {
					Res.append(V);
				}
				iter.next();
			}
		}

		// Null signals to the ADD_CMD branch that there is nothing to add.
		if (Res.getCount() == 0) {
			Res = null;
		}
		return Res;
	}
}
