/*
 * Provides a modal dialog for editing a list of toolbar descriptors (ToolBarDesc) shown as a
 * JTree: the root holds one node per bar, and each bar node holds one leaf per element (command or
 * separator). The tree is built from the supplied list, and the dialog holds a reference to that
 * same list, so adding, renaming, deleting, reordering or toggling visibility changes the caller's
 * descriptors and the tree together. Each selection change runs valueChanged, which resolves the
 * selected node back to a descriptor and element by name (and leaf id), then enables only the
 * buttons that fit that selection. actionPerformed reads those resolved fields, so it relies on
 * valueChanged having run for the current selection. setCommandList must be called before "add
 * command" is used.
 */
package com.renrirex.ihm.ex.commands.menus;

import com.renrirex.core.VDebug;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.ex.commands.commands.UiCmdGroup;
import com.renrirex.ihm.ex.commands.commands.UiCommand;
import com.renrirex.ihm.ex.commands.commands.UiGenericCmdGroup;
import com.renrirex.ihm.ex.commands.commands.UiStateCmdGroup;
import com.renrirex.ihm.ex.commands.commands.UiStateCommand;
import com.renrirex.ihm.ex.commands.components.trees.RenrirexRootNode;
import com.renrirex.ihm.ex.commands.components.trees.RenrirexTreeNode;
import com.renrirex.ihm.ex.commands.components.trees.RenrirexTreeRenderer;
import com.renrirex.ihm.ex.commands.dialogs.ListChoiceDialog;
import com.renrirex.ihm.ex.commands.dialogs.MessageDialog;
import com.renrirex.ihm.ex.commands.dialogs.QuestionDialog;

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
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreePath;

/**
 * - gérer la toolbar
 */

public class ToolBarManager extends JDialog implements ActionListener, TreeSelectionListener 
{
	
	/**
	 * Pool of commands offered when adding to a bar; stays unset until setCommandList is called.
	 */
	private Array m_CmdLst;			// Liste des commandes disponibles
	/**
	 * The caller's own list, edited in place: every append or removeItem here changes what the
	 * caller sees.
	 */
	private Array m_ToolBarList;	// Liste des barres d'outils
	
	/**
	 * The four "current" fields are recomputed by selectElements on every selection. For a bar
	 * node, only m_CurrentDesc is set. For a leaf, the element and command are set as well. For
	 * the root, all stay null.
	 */
	private UiCommand m_CurrentCmd;	// Commande courante
	private ToolBarDesc m_CurrentDesc;		// Barre d'outil courante
	private ToolBarElement m_CurrentElement;	// Element courant
	private DefaultMutableTreeNode m_CurrentNode;	// Noeud courant
	private DefaultMutableTreeNode m_RootNode;
	
	private JTree m_ToolBarView;		// Vue arborescente des barres d'outils
	private JButton m_AddToolBar;		// Bouton d'ajout d'une barre d'outils
	private JButton m_RenameToolBar;	// Bouton de renomage d'une barre d'outils
	private JButton m_AddSeparator;		// Bouton d'ajout d'un séparateur
	private JButton m_AddCommand;		// Bouton d'ajout d'une commande
	private JButton m_Delete;			// Bouton de suppression
	private JButton m_Pop;				// Bouton Pop
	private JButton m_Push;				// Bouton Push
	private JCheckBox m_VisibleState;	// Etat visible ou invisible
	private JButton m_Quit;				// Bouton quitter
	
	/**
	 * Keys registered with IconManager in the constructor and handed to tree nodes, which resolve
	 * them when rendered.
	 */
	private static final String SUBMENU_OPENED = "MENU-MANAGER_OPENED-SUBMENU";
	private static final String SUBMENU_CLOSED = "MENU-MANAGER_CLOSED-SUBMENU";
	private static final String COMMAND = "MENU-MANAGER_COMMAND";
	private static final String STATE_COMMAND = "MENU-MANAGER_STATE-COMMAND";
	private static final String GROUP_COMMAND = "MENU-MANAGER_GROUP-COMMAND";
	private static final String STATEGROUP_COMMAND = "MENU-MANAGER_STATE-GROUP-COMMAND";
	private static final String GENGROUP_COMMAND = "MENU-MANAGER_GEN-GROUP-COMMAND";
	private static final String SEPARATOR = "MENU-MANAGER_SEPARATOR";
	
