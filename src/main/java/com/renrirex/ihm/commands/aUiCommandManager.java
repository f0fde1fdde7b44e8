/*
 * Builds and manages an application's commands, menu tree and tool bars, and shows them in a modal
 * configuration dialog that lists each command with its shortcut, menu and tool bar. A subclass
 * registers everything in initializeCommands, which the constructor calls before it creates a menu
 * item and a button for each registered command and fills the list. Menus are kept as a MenuDesc
 * tree under m_Root and tool bars as ToolBarDesc entries in m_ToolBarLst. createMenuBar,
 * createToolBars and getToolBarContainer turn these descriptions into Swing components. An
 * optional ToolBarsViewCommand offers one state command per tool bar to show or hide it, and is
 * rebuilt whenever menus or tool bars change, while the layout and shortcuts are saved to and
 * reloaded from the Environnement in numbered sections.
 */
package com.renrirex.ihm.commands;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.env.Environnement;
import com.renrirex.ihm.builders.ButtonsFactory;
import com.renrirex.ihm.builders.MenuBarBuilder;
import com.renrirex.ihm.builders.MenuItemsFactory;
import com.renrirex.ihm.builders.ToolBarBuilder;
import com.renrirex.ihm.components.AboutPanel;
import com.renrirex.ihm.components.Banner;
import com.renrirex.ihm.components.JToolBarContainer;
import com.renrirex.ihm.components.MultiList;
import com.renrirex.ihm.dialogs.AboutDialog;
import com.renrirex.ihm.event.StateCommandEvent;
import com.renrirex.ihm.event.iStateCommandListener;
import com.renrirex.ihm.menus.MenuDesc;
import com.renrirex.ihm.menus.MenuManager;
import com.renrirex.ihm.menus.SeparatorMenuDesc;
import com.renrirex.ihm.menus.ToolBarDesc;
import com.renrirex.ihm.menus.ToolBarElement;
import com.renrirex.ihm.menus.ToolBarManager;
import com.renrirex.ihm.menus.ToolBarSeparator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Frame;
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
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.border.SoftBevelBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Cette classe abstraite est la bote  outil permettant de mettre facilement
 * en place les menus et les barres d'outils d'une application.
 * Principe d'utilisation:
 *
 * Il faut dans un premier temps dans la mthode "initializeCommands" :
 * Crer l'ensemble des commandes.
 * Dfinir les raccourcis par dfaut associs aux commandes que l'on le dsire
 * Dfinir les menus
 * Dfinir les barres d'outils
 * Dfinir si ncessaire la manire dont les menus peuvent/ne peuvent pas tre
 * configuvs par l'utilisateur (par dfaut, ils le peuvent).
 */
public abstract class aUiCommandManager extends JDialog implements ActionListener,iStateCommandListener,MouseListener,PopupMenuListener
{

  /**
   * Creation des commandes, des menus et des barres d'outils.
   */
  public abstract void initializeCommands();

  /**
   * Cette mthode cre un panneau d'informations
   */
  public abstract void initializeAboutPanel();



  /**
   * Constructeur.
   */
  public aUiCommandManager(Frame Parent)
  {
    // The dialog is modal, so input to the parent frame is blocked while the configuration window
    // is shown.
    super(Parent,"Configuration des commandes",true);
    m_Parent = Parent;
	  m_Root = new  MenuDesc();
    m_Root.setName("Barre de menus");
    m_ToolBarLst = new Array();
    m_CmdLst = new Array();
    initializeAboutPanel();
    // initFrame must run before the table is added to the list, because it creates m_ScrolledList.
    initFrame();
    initializeCommands();
    // initializeCommands must run first so the commands it registers get their menu items and
    // buttons here.
    createCommandItems();
    // Each key is a command label and each value holds the shortcut, menu and tool bar columns
    // shown after that label.
    Hashtable HT = new Hashtable();
    completeDescription(HT);
    m_ScrolledList.addElements(HT);
    // Rebuilds the tool bar view command and its menu entry, if initializeCommands set one, so
    // they match the tool bars just declared.
    updateToolBarMenuDesc();
    pack();
    // The shortcut dialog is created once and reused by every editShortCut call.
    m_SCDialog = new ShortCutMngDialog(this);
    // m_ToolBars is assigned last, so createToolBars, which clears and fills it, can only be used
    // once construction has finished.
    m_ToolBars = new Array();
  }
  /**
   * Traitement des vnements
   */
  public void actionPerformed(ActionEvent e)
  {
    // Each string matches the action command given to one button in initFrame, so at most one
    // branch runs per event.
    if(e.getActionCommand().equals("CmdMng - EDIT_SHORTCUT"))
      editShortCut();
    if(e.getActionCommand().equals("CmdMng - EDIT_MENU"))
      editMenu();
    if(e.getActionCommand().equals("CmdMng - EDIT_TOOL_BAR"))
      editToolBar();
    if(e.getActionCommand().equals("CmdMng - SAVE"))
	    saveToEnv();
    if(e.getActionCommand().equals("CmdMng - RESTORE"))
	    loadFromEnv();
    if (e.getActionCommand().equals("CmdMng - CLOSE"))
      setVisible(false);
  }

