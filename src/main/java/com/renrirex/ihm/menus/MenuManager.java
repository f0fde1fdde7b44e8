/*
 * A modal dialog edits a MenuDesc tree through a JTree that mirrors it node for node. buildTree
 * copies m_RootDesc into the tree model. Each selection change runs valueChanged, which calls
 * getSelectedDesc to map the selected node back to its MenuDesc and stores the pair in
 * m_CurrentDesc and m_CurrentNode. actionPerformed then edits the MenuDesc and the tree node in
 * step, reloads the changed subtree and restores the selection. setCommandList must be called
 * before "add command" is used, because the command picker reads m_CmdLst.
 */
package com.renrirex.ihm.menus;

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
Cette classe construit la description de l'arbre
des menus. L'utilisateur peut y ajouter des menus, des séparateurs
et des commandes, les renommer, les supprimer et les permuter.

@see MenuDesc
**/
public class MenuManager extends JDialog implements ActionListener,TreeSelectionListener
{
  /**
   * Read only by buildCommandListChoice and getAddedCommand; it stays null until setCommandList is
   * called.
   */
  private Array      m_CmdLst;         // UiCommand
  private MenuDesc   m_RootDesc;
  /**
   * m_CurrentDesc and m_CurrentNode are set together by getSelectedDesc, and every edit in
   * actionPerformed changes both so the model and the view keep the same children in the same
   * order.
   */
  private MenuDesc   m_CurrentDesc;
  private DefaultMutableTreeNode m_CurrentNode;
  private JTree      m_MenuView;
  private JButton    m_AddMenu;
  private JButton    m_RenameMenu;
  private JButton    m_AddSeparator;
  private JButton    m_AddCommand;
  private JButton    m_Delete;
  private JButton    m_Pop;
  private JButton    m_Push;
  private JButton    m_Quit;

  /**
   * Icon keys are registered with IconManager in the constructor, and tree nodes keep only these
   * key strings.
   */
  private final static String  SUBMENU_OPENED    = "MENU-MANAGER_OPENED-SUBMENU";
  private final static String  SUBMENU_CLOSED    = "MENU-MANAGER_CLOSED-SUBMENU";
  private final static String  COMMAND           = "MENU-MANAGER_COMMAND";
  private final static String  STATE_COMMAND     = "MENU-MANAGER_STATE-COMMAND";
  private final static String  GROUP_COMMAND     = "MENU-MANAGER_GROUP-COMMAND";
  private final static String  STATEGROUP_COMMAND= "MENU-MANAGER_STATE-GROUP-COMMAND";
  private final static String  GENGROUP_COMMAND  = "MENU-MANAGER_GEN-GROUP-COMMAND";
  private final static String  SEPARATOR         = "MENU-MANAGER_SEPARATOR";

/**
Constructeur 

@param Parent la dialog parent
@param Root la racine du menu
**/

  public MenuManager(Dialog Parent,MenuDesc Root)
    {
    // The dialog is modal, so showing it blocks the caller until Quit hides it.
    super(Parent,true);
    m_RootDesc = Root;
    // Icons are loaded before initFrame because buildTree already assigns these keys to nodes.
    IconManager.loadIcon(SUBMENU_OPENED,"submenu_op.gif");
    IconManager.loadIcon(SUBMENU_CLOSED,"submenu_cl.gif");
    IconManager.loadIcon(COMMAND,"cmd.gif");
    IconManager.loadIcon(STATE_COMMAND,"state_cmd.gif");
    IconManager.loadIcon(GROUP_COMMAND,"grp_cmd.gif");
    IconManager.loadIcon(STATEGROUP_COMMAND,"stategrp_cmd.gif");
    IconManager.loadIcon(GENGROUP_COMMAND,"gengrp_cmd.gif");
    IconManager.loadIcon(SEPARATOR,"separator.gif");
    initFrame();
    pack();
    // Selecting the root fires valueChanged, which fills m_CurrentDesc and m_CurrentNode and sets
    // the button states; until then the buttons are enabled and no current description exists.
    m_MenuView.setSelectionPath(new TreePath(m_MenuView.getModel().getRoot()));
    }

/**
Fixe la liste des commandes pouvant être ajoutées aux menus

@param Lst la liste des commandes (Cf. UiCommand)
**/

  public void setCommandList(Array Lst)
    {m_CmdLst = Lst;}

/**
Récepteur des ActionEvent (boutons menus)
@param e ActionEvent
**/
	