	private static final String m_IconsPath = "com/renrirex/ihm/resources/manager/toolbars/";	

	/**
	 * Constructeur standard
	 * 
	 * @param Parent Dialog de base
	 */
	public ToolBarManager(Dialog Parent, Array toolBarList)
	{
		// Modal, so the caller's setVisible(true) blocks until Quit hides the dialog.
		super(Parent, true);
		
		// Must be stored before initFrame, because buildTree iterates this list.
		m_ToolBarList = toolBarList;
		
		// Icons are registered before the tree exists, so every key a node receives is already
		// known to IconManager.
		IconManager.loadIcon(SUBMENU_OPENED, m_IconsPath + "submenu_op.gif");
		IconManager.loadIcon(SUBMENU_CLOSED, m_IconsPath + "submenu_cl.gif");
		IconManager.loadIcon(COMMAND, m_IconsPath + "cmd.gif");
		IconManager.loadIcon(STATE_COMMAND, m_IconsPath + "state_cmd.gif");
		IconManager.loadIcon(GROUP_COMMAND, m_IconsPath + "grp_cmd.gif");
		IconManager.loadIcon(STATEGROUP_COMMAND, m_IconsPath + "stategrp_cmd.gif");
		IconManager.loadIcon(GENGROUP_COMMAND, m_IconsPath + "gengrp_cmd.gif");
		IconManager.loadIcon(SEPARATOR, m_IconsPath + "separator.gif");
		
		
		initFrame();
		pack();
		
		// Selecting the root fires valueChanged once, which sets the initial enabled state of all
		// buttons (only "add toolbar" and "delete" end up enabled).
		m_ToolBarView.setSelectionPath(new TreePath(m_ToolBarView.getModel().getRoot()));
	}
	
	/**
	 * Initialisation de la liste des commandes
	 * 
	 * @param Lst Liste des commandes
	 */
	public void setCommandList(Array Lst)
	{
		m_CmdLst = Lst;
	}
	
