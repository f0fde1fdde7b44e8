/*
 * Keeps all the application's commands in one list keyed by action name, the menus as a tree of
 * MenuDesc under m_Root and the tool bars as a list of ToolBarDesc, and shows them as a
 * four-column list in a modal dialog where shortcuts, menus and tool bars are edited. Every
 * command and description made through its methods gets the same ShortCutManager. An optional
 * ToolBarsViewCommand holds one state command per tool bar; its changes add or remove bars in the
 * last container handed out. After each edit the list is refilled and that view command is rebuilt
 * in place.
 */
package com.renrirex.ihm.ex.commands.commands;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.builders.ButtonsFactory;
import com.renrirex.ihm.ex.commands.builders.MenuBarBuilder;
import com.renrirex.ihm.ex.commands.builders.MenuItemsFactory;
import com.renrirex.ihm.ex.commands.builders.ToolBarBuilder;
import com.renrirex.ihm.ex.commands.components.AboutPanel;
import com.renrirex.ihm.ex.commands.components.Banner;
import com.renrirex.ihm.ex.commands.components.JToolBarContainer;
import com.renrirex.ihm.ex.commands.components.MultiList;
import com.renrirex.ihm.ex.commands.dialogs.AboutDialog;
import com.renrirex.ihm.ex.commands.event.StateCommandEvent;
import com.renrirex.ihm.ex.commands.event.UiFileListListener;
import com.renrirex.ihm.ex.commands.event.iStateCommandListener;
import com.renrirex.ihm.ex.commands.menus.MenuDesc;
import com.renrirex.ihm.ex.commands.menus.MenuManager;
import com.renrirex.ihm.ex.commands.menus.SeparatorMenuDesc;
import com.renrirex.ihm.ex.commands.menus.ToolBarDesc;
import com.renrirex.ihm.ex.commands.menus.ToolBarElement;
import com.renrirex.ihm.ex.commands.menus.ToolBarManager;
import com.renrirex.ihm.ex.commands.menus.ToolBarSeparator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Boite a outils permettant de mettre en place les menus et les barres d'outils d'une application.
 * Le constructeur ne prepare que les listes et le panneau ; createManager() appelle
 * initializeAboutPanel() et initializeCommands() puis construit les items de menus et les boutons.
 * Dans initializeCommands : creer les commandes (make*), les menus (createMenu, addMenuDesc) et les
 * barres d'outils (createToolBar, addToolBarElement).
 */
public abstract class aUiCommandManager extends JDialog implements ActionListener,iStateCommandListener,MouseListener,PopupMenuListener
{

  /**
   * Creation des commandes, des menus et des barres d'outils.
   */
  public abstract void initializeCommands();

  /**
   * Cette methode cree un panneau d'informations
   */
  public abstract void initializeAboutPanel();

  /**
   * Only this constructor sets m_Parent, so getParentFrame is null for a dialog parent.
   */
  public aUiCommandManager(Frame Parent)
  {
    super(Parent,"Configuration des commandes",true);
    m_Parent = Parent;
    m_ParentWindow = Parent;
    initManager();
  }

  /**
   * m_Parent stays null here; getParentWindow is the only accessor that gives this parent.
   */
  public aUiCommandManager(Dialog Parent)
  {
    super(Parent,"Configuration des commandes",true);
    m_ParentWindow = Parent;
    initManager();
  }

  /**
   * The shortcut manager exists before the root so the root gets it; initFrame runs last and
   * creates the list and bottom panel that refreshList and showCloseButton need.
   */
  private void initManager()
  {
    m_ShortCutManager = new ShortCutManager();
    m_Root = new MenuDesc();
    m_Root.setName("Barre de menus");
    m_Root.setShortCutManager(m_ShortCutManager);
    m_ToolBarLst = new Array();
    m_CmdLst = new Array();
    initFrame();
  }