  public void actionPerformed(ActionEvent e)
    {
    // s'assurer que le selection path n'est pas nul
    // (si l'arborescence est détruite et reconstruite
    // automatiquement, le selection path passe à l'état nul)

    TreePath TP = m_MenuView.getSelectionPath();
    
    // ajout d'un menu

    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - ADD_MENU") == true)
      {
      QuestionDialog Msg = new QuestionDialog(this);
      Msg.setTitle("Entrez le nom du nouveau menu");
      Msg.pack();
      Msg.setVisible(true);
      // getValue is read right after setVisible; a null value is treated as a cancelled entry and
      // nothing changes.
      if (Msg.getValue() != null)
        {
        // The name is checked with the same root lookup that getSelectedDesc uses to resolve
        // submenu nodes, so a duplicate name could make a later selection resolve to the other
        // menu.
        if (m_RootDesc.getSon(Msg.getValue()) != null)
          {
          MessageDialog Msg2 = new MessageDialog(this);
          Msg2.addMessage("Le menu "+Msg.getValue()+" existe d\u00e9j\u00e0!");
          Msg2.pack();
          Msg2.setVisible(true);
          Msg2 = null;
          }
        else
          {
          // The new submenu is appended both to the current MenuDesc and to the current node,
          // which keeps sibling indices equal for the pop and push actions.
          MenuDesc NewDesc = new MenuDesc();
          NewDesc.setParent(m_CurrentDesc);
          NewDesc.setName(Msg.getValue());
          m_CurrentDesc.addSon(NewDesc);
          // Submenus use RenrirexTreeNode, not CommandTreeLeaf, so getSelectedDesc looks them up by
          // name without an id.
          RenrirexTreeNode NewNode = new RenrirexTreeNode(NewDesc.getName());
          NewNode.setOpenedIcon(SUBMENU_OPENED);
          NewNode.setClosedIcon(SUBMENU_CLOSED);
          m_CurrentNode.add(NewNode);
          ((DefaultTreeModel)m_MenuView.getModel()).reload(m_CurrentNode);
          }
        }
      Msg = null;
      }

    // renommer un menu
    
    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - REN_MENU") == true)
      {
      QuestionDialog Msg = new QuestionDialog(this);
      Msg.setTitle("Entrez le nouveau nom du menu");
      Msg.pack();
      Msg.setVisible(true);
      if (Msg.getValue() != null)
        {
        if (m_RootDesc.getSon(Msg.getValue()) != null)
          {
          MessageDialog Msg2 = new MessageDialog(this);
          Msg2.addMessage("Le menu "+Msg.getValue()+" existe d\u00e9j\u00e0!");
          Msg2.pack();
          Msg2.setVisible(true);
          Msg2 = null;
          }
        else
          {
          // The name and the node's user object change together, because getSelectedDesc finds the
          // MenuDesc by the user object string.
          m_CurrentDesc.setName(Msg.getValue());
          m_CurrentNode.setUserObject(Msg.getValue());
          ((DefaultTreeModel)m_MenuView.getModel()).reload(m_CurrentNode);
          }
        }
      }

    // ajout d'un séparateur

    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - ADD_SEP") == true)
      {
      // Every separator reports the same fixed name, so the id copied onto the leaf is what lets
      // getSelectedDesc tell separators apart.
      MenuDesc NewDesc = new SeparatorMenuDesc();
      NewDesc.setParent(m_CurrentDesc);
      m_CurrentDesc.addSon(NewDesc);
      CommandTreeLeaf NewNode = new CommandTreeLeaf(NewDesc.getName());
      NewNode.setId(NewDesc.getId());
      NewNode.setIcon(SEPARATOR);
      m_CurrentNode.add(NewNode);
      ((DefaultTreeModel)m_MenuView.getModel()).reload(m_CurrentNode);
      }
      
    // ajout d'une commande au menu
    
    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - ADD_CMD") == true)
      {
      // getAddedCommand opens the picker and returns null when nothing was chosen, in which case
      // no node is added and no reload happens.
      Array CmdLst = getAddedCommand();
      UiCommand Cmd = null;
      if (CmdLst != null)
        {
        IIterator iter = CmdLst.getItems();
        iter.start();
        while (iter.exhausted() == false)
          {
          Cmd = (UiCommand)iter.getItem();
          // Each chosen command becomes a leaf MenuDesc under the current menu; defineIcon then
          // chooses the leaf icon from the command's type.
          MenuDesc NewDesc = new MenuDesc();
          NewDesc.setParent(m_CurrentDesc);
          NewDesc.setCommand(Cmd);
          m_CurrentDesc.addSon(NewDesc);
          CommandTreeLeaf NewNode = new CommandTreeLeaf(NewDesc.getName());
          NewNode.setId(NewDesc.getId());
          defineIcon(NewDesc,NewNode);
          m_CurrentNode.add(NewNode);
          iter.next();
          }
        ((DefaultTreeModel)m_MenuView.getModel()).reload(m_CurrentNode);
        }
      }

    // suppression d'un menu/commande
    
    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - DEL") == true)
      {
      // Delete is also only enabled for removable entries with no children, so only an empty entry
      // is ever detached here.
      if (m_CurrentDesc.isRemovable() == true)
        {
        // The parent is read before removeFromParent, because the node no longer has a parent
        // afterwards.
        DefaultMutableTreeNode Parent = (DefaultMutableTreeNode)m_CurrentNode.getParent();
        m_CurrentNode.removeFromParent();
        m_CurrentDesc.getParent().removeSon(m_CurrentDesc);
        m_CurrentDesc.setParent(null);
        m_CurrentDesc = null;
        ((DefaultTreeModel)m_MenuView.getModel()).reload(Parent);
        Parent = null;
        // The selection moves to the parent path, so the final setSelectionPath makes the parent
        // current again through valueChanged.
        TP = TP.getParentPath();
        }
      else
        {
        MessageDialog MD = new MessageDialog(this);
        MD.addMessage("Le menu ou l'option "+m_CurrentDesc.getName()+" ne peut \u00eatre supprim\u00e9");
        MD.setVisible(true);
        }
      }
    // permuter vers le haut
    
    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - POP") == true)
      {
      DefaultMutableTreeNode Parent = (DefaultMutableTreeNode)m_CurrentNode.getParent();
      int Index = Parent.getIndex(m_CurrentNode);
      // Example: with children [A,B,C] and C selected, Index is 2; after removal the list is
      // [A,B], and inserting at 1 gives [A,C,B]. popSon is expected to make the same move in the
      // MenuDesc, and at Index 0 nothing moves.
      if (Index > 0)
        {
        m_CurrentDesc.getParent().popSon(m_CurrentDesc);
        m_CurrentNode.removeFromParent();
        Parent.insert(m_CurrentNode,Index-1);
        ((DefaultTreeModel)m_MenuView.getModel()).reload(Parent);
        }
      Parent = null;
      }

    // permuter vers le bas
    
    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - PUSH") == true)
      {
      DefaultMutableTreeNode Parent = (DefaultMutableTreeNode)m_CurrentNode.getParent();
      int Index = Parent.getIndex(m_CurrentNode);
      // Example: with three children, Index 1 passes (2 < 3) and the node moves to index 2, while
      // Index 2 fails (3 < 3), so the last child stays in place.
      if (Index + 1 < Parent.getChildCount() )
        {
        m_CurrentDesc.getParent().pushSon(m_CurrentDesc);
        m_CurrentNode.removeFromParent();
        Parent.insert(m_CurrentNode,Index + 1);
        ((DefaultTreeModel)m_MenuView.getModel()).reload(Parent);
        }
      Parent = null;
      }

    // sortie de la dialog

    if (e.getActionCommand().equalsIgnoreCase("Menu_Mng - QUIT") == true)
      {this.setVisible(false);}

    // s'assurer que le selection path n'est pas nul

    m_MenuView.setSelectionPath(TP);
    }

/**
Récepteur des TreeSelectionEvent

@param evt l'évènement de sélection
**/