	/**
	 * Gestion des actions
	 * 
	 * @param e Evenement utilisateur
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The path is captured before any edit and reapplied at the end; the delete branch
		// replaces it with its parent path because the removed node is gone.
		TreePath TP = m_ToolBarView.getSelectionPath();
		
		// Ajout d'une barre d'outils
		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - ADD_TOOLBAR"))
		{
			QuestionDialog Msg = new QuestionDialog(this);
			
			Msg.setTitle("Entrez le nom de la nouvelle barre d'outils");
			Msg.pack();
			Msg.setVisible(true);
			
			// A null value means the question dialog gave no name, so nothing is created.
			if (Msg.getValue() != null)
			{
				// Names must be unique because selectElements finds a bar's descriptor by the bar
				// node's text alone.
				if (isAlreadyDefined(Msg.getValue()))
				{
					MessageDialog Msg2 = new MessageDialog(this);
					
					Msg2.addMessage("La barre d'outils " + Msg.getValue() + " existe déjà!");
					Msg2.pack();
					Msg2.setVisible(true);
					
					Msg2 = null;
				}
				else
				{
					ToolBarDesc NewDesc = new ToolBarDesc();
					NewDesc.setName(Msg.getValue());
					// The descriptor and the node share the same name, which is the key
					// getSelectedToolBar matches later.
					m_ToolBarList.append(NewDesc);
					
					RenrirexTreeNode NewNode = new RenrirexTreeNode(NewDesc.getName());
					NewNode.setOpenedIcon(SUBMENU_OPENED);
					NewNode.setClosedIcon(SUBMENU_CLOSED);
					// Reloading the root refreshes the view so the new bar node appears at the end
					// of the list.
					m_RootNode.add(NewNode);
					((DefaultTreeModel)m_ToolBarView.getModel()).reload(m_RootNode);
				}
			}
			Msg = null;
		}
		
		// Renommage d'une barre d'outils
		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - REN_TOOLBAR"))
		{
			QuestionDialog Msg = new QuestionDialog(this);
			
			Msg.setTitle("Entrez le nouveau nom de la barre d'outils");
			Msg.pack();
			Msg.setVisible(true);
			
			if (Msg.getValue() != null)
			{
				if (isAlreadyDefined(Msg.getValue()))
				{
					MessageDialog Msg2 = new MessageDialog(this);
					
					Msg2.addMessage("La barre d'outils " + Msg.getValue() + " existe déjà!");
					Msg2.pack();
					Msg2.setVisible(true);
					
					Msg2 = null;
				}
				else
				{
					// Descriptor and node are renamed together. The node's text is the lookup key,
					// so renaming only one would make the bar unfindable on the next selection.
					m_CurrentDesc.setName(Msg.getValue());
					m_CurrentNode.setUserObject(Msg.getValue());
					((DefaultTreeModel)m_ToolBarView.getModel()).reload(m_CurrentNode);
				}
			}
			
		}
		
		// Ajout d'une commande
		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - ADD_CMD"))
		{
			// Shows the command chooser; null or empty means nothing was picked.
			Array CmdLst = getAddedCommand();
			UiCommand Cmd = null;
			ToolBarElement TBE = null;

			if ((CmdLst != null) && (CmdLst.getCount() != 0))
			{
				IIterator iter = CmdLst.getItems();
				iter.start();
				while (!iter.exhausted())
				{
					Cmd = (UiCommand) iter.getItem();
					
					TBE = new ToolBarElement();
					TBE.setCommand(Cmd);
					// The element's id is copied onto the leaf so getSelectedElement can tell
					// apart leaves with the same label.
					m_CurrentDesc.addSon(TBE);
					
					CommandTreeLeaf NewNode = new CommandTreeLeaf(Cmd.getCommandLabel());
					NewNode.setId(TBE.getId());
					// The leaf text is the command label, which getCommand uses to find the
					// command again.
					defineIcon(TBE, NewNode);
					m_CurrentNode.add(NewNode);
										
					iter.next();				
				}
				((DefaultTreeModel)m_ToolBarView.getModel()).reload(m_CurrentNode);
			}
		}
		
		// Suppression d'un élément (barre ou commande)
		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - DEL"))
		{
			// A null element means a bar node is selected, so the whole bar and its descriptor are
			// removed; otherwise only the leaf and its element are removed from the current bar.
			if (m_CurrentElement == null)
			{
				DefaultMutableTreeNode Parent = (DefaultMutableTreeNode)m_CurrentNode.getParent();
				m_CurrentNode.removeFromParent();
				m_ToolBarList.removeItem(m_CurrentDesc);
				m_CurrentDesc = null;
				((DefaultTreeModel)m_ToolBarView.getModel()).reload(Parent);
				Parent = null;
			}
			else
			{
				DefaultMutableTreeNode Parent = (DefaultMutableTreeNode)m_CurrentNode.getParent();
				m_CurrentNode.removeFromParent();
				m_CurrentDesc.removeSon(m_CurrentElement);
				((DefaultTreeModel)m_ToolBarView.getModel()).reload(Parent);
				Parent = null;
			}
			
			// Selection falls back to the parent: the root after deleting a bar, the bar after
			// deleting an element.
			TP = TP.getParentPath();
		}
		
		// Ajout d'un séparateur
		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - ADD_SEP"))
		{
			// Separators are only added when a bar node is selected (the button is disabled
			// otherwise), so m_CurrentDesc is the target bar.
			VDebug.println("Ajout d'un séparateur dans : " + m_CurrentDesc.getName());
			ToolBarElement NewDesc = new ToolBarSeparator();
			m_CurrentDesc.addSon(NewDesc);
			
			CommandTreeLeaf NewNode = new CommandTreeLeaf(NewDesc.getName());
			// Separators all share the same name, so the id is the only thing that distinguishes
			// their leaves.
			NewNode.setId(NewDesc.getId());
			NewNode.setIcon(SEPARATOR);
			m_CurrentNode.add(NewNode);
			((DefaultTreeModel)m_ToolBarView.getModel()).reload(m_CurrentNode);
		}
		
		// Pop d'un élément
		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - POP"))
		{
			// Moves the element one place up in both the descriptor and the tree. For example, a
			// leaf at index 2 is reinserted at index 1; at index 0 nothing moves.
			DefaultMutableTreeNode Parent = (DefaultMutableTreeNode)m_CurrentNode.getParent();
			int Index = Parent.getIndex(m_CurrentNode);
			
			if (Index != 0)
			{
				m_CurrentDesc.popCommand(m_CurrentElement);
				m_CurrentNode.removeFromParent();
				// The index is read before removeFromParent, so inserting at Index-1 places the
				// node exactly one slot higher.
				Parent.insert(m_CurrentNode, Index-1);
				((DefaultTreeModel)m_ToolBarView.getModel()).reload(Parent);
			}
				
			Parent = null;
		}
		
		// Push d'un élément
		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - PUSH"))
		{
			DefaultMutableTreeNode Parent = (DefaultMutableTreeNode)m_CurrentNode.getParent();
			int Index = Parent.getIndex(m_CurrentNode);
			
			// Moves the element one place down. With 3 children, a leaf at index 2 fails 3 < 3 and
			// stays last, while index 1 moves to 2.
			if ((Index+1) < Parent.getChildCount())
			{
				m_CurrentDesc.pushCommand(m_CurrentElement);
				m_CurrentNode.removeFromParent();
				Parent.insert(m_CurrentNode, Index+1);
				((DefaultTreeModel)m_ToolBarView.getModel()).reload(Parent);
			}
				
			Parent = null;
		}
		
		// Activation / Désactivation de l'état visible
		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - VISIBLE"))
		{
			// Swing has already flipped the checkbox, and this flips the descriptor to match.
			m_CurrentDesc.setIsVisible(!(m_CurrentDesc.isVisible()));
		}
		
		// Quitter
		if (e.getActionCommand().equalsIgnoreCase("TB_Mng - QUIT"))
		{
			this.setVisible(false);
		}
		
		// Reselecting runs valueChanged when the path differs, which refreshes the current fields
		// and the buttons after an edit.
		m_ToolBarView.setSelectionPath(TP);
	}
	
	/**
	 * Gestion de la sélection
	 */
	public void valueChanged(TreeSelectionEvent evt)
	{
		// Sélection d'un nouvel élément
		if (m_ToolBarView.getSelectionPath() != null)
		{
			// A null path (nothing selected) keeps the previous current fields.
			selectElements();
		}
		
		// Activation / Désactivation des boutons
		m_AddToolBar.setEnabled(true); 
		// Renaming, adding separators and adding commands need a bar node: a descriptor is current
		// but no element is.
		m_RenameToolBar.setEnabled((m_CurrentDesc != null) && (m_CurrentElement == null)); 
		m_AddSeparator.setEnabled((m_CurrentDesc != null) && (m_CurrentElement == null)); 
		m_AddCommand.setEnabled((m_CurrentDesc != null) && (m_CurrentElement == null)); 
		m_Delete.setEnabled( (m_CurrentDesc != null) && ((m_CurrentElement != null) || ((m_CurrentElement == null) && (m_CurrentDesc.getNbSons() == 0))));
		// Deletion is offered whenever a bar or an element is current; only the root disables it.
		m_Delete.setEnabled((m_CurrentDesc != null) || (m_CurrentElement != null));
		// Moving needs an element in a bar with at least two elements; with one element there is
		// nowhere to move.
		m_Pop.setEnabled((m_CurrentDesc != null) && (m_CurrentElement != null) && (m_CurrentDesc.getNbSons() > 1)); 
		m_Push.setEnabled((m_CurrentDesc != null) && (m_CurrentElement != null) && (m_CurrentDesc.getNbSons() > 1)); 
		// Visibility applies only to a bar node, where m_CurrentElement stays null.
		m_VisibleState.setEnabled((m_CurrentDesc != null) && (m_CurrentElement == null)); 
		
		// Syncs the checkbox with the descriptor whenever a bar is selected, since the same
		// checkbox is shared by all bars.
		if (m_VisibleState.isEnabled())
			m_VisibleState.setSelected(m_CurrentDesc.isVisible()); 
	}
	