  public void mousePressed(MouseEvent evt)
  {
    // Only a right-button press opens the popup, and only when a view command with a menu item
    // exists.
    if((evt.getModifiers() & MouseEvent.BUTTON3_MASK) != 0)
      if((m_TBView != null)&&(m_TBView.getMenuItem()!=null))
      {
        // The popup takes the view command's state items out of their menu while it is shown,
        // since a Swing component has one parent at a time; popupMenuWillBecomeInvisible hands
        // them back.
        JPopupMenu PM = new JPopupMenu(m_TBView.getCommandLabel());
        for(int i=0;i<m_TBView.getNbCommands();i++)
          PM.add(m_TBView.getStateCommand(i).getMenuItem());
        PM.addPopupMenuListener(this);
        // Coordinates are relative to m_ToolBarContainer because this listener is registered on
        // that container in getToolBarContainer.
        PM.show(m_ToolBarContainer,evt.getPoint().x,evt.getPoint().y);
      }
  }
  public void mouseReleased(MouseEvent evt){}
  public void mouseClicked(MouseEvent evt){}
  public void mouseEntered(MouseEvent evt){}
  public void mouseExited(MouseEvent evt){}

// PopupMenuListener Methods -------------------------------------------------
  public void popupMenuCanceled(PopupMenuEvent evt){}
  public void popupMenuWillBecomeInvisible(PopupMenuEvent evt)
  {
    // The popup is recognised as the one built in mousePressed because the first state item's
    // parent is that popup while it is open; the items are then moved back into the view command's
    // menu in their original order.
    if(((JPopupMenu)evt.getSource()).equals(m_TBView.getStateCommand(0).getMenuItem().getParent()))
    {
      ((JPopupMenu)evt.getSource()).removePopupMenuListener(this);
      ((JPopupMenu)evt.getSource()).removeAll();
      for(int i=0;i<m_TBView.getNbCommands();i++)
        ((JMenu)m_TBView.getMenuItem()).add(m_TBView.getStateCommand(i).getMenuItem());
    }
  }
  public void popupMenuWillBecomeVisible(PopupMenuEvent evt){}

  /**
   * Traitement des vnement provenant des Commandes tat.
   */
  public void stateChanged(StateCommandEvent evt)
  {
    // Nothing happens until getToolBarContainer has created the container and a view command is
    // set.
    if((m_TBView!=null)&&(m_ToolBarContainer!=null))
    {
      m_TBView.update(evt,getToolBarList());
      // Tool bars are matched to state commands by name: a tool bar is found only when its name
      // equals the label of the state command that changed.
      ToolBarDesc TBD = getToolBar(evt.getStateCommand().getCommandLabel());
      if(TBD != null)
      {
        // The item's selection decides the new visibility, and the flag on the description is
        // updated as well, so getJToolBar and a later save agree with what is shown.
        if(evt.getStateCommand().getMenuItem().isSelected())
        {
          TBD.setIsVisible(true);
          m_ToolBarContainer.add(TBD.getToolBar());
          m_ToolBarContainer.invalidate();
          // invalidate followed by updateUI makes the container lay itself out again after a tool
          // bar is added or removed.
          m_ToolBarContainer.updateUI();
        }
        else
        {
          TBD.setIsVisible(false);
          m_ToolBarContainer.remove(TBD.getToolBar());
          m_ToolBarContainer.invalidate();
          m_ToolBarContainer.updateUI();
        }
      }
    }
  }