  /**
   * Construit les commandes, leurs items de menus et leurs boutons, puis la liste des commandes.
   */
  public void createManager()
  {
    // The about panel is set up first, then the subclass registers its commands, menus and tool
    // bars.
    initializeAboutPanel();
    initializeCommands();
    IIterator iter = m_CmdLst.getItems();
    for(iter.start();!iter.exhausted();iter.next())
    {
      UiCommand Cmd = (UiCommand)(iter.getItem());
      // Menu items and buttons are built for every command in the list, including ones added only
      // through addCommand.
      MenuItemsFactory.createMenu(Cmd);
      ButtonsFactory.createButton(Cmd);
    }
    // The list needs the commands registered above; the shortcut dialog is created last, so
    // editShortCut works only after this method has run.
    refreshList();
    updateToolBarMenuDesc();
    pack();
    m_SCDialog = new ShortCutMngDialog(this);
    m_SCDialog.setShortCutManager(getShortCutManager());
  }

  /**
   * Traitement des evenements
   */
  public void actionPerformed(ActionEvent e)
  {
    // These strings must match the action commands given to the buttons in initFrame.
    if(e.getActionCommand().equals("CmdMng - EDIT_SHORTCUT"))
      editShortCut();
    if(e.getActionCommand().equals("CmdMng - EDIT_MENU"))
      editMenu();
    if(e.getActionCommand().equals("CmdMng - EDIT_TOOL_BAR"))
      editToolBar();
    if (e.getActionCommand().equals("CmdMng - CLOSE"))
      setVisible(false);
  }

  public void mousePressed(MouseEvent evt)
  {
    // A right click on the tool-bar container lends the view command's items to a popup.
    if((evt.getModifiers() & MouseEvent.BUTTON3_MASK) != 0)
      if((m_TBView != null)&&(m_TBView.getMenuItem()!=null))
      {
        // Adding each menu item to the popup takes it out of the view command's menu, since a
        // Swing component has a single parent; the popup listener puts them back.
        JPopupMenu PM = new JPopupMenu(m_TBView.getCommandLabel());
        for(int i=0;i<m_TBView.getNbCommands();i++)
          PM.add(m_TBView.getStateCommand(i).getMenuItem());
        // Each right click builds a new popup, and this listener is removed again when it closes.
        PM.addPopupMenuListener(this);
        PM.show(m_ToolBarContainer,evt.getPoint().x,evt.getPoint().y);
      }
  }
  public void mouseReleased(MouseEvent evt){}
  public void mouseClicked(MouseEvent evt){}
  public void mouseEntered(MouseEvent evt){}
  public void mouseExited(MouseEvent evt){}

  public void popupMenuCanceled(PopupMenuEvent evt){}
  public void popupMenuWillBecomeInvisible(PopupMenuEvent evt)
  {
    // The items go back to the tool-bar menu, in their order.
    JPopupMenu PM = (JPopupMenu)evt.getSource();
    // The popup is thrown away after this, so its listener goes too.
    PM.removePopupMenuListener(this);
    PM.removeAll();
    for(int i=0;i<m_TBView.getNbCommands();i++)
      ((JMenu)m_TBView.getMenuItem()).add(m_TBView.getStateCommand(i).getMenuItem());
  }
  public void popupMenuWillBecomeVisible(PopupMenuEvent evt){}

  /**
   * Traitement des evenements provenant des commandes etat de la vue des barres d'outils.
   */
  public void stateChanged(StateCommandEvent evt)
  {
    if(m_TBView!=null)
    {
      // The changed command's label is used as a tool bar name, so each view state command must be
      // labelled like its tool bar.
      m_TBView.update(evt,getToolBarList());
      ToolBarDesc TBD = findToolBarDesc(evt.getStateCommand().getCommandLabel());
      if((TBD != null)&&(m_ToolBarContainer!=null)&&(TBD.getToolBar()!=null))
      {
        // A visible bar is added to the container and a hidden one removed; invalidate and
        // updateUI then lay the container out again.
        if(TBD.isVisible())
          m_ToolBarContainer.add(TBD.getToolBar());
        else
          m_ToolBarContainer.remove(TBD.getToolBar());
        m_ToolBarContainer.invalidate();
        m_ToolBarContainer.updateUI();
      }
    }
  }