	/**
	 * Est ce que la barre d'outils est déjà définie
	 * 
	 * @param name Nom de la barre d'outils
	 */
	public boolean isAlreadyDefined(String name)
	{
		// Exact, case-sensitive comparison; the search stops at the first bar with the same name.
		boolean Res = false;
		
		IIterator iter = m_ToolBarList.getItems();
		iter.start();
		while (!Res && !iter.exhausted())
		{
			Res = ((ToolBarDesc)iter.getItem()).getName().equals(name);
			iter.next();
		}
		
		return Res;
	}
	
	/**
	 * Sélection des éléments correspondant
	 */
	private void selectElements()
	{
		// A one-element path is the root itself.
		if (m_ToolBarView.getSelectionPath().getPathCount() == 1)
		{
			m_CurrentNode = m_RootNode;
		}
		else
		{
			m_CurrentNode = (DefaultMutableTreeNode)(m_ToolBarView.getSelectionPath().getLastPathComponent());
		}
			
		
		if (m_CurrentNode != null)
		{
			// Cleared first, so the root, or a node whose parent is null, leaves all of them null.
			m_CurrentCmd = null;
			m_CurrentDesc = null;
			m_CurrentElement = null;
				
			// A child of the root is a bar node, whose text names its descriptor.
			if (m_RootNode == m_CurrentNode.getParent())
			{
				m_CurrentDesc = getSelectedToolBar((String) m_CurrentNode.getUserObject());
			}
			else if(m_CurrentNode.getParent() != null)
			{
				// Any deeper node is a leaf: its parent's text gives the bar, and its own text
				// plus id give the element.
				m_CurrentDesc = getSelectedToolBar((String) ((DefaultMutableTreeNode)(m_CurrentNode.getParent())).getUserObject());
				// The cast holds because every non-bar node is built as a CommandTreeLeaf in
				// buildPartOfTree or actionPerformed.
				m_CurrentElement = getSelectedElement((String)m_CurrentNode.getUserObject(), ((CommandTreeLeaf)m_CurrentNode).getId());
				m_CurrentCmd = getCommand((String)m_CurrentNode.getUserObject());
			}
		}
	}
	
