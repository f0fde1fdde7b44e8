package com.renrirex.ihm.ex.commands.menus;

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
import javax.swing.tree.TreeSelectionModel;

/**
 *
 * Il s'agit d'une dialog qui pemet de d'éditer des menus. On peut ajouter de nouveau
 * menus, renommer les menus existants, ajouter des commandes, supprimer des menus ou
 * des commandes, permutter des nœuds de l'arbre ...<br>
 * Elle est composé d'un arbre qui représente le menu et de boutons d'actions. Elle se
 * paramètre par l'ensemble des commandes sous la racine. L'idée est d'avoir une façon
 * de gérer les menus au runtime dès lors que l'on peut avoir autant de commandes que
 * l'on veut et possiblement définie à l'exécution.
 */
public class MenuManager extends JDialog
  implements ActionListener, TreeSelectionListener {

  // *******************************************************************
  // I. Interface publique
  // *******************************************************************

  /**
   * Constructeur simple. Il s'agit d'une dialog modale.<br>
   * La MenuDesc qui décrit le menu ne peut pas être nulle et est une racine de menu.
   */
  public MenuManager(Dialog Parent, MenuDesc Root) {
    // Modal dialog: showing it blocks the caller until QUIT hides it, so the caller reads the
    // edited MenuDesc only after editing ends.
    super(Parent, true);

    m_RootDesc = Root;

    // Icons are registered under these keys before the tree is built, because the tree nodes store
    // only the keys and the renderer looks them up later.
    IconManager.loadIcon(SUBMENU_OPENED, "submenu_op.gif");
    IconManager.loadIcon(SUBMENU_CLOSED, "submenu_cl.gif");
    IconManager.loadIcon(COMMAND, "cmd.gif");
    IconManager.loadIcon(STATE_COMMAND, "state_cmd.gif");
    IconManager.loadIcon(GROUP_COMMAND, "grp_cmd.gif");
    IconManager.loadIcon(STATEGROUP_COMMAND, "stategrp_cmd.gif");
    IconManager.loadIcon(GENGROUP_COMMAND, "gengrp_cmd.gif");

    IconManager.loadIcon(SEPARATOR, "separator.gif");

    initFrame();
    pack();

    // Selecting the root fires valueChanged, which sets m_CurrentDesc, m_CurrentNode and the
    // button states. Without this, the first action would run with a null current description.
    m_MenuView.setSelectionPath(
      new TreePath(
        m_MenuView.getModel().getRoot()));
  }

  /**
   * Définit la liste des commandes qui servira à ajouter des commandes dans le menu.
   */
  public void setCommandList(Array Lst) {
    m_CmdLst = Lst;
  }

  // *******************************************************************
  // I. Partie BDD
  // *******************************************************************
  private Array m_CmdLst;                     // La liste des cmd possibles
  private MenuDesc m_RootDesc;                // Description du menu
  private MenuDesc m_CurrentDesc = null;      // Desc. courante
  private DefaultMutableTreeNode m_CurrentNode = null; // Leaf courante

  // *******************************************************************
  // I. Composants IHM
  // *******************************************************************
  private JTree m_MenuView;     // L'arbre contenant le menu
  private JButton m_AddMenu;    // Ajoute un menu
  private JButton m_RenameMenu; // Renomme un menu
  private JButton m_AddSeparator;
  private JButton m_AddCommand; // Ajoute une commande
  private JButton m_Delete;     // Supprime une commande/un menu
  private JButton m_Pop;        // Permutte vers le haut
  private JButton m_Push;       // Permutte vers le bas
  private JButton m_Quit;       // Ferme le gestionnaire


  // *******************************************************************
  // I. Les icônes et commandes
  // *******************************************************************
  private static final String SUBMENU_OPENED =
    "MENU-MANAGER_OPENED-SUBMENU"; // le sous menu ouvert
  private static final String SUBMENU_CLOSED =
    "MENU-MANAGER_CLOSED-SUBMENU"; // le sous menu fermé
  private static final String COMMAND = "MENU-MANAGER_COMMAND";
  private static final String STATE_COMMAND = "MENU-MANAGER_STATE-COMMAND";
  private static final String GROUP_COMMAND = "MENU-MANAGER_GROUP-COMMAND";
  private static final String STATEGROUP_COMMAND =
    "MENU-MANAGER_STATE-GROUP-COMMAND";
  private static final String GENGROUP_COMMAND = "MENU-MANAGER_GEN-GROUP-COMMAND";
  private static final String SEPARATOR = "MENU-MANAGER_SEPARATOR";

  // *******************************************************************
  // III. les callback
  // *******************************************************************
  @Override
  public void actionPerformed(ActionEvent e) {
    // The path is taken before any change and restored at the end, because reload() on the model
    // can drop the selection. DEL replaces it with the parent path.
    TreePath TP = m_MenuView.getSelectionPath();

    // ----> ADD MENU
    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - ADD_MENU")) {
      QuestionDialog Msg = new QuestionDialog(this);
      Msg.setTitle("Entrez le nom du nouveau menu");
      Msg.pack();
      Msg.setVisible(true);

      if (Msg.getValue() != null) {

        // Menu nodes are found again by name from the root in getSelectedDesc. A second menu with
        // the same name would make that lookup ambiguous, so the name is refused.
        if (m_RootDesc.getSon(Msg.getValue()) != null) {
          MessageDialog Msg2 = new MessageDialog(this);
          Msg2.addMessage("Le menu " + Msg.getValue() + " existe d\u00e9j\u00e0!");
          Msg2.pack();
          Msg2.setVisible(true);
          Msg2 = null;

        } else { // on peut ajouter le menu
          // The description tree and the JTree are changed in step. Each MenuDesc son must have a
          // matching node at the same place.
          MenuDesc NewDesc = new MenuDesc();
          NewDesc.setParent(m_CurrentDesc);
          NewDesc.setName(Msg.getValue());
          m_CurrentDesc.addSon(NewDesc);

          DefaultMutableTreeNode NewNode = new RenrirexTreeNode(NewDesc.getName());
          ((RenrirexTreeNode)NewNode).setOpenedIcon(SUBMENU_OPENED);
          ((RenrirexTreeNode)NewNode).setClosedIcon(SUBMENU_CLOSED);
          // The node is added directly rather than through the model, so reload() is needed to
          // make the view show it.
          m_CurrentNode.add(NewNode);
          ((DefaultTreeModel)m_MenuView.getModel()).reload(m_CurrentNode);
        }
      }
      Msg = null;
    }

    // ----> REN MENU
    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - REN_MENU")) {
      QuestionDialog Msg = new QuestionDialog(this);
      Msg.setTitle("Entrez le nouveau nom du menu");
      Msg.pack();
      Msg.setVisible(true);

      if (Msg.getValue() != null) {

        // The same uniqueness rule as ADD MENU applies, since the node text is the lookup key.
        if (m_RootDesc.getSon(Msg.getValue()) != null) {
          MessageDialog Msg2 = new MessageDialog(this);
          Msg2.addMessage("Le menu " + Msg.getValue() + " existe d\u00e9j\u00e0!");
          Msg2.pack();
          Msg2.setVisible(true);
          Msg2 = null;

        } else { // on peut renommer le menu
          m_CurrentDesc.setName(Msg.getValue());
          // The user object must stay equal to the description name, or getSelectedDesc no longer
          // finds the menu.
          m_CurrentNode.setUserObject(Msg.getValue());
          ((DefaultTreeModel)m_MenuView.getModel()).reload(m_CurrentNode);
        }
      }
    }

    // ----> ADD SEPARATOR
    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - ADD_SEP")) {
      // Every separator has the same name, so the leaf also carries the id. Name plus id is what
      // tells two separators apart on selection.
      MenuDesc NewDesc = new SeparatorMenuDesc();

      NewDesc.setParent(m_CurrentDesc);
      m_CurrentDesc.addSon(NewDesc);

      CommandTreeLeaf NewNode = new CommandTreeLeaf(NewDesc.getName());
      NewNode.setId(NewDesc.getId());
      NewNode.setIcon(SEPARATOR);
      m_CurrentNode.add(NewNode);

      ((DefaultTreeModel)m_MenuView.getModel()).reload(m_CurrentNode);
    }

    // ----> ADD COMMAND
    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - ADD_CMD")) {
      // The list is null when nothing was chosen, so nothing is added and there is no reload.
      Array CmdLst = getAddedCommand();
      UiCommand Cmd = null;

      if (CmdLst != null) {
        IIterator iter = CmdLst.getItems();
        for (iter.start(); !iter.exhausted(); iter.next()) {
          Cmd = (UiCommand)iter.getItem();
          MenuDesc NewDesc = new MenuDesc();

          NewDesc.setParent(m_CurrentDesc);
          NewDesc.setCommand(Cmd);
          m_CurrentDesc.addSon(NewDesc);

          CommandTreeLeaf NewNode = new CommandTreeLeaf(NewDesc.getName());
          NewNode.setId(NewDesc.getId());
          defineIcon(NewDesc, NewNode);

          m_CurrentNode.add(NewNode);
        }
        ((DefaultTreeModel)m_MenuView.getModel()).reload(m_CurrentNode);
      }
    }

    // ----> DEL
    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - DEL")) {
      // The button is enabled only for removable descriptions without sons, but the rule is
      // checked again here.
      if (m_CurrentDesc.isRemovable()) {
        // The parent is read before removeFromParent, because after that call the node no longer
        // has one.
        DefaultMutableTreeNode Parent =
          (DefaultMutableTreeNode)m_CurrentNode.getParent();

        m_CurrentNode.removeFromParent();
        m_CurrentDesc.getParent().removeSon(m_CurrentDesc);
        m_CurrentDesc.setParent(null);
        m_CurrentDesc = null;

        ((DefaultTreeModel)m_MenuView.getModel()).reload(Parent);

        Parent = null;
        // The deleted node's path is no longer valid, so the selection goes to its parent.
        TP = TP.getParentPath();

      } else { // on ne peut pas
        MessageDialog MD = new MessageDialog(this);
        MD.addMessage("Le menu ou l'option " + m_CurrentDesc.getName() +
          " ne peut \u00eatre supprim\u00e9");
        MD.setVisible(true);
      }
    }

    // ----> POP
    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - POP")) {

      DefaultMutableTreeNode Parent =
        (DefaultMutableTreeNode)m_CurrentNode.getParent();
      // The node's index among its siblings must equal the description's position. Index 0 is
      // already first, so it does not move.
      int Index = Parent.getIndex(m_CurrentNode);

      if (Index > 0) { // On peut permutter le fils
        // popSon on the description and the remove/insert on the node must move the same son by
        // one place, or the two trees fall out of order.
        m_CurrentDesc.getParent().popSon(m_CurrentDesc);
        m_CurrentNode.removeFromParent();
        Parent.insert(m_CurrentNode, Index - 1);

        ((DefaultTreeModel)m_MenuView.getModel()).reload(Parent);
      }

      Parent = null;
    }

    // ----> PUSH
    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - PUSH")) {

      DefaultMutableTreeNode Parent =
        (DefaultMutableTreeNode)m_CurrentNode.getParent();
      int Index = Parent.getIndex(m_CurrentNode);

      // The last child (Index + 1 == child count) cannot move further down.
      if (Index + 1 < Parent.getChildCount()) { // On peut permutter le fils
        m_CurrentDesc.getParent().pushSon(m_CurrentDesc);
        m_CurrentNode.removeFromParent();
        Parent.insert(m_CurrentNode, Index + 1);

        ((DefaultTreeModel)m_MenuView.getModel()).reload(Parent);
      }

      Parent = null;
    }


    // ----> QUIT
    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - QUIT")) {
      setVisible(false);
    }

    // On remet la sélection
    m_MenuView.setSelectionPath(TP);
  }

  // ----> VALUE CHANGED (quand on change le nœud de l'arbre!)
  @Override
  public void valueChanged(TreeSelectionEvent evt) {
    // When the selection is empty, the previous m_CurrentDesc is kept. The buttons are still
    // recomputed from it.
    if (m_MenuView.getSelectionPath() != null) {
      m_CurrentDesc = getSelectedDesc();
    }

    // On adapte les boutons en fonction de ce qui est sélectionné
    m_AddMenu.setEnabled(
      (m_CurrentDesc != null) && (!m_CurrentDesc.hasCommand()));
    m_RenameMenu.setEnabled(
      (m_CurrentDesc != null) && (!m_CurrentDesc.isRoot()) &&
      (!m_CurrentDesc.hasCommand()));
    m_AddSeparator.setEnabled(
      (m_CurrentDesc != null) && (!m_CurrentDesc.hasCommand()));

    m_AddCommand.setEnabled(
      (m_CurrentDesc != null) && (!m_CurrentDesc.isRoot()) &&
      (!m_CurrentDesc.hasCommand()));
    // Only removable descriptions without sons can be deleted, so a whole submenu is never removed
    // at once.
    m_Delete.setEnabled(
      (m_CurrentDesc != null) && (m_CurrentDesc.isRemovable()) &&
      (m_CurrentDesc.getNbSons() == 0));
    // Moving needs at least one sibling. With a single son, POP and PUSH would do nothing.
    m_Pop.setEnabled(
      (m_CurrentDesc != null) && (!m_CurrentDesc.isRoot()) &&
      (m_CurrentDesc.getParent().getNbSons() > 1));
    m_Push.setEnabled(
      (m_CurrentDesc != null) && (!m_CurrentDesc.isRoot()) &&
      (m_CurrentDesc.getParent().getNbSons() > 1));
  }

  // *******************************************************************
  // IV. Les méthodes IHM
  // *******************************************************************

  // ----> GET SELECTED DESC
  // Retourne la description sélectionnée
  private MenuDesc getSelectedDesc() {
    MenuDesc Res = null;
    String Sel = null;

    // A path of length 1 is the root node alone.
    if (m_MenuView.getSelectionPath().getPathCount() == 1) {
      // On a sélectionné la racine!
      m_CurrentDesc = m_RootDesc;
      m_CurrentNode = (DefaultMutableTreeNode)m_MenuView.getModel().getRoot();

    } else { // On cherche la description
      m_CurrentNode =
        (DefaultMutableTreeNode)m_MenuView.getSelectionPath().getLastPathComponent();
    }

    if (m_CurrentNode != null) {
      Sel = (String)m_CurrentNode.getUserObject();

      // on doit distinguer les feuilles des noeuds
      if (m_CurrentNode instanceof CommandTreeLeaf) {
        int id = ((CommandTreeLeaf)m_CurrentNode).getId();

        // on cherche réellement le noeud associé
        Res = m_RootDesc.getSon(Sel, id);
      } else {
        Res = m_RootDesc.getSon(Sel);
      }

      // When no description matches, the root is used, so later actions apply to the root.
      if (Res == null) {
        Res = m_RootDesc;
      }
    }

    return Res;
  }

  // ----> INIT FRAME
  private void initFrame() {
    getContentPane().setLayout(new BorderLayout());
    setTitle("D\u00e9finition des menus");

    // L'arbre contenant le menu
    buildTree();
    JScrollPane Scroll = new JScrollPane(m_MenuView);
    JPanel Pan = new JPanel();

    Pan.setLayout(new BorderLayout());
    Pan.add(Scroll, BorderLayout.CENTER);

    getContentPane().add(Pan, BorderLayout.CENTER);

    // Les boutons
    Pan = new JPanel();
    Pan.setLayout(new GridLayout(7, 1));

    m_AddMenu = new JButton("Ajouter un menu");
    m_AddMenu.setActionCommand("Menu_Mng - ADD_MENU");
    m_AddMenu.addActionListener(this);
    m_AddMenu.setSelected(false);
    Pan.add(m_AddMenu);

    m_RenameMenu = new JButton("Renommer un menu");
    m_RenameMenu.setActionCommand("Menu_Mng - REN_MENU");
    m_RenameMenu.addActionListener(this);
    m_RenameMenu.setSelected(false);
    Pan.add(m_RenameMenu);

    m_AddSeparator = new JButton("Ajouter un s\u00e9parateur");
    m_AddSeparator.setActionCommand("Menu_Mng - ADD_SEP");
    m_AddSeparator.addActionListener(this);
    m_AddSeparator.setSelected(false);
    Pan.add(m_AddSeparator);

    m_AddCommand = new JButton("Ajouter une commande");
    m_AddCommand.setActionCommand("Menu_Mng - ADD_CMD");
    m_AddCommand.addActionListener(this);
    m_AddCommand.setSelected(false);
    Pan.add(m_AddCommand);

    m_Delete = new JButton("Supprimer");
    m_Delete.setActionCommand("Menu_Mng - DEL");
    m_Delete.addActionListener(this);
    m_Delete.setSelected(false);
    Pan.add(m_Delete);

    m_Pop = new JButton("Permutter vers le haut");
    m_Pop.setActionCommand("Menu_Mng - POP");
    m_Pop.addActionListener(this);
    m_Pop.setSelected(false);
    Pan.add(m_Pop);

    m_Push = new JButton("Permutter vers le bas");
    m_Push.setActionCommand("Menu_Mng - PUSH");
    m_Push.addActionListener(this);
    m_Push.setSelected(false);
    Pan.add(m_Push);

    getContentPane().add(Pan, BorderLayout.EAST);

    // On ferme
    Pan = new JPanel();
    Pan.setLayout(new FlowLayout());

    m_Quit = new JButton("Fermer");
    m_Quit.setActionCommand("Menu_Mng - QUIT");
    m_Quit.addActionListener(this);
    Pan.add(m_Quit);

    getContentPane().add(Pan, BorderLayout.SOUTH);
  }

  // ----> BUILD TREE
  private void buildTree() {
    RenrirexRootNode RootNode = new RenrirexRootNode(m_RootDesc.getName());

    // On met le menu
    if (m_RootDesc.getNbSons() != 0) {
      buildPartOfTree(RootNode, m_RootDesc);
    }

    m_MenuView = new JTree(new DefaultTreeModel(RootNode));
    m_MenuView.setCellRenderer(new RenrirexTreeRenderer());

    // On spécifie le mode de sélection (1 feuille)
    DefaultTreeSelectionModel SelectModel = new DefaultTreeSelectionModel();
    // Single selection keeps m_CurrentNode to one node, which every action relies on.
    SelectModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    SelectModel.addTreeSelectionListener(this);

    m_MenuView.setSelectionModel(SelectModel);
  }

  // ---> BUILD PART OF MENU
  private void buildPartOfTree(DefaultMutableTreeNode N, MenuDesc Current) {
    IIterator iter = Current.getSons();

    for (iter.start(); !iter.exhausted(); iter.next()) {
      MenuDesc Next = (MenuDesc)iter.getItem();

      // The node kind follows the son count, not hasCommand. A description with no sons, even an
      // empty submenu, is shown as a CommandTreeLeaf with its id.
      if (Next.getNbSons() == 0) { // Il s'agit d'une feuille (commande)
        DefaultMutableTreeNode NewNode = new CommandTreeLeaf(Next.getName());
        ((CommandTreeLeaf)NewNode).setId(Next.getId());
        N.add(NewNode);
        defineIcon(Next, (CommandTreeLeaf)NewNode);

      } else { // Il s'agit partie du menu
        DefaultMutableTreeNode NewNode = new RenrirexTreeNode(Next.getName());
        N.add(NewNode);
        buildPartOfTree(NewNode, Next);

        // A submenu that carries a command with an icon shows that icon. Otherwise it gets the
        // generic submenu icons.
        if ((Next.hasCommand()) && (Next.getCommand().getIcon() != null)) {
          ((RenrirexTreeNode)NewNode).setOpenedIcon(Next.getCommand().getIcon());
          ((RenrirexTreeNode)NewNode).setClosedIcon(Next.getCommand().getIcon());
        } else {
          ((RenrirexTreeNode)NewNode).setOpenedIcon(SUBMENU_OPENED);
          ((RenrirexTreeNode)NewNode).setClosedIcon(SUBMENU_CLOSED);
        }
      }
    }
  }

  // ---> DEFINE ICON
  private void defineIcon(MenuDesc MD, CommandTreeLeaf NewNode) {
    // A description without a command is taken as a separator here.
    if (MD.getCommand() == null) { // il n'y a pas de commande associée
      NewNode.setIcon(SEPARATOR);
    } else { // on définit les icônes
      // The command's own icon wins over the type-based defaults.
      if (MD.getCommand().getIcon() != null) {
        NewNode.setIcon(MD.getCommand().getIcon());
      } else {
        // The first matching test wins. Where one of these classes derives from another, the more
        // specific test must stay first.
        if (MD.getCommand() instanceof UiGenericCmdGroup) {
          NewNode.setIcon(GENGROUP_COMMAND);
        } else if (MD.getCommand() instanceof UiStateCmdGroup) {
          NewNode.setIcon(STATEGROUP_COMMAND);
        } else if (MD.getCommand() instanceof UiCmdGroup) {
          NewNode.setIcon(GROUP_COMMAND);
        } else if (MD.getCommand() instanceof UiStateCommand) {
          NewNode.setIcon(STATE_COMMAND);
        } else {
          NewNode.setIcon(COMMAND);
        }
      }
    }
  }

  // *******************************************************************
  // V. Les méthodes bêtes
  // *******************************************************************

  // **************************** dialogues !!! *************************
  // ----> BUILD COMMAND LIST CHOICE
  // Construit la dialog qui liste les commandes qui peuvent être
  // ajoutées au menu
  private ListChoiceDialog buildCommandListChoice() {
    ListChoiceDialog Dlg = new ListChoiceDialog(this);
    IIterator iter = m_CmdLst.getItems();
    UiCommand Cmd = null;

    for (iter.start(); !iter.exhausted(); iter.next()) {
      Cmd = (UiCommand)iter.getItem();

      // Commands whose label is already found under the root are not offered, so a command is not
      // added twice through this dialog.
      if (m_RootDesc.getSon(Cmd.getCommandLabel()) == null) {
        // Si la commande n'est pas déjà contenue sous une description
        Dlg.addElement(Cmd.getCommandLabel());
      }
    }
    return Dlg;
  }

  // ----> GET ADDED COMMANDS
  // Retourne les commandes choisies (null si aucune)
  private Array getAddedCommand() {
    Array Res = new Array();
    UiCommand V = null;
    ListChoiceDialog Dlg = buildCommandListChoice();
    Dlg.setTitle("S\u00e9lectionner les commandes \u00e0 ajouter");
    Dlg.setVisible(true);

    int NbRes = Dlg.getNbResult();
    // The same iterator is restarted by start() for each chosen label.
    IIterator iter = m_CmdLst.getItems();

    for (int i = 0; i < NbRes; i++) {
      for (iter.start(); !iter.exhausted(); iter.next()) {
        V = (UiCommand)iter.getItem();

        // Choices are matched back by label. Every command with that label is appended, so
        // duplicate labels give several entries.
        if (V.getCommandLabel().equals(Dlg.getResult(i))) {
          Res.append(V);
        }
      }
    }

    // An empty choice becomes null, which is what actionPerformed tests for.
    if (Res.getCount() == 0) {
      Res = null;
    }

    return Res;
  }
}