  public void valueChanged(TreeSelectionEvent evt)
    {
    // With no selection the previous m_CurrentDesc is kept, and after a delete it may be null;
    // every button rule below tests for null first.
    if (m_MenuView.getSelectionPath() != null)
      {m_CurrentDesc = getSelectedDesc();}

    // Initialisation des boutons 

    m_AddMenu.setEnabled(m_CurrentDesc != null && m_CurrentDesc.hasCommand() == false);
    m_RenameMenu.setEnabled(m_CurrentDesc != null && m_CurrentDesc.isRoot() == false && m_CurrentDesc.hasCommand() == false);
    m_AddSeparator.setEnabled(m_CurrentDesc != null && m_CurrentDesc.hasCommand() == false);
    m_AddCommand.setEnabled(m_CurrentDesc != null && m_CurrentDesc.isRoot() == false && m_CurrentDesc.hasCommand() == false);
    m_Delete.setEnabled(m_CurrentDesc != null && m_CurrentDesc.isRemovable() == true && m_CurrentDesc.getNbSons() == 0);
    m_Pop.setEnabled(m_CurrentDesc != null && m_CurrentDesc.isRoot() == false && m_CurrentDesc.getParent().getNbSons() > 1);
    m_Push.setEnabled(m_CurrentDesc != null && m_CurrentDesc.isRoot() == false && m_CurrentDesc.getParent().getNbSons() > 1);
    }

/**
Retourne le MenuDesc du noeud sélectionné

@return le MenuDesc ; la racine s'il n'est pas trouvé
**/