	/**
	 * Recherche de la commande correspondante à "name"
	 * @param name Nom de la commande
	 * @return La commande non-nulle ou NULL si la commande n'a pas été trouvée
	 */
	private UiCommand getCommand(String name)
	{
		// Returns the first element of the current bar whose command label equals name; separators
		// return a null command and are skipped.
		UiCommand Res = null;
		
		IIterator iter = m_CurrentDesc.getSons();
		iter.start();
		while ((Res == null) && !iter.exhausted())
		{
			Res = ((ToolBarElement)iter.getItem()).getCommand();
			if ((Res != null) && !Res.getCommandLabel().equals(name))
				Res = null;
				
			iter.next();
		}
		
		return Res;
	}
	
	/**
	 * Retourne la toolbar nommée "name"
	 * 
	 * @param name nom de la barre d'outils
	 * @return la barre d'outils ou null
	 */
	private ToolBarDesc getSelectedToolBar(String name)
	{
		// Linear scan by exact name; returns the first match or null.
		ToolBarDesc Res = null;
		
		IIterator iter = m_ToolBarList.getItems();
		iter.start();
		while ((Res == null) && !iter.exhausted())
		{
			Res = (ToolBarDesc) iter.getItem();
			if (!Res.getName().equals(name))
				Res = null;
				
			iter.next();
		}
		
		return Res;
	}
	
	/**
	 * Retourne l'element de la description
	 * 
	 * @param name nom de l'élément
	 * @param id Identifiant
	 * @return l'element ou null
	 */
	private ToolBarElement getSelectedElement(String name, int id)
	{
		// Both name and id must match. Two separators are both named "Séparateur", so only their
		// ids tell them apart.
		ToolBarElement Res = null;
		
		IIterator iter = m_CurrentDesc.getSons();
		iter.start();
		while ((Res == null) && !iter.exhausted())
		{
			Res = (ToolBarElement) iter.getItem();
			if (!Res.getName().equals(name))
				Res = null;
				
			if ((Res != null) && (Res.getId() != id))
				Res = null;
				
			iter.next();
		}
		
		return Res;		
	}
	