  /**
   * Cette mthode initialise la fentre.
   */
  private void initFrame()
  {
    JPanel Top = new JPanel();
    Top.setLayout(new FlowLayout());
    Top.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED,new Color(0.75f,0.75f,0.75f),new Color(0.25f,0.25f,0.25f)));
    m_EditShortCut = new JButton("Editer le raccourcis");
    m_EditShortCut.setActionCommand("CmdMng - EDIT_SHORTCUT");
    m_EditShortCut.addActionListener(this);
    m_EditMenu = new JButton("Editer le menu");
    m_EditMenu.setActionCommand("CmdMng - EDIT_MENU");
    m_EditMenu.addActionListener(this);
    m_EditToolBar = new JButton("Editer les barres d'outils");
    m_EditToolBar.setActionCommand("CmdMng - EDIT_TOOL_BAR");
    m_EditToolBar.addActionListener(this);
    Top.add(m_EditShortCut);
    Top.add(m_EditMenu);
    Top.add(m_EditToolBar);
    JPanel Centre = new JPanel();
    Centre.setLayout(new BorderLayout());
    Centre.add(new JLabel("Liste des commandes"),BorderLayout.NORTH);
    Vector V = new Vector();
    V.addElement("Commande");
    V.addElement("Raccourcis");
    V.addElement("Menu");
    V.addElement("Barre d'outils");
    // Four columns: the command label followed by the three values stored per label by
    // completeDescription.
    m_ScrolledList = new MultiList(4,V);
    Centre.add(m_ScrolledList,BorderLayout.CENTER);
    JPanel Bottom = new JPanel();
	  Bottom.setLayout(new FlowLayout());
    Bottom.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED,new Color(0.75f,0.75f,0.75f),new Color(0.25f,0.25f,0.25f)));
    m_Save = new JButton("Sauver");
    m_Save.setActionCommand("CmdMng - SAVE");
    m_Save.addActionListener(this);
    m_Restore = new JButton("Restaurer");
    m_Restore.setActionCommand("CmdMng - RESTORE");
    m_Restore.addActionListener(this);
	  m_Close = new JButton("Fermer");
    m_Close.setActionCommand("CmdMng - CLOSE");
    m_Close.addActionListener(this);
    Bottom.add(m_Save);
	  Bottom.add(m_Restore);
    Bottom.add(m_Close);
    getContentPane().add(Top,BorderLayout.NORTH);
    getContentPane().add(Centre,BorderLayout.CENTER);
    getContentPane().add(Bottom,BorderLayout.SOUTH);
  }
  /**
   * Mthode accs au panneau d'informations graphique
   */
  public AboutPanel getAboutPanel()
  {
    return m_AboutPanel;
  }
  /**
   * Mthode accs au panneau d'informations graphique
   */
  public void setAboutPanel(AboutPanel AP)
  {
    m_AboutPanel = AP;
  }
  /**
   * Mthode accs  la banniere
   */
  public Banner getBanner(Frame Parent)
  {
    Banner B = new Banner(Parent);
    B.setPanel(m_AboutPanel);
    return B;
  }
  /**
   * Acces a la boite de dialogue d'informations.
   */
  public AboutDialog getAboutDialog(Frame Parent)
  {
    AboutDialog AD = new AboutDialog(Parent);
    AD.setPanel(m_AboutPanel);
    return AD;
  }
  /*
   * Mthode accs la commande de la racine.
   */
  public MenuDesc getRootMenu()
  {
    return m_Root;
  }
  /**
   * Mthode accs au nombre de barre d'outils.
   */
  public int getNbToolBars()
  {
    return m_ToolBarLst.getCount();
  }
  /**
   * Mthode accs au tableau des barres d'outils.
   */
  public IIterator getToolBars()
  {
    return m_ToolBarLst.getItems();
  }
   /**
   * Mthode accs au barre d'outils.
   */
  public ToolBarDesc getToolBar(int i)
  {
    return (ToolBarDesc)m_ToolBarLst.getItem(i);
  }
  /**
   * Mthode accs au barre d'outils.
   */
  public ToolBarDesc getToolBar(String Name)
  {
    IIterator Iter = getToolBars();
    ToolBarDesc Res = null;
    Iter.start();
    // Linear search that stops at the first description whose name equals Name; it returns null
    // when none does, and duplicate names resolve to the first.
    while((Res==null)&&(!Iter.exhausted()))
    {
      if(((ToolBarDesc)(Iter.getItem())).getName().equals(Name))
        Res = (ToolBarDesc)(Iter.getItem());
      Iter.next();
    }
    return Res;
  }
  /**
   * Mthode dlivrant une barre de menu.
   */
  public JMenuBar createMenuBar()
  {
    // A new menu bar is built from the current tree on every call, so changes made through
    // editMenu or loadFromEnv appear only in bars created afterwards.
    JMenuBar Res = MenuBarBuilder.createJMenuBar(m_Root);
    return Res;
  }
  /**
   * Construction des barres d'outils.
   */
  public void createToolBars()
  {
    int i;
    // Rebuilt from scratch so that index i here matches index i in m_ToolBarLst, which getJToolBar
    // relies on.
    m_ToolBars.clear();
    for(i=0;i<getNbToolBars();i++)
      m_ToolBars.append(ToolBarBuilder.createJToolBar(getToolBar(i)));
  }
  /**
   * Accs au container de barre d'outils.
   */
  public JToolBarContainer getToolBarContainer()
  {
    // A new container is made on each call and replaces the one that stateChanged and mousePressed
    // work with; it receives only visible tool bars and needs createToolBars to have been called
    // first.
    m_ToolBarContainer = new JToolBarContainer();
    int i;
    JToolBar JTB;
    for(i=0;i<getNbToolBars();i++)
    {
      JTB = getJToolBar(i);
      if(JTB!=null)
        m_ToolBarContainer.add(JTB);
    }
    m_ToolBarContainer.addMouseListener(this);
    return m_ToolBarContainer;
  }
  /**
   * Acces a une barre d'outils visible (null sinon).
   */
  public JToolBar getJToolBar(int n)
  {
    JToolBar Res = null;
    // Returns null for a hidden tool bar as well as for an index at or above the count, which is
    // what lets getToolBarContainer skip hidden bars.
    if((n<getNbToolBars())&&(getToolBar(n).isVisible()))
      Res = (JToolBar)m_ToolBars.getItem(n);
    return Res;
  }
  /**
   * Accs  la liste des commandes.
   */
  public Array getCommandList()
  {
    // A new Array holding the same command objects, so callers can add or remove entries without
    // changing the registered list.
    Array Res = new Array();
    Res.appends(m_CmdLst.getItems());
    return Res;
  }
  /**
   * Active une commande etat.
   */
  public void activateCommand(String ActName)
  {
    UiCommand Cmd = getCommand(ActName);
    if((Cmd!=null)&&(Cmd instanceof UiStateCommand))
      ((UiStateCommand)Cmd).activate();
  }
  /**
   * Dsactive une commande etat.
   */
  public void deactivateCommand(String ActName)
  {
    UiCommand Cmd = getCommand(ActName);
    if((Cmd!=null)&&(Cmd instanceof UiStateCommand))
      ((UiStateCommand)Cmd).deactivate();
  }
  /**
   * Renvoie l'tat associ  la commande tat.
   */
  public boolean isCommandActive(String ActName)
  {
    // Defaults to true: an unknown name or a command that is not a UiStateCommand reads as active.
    boolean Res = true;
    UiCommand Cmd = getCommand(ActName);
    if((Cmd!=null)&&(Cmd instanceof UiStateCommand))
      Res = ((UiStateCommand)Cmd).isActive();
    return Res;
  }
  /**
   * Active ou non une commande.
   */
  public void enableCommand(String ActName,boolean E)
  {
    UiCommand Cmd = getCommand(ActName);
    if((Cmd!=null))
      Cmd.setEnabled(E);
  }
  /**
   * Indique si une commande est active.
   */
  public boolean isCommandEnabled(String ActName)
  {
    // Unlike isCommandActive, an unknown name reads as not enabled.
    boolean Res = false;
    UiCommand Cmd = getCommand(ActName);
    if((Cmd!=null))
      Res = Cmd.isEnabled();
    return Res;
  }
  ///////////////////////////////////////////////
  //
  //  Protected Methods
  //
  ///////////////////////////////////////////////
  /**
   * Ajoute une commande.
   */
  protected void addCommand(UiCommand Cmd)
  {
    // Duplicates, as decided by equals, are skipped, so a command placed in both a menu and a tool
    // bar is registered once.
    if(!hasCommand(Cmd))
      m_CmdLst.append(Cmd);
  }
  /**
   * Accs  une commande.
   */
  protected UiCommand getCommand(int n)
  {
    return (UiCommand)m_CmdLst.getItem(n);
  }
  /**
   * Vrification de la prsence de la commande.
   */
  protected boolean hasCommand(UiCommand Cmd)
  {
    boolean Res = false;

    IIterator iter = m_CmdLst.getItems();
    iter.start();
    while(!Res && !iter.exhausted())
    {
      Res = ((UiCommand)(iter.getItem())).equals(Cmd);
      iter.next();
    }
    return Res;
  }
  /**
   * Recherche d'une commande par son libelle.
   */
  protected UiCommand getCommandLbl(String N)
  {
    // Searches by display label rather than by action command; the first match wins and a null
    // label returns null.
    UiCommand Res = null,Tmp = null;
    if(N != null)
    {
      IIterator iter = m_CmdLst.getItems();
      iter.start();
      while(Res==null && !iter.exhausted())
      {
        Tmp = (UiCommand)(iter.getItem());
        if(Tmp.getCommandLabel().equals(N))
          Res = Tmp;
        iter.next();
      }
    }
    return Res;
  }
  /**
   * Recherche d'une commande par son nom d'action.
   */
  public UiCommand getCommand(String N)
  {
    // Searches by action command, the key written by saveToEnv and read back by loadFromEnv; the
    // first match wins and a null name returns null.
    UiCommand Res = null,Tmp = null;
    if(N != null)
    {
      IIterator iter = m_CmdLst.getItems();
      iter.start();
      while(Res==null && !iter.exhausted())
      {
        Tmp = (UiCommand)(iter.getItem());

        if(Tmp.getActionCommand().equals(N))
        {
          Res = Tmp;
        }
        iter.next();
      }
    }
    return Res;
  }
  /**
   * Iterateur sur les commandes.
   */
  protected IIterator getCommands()
  {
    return m_CmdLst.getItems();
  }
  /**
   * Nombre de commandes.
   */
  protected int getNbCommands()
  {
    return m_CmdLst.getCount();
  }
  /**
   * Liste des descriptions de barres d'outils.
   */
  public Array getToolBarList()
  {
    return m_ToolBarLst;
  }
  /**
   * Compiltion de la description.
   */
  protected void completeDescription(Hashtable HT)
  {
    // Nous recherchons les raccourcis associs aux commandes.
    // puis tous les lments.
    IIterator iter = getCommands();
    iter.start();
    while(!iter.exhausted())
    {
      UiCommand Cmd = (UiCommand)(iter.getItem());
      // The first command with a given label creates its row: slot 0 holds the shortcut text or
      // null, and slots 1 and 2 start empty for the menu tree and tool bar descriptions, which
      // receive HT below.
      if(!HT.containsKey(Cmd.getCommandLabel()))
      {
        Vector V = new Vector();
        HT.put(Cmd.getCommandLabel(),V);
        if(Cmd.hasShortCut())
          V.addElement(ShortCutManager.getShortcutFromKeyStroke(Cmd.getShortCut()));
        else
          V.addElement(null);
        V.addElement(null);
        V.addElement(null);
      }
      else
      {
         // A later command with the same label only overwrites slot 0, so the last such command
         // decides the shortcut shown.
         Vector V = (Vector)HT.get(Cmd.getCommandLabel());
        if(Cmd.hasShortCut())
          V.setElementAt(Cmd.getShortCut().toString(),0);
        else
          V.setElementAt(null,0);
      }
      iter.next();
    }
    // The menu tree and then each tool bar receive the same table, after all command rows exist.
    getRootMenu().completeDescription(HT);
    iter = getToolBars();
    iter.start();
    while(!iter.exhausted())
    {
      ((ToolBarDesc)(iter.getItem())).completeDescription(HT);
      iter.next();
    }
  }
  /**
   * Edition d'un raccourcis.
   */
  public void editShortCut()
  {
    // The command is looked up from the label in column 0 of the list's current row; when no
    // command matches, nothing happens.
    UiCommand Cmd = getCommandLbl(m_ScrolledList.getCurrentLabel(0));
    if(Cmd != null)
    {
      m_SCDialog.setCommandLabel(Cmd.getCommandLabel());
      m_SCDialog.setShortCut(Cmd.getShortCut());
      m_SCDialog.setVisible(true);
      // The result is read as soon as setVisible returns, which expects the dialog to stay open
      // until the user closes it.
      if(m_SCDialog.getResult()== ShortCutMngDialog.APPLY)
      {
        KeyStroke KS = m_SCDialog.getShortCut();
        // The old shortcut is removed before the new one is set; when the dialog returns no key
        // stroke, the command is left without a shortcut.
        if(Cmd.getShortCut() != null)
          Cmd.removeShortCut();
        if(KS != null)
          Cmd.setShortCut(KS);
        // The whole list is rebuilt from a fresh table so the shortcut column shows the change.
        Hashtable HT = new Hashtable();
        completeDescription(HT);
        m_ScrolledList.removeAll();
        m_ScrolledList.addElements(HT);
      }
    }
  }
  /**
   * Cration des elements.
   */
  private void createCommandItems()
  {
    IIterator iter = m_CmdLst.getItems();
    iter.start();
    while(!iter.exhausted())
    {
      UiCommand Cmd = (UiCommand)(iter.getItem());
      // Gives every registered command its menu item and its button; commands added after the
      // constructor do not pass through here.
      MenuItemsFactory.createMenu(Cmd);
      ButtonsFactory.createButton(Cmd);
      iter.next();
    }
  }
  /**
   * Edition d'une barre d'outil.
   */
  public void editToolBar()
  {
    ToolBarManager Mng = new ToolBarManager(this,m_ToolBarLst);
    // The view command is taken out of the list while the tool bar manager runs and appended again
    // afterwards, so it ends up last in m_CmdLst.
    if(m_TBView != null)
      m_CmdLst.removeItem(m_TBView);
    Mng.setCommandList(m_CmdLst);
    Mng.setVisible(true);
    if(m_TBView != null)
      m_CmdLst.append(m_TBView);
    Mng = null;
    Hashtable HT = new Hashtable();
    completeDescription(HT);
    m_ScrolledList.removeAll();
    m_ScrolledList.addElements(HT);
    // The tool bar set may have changed, so the view command and its menu entry are rebuilt to
    // offer one state command per current tool bar.
    updateToolBarMenuDesc();
  }
  /**
   * Mise  jour de l'arbre de la barre des menus pour la ToolBars.
   */
  public void updateToolBarMenuDesc()
  {
    if(m_TBView != null)
    {
      ToolBarsViewCommand oldTBV = m_TBView;
      MenuDesc Attach = null,TBMD = null;
      int MDIndex = 0;
      // The view command's menu node is found by the command label; its parent and position are
      // recorded before removal so the replacement returns to the same place, e.g. a node that was
      // son 2 of its menu is reinserted at index 2.
      boolean isAttached = (m_Root.getSon(oldTBV.getCommandLabel())!=null);
      if(isAttached)
      {
        Attach = m_Root.getSon(oldTBV.getCommandLabel()).getParent();
        MDIndex = Attach.getIndexOf(m_Root.getSon(oldTBV.getCommandLabel()));
        Attach.removeSon(m_Root.getSon(oldTBV.getCommandLabel()));
      }
      m_CmdLst.removeItem(oldTBV);
      // getToolBarsViewCmd also stores the new command in m_TBView through setToolBarsCmd; the old
      // command is dropped from m_CmdLst first so only one view command is registered.
      m_TBView = getToolBarsViewCmd(oldTBV.getCommandLabel());
      m_CmdLst.append(m_TBView);
      // When the old command had no menu node, only the command is replaced and no menu entry is
      // created.
      if(isAttached)
      {
        TBMD = buildToolBarMenuDesc();
        Attach.insertSon(TBMD,MDIndex);
        TBMD.setParent(Attach);
      }
    }
  }
  /**
   * Construction du menu des barre d'outils.
   */
  protected MenuDesc buildToolBarMenuDesc()
  {
    MenuDesc MD = null;

    if(m_TBView != null)
    {
      MD = new MenuDesc();
      UiStateCommand Cmd=null;
      MD.setCommand(m_TBView);
      MD.setName(m_TBView.getCommandLabel());
      MenuItemsFactory.createMenu(m_TBView);
      // Menu items are created before their selection is set; each state command's label must name
      // an existing tool bar, since its visibility is read through getToolBar.
      for(int i=0;i<m_TBView.getNbCommands();i++)
      {
        Cmd = m_TBView.getStateCommand(i);
        Cmd.getMenuItem().setSelected(getToolBar(Cmd.getCommandLabel()).isVisible());
      }
    }
    return MD;
  }
  /**
   * Edition des menus.
   */
  public void editMenu()
  {
    MenuManager Mng = new MenuManager(this,getRootMenu());
    Mng.setCommandList(m_CmdLst);
    Mng.setVisible(true);
    Mng = null;
    Hashtable HT = new Hashtable();
    completeDescription(HT);
    m_ScrolledList.removeAll();
    m_ScrolledList.addElements(HT);
    // Rebuilt after menu editing too, so the view command's node is replaced wherever the user
    // moved it.
    updateToolBarMenuDesc();
  }
  /**
   * Accs au menu des qui s'occupe de faire apparatre-disparaitre les barre.
   */
  public ToolBarsViewCommand getToolBarsViewCmd(String TBLabel)
  {
    ToolBarsViewCommand TBV = new ToolBarsViewCommand();
    // Action command and label are both TBLabel, which lets updateToolBarMenuDesc find the menu
    // node again by label.
    TBV.setActionCommand(TBLabel);
    TBV.setCommandLabel(TBLabel);
    TBV.buildFromManager(this);
    setToolBarsCmd(TBV);
    return TBV;
  }
  /**
   * Cherche un menu dans une barre de menu en fonction de son texte.
   */
  public JMenuItem findMenuItem(JMenuBar Root,String Name)
  {
    JMenuItem MI = null;
    int i=0;
    // Depth-first search over the bar's menus; a menu whose own text matches is returned before
    // its contents are searched, and the loop stops as soon as MI is not null.
    for(i=0;(MI==null)&&(i<Root.getMenuCount());i++)
    {
      MI = (JMenuItem)Root.getMenu(i);
      if(!MI.getText().equals(Name))
      {
        if(MI instanceof JMenu)
         MI = findMenuItem((JMenu)MI,Name);
        else
          MI = null;
      }
    }
    return MI;
  }
  /**
   * Cherche un menu dans un menu en fonction de son texte.
   */
  public JMenuItem findMenuItem(JMenu Root,String Name)
  {
    JMenuItem MI = null;
    int i=0;
    for(i=0;(MI==null)&&(i<Root.getItemCount());i++)
    {
      MI = Root.getItem(i);
      // Null entries, which JMenu.getItem returns for components that are not menu items such as
      // separators, are skipped; a non-matching plain item resets MI so the loop continues.
      if((MI!=null)&&(!MI.getText().equals(Name)))
      {
        if(MI instanceof JMenu)
         MI = findMenuItem((JMenu)MI,Name);
        else
          MI = null;
      }
    }
    return MI;
  }
  /**
   * Cherche une description de menu en fonction de son nom.
   */
  public MenuDesc findMenuDesc(MenuDesc Src, String Name)
  {
    MenuDesc MD = null;
    IIterator iter;
    iter = Src.getSons();
    iter.start();
    while((MD == null)&&(!iter.exhausted()))
    {
      MD = (MenuDesc)iter.getItem();
      // Depth-first over the sons of Src, excluding Src itself; a non-matching leaf or a fruitless
      // subtree resets MD so the search continues, and null is returned when no description has
      // that name.
      if(!MD.getName().equals(Name))
      {
        if(!MD.isLeaf())
          MD = findMenuDesc(MD,Name);
        else
          MD = null;
      }
      iter.next();
    }
    return MD;
  }
  /**
   * Recherche d'une description de barre d'outils.
   */
  public ToolBarDesc findToolBarDesc(String Name)
  {
    ToolBarDesc TBD = null;
    IIterator iter;
    iter = getToolBarList().getItems();
    iter.start();
    while((TBD == null)&&(!iter.exhausted()))
    {
      TBD = (ToolBarDesc)iter.getItem();
      // Same first-match rule as getToolBar(String).
      if(!TBD.getName().equals(Name))
        TBD = null;
      iter.next();
    }
    return TBD;
  }
  /**
   * Cration d'un nouveau menu.
   */
  public void createMenu(String Parent, String MenuName)
  {
    MenuDesc Res = new MenuDesc(), ParentDesc;

    // A null Parent adds a top-level menu; otherwise Parent must name an existing menu
    // description, found through findMenuDesc.
    if(Parent==null)
      ParentDesc = getRootMenu();
    else
      ParentDesc = findMenuDesc(getRootMenu(),Parent);
    Res.setName(MenuName);
    Res.setParent(ParentDesc);
    ParentDesc.addSon(Res);
  }
  /**
   * Gestion des menus.
   */
  public void addMenuDesc(String Parent, UiCommand Cmd)
  {
    // Unlike createMenu there is no null fallback here, so Parent must name a menu already
    // created; the command is also registered through addCommand.
    MenuDesc ParentDesc = findMenuDesc(getRootMenu(),Parent);
    MenuDesc DescCmd = new MenuDesc();
    DescCmd.setParent(ParentDesc);
    DescCmd.setCommand(Cmd);
    ParentDesc.addSon(DescCmd);
    addCommand(Cmd);
  }
  /**
   * Gestion des menus.
   */
  public void addSeparatorMenuDesc(String Parent)
  {
    MenuDesc ParentDesc = findMenuDesc(getRootMenu(),Parent);
    // Separators are not registered as commands.
    MenuDesc DescCmd = new SeparatorMenuDesc();
    DescCmd.setParent(ParentDesc);
    ParentDesc.addSon(DescCmd);
  }
  /**
   * Gestion des barre d'outils.
   */
  public void createToolBar(String TBName, boolean isVisible)
  {
    ToolBarDesc Res = new ToolBarDesc();
    Res.setName(TBName);
    Res.setIsVisible(isVisible);
    // Names are not checked for duplicates; lookups by name find the first tool bar with that
    // name.
    getToolBarList().append(Res);
  }
  /**
   * Gestion des barre d'outils.
   */
  public void addToolBarElement(String Parent, UiCommand Cmd)
  {
    // Parent must name a tool bar created through createToolBar.
    ToolBarDesc ParentDesc = findToolBarDesc(Parent);
    ToolBarElement DescCmd = new ToolBarElement();
    DescCmd.setCommand(Cmd);
    ParentDesc.addSon(DescCmd);
    addCommand(Cmd);
  }
  /**
   * Gestion des barre d'outils.
   */
  public void addSeparatorToolBarDesc(String Parent)
  {
    ToolBarDesc ParentDesc = findToolBarDesc(Parent);
    ToolBarSeparator DescCmd = new ToolBarSeparator();
    ParentDesc.addSon(DescCmd);
  }
  /**
   * Indique qu'un menu ne peut pas tre effac de la barre de menu.
   */
  public void unremovableMenu(String Menu)
  {
    findMenuDesc(getRootMenu(),Menu).setIsRemovable(false);
  }
  /**
   * Charge les menus, les barres d'outils les raccourcis depuis l'environnement.
   */
  public void loadFromEnv()
  {
    int i=0;
    MenuDesc Root = null;
    Environnement Env = Environnement.getEnv();
    // Sections read: Menu_Bar with Menu_0, Menu_1 and so on, Tool_Bars with ToolBar_0 onwards, and
    // Shortcuts with Command_0 onwards; each numbered run stops at the first missing index, so
    // numbering must be contiguous from 0, as saveToEnv writes it.
    Env.toRootSection();
    // Nothing has been saved yet: the current menus and tool bars are kept.
    if(!Env.hasSection("Menu_Bar"))
      return;
    Env.setCurrentSection("Menu_Bar");
    String Name = "Menu_"+i;
    // Chargement du menu
    Root = getRootMenu();
    // The current menu tree is emptied before the saved one is rebuilt under the same root.
    Root.forcedRemoveAll();
    while(Env.hasSection(Name))
    {
      Env.setCurrentSection(Name);
      loadMenuSection(Root, Env);
      Env.toParentSection();
      i++;
      Name = "Menu_"+i;
    }
    Env.toRootSection();
    Env.setCurrentSection("Tool_Bars");
    i=0;
    Name = "ToolBar_"+i;
    // Existing tool bar descriptions are discarded; JToolBars built earlier stay in m_ToolBars
    // until createToolBars runs again.
    getToolBarList().clear();
    while(Env.hasSection(Name))
    {
      Env.setCurrentSection(Name);
      loadToolBarSection(Env);
      Env.toParentSection();
      i++;
      Name = "ToolBar_"+i;
    }
    Env.toRootSection();
    Env.setCurrentSection("Shortcuts");
    i=0;
    Name = "Command_"+i;
    while(Env.hasSection(Name))
    {
      Env.setCurrentSection(Name);
      // The key stroke is rebuilt from the stored key code and modifiers and set on the command
      // whose action command matches Name; commands not listed keep the shortcut they already had.
      KeyStroke KS = KeyStroke.getKeyStroke(((Integer)Env.getProperty("Code")).intValue(),
                                            ((Integer)Env.getProperty("Modifiers")).intValue());
      getCommand(Env.getStringProperty("Name")).setShortCut(KS);
      Env.toParentSection();
      i++;
      Name = "Command_"+i;
    }
    Env.toRootSection();
    Hashtable HT = new Hashtable();
    completeDescription(HT);
    m_ScrolledList.removeAll();
    m_ScrolledList.addElements(HT);
    // The loaded menus and tool bars replace the view command's, so it is rebuilt to match.
    updateToolBarMenuDesc();
  }
  /**
   * Charge une section de menu depuis l'environnement.
   */
  public void loadMenuSection(MenuDesc Parent, Environnement Env)
  {
    MenuDesc Current = new MenuDesc();
    int i = 0;
    // Each Command_i property becomes a leaf or a separator and each Menu_i section a submenu;
    // both share one index, so the order of sons is restored. For example, a menu saved as
    // Command_0, Command_1 = "Separator", Menu_2 reloads as an item, a separator, then a submenu.
    Current.setName(Env.getStringProperty("Name"));
    Current.setParent(Parent);
    Parent.addSon(Current);
    for(i=0;i<Env.getNbElems();i++)
      if(Env.hasProperty("Command_"+i))
      {
        String Key = "Command_"+i;
        String V = Env.getStringProperty(Key);
        MenuDesc Cmd=null;
        if(V.equals("Separator"))
          Cmd = new SeparatorMenuDesc();
        else
        {
          Cmd = new MenuDesc();          
          Cmd.setCommand(getCommand(V));
        }
        Cmd.setParent(Current);
        Current.addSon(Cmd);
      }
      else
      if(Env.hasSection("Menu_"+i))
      {
        String Key = "Menu_"+i;
        Env.setCurrentSection(Key);
        loadMenuSection(Current,Env);
        Env.toParentSection();
      }
  }
  /**
   * Charge une barre d'outils depuis l'environnement.
   */
  public void loadToolBarSection(Environnement Env)
  {
    String Key,V;
    ToolBarDesc Current = new ToolBarDesc();
    int i = 0;
    Current.setName(Env.getStringProperty("Name"));
    // Visible is read back as a Boolean object, the type saveToEnv writes.
    Current.setIsVisible(((Boolean)Env.getProperty("Visible")).booleanValue());
    getToolBarList().append(Current);
    for(i=0;i<Env.getNbElems();i++)
      if(Env.hasProperty("Command_"+i))
      {
        Key = "Command_"+i;
        V = Env.getStringProperty(Key);
        ToolBarElement Cmd=null;
        if(V.equals("Separator"))
          Cmd = new ToolBarSeparator();
        else
        {
          Cmd = new ToolBarElement();          
          Cmd.setCommand(getCommand(V));
        }
        Current.addSon(Cmd);
      }
  }
  /**
   * Sauve les menus, les barres d'outils les raccourcis dans un environnement
   */
  public void saveToEnv()
  {
    Environnement Env = Environnement.getEnv();
    UiCommand Cmd;
    IIterator iter=null;
    String Name;
    MenuDesc Root = getRootMenu();
    // Each section is removed and created again so entries left from an earlier, larger layout do
    // not remain.
    Env.removeSection("Menu_Bar");
    Env.createNewSection("Menu_Bar");
    Env.setCurrentSection("Menu_Bar");
    int i=0;
    iter = Root.getSons();
    iter.start();
    while(!iter.exhausted())
    {
      MenuDesc MD = (MenuDesc)iter.getItem();
      saveToEnv(Env,MD,i);
      i++;
      iter.next();
    }
    Env.toRootSection();
    Env.removeSection("Tool_Bars");
    Env.createNewSection("Tool_Bars");
    Env.setCurrentSection("Tool_Bars");
    iter = getToolBarList().getItems();
    i=0;
    iter.start();
    while(!iter.exhausted())
    {
      ToolBarDesc TBD = (ToolBarDesc)iter.getItem();
      saveToEnv(Env,TBD,i);
      i++;
      iter.next();
    }
    Env.toRootSection();
    Env.removeSection("Shortcuts");
    Env.createNewSection("Shortcuts");
    Env.setCurrentSection("Shortcuts");
    iter = getCommands();
    i=0;
    iter.start();
    while(!iter.exhausted())
    {
      Cmd = (UiCommand)iter.getItem();
      // Only commands with a shortcut are written, and i counts only those, so numbering stays
      // contiguous: with A having no shortcut and B and C having one, B is stored as Command_0 and
      // C as Command_1.
      if(Cmd.hasShortCut())
      {
        Name = "Command_"+i;
        Env.createNewSection(Name);
        Env.setCurrentSection(Name);
        Env.addNewProperty("Name",Cmd.getActionCommand());
        Env.addNewProperty("Code",new Integer(Cmd.getShortCut().getKeyCode()));
        Env.addNewProperty("Modifiers",new Integer(Cmd.getShortCut().getModifiers()));
        Env.toParentSection();
        i++;
      }
      iter.next();
    }
    // Nothing is persisted until storeEnv runs after all three sections are written.
    Env.storeEnv();
  }
  ////////////////////////////////////////////////////////
  // Cration de la section Barre de menu dans le fichier Env.
  ////////////////////////////////////////////////////////
  protected void saveToEnv(Environnement Env , MenuDesc Root, int Index)
  {
    String Section = "Menu_"+Index;
    Env.createNewSection(Section);
    Env.setCurrentSection(Section);
    Env.addNewProperty("Name",Root.getName());
    IIterator iter = Root.getSons();
    int i=0;
    iter.start();
    while(!iter.exhausted())
    {
      MenuDesc MD = (MenuDesc)iter.getItem();
      // Separators are tested before isLeaf; a leaf writes its action command and a submenu
      // becomes a nested Menu_i section using the same index i.
      if(MD instanceof SeparatorMenuDesc)
        Env.addNewProperty("Command_"+i,"Separator");
      else
        if(MD.isLeaf())
          Env.addNewProperty("Command_"+i,MD.getCommand().getActionCommand());
        else
          saveToEnv(Env,MD,i);
      i++;
      iter.next();
    }
    // Returning to the parent section lets the caller's loop write the next sibling at its own
    // level.
    Env.toParentSection();
  }
 ////////////////////////////////////////////////////////
 // Cration de la section Barre de d'outil dans le fichier Env.
 ////////////////////////////////////////////////////////
 protected void saveToEnv(Environnement Env , ToolBarDesc TBD, int Index)
 {
   String Section = "ToolBar_"+Index;
   Env.createNewSection(Section);
   Env.setCurrentSection(Section);
   Env.addNewProperty("Name",TBD.getName());
   // Stored as a Boolean object, which loadToolBarSection casts back.
   Env.addNewProperty("Visible",new Boolean(TBD.isVisible()));
   IIterator iter = TBD.getSons();
   int i=0;
   iter.start();
   while(!iter.exhausted())
   {
     ToolBarElement TBE = (ToolBarElement)iter.getItem();
     // Every son is written as Command_i, with "Separator" for separators, matching what
     // loadToolBarSection reads.
     if(TBE instanceof ToolBarSeparator)
       Env.addNewProperty("Command_"+i,"Separator");
     else
       Env.addNewProperty("Command_"+i,TBE.getCommand().getActionCommand());
     i++;
     iter.next();
   }
   Env.toParentSection();
 }




  /////////////////////////////////////////////////////////
  /**
   * Accs  la commande qui gre les menus.
   */
  public ToolBarsViewCommand getToolBarsCmd()
  {
    return m_TBView;
  }

  /**
   * Fixe la commande pour les barre d'outils.
   */
  public void setToolBarsCmd(ToolBarsViewCommand TBV)
  {
    m_TBView = TBV;
  }
  /**
   * Acces a la fenetre parente.
   */
  public Frame getParentFrame()
  {
    return m_Parent;
  }
  ///////////////////////////////// Membres //////////////////////////////////////
  private Frame m_Parent = null;
  /**
   * Root of the menu description tree; createMenu, addMenuDesc, editMenu and loadFromEnv change
   * it, and createMenuBar builds from it.
   */
  private MenuDesc m_Root = null;
  private Array m_ToolBarLst = null;      // Tableau de ToolBarDesc
  private Array m_CmdLst = null;          // Tableau de UICommand
  /**
   * Stays null unless setToolBarsCmd or getToolBarsViewCmd sets it; the popup, the view menu entry
   * and stateChanged do nothing while it is null.
   */
  private ToolBarsViewCommand m_TBView = null;
  /**
   * Set by getToolBarContainer; until then stateChanged leaves the tool bars alone.
   */
  private JToolBarContainer m_ToolBarContainer = null;
  private AboutPanel m_AboutPanel = null;
  private JButton m_Save;
  private JButton m_Restore;
  private JButton m_Close;
  private JButton m_EditMenu;
  private JButton m_EditToolBar;
  private JButton m_EditShortCut;
  private MultiList m_ScrolledList;
  private ShortCutMngDialog m_SCDialog;
  // Barre d'outils partie JFC;
  private Array m_ToolBars = null;
}