  /**
   * Cette methode initialise la fenetre.
   */
  private void initFrame()
  {
    JPanel Top = new JPanel();
    Top.setLayout(new FlowLayout());
    Top.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED,new Color(0.75f,0.75f,0.75f),new Color(0.25f,0.25f,0.25f)));
    Top.add(makeButton("Editer le raccourcis","CmdMng - EDIT_SHORTCUT"));
    Top.add(makeButton("Editer le menu","CmdMng - EDIT_MENU"));
    Top.add(makeButton("Editer les barres d'outils","CmdMng - EDIT_TOOL_BAR"));
    JPanel Centre = new JPanel();
    Centre.setLayout(new BorderLayout());
    Centre.add(new JLabel("Liste des commandes"),BorderLayout.NORTH);
    // Column headers; completeDescription fills the last three columns in the same order.
    Vector V = new Vector();
    V.addElement("Commande");
    V.addElement("Raccourcis");
    V.addElement("Menu");
    V.addElement("Barre d'outils");
    m_ScrolledList = new MultiList(4,V);
    Centre.add(m_ScrolledList,BorderLayout.CENTER);
    m_Bottom = new JPanel();
    m_Bottom.setLayout(new FlowLayout());
    m_Bottom.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED,new Color(0.75f,0.75f,0.75f),new Color(0.25f,0.25f,0.25f)));
    m_Bottom.add(makeButton("Fermer","CmdMng - CLOSE"));
    getContentPane().add(Top,BorderLayout.NORTH);
    getContentPane().add(Centre,BorderLayout.CENTER);
    getContentPane().add(m_Bottom,BorderLayout.SOUTH);
  }

  private JButton makeButton(String Label, String ActCmd)
  {
    JButton B = new JButton(Label);
    B.setActionCommand(ActCmd);
    // The dialog itself handles each button through actionPerformed.
    B.addActionListener(this);
    return B;
  }

  /**
   * Affiche ou cache le bouton de fermeture (cache quand le panneau est montre ailleurs).
   */
  public void showCloseButton(boolean b)
  {
    // m_Bottom holds only the close button, so hiding it removes that button alone.
    m_Bottom.setVisible(b);
  }

  public AboutPanel getAboutPanel()
  {
    return m_AboutPanel;
  }
  public void setAboutPanel(AboutPanel AP)
  {
    m_AboutPanel = AP;
  }
  public Banner getBanner(Frame Parent)
  {
    // A new Banner is made on each call; it and getAboutDialog share m_AboutPanel, which is null
    // until setAboutPanel is called.
    Banner B = new Banner(Parent);
    B.setPanel(m_AboutPanel);
    return B;
  }
  public AboutDialog getAboutDialog(Frame Parent)
  {
    AboutDialog AD = new AboutDialog(Parent);
    AD.setPanel(m_AboutPanel);
    return AD;
  }

  /////////////////////////////// Fabriques ///////////////////////////////
  public UiCommand makeUiCommand(String ACmd, String Lbl, String Icon, KeyStroke KS)
  {
    // The factories only build commands with the shared shortcut manager; they do not register
    // them, which addMenuDesc, addToolBarElement or addCommand do.
    return new UiCommand(ACmd,Lbl,Icon,KS,getShortCutManager());
  }
  public UiStateCommand makeUiStateCommand(String ACmd, String Lbl, String Icon, KeyStroke KS)
  {
    return new UiStateCommand(ACmd,Lbl,Icon,KS,getShortCutManager());
  }
  public UiCmdGroup makeUiCmdGroup(String ACmd, String Lbl, String Icon, KeyStroke KS, Frame Parent)
  {
    return new UiCmdGroup(ACmd,Lbl,Icon,KS,Parent,getShortCutManager());
  }
  public UiFileList makeUiFileList(String ACmd, String Lbl, String Icon, KeyStroke KS, Frame Parent, UiFileListListener L)
  {
    // The listener must not be null: it is registered and gives the command its initial recent
    // file list.
    UiFileList FL = new UiFileList(ACmd,Lbl,Icon,KS,Parent,getShortCutManager(),this);
    FL.addUiFileListListener(L);
    FL.setFileList(L.getRecentFileList());
    return FL;
  }

  /////////////////////////////// Commandes ///////////////////////////////
  /**
   * Ajoute une commande (une seule fois par nom d'action).
   */
  public void addCommand(UiCommand Cmd)
  {
    // A command whose action name is already listed is ignored and the first one kept; a command
    // with a null action name is always appended, since getCommand(null) gives null.
    if(!hasCommand(Cmd))
      m_CmdLst.append(Cmd);
  }
  protected boolean hasCommand(UiCommand Cmd)
  {
    return getCommand(Cmd.getActionCommand()) != null;
  }
  /**
   * Recherche d'une commande par son nom d'action (null si inconnue).
   */
  public UiCommand getCommand(String N)
  {
    // Linear scan that stops at the first command with this action name.
    UiCommand Res = null;
    if(N != null)
    {
      IIterator iter = m_CmdLst.getItems();
      for(iter.start();Res==null && !iter.exhausted();iter.next())
        if(N.equals(((UiCommand)(iter.getItem())).getActionCommand()))
          Res = (UiCommand)(iter.getItem());
    }
    return Res;
  }
  protected UiCommand getCommandLbl(String N)
  {
    // Same scan as getCommand but on the label; editShortCut uses it with the label shown in the
    // list.
    UiCommand Res = null;
    if(N != null)
    {
      IIterator iter = m_CmdLst.getItems();
      for(iter.start();Res==null && !iter.exhausted();iter.next())
        if(N.equals(((UiCommand)(iter.getItem())).getCommandLabel()))
          Res = (UiCommand)(iter.getItem());
    }
    return Res;
  }
  public IIterator getCommands()
  {
    return m_CmdLst.getItems();
  }
  /**
   * Copie de la liste des commandes.
   */
  public Array getCommandList()
  {
    Array Res = new Array();
    Res.appends(m_CmdLst.getItems());
    return Res;
  }
  /**
   * Active ou non une commande ; un nom inconnu est ignore.
   */
  public void enableCommand(String ActName,boolean E)
  {
    UiCommand Cmd = getCommand(ActName);
    if(Cmd!=null)
      Cmd.setEnabled(E);
  }
  public boolean isCommandEnabled(String ActName)
  {
    // An unknown name reads as disabled.
    UiCommand Cmd = getCommand(ActName);
    return (Cmd!=null) && Cmd.isEnabled();
  }
  public void activateCommand(String ActName)
  {
    UiCommand Cmd = getCommand(ActName);
    // Only state commands can be activated; plain commands and unknown names are ignored.
    if(Cmd instanceof UiStateCommand)
      ((UiStateCommand)Cmd).activate();
  }
  public void deactivateCommand(String ActName)
  {
    UiCommand Cmd = getCommand(ActName);
    if(Cmd instanceof UiStateCommand)
      ((UiStateCommand)Cmd).deactivate();
  }
  public boolean isCommandActive(String ActName)
  {
    // Unknown names and plain commands are reported as active.
    boolean Res = true;
    UiCommand Cmd = getCommand(ActName);
    if(Cmd instanceof UiStateCommand)
      Res = ((UiStateCommand)Cmd).isActive();
    return Res;
  }

  /////////////////////////////// Menus ///////////////////////////////
  public MenuDesc getRootMenu()
  {
    return m_Root;
  }
  public JMenuBar createMenuBar()
  {
    // A new menu bar is built from the current description tree on each call.
    return MenuBarBuilder.createJMenuBar(m_Root);
  }
  /**
   * Cherche un menu parmi les descendants de Src (null si aucun).
   */
  public MenuDesc findMenuDesc(MenuDesc Src, String Name)
  {
    // Depth-first search of the descendants of Src, not Src itself; leaves are not searched
    // further, and the first match in order wins. Name must not be null. For root → File → Open,
    // looking for "Open" fails on File, searches inside it and stops on Open.
    MenuDesc MD = null;
    IIterator iter = Src.getSons();
    for(iter.start();(MD == null)&&(!iter.exhausted());iter.next())
    {
      MD = (MenuDesc)iter.getItem();
      if(!Name.equals(MD.getName()))
        MD = MD.isLeaf() ? null : findMenuDesc(MD,Name);
    }
    return MD;
  }
  public void createMenu(String Parent, String MenuName)
  {
    // A null parent means the root; any other name must match an existing menu, since the result
    // is used without a check.
    MenuDesc ParentDesc = (Parent==null) ? getRootMenu() : findMenuDesc(getRootMenu(),Parent);
    MenuDesc Res = new MenuDesc();
    Res.setName(MenuName);
    addMenuSon(ParentDesc,Res);
  }
  /**
   * Ajoute la commande au menu Parent et au gestionnaire.
   */
  public void addMenuDesc(String Parent, UiCommand Cmd)
  {
    MenuDesc DescCmd = new MenuDesc();
    DescCmd.setCommand(Cmd);
    // Unlike createMenu, Parent must name an existing menu here; after being placed, the command
    // is registered once by action name.
    addMenuSon(findMenuDesc(getRootMenu(),Parent),DescCmd);
    addCommand(Cmd);
  }
  public void addSeparatorMenuDesc(String Parent)
  {
    addMenuSon(findMenuDesc(getRootMenu(),Parent),new SeparatorMenuDesc());
  }
  private void addMenuSon(MenuDesc ParentDesc, MenuDesc Son)
  {
    // The parent link and the shortcut manager are set before the node joins its parent.
    Son.setParent(ParentDesc);
    Son.setShortCutManager(getShortCutManager());
    ParentDesc.addSon(Son);
  }
  public void unremovableMenu(String Menu)
  {
    // The menu must exist, since the result is used without a check.
    findMenuDesc(getRootMenu(),Menu).setIsRemovable(false);
  }
  public JMenuItem findMenuItem(JMenuBar Root,String Name)
  {
    JMenuItem MI = null;
    // Searches each menu of the bar in turn, depth-first, and stops at the first item whose text
    // matches.
    for(int i=0;(MI==null)&&(i<Root.getMenuCount());i++)
    {
      MI = Root.getMenu(i);
      if(!MI.getText().equals(Name))
        MI = findMenuItem((JMenu)MI,Name);
    }
    return MI;
  }
  public JMenuItem findMenuItem(JMenu Root,String Name)
  {
    JMenuItem MI = null;
    for(int i=0;(MI==null)&&(i<Root.getItemCount());i++)
    {
      MI = Root.getItem(i);
      // getItem gives null for separators.
      if((MI!=null)&&(!MI.getText().equals(Name)))
        MI = (MI instanceof JMenu) ? findMenuItem((JMenu)MI,Name) : null;
    }
    return MI;
  }

  /////////////////////////////// Barres d'outils ///////////////////////////////
  public void createToolBar(String TBName, boolean isVisible)
  {
    ToolBarDesc Res = new ToolBarDesc();
    Res.setName(TBName);
    Res.setIsVisible(isVisible);
    // Appended without a name check; with two bars of the same name, findToolBarDesc gives the
    // first.
    getToolBarList().append(Res);
  }
  public void addToolBarElement(String Parent, UiCommand Cmd)
  {
    ToolBarElement DescCmd = new ToolBarElement();
    DescCmd.setCommand(Cmd);
    DescCmd.setShortCutManager(getShortCutManager());
    // The tool bar must already exist through createToolBar; the command is also registered by
    // action name.
    findToolBarDesc(Parent).addSon(DescCmd);
    addCommand(Cmd);
  }
  public void addSeparatorToolBarDesc(String Parent)
  {
    ToolBarSeparator DescCmd = new ToolBarSeparator();
    DescCmd.setShortCutManager(getShortCutManager());
    findToolBarDesc(Parent).addSon(DescCmd);
  }
  public ToolBarDesc findToolBarDesc(String Name)
  {
    ToolBarDesc TBD = null;
    IIterator iter = getToolBarList().getItems();
    // Linear scan by name; null when no bar matches, which stateChanged and updateToolBarMenuDesc
    // handle differently.
    for(iter.start();(TBD == null)&&(!iter.exhausted());iter.next())
      if(((ToolBarDesc)iter.getItem()).getName().equals(Name))
        TBD = (ToolBarDesc)iter.getItem();
    return TBD;
  }
  /**
   * Liste (vivante) des descriptions de barres d'outils.
   */
  public Array getToolBarList()
  {
    return m_ToolBarLst;
  }
  public int getNbToolBars()
  {
    return m_ToolBarLst.getCount();
  }
  /**
   * Construit une JToolBar par description (stockee sur la description).
   */
  public void createToolBars()
  {
    IIterator iter = getToolBarList().getItems();
    for(iter.start();!iter.exhausted();iter.next())
      ToolBarBuilder.createJToolBar((ToolBarDesc)iter.getItem());
  }
  /**
   * Les JToolBar visibles, construites par createToolBars.
   */
  public IIterator getToolBars()
  {
    // A new array on each call, holding only visible bars that have been built.
    Array Res = new Array();
    IIterator iter = getToolBarList().getItems();
    for(iter.start();!iter.exhausted();iter.next())
    {
      ToolBarDesc TBD = (ToolBarDesc)iter.getItem();
      if(TBD.isVisible() && (TBD.getToolBar()!=null))
        Res.append(TBD.getToolBar());
    }
    return Res.getItems();
  }
  /**
   * Nouveau container des barres visibles ; stateChanged travaille sur le dernier.
   */
  public JToolBarContainer getToolBarContainer()
  {
    // A new container on each call replaces the one stateChanged updates, so only the last one
    // follows the view command.
    m_ToolBarContainer = new JToolBarContainer();
    IIterator iter = getToolBars();
    for(iter.start();!iter.exhausted();iter.next())
      m_ToolBarContainer.add((java.awt.Component)iter.getItem());
    // Right clicks on the container open the view command's popup in mousePressed.
    m_ToolBarContainer.addMouseListener(this);
    return m_ToolBarContainer;
  }
  /**
   * Construit la commande d'affichage des barres d'outils.
   */
  public ToolBarsViewCommand getToolBarsViewCmd(String TBLabel)
  {
    ToolBarsViewCommand TBV = new ToolBarsViewCommand();
    // Action name and label are both TBLabel, which updateToolBarMenuDesc later uses to find its
    // menu node.
    TBV.setActionCommand(TBLabel);
    TBV.setCommandLabel(TBLabel);
    TBV.setShortCutManager(getShortCutManager());
    TBV.buildFromManager(this);
    // This makes it the view command, but it is neither added to the command list nor given a menu
    // node here.
    setToolBarsCmd(TBV);
    return TBV;
  }
  public ToolBarsViewCommand getToolBarsCmd()
  {
    return m_TBView;
  }
  public void setToolBarsCmd(ToolBarsViewCommand TBV)
  {
    m_TBView = TBV;
  }
  /**
   * Reconstruit la commande d'affichage des barres d'outils a sa place dans les menus, avec une
   * case cochee par barre visible.
   */
  public void updateToolBarMenuDesc()
  {
    if(m_TBView != null)
    {
      ToolBarsViewCommand oldTBV = m_TBView;
      // The old view command's menu node is found by its label; its parent and position are kept
      // so the new one can take the same place.
      MenuDesc Old = m_Root.getSon(oldTBV.getCommandLabel());
      MenuDesc Attach = null;
      int MDIndex = 0;
      if(Old != null)
      {
        Attach = Old.getParent();
        MDIndex = Attach.getIndexOf(Old);
        Attach.forcedRemoveSon(Old);
      }
      // The old command leaves the list and the new one, built from the current tool bars, is
      // appended, so the view always has one state command per existing bar.
      m_CmdLst.removeItem(oldTBV);
      m_TBView = getToolBarsViewCmd(oldTBV.getCommandLabel());
      m_CmdLst.append(m_TBView);
      MenuItemsFactory.createMenu(m_TBView);
      for(int i=0;i<m_TBView.getNbCommands();i++)
      {
        UiCommand Cmd = m_TBView.getStateCommand(i);
        // Each box is ticked when its bar is visible; every state command label must name an
        // existing tool bar here.
        Cmd.getMenuItem().setSelected(findToolBarDesc(Cmd.getCommandLabel()).isVisible());
      }
      // With no old menu node, the new view command gets no menu node; otherwise it goes back at
      // the same index, for example third under its old menu.
      if(Attach != null)
      {
        MenuDesc TBMD = new MenuDesc();
        TBMD.setCommand(m_TBView);
        TBMD.setParent(Attach);
        TBMD.setShortCutManager(getShortCutManager());
        Attach.insertSon(TBMD,MDIndex);
      }
    }
  }

  /////////////////////////////// Edition ///////////////////////////////
  /**
   * Remplit la liste : commande, raccourci, menu, barre d'outils.
   */
  protected void completeDescription(Hashtable HT)
  {
    IIterator iter = getCommands();
    for(iter.start();!iter.exhausted();iter.next())
    {
      UiCommand Cmd = (UiCommand)(iter.getItem());
      Vector V = new Vector();
      // Each label gets shortcut, menu and tool-bar slots; the last two start as null for the menu
      // and tool-bar descriptions to fill. A repeated label keeps only the last command's row.
      V.addElement(Cmd.hasShortCut() ? getShortCutManager().getShortcutFromKeyStroke(Cmd.getShortCut()) : null);
      V.addElement(null);
      V.addElement(null);
      HT.put(Cmd.getCommandLabel(),V);
    }
    // The manager is pushed down the whole menu tree again before the tree fills in its column.
    setShortCutManager(getRootMenu(),getShortCutManager());
    getRootMenu().completeDescription(HT);
    iter = getToolBarList().getItems();
    for(iter.start();!iter.exhausted();iter.next())
    {
      ToolBarDesc TBD = (ToolBarDesc)iter.getItem();
      IIterator sons = TBD.getSons();
      for(sons.start();!sons.exhausted();sons.next())
        ((ToolBarElement)sons.getItem()).setShortCutManager(getShortCutManager());
      TBD.completeDescription(HT);
    }
  }
  /**
   * Les noeuds ajoutes par l'editeur de menus recoivent aussi le gestionnaire de raccourcis.
   */
  private void setShortCutManager(MenuDesc MD, ShortCutManager scM)
  {
    MD.setShortCutManager(scM);
    IIterator iter = MD.getSons();
    for(iter.start();!iter.exhausted();iter.next())
      setShortCutManager((MenuDesc)iter.getItem(),scM);
  }
  private void refreshList()
  {
    // The list is refilled from scratch from a new table on each call.
    Hashtable HT = new Hashtable();
    completeDescription(HT);
    m_ScrolledList.removeAll();
    m_ScrolledList.addElements(HT);
  }
  /**
   * Edition du raccourci de la commande choisie dans la liste.
   */
  public void editShortCut()
  {
    // The command is found by the label in the first column of the selected row; with no selection
    // or an unknown label nothing happens.
    UiCommand Cmd = getCommandLbl(m_ScrolledList.getCurrentLabel(0));
    if(Cmd != null)
    {
      m_SCDialog.setCommandLabel(Cmd.getCommandLabel());
      m_SCDialog.setShortCut(Cmd.getShortCut());
      m_SCDialog.setVisible(true);
      // The result is read once setVisible returns.
      if(m_SCDialog.getResult()== ShortCutMngDialog.APPLY)
      {
        KeyStroke KS = m_SCDialog.getShortCut();
        // The old shortcut is removed first; a null new shortcut leaves the command without one.
        if(Cmd.getShortCut() != null)
          Cmd.removeShortCut();
        if(KS != null)
          Cmd.setShortCut(KS);
        // The menu item's accelerator is updated to match, including when it is now null.
        if(Cmd.getMenuItem() != null)
          Cmd.getMenuItem().setAccelerator(Cmd.getShortCut());
        refreshList();
      }
    }
  }
  public void editMenu()
  {
    // The editor works on the live menu tree and command list.
    MenuManager Mng = new MenuManager(this,getRootMenu());
    Mng.setCommandList(m_CmdLst);
    Mng.setVisible(true);
    refreshList();
    // The view command's menu node may have moved or gone, so it is rebuilt after the list.
    updateToolBarMenuDesc();
  }
  public void editToolBar()
  {
    ToolBarManager Mng = new ToolBarManager(this,m_ToolBarLst);
    // The view command is not offered as a tool-bar element.
    if(m_TBView != null)
      m_CmdLst.removeItem(m_TBView);
    Mng.setCommandList(m_CmdLst);
    Mng.setVisible(true);
    // The view command goes back at the end of the list, not at its old place.
    if(m_TBView != null)
      m_CmdLst.append(m_TBView);
    refreshList();
    // Bars may have been added, removed or hidden, so the view command is rebuilt to match.
    updateToolBarMenuDesc();
  }

  /////////////////////////////// Acces ///////////////////////////////
  public ShortCutManager getShortCutManager()
  {
    return m_ShortCutManager;
  }
  public void setShortCutManager(ShortCutManager scM)
  {
    // Only the field changes; completeDescription later pushes the current manager onto menu nodes
    // and tool-bar elements.
    m_ShortCutManager = scM;
  }
  public Frame getParentFrame()
  {
    return m_Parent;
  }
  public Window getParentWindow()
  {
    return m_ParentWindow;
  }

  ///////////////////////////////// Membres //////////////////////////////////////
  private Frame m_Parent = null;
  /**
   * Set by both constructors, unlike m_Parent.
   */
  private Window m_ParentWindow = null;
  private MenuDesc m_Root = null;
  private Array m_ToolBarLst = null;      // Tableau de ToolBarDesc
  private Array m_CmdLst = null;          // Tableau de UiCommand
  /**
   * Null until getToolBarsViewCmd or setToolBarsCmd; stateChanged, mousePressed and
   * updateToolBarMenuDesc do nothing while it is null.
   */
  private ToolBarsViewCommand m_TBView = null;
  /**
   * The last container from getToolBarContainer; null before the first call.
   */
  private JToolBarContainer m_ToolBarContainer = null;
  private AboutPanel m_AboutPanel = null;
  private ShortCutManager m_ShortCutManager = null;
  private JPanel m_Bottom;
  /**
   * Four columns: command label, shortcut, menu, tool bar.
   */
  private MultiList m_ScrolledList;
  /**
   * Created at the end of createManager.
   */
  private ShortCutMngDialog m_SCDialog;
}