	/**
	 * Initialisation de la frame de manipulation
	 */
	private void initFrame() 
	{
		JScrollPane Scroll;
		JPanel Pan;
		
		
		getContentPane().setLayout(new BorderLayout());
		
		setTitle("Définition des barres d'outils");
		
		// Arborescence des toolbars
		buildTree();
		
		// The tree goes in the center and grows with the dialog, while the button column sits to
		// the east.
		Scroll = new JScrollPane(m_ToolBarView);
		Pan = new JPanel();
		Pan.setLayout(new BorderLayout());
		Pan.add(Scroll, "Center");
		getContentPane().add(Pan, "Center");
		
		// Choix disponibles
		Pan = new JPanel();
		// Eight rows, one for each of the seven buttons plus the visibility checkbox.
		Pan.setLayout(new GridLayout(8,1));
		
		m_AddToolBar = new JButton("Ajouter une barre d'outils");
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
		
		m_Push = new JButton("Permutter vers le bas");
		m_Push.setActionCommand("TB_Mng - PUSH");
		m_Push.addActionListener(this);
		m_Push.setSelected(false);
		Pan.add(m_Push);
		
		m_VisibleState = new JCheckBox("Visible");
		m_VisibleState.setActionCommand("TB_Mng - VISIBLE");
		m_VisibleState.addActionListener(this);
		m_VisibleState.setSelected(false);
		m_VisibleState.setHorizontalAlignment(JCheckBox.CENTER);
		Pan.add(m_VisibleState);
		
		getContentPane().add(Pan, "East");
		
		// bas
		Pan = new JPanel();
		Pan.setLayout(new FlowLayout());
		
		m_Quit = new JButton("Fermer");
		m_Quit.setActionCommand("TB_Mng - QUIT");
		m_Quit.addActionListener(this);
		Pan.add(m_Quit);
		
		getContentPane().add(Pan, "South");
	}
	
	/**
	 * Création de la vue leveau liste des barres d'outils
	 */
	private void buildTree()
	{
		DefaultTreeSelectionModel SelectModel;
		IIterator iter = m_ToolBarList.getItems();
		
		// The root node is never backed by a descriptor; selectElements recognizes it by its path
		// length.
		m_RootNode = new RenrirexRootNode("Liste des barres d'outils");
		
		iter.start();
		while (!iter.exhausted())
		{
			// One bar node per descriptor, in list order, each filled with its elements.
			buildPartOfTree(m_RootNode, (ToolBarDesc) iter.getItem());
			iter.next();
		}
		
		m_ToolBarView = new JTree(new DefaultTreeModel(m_RootNode));
		m_ToolBarView.setCellRenderer(new RenrirexTreeRenderer());
		
		SelectModel = new DefaultTreeSelectionModel();
		// Single selection, because every action works on the one current node resolved by
		// selectElements.
		SelectModel.setSelectionMode(DefaultTreeSelectionModel.SINGLE_TREE_SELECTION);
		// The listener is attached to the selection model, which is then installed on the tree.
		SelectModel.addTreeSelectionListener(this);
		m_ToolBarView.setSelectionModel(SelectModel);
	}
	
	/**
	 * Construction d'une partie de l'arbre
	 * 
	 * @param node Node parent
	 * @param Current Description de la Barre d'outils à mettre dans le nœud
	 */
	private void buildPartOfTree(DefaultMutableTreeNode node, ToolBarDesc Current)
	{
		IIterator iter = Current.getSons();
		RenrirexTreeNode BarNode = new RenrirexTreeNode(Current.getName());
		BarNode.setOpenedIcon(SUBMENU_OPENED);
		BarNode.setClosedIcon(SUBMENU_CLOSED);
		node.add(BarNode);
		
		iter.start();
		while (!iter.exhausted())
		{
			ToolBarElement TBE = (ToolBarElement)iter.getItem();
			CommandTreeLeaf NewNode = new CommandTreeLeaf(TBE.getName());
			// Leaf ids mirror element ids, so reselecting a leaf can find its exact element.
			NewNode.setId(TBE.getId());
			BarNode.add(NewNode);
			defineIcon(TBE, NewNode);
				
			iter.next();
		}		
	}
	