  private MenuDesc getSelectedDesc()
    {
    MenuDesc Res = null;
    String Sel = null;
    // A path of length one means the root node itself is selected.
    if (m_MenuView.getSelectionPath().getPathCount() == 1)
      {
      m_CurrentDesc = m_RootDesc;
      m_CurrentNode = (DefaultMutableTreeNode)m_MenuView.getModel().getRoot();
      }
    else
      {m_CurrentNode = (DefaultMutableTreeNode)m_MenuView.getSelectionPath().getLastPathComponent();}

    if (m_CurrentNode != null)
      {
      // The cast holds because every node in this tree is built with a String name.
      Sel = (String)m_CurrentNode.getUserObject();
      if (m_CurrentNode instanceof CommandTreeLeaf)
        {
        // Leaves are found by name and id together, because separators and repeated labels can
        // share a name.
        int id = ((CommandTreeLeaf)m_CurrentNode).getId();
        Res = m_RootDesc.getSon(Sel,id);
        }
      else
        {Res = m_RootDesc.getSon(Sel);}

      // If no match is found, the root is returned, while m_CurrentNode still points to the
      // selected node.
      if (Res == null)
        {Res = m_RootDesc;}
      }
    return Res;
    }

/**
Initialise le frame.
**/

  private void initFrame()
    {
    getContentPane().setLayout(new BorderLayout());
    setTitle("D\u00e9finition des menus");

    // Les menus

    buildTree();
    JScrollPane Scroll = new JScrollPane(m_MenuView);
    JPanel Pan = new JPanel();
    Pan.setLayout(new BorderLayout());
    Pan.add(Scroll,"Center");
    getContentPane().add(Pan,"Center");

    // Les boutons

    Pan = new JPanel();
    // Seven rows, one for each editing button; the close button goes in the south panel.
    Pan.setLayout(new GridLayout(7,1));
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
    m_Push = new JButton("Permutter vers la bas");
    m_Push.setActionCommand("Menu_Mng - PUSH");
    m_Push.addActionListener(this);
    m_Push.setSelected(false);
    Pan.add(m_Push);
    getContentPane().add(Pan,"East");

    // Fermeture

    Pan = new JPanel();
    Pan.setLayout(new FlowLayout());
    m_Quit = new JButton("Fermer");
    m_Quit.setActionCommand("Menu_Mng - QUIT");
    m_Quit.addActionListener(this);
    Pan.add(m_Quit);
    getContentPane().add(Pan,"South");
    }

/**
Construit la tree
**/

  private void buildTree()
    {
    RenrirexRootNode RootNode = new RenrirexRootNode(m_RootDesc.getName());
    // The recursive build runs only when the root has children; otherwise the tree holds just the
    // root node.
    if (m_RootDesc.getNbSons() != 0)
      {buildPartOfTree(RootNode,m_RootDesc);}
    // The tree is created here, after the model is complete, and initFrame wraps it in a scroll
    // pane.
    m_MenuView = new JTree(new DefaultTreeModel(RootNode));
    m_MenuView.setCellRenderer(new RenrirexTreeRenderer());
    DefaultTreeSelectionModel SelectModel = new DefaultTreeSelectionModel();
    // Single selection means m_CurrentNode always refers to exactly one node.
    SelectModel.setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    SelectModel.addTreeSelectionListener(this);
    m_MenuView.setSelectionModel(SelectModel);
    }
 
/**
Complète l'arborescence

@param N le noeud englobant
@param Current le MenuDesc dont les fils sont ajoutés
**/