	/**
	 * Définition de l'icône correspondante
	 * 
	 * @param TBE Element de la toolbar
	 * @param NewNode Nœud représentant l'élément de la toolbar
	 */
	private void defineIcon(ToolBarElement TBE, CommandTreeLeaf NewNode)
	{
		// Un séparateur
		if (TBE instanceof ToolBarSeparator)
		{
			NewNode.setIcon(SEPARATOR);
		}
		// Une commande avec icone
		else if ( TBE.getCommand().getIcon() != null)
		{
			NewNode.setIcon(TBE.getCommand().getIcon());
		}
		// Un groupe générique
		else if (TBE.getCommand() instanceof UiGenericCmdGroup)
		{
			NewNode.setIcon(GENGROUP_COMMAND);
		}
		// Un groupe à état
		else if (TBE.getCommand() instanceof UiStateCmdGroup)
		{
			// Avec icone
			if (((UiStateCmdGroup)TBE.getCommand()).getDefaultCommand().getIcon() != null)
			{
				NewNode.setIcon(((UiStateCmdGroup)TBE.getCommand()).getDefaultCommand().getIcon());
			}
			// sans icone
			else
			{
				NewNode.setIcon(STATEGROUP_COMMAND);
			}
		}
		// Un groupe
		else if (TBE.getCommand() instanceof UiCmdGroup)
		{
			NewNode.setIcon(GROUP_COMMAND);
		}
		// Une commande à état
		else if (TBE.getCommand() instanceof UiStateCommand)
		{
			NewNode.setIcon(STATE_COMMAND);
		}
		// Une commande
		else
		{
			NewNode.setIcon(COMMAND);
		}
	}
	
	/**
	 * Indique si une commande est attachée à une barre d'outils
	 * 
	 * @param Cmd Commande à tester
	 * @return true si affecté à une barre
	 */
	private boolean isInToolBar(UiCommand Cmd)
	{
		// Scans all bars and stops at the first one that already holds the command.
		boolean Res = false;
		IIterator iter = m_ToolBarList.getItems();
		
		iter.start();
		while (!Res && !iter.exhausted())
		{
			Res = ((ToolBarDesc)iter.getItem()).hasCommand(Cmd);
			iter.next();
		}
		
		return Res;
	}
	
	/**
	 * Construction de la liste de choix des commandes
	 * 
	 * @return la liste des commandes possible
	 */
	private ListChoiceDialog buildCommandListChoice()
	{
		// Only commands not yet placed in any bar are offered, so each command appears in at most
		// one bar through this dialog.
		ListChoiceDialog Dlg = new ListChoiceDialog(this);
		IIterator iter = m_CmdLst.getItems();
		UiCommand Cmd = null;
		
		iter.start();
		while (!iter.exhausted())
		{
			Cmd = (UiCommand) iter.getItem();
			if (!isInToolBar(Cmd))
				Dlg.addElement(Cmd.getCommandLabel());
				
			iter.next();
		}
		
		return Dlg;
	}
	
	/**
	 * Retourne les commandes à ajouter à la toolbar
	 * 
	 * @return La liste des commandes à ajouter ou null si aucune n'a été sélectionnée
	 */
	private Array getAddedCommand()
	{
		Array Res = new Array();
		UiCommand V;
		ListChoiceDialog Dlg = buildCommandListChoice();
		
		Dlg.setTitle("Sélectionner les commandes à ajouter");
		// Blocks until the choice dialog closes, after which its results are read.
		Dlg.setVisible(true);
		
		int NbRes = Dlg.getNbResult();
		
		IIterator iter = m_CmdLst.getItems();
		// Each chosen label triggers a full pass over m_CmdLst, and every command with that label
		// is appended; 2 choices over 5 commands make 10 comparisons.
		for (int i = 0; i < NbRes; i++)
		{
			iter.start();
			while (!iter.exhausted())
			{
				V = (UiCommand) iter.getItem();
				
				if (V.getCommandLabel().equals(Dlg.getResult(i)))
					Res.append(V);
				
				iter.next();
			}
		}
		
		// Returns null rather than an empty array when nothing matched; the caller checks for
		// both.
		if (Res.getCount() == 0)
			Res = null;
			
		return Res;
	}
	
}