  private void buildPartOfTree(DefaultMutableTreeNode N,MenuDesc Current)
    {
    MenuDesc Next;
    IIterator iter = Current.getSons();
    iter.start();
    while (iter.exhausted() == false)
      {
      Next = (MenuDesc)iter.getItem();
      // Only an entry with children becomes an expandable node; any entry without children,
      // including an empty submenu, becomes a CommandTreeLeaf that carries its id.
      if (Next.getNbSons() != 0)
        {
        DefaultMutableTreeNode NewNode = new RenrirexTreeNode(Next.getName());
        N.add(NewNode);
        buildPartOfTree(NewNode,Next);
        // A parent entry that holds a command with its own icon shows that icon in both open and
        // closed states; otherwise it gets the submenu icons.
        if (Next.hasCommand() && Next.getCommand().getIcon() != null)
          {
          ((RenrirexTreeNode)NewNode).setOpenedIcon(Next.getCommand().getIcon());
          ((RenrirexTreeNode)NewNode).setClosedIcon(Next.getCommand().getIcon());
          }
        else
          {
          ((RenrirexTreeNode)NewNode).setOpenedIcon(SUBMENU_OPENED);
          ((RenrirexTreeNode)NewNode).setClosedIcon(SUBMENU_CLOSED);
          }
        }
      else
        {
        DefaultMutableTreeNode NewNode = new CommandTreeLeaf(Next.getName());
        ((CommandTreeLeaf)NewNode).setId(Next.getId());
        N.add(NewNode);
        defineIcon(Next,(CommandTreeLeaf)NewNode);
        }
      iter.next();
      }
    }

/**
Sélectionne l'icône

@param MD le MenuDesc
@param NewNode le CommandTreeLeaf
**/

 private void defineIcon(MenuDesc MD,CommandTreeLeaf NewNode)
   {
   // A null command means a separator. Otherwise the command's own icon wins, and the first type
   // test that matches chooses the icon, so the order of these tests decides the result.
   if (MD.getCommand() == null) 
     {NewNode.setIcon(SEPARATOR);}
   else if (MD.getCommand().getIcon() != null)
     {NewNode.setIcon(MD.getCommand().getIcon());}
   else if (MD.getCommand() instanceof UiGenericCmdGroup)
     {NewNode.setIcon(GENGROUP_COMMAND);}
   else if (MD.getCommand() instanceof UiStateCmdGroup)
     {NewNode.setIcon(STATEGROUP_COMMAND);}
   else if (MD.getCommand() instanceof UiCmdGroup)
     {NewNode.setIcon(GROUP_COMMAND);}
   else if (MD.getCommand() instanceof UiStateCommand)
     {NewNode.setIcon(STATE_COMMAND);}
   else
     {NewNode.setIcon(COMMAND);}
   }

/**
Construit la liste des commandes possibles

@return la liste
**/

  private ListChoiceDialog buildCommandListChoice()
    {
    ListChoiceDialog Dlg = new ListChoiceDialog(this);
    IIterator iter = m_CmdLst.getItems();
    UiCommand Cmd = null;
    iter.start();
    while (iter.exhausted() == false)
      {
      Cmd = (UiCommand)iter.getItem();
      // A command whose label is already found from the root is left out, which keeps a command
      // from being offered twice.
      if (m_RootDesc.getSon(Cmd.getCommandLabel())==null)
        {Dlg.addElement(Cmd.getCommandLabel());}
      iter.next();
      }
    return Dlg; // retourne le dialogue
    }
    
/**
Retourne les commandes sélectionnées

@return la liste (UiCommand) ; null si aucune
**/

  private Array getAddedCommand()
    {
    Array Res = new Array();
    UiCommand V = null;
    ListChoiceDialog Dlg = buildCommandListChoice();
    Dlg.setTitle("S\u00e9lectionner les commandes \u00e0 ajouter");
    Dlg.setVisible(true);
    int NbRes = Dlg.getNbResult();
    IIterator iter = m_CmdLst.getItems();
    // For each label the user chose, the whole command list is scanned and every command with that
    // exact label is appended.
    for (int i=0;i<NbRes;i++)
      {
      iter.start();
      while (iter.exhausted() == false)
        {
        V = (UiCommand)iter.getItem();
        if (V.getCommandLabel().equals(Dlg.getResult(i)) == true)
          {Res.append(V);}
        iter.next();
        }
      }
    // An empty result becomes null so the caller can skip adding and reloading.
    if (Res.getCount() == 0) {Res = null;}
    return Res;
    }
  }
