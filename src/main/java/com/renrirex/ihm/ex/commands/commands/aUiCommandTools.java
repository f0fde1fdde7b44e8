package com.renrirex.ihm.ex.commands.commands;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.menus.MenuDesc;
import com.renrirex.ihm.ex.commands.menus.SeparatorMenuDesc;
import com.renrirex.ihm.ex.commands.menus.ToolBarDesc;
import com.renrirex.ihm.ex.commands.menus.ToolBarElement;
import com.renrirex.ihm.ex.commands.menus.ToolBarSeparator;
import com.renrirex.serialization.tree.IObjectAttributes;
import com.renrirex.serialization.tree.IObjectNode;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;

import javax.swing.KeyStroke;

//--- aUiCommandTools
// Cette classe permet d'initialiser une priori le gestionnaire de menu dans le
// cadre de l'utilisation d'un objectNode contenant la description d'un
// aUiCommandManager.
//------------------------------------------    
public class aUiCommandTools 
{
      //--- Constantes utilisée pour la création d'un ObjectNode
      public static final String s_COMMANDS_MANAGER_NODE = "commandsmanager";	// CommandsManager
      public static final String s_MENUS_NODE = "menus";						// menus
      public static final String s_MENU_NODE = "menu";                            // menu
      public static final String s_ENTRY_NODE = "entry";                          // entry
      public static final String s_SEPARATOR_NODE = "separator";                  // separator
      public static final String s_TOOLBARS_NODE = "toolbars";					// toolbars
      public static final String s_TOOLBAR_NODE = "toolbar";						// toolbar
      public static final String s_SHORT_CUTS_NODE = "shortcuts";               // shortcuts
      public static final String s_SHORT_CUT_NODE = "shortcut";                   // shortcut

      //--- Nom des attributs utilisés
	public static final String s_NAME_ATTRIBUT = "name";
      public static final String s_VISIBLE_ATTRIBUTS = "visible";
      public static final String s_KEYCODE_ATTRIBUT = "keycode";
      public static final String s_MODIFIERS_ATTRIBUT = "modifiers";

      //--------------------------------------------------------------------
      //--- makeNode
      // Cette méthode retourne le noeud de sauvegarde d'un aUiCommandManager
      //--------------------------------------------------------------------      
      public static IObjectNode makeNode (String name, aUiCommandManager mng)
      {
            // The node has a name property and three children: menus, toolbars and shortcuts.
            // initialize finds each child again with getONChild by node name, so these names must
            // not change.
            IObjectNode result = new ObjectNode();

            result.setONName(s_COMMANDS_MANAGER_NODE);
            result.addONProperty(new ObjectAttributes(s_NAME_ATTRIBUT, name));
            result.addONChild(makeMenusNode(mng));
            result.addONChild(makeToolbarsNode(mng));
            result.addONChild(makeShortCutsNode(mng));

            return(result);

      } //--- Fin de aUiCommandTools.makeNode.


      //-----------------------------------------------------------------------------
      //--- Méthodes privées utilisées par makeNode.
      //-----------------------------------------------------------------------------


      //-----------------------------------------------------------------------------
      //--- makeMenusNode
      // Cet méthode retourne le noeud trre des menus d'un gestionnaire de commande
      //-----------------------------------------------------------------------------
      private static IObjectNode makeMenusNode (aUiCommandManager mng)
      {
            IObjectNode result = new ObjectNode();
            IIterator iter = null;
            MenuDesc MD = null;

            result.setONName(s_MENUS_NODE);

            // Only the sons of the root menu are written. The root has no node of its own, and
            // initializeMenus rebuilds it from these children.
            iter = mng.getRootMenu().getSons();

            iter.start();
            while (iter.exhausted() == false)
            {
                  MD = (MenuDesc)iter.getItem();
                  result.addONChild(makeMenuNode(MD));
                  iter.next();
            } //--- Fin de la boucle des éléments du menu.

            return(result);
      } //--- Fin de aUiCommandTools.makeMenusNode.

      //------------------------------------------------------------
      //--- makeMenuNode
      // Cet méthode retourne un noeud pour le menu pass en paramètre.
      //------------------------------------------------------------
      private static IObjectNode makeMenuNode (MenuDesc Root)
      {
            IObjectNode result = new ObjectNode();
            IIterator iter = null;
            MenuDesc MD = null;

            result.setONName(s_MENU_NODE);
            result.addONProperty(new ObjectAttributes(s_NAME_ATTRIBUT, Root.getName()));

            iter = Root.getSons();

            iter.start();
            while (iter.exhausted() == false)
            {
                  // Each son is cast to MenuDesc, so the separator subclass must be one too.
                  MD = (MenuDesc)iter.getItem();

                  //--- On vérifie le type.
                  if (MD instanceof SeparatorMenuDesc)
                  {
                        result.addONChild(makeSeparator());
                  } //--- Fin si séparateur.
                  else
                  {
                        if (MD.isLeaf())
                        {
                              // A leaf stores only its command's action command. On load it is
                              // looked up by name in the manager, so the command must already be
                              // registered there under that same name.
                              result.addONChild(makeEntry(MD.getCommand()));
                        } //--- Fin si entry.
                        else
                        {
                              result.addONChild(makeMenuNode(MD));
                        } //--- Fin si menu.
                  } //--- Fin de buissonage.

                  iter.next();
            } //--- Fin de la boucle des éléments de MD.

            return(result);
      } //--- Fin de aUiCommandTools.makeMenuNode

      //-------------------------------------------
      //--- makeEntry
      // Cet méthode retourne une entrée pour un menu
      //-------------------------------------------
      private static IObjectNode makeEntry (UiCommand uiCommand)
      {
            IObjectNode result = new ObjectNode();
            result.setONName(s_ENTRY_NODE);
            // The action command is the only key kept for a command. Icons, labels and other
            // command state are not saved here.
            result.addONProperty(new ObjectAttributes(s_NAME_ATTRIBUT, uiCommand.getActionCommand()));
            return(result);
      } //--- Fin aUiCommandTools.makeEntry

      //----------------------------------------
      //--- makeSeparator
      // Cet méthode retourne un séparateur pour un menu.
      //----------------------------------------
      private static IObjectNode makeSeparator()
      {
            // A separator node has no attributes. Menus and toolbars use the same node name for
            // it.
            IObjectNode result = new ObjectNode();
            result.setONName(s_SEPARATOR_NODE);
            return(result);
      } //--- Fin de aUiCommandTools.makeSeparator


      //------------------------------------------------------------------------------------
      //--- makeToolbarsNode
      // Cet méthode retourne un noeud pour les toolbars d'un gestionnaire de commande.
      //------------------------------------------------------------------------------------
      private static IObjectNode makeToolbarsNode (aUiCommandManager mng)
      {
            IObjectNode result = new ObjectNode();
            IIterator iter = null;
            ToolBarDesc TBD = null;

            result.setONName(s_TOOLBARS_NODE);
            // Toolbars are written in list order, and initializeToolbars appends them back in that
            // order.
            iter = mng.getToolBarList().getItems();

            iter.start();
            while (iter.exhausted() == false)
            {
                  TBD = (ToolBarDesc)iter.getItem();
                  result.addONChild(makeToolbarNode(TBD));
                  iter.next();
            } //--- Fin de la boucle des barres d'outils.

            return(result);
      } //--- Fin aUiCommandTools.makeToolbarsNode.

      //---------------------------------------------------------------------------------------
      //--- makeToolbarNode
      // Cet méthode retourne un noeud pour la barre d'outil passer en paramètre.
      //---------------------------------------------------------------------------------------
      private static IObjectNode makeToolbarNode (ToolBarDesc TBD)
      {
            IObjectNode result = new ObjectNode();
            IIterator iter = null;
            ToolBarElement TBE = null;

            result.setONName(s_TOOLBAR_NODE);
            result.addONProperty(new ObjectAttributes(s_NAME_ATTRIBUT, TBD.getName()));
            // Written as "true" or "false" and read back with Boolean.valueOf.
            result.addONProperty(new ObjectAttributes(s_VISIBLE_ATTRIBUTS, String.valueOf(TBD.isVisible())));

            iter = TBD.getSons();

            iter.start();
            while (iter.exhausted() == false)
            {
                  TBE = (ToolBarElement)iter.getItem();

                  //--- On vérifie le type.
                  if (TBE instanceof ToolBarSeparator )
                  {
                        result.addONChild(makeSeparator());
                  } //--- Fin si séparateur.
                  else
                  {
                        result.addONChild(makeEntry(TBE.getCommand()));
                  } //--- Fin de buissonage.

                  iter.next();
            } //--- Fin de la boucle des éléments de TBD.

            return(result);
      } //--- Fin de aUiCommandTools.makeToolbarNode.


      //----------------------------------------------------------------------
      //--- makeShortCutsNode
      // Cet méthode retourne le noeud des shortcuts pour un gestionnaire de
      // commande.
      //----------------------------------------------------------------------
      private static IObjectNode makeShortCutsNode (aUiCommandManager mng)
      {
            IObjectNode result = new ObjectNode();
            IIterator iter = null;
            UiCommand cmd = null;

            result.setONName(s_SHORT_CUTS_NODE);

            // Every command of the manager is visited, not only those in menus or toolbars.
            iter = mng.getCommands();

            iter.start();
            while (iter.exhausted() == false)
            {
                  cmd = (UiCommand)iter.getItem();

                  //--- On vérifie que la commande contient un shortcut.
                  if (cmd.hasShortCut())
                  {
                        result.addONChild(makeShortCutNode(cmd));
                  } //--- Fin si cmd a un shortcut.

                  iter.next();
            } //--- Fin de la boucle des commande.

            return(result);
      } //--- Fin de aUiCommandTools.makeShortCutsNode.

      //---------------------------------------------------------------
      //--- makeShortCutNode
      // Cet méthode retourn le noeud pour un shortcut pour une
      // commande.
      //----------------------------------------------------------------
      private static IObjectNode makeShortCutNode (UiCommand cmd)
      {
            IObjectNode result = new ObjectNode();
            String name;
            int keyCode;
            int modifiers;

            result.setONName(s_SHORT_CUT_NODE);

            name = cmd.getActionCommand();
            // The KeyStroke is stored as its two ints in decimal. For example, key code 83 with
            // modifiers 2 gives keycode="83" and modifiers="2". initializeShortCut passes them
            // back to KeyStroke.getKeyStroke.
            keyCode = cmd.getShortCut().getKeyCode();
            modifiers = cmd.getShortCut().getModifiers();

            result.addONProperty(new ObjectAttributes(s_NAME_ATTRIBUT, name));
            result.addONProperty(new ObjectAttributes(s_KEYCODE_ATTRIBUT, String.valueOf(keyCode)));
            result.addONProperty(new ObjectAttributes(s_MODIFIERS_ATTRIBUT, String.valueOf(modifiers)));

            return(result);
      } //--- Fin de aUiCommandTools.makeShortCutNode.



      //-----------------------------------------------------------------------------------
      //--- initialize
      // Cet méthode initialize le gestionnaire de commmande passer en paramètre à partir 
      // du noeud de description pass égalment en paramètre.
      //-----------------------------------------------------------------------------------
      public static void initialize (aUiCommandManager mng, IObjectNode parent)
      {
            // Expects a node laid out as makeNode writes it. Every entry and shortcut is resolved
            // through mng.getCommand, so the commands must be registered in the manager before
            // this call.
            IObjectNode node;

            //--- On initialise les menus.
            node = parent.getONChild(s_MENUS_NODE);
            initializeMenus(mng, node);

            //--- On initialise les barres d'outils.
            node = parent.getONChild(s_TOOLBARS_NODE);
            initializeToolbars(mng, node);

            //--- On initialise les raccourcis clavier.
            node = parent.getONChild(s_SHORT_CUTS_NODE);
            initializeShortCuts(mng, node);

      } //--- Fin de aUiCommandTools.initialize.

      //-----------------------------------------------------------------------------------
      //--- initializeMenus
      //-----------------------------------------------------------------------------------
      private static void initializeMenus (aUiCommandManager mng, IObjectNode parent)
      {
            MenuDesc Root = null;
            MenuDesc MD = null;            
            IIterator iter = null;

            //--- On met à jour le menu root.
            Root = mng.getRootMenu();

            //--- On supprime tous les fils du menu root.
            Root.forcedRemoveAll();

            //--- On initialise chaque fils du menu root.
            iter = parent.getAllONChildren();
            // Every child of the menus node is built as a full menu, whatever its node name, with
            // a name attribute and its own sons.
            iter.start();
            while (iter.exhausted() == false)
            {
                  MD = new MenuDesc();
                  initializeMenu(mng, (IObjectNode)iter.getItem(), MD);
                  Root.addSon(MD);
                  iter.next();
            } //--- Fin de la boucle de parent.

      } //--- Fin de aUiCommanTools.initializeMenus.

      //-----------------------------------------------------------------------------------
      //--- initializeMenu
      //-----------------------------------------------------------------------------------
      private static void initializeMenu (aUiCommandManager mng, IObjectNode parent, MenuDesc parentMenu)
      {
            IIterator iter = parent.getAllONChildren();
            IObjectNode item = null;
            MenuDesc MD = null;

            //--- On met à jour le champ name.
            parentMenu.setName(parent.getONProperty(s_NAME_ATTRIBUT).getOAValue());

            iter.start();
            while (iter.exhausted() == false)
            {
                  item = (IObjectNode)iter.getItem();
                  if (item.getONName().equals(s_ENTRY_NODE))
                  {
                        //--- On recopie la commande.
                        MD = new MenuDesc();
                        // The entry holds whatever mng.getCommand returns for the stored action
                        // command.
                        MD.setCommand(mng.getCommand(item.getONProperty(s_NAME_ATTRIBUT).getOAValue()));
                  } //--- Fin si entry.
                  else
                  {
                        if (item.getONName().equals(s_SEPARATOR_NODE))
                        {
                              MD = new SeparatorMenuDesc();
                        } //--- Fin de si separator.
                        else
                        {
                              if (item.getONName().equals(s_MENU_NODE))
                              {
                                    //--- On crée le menu.
                                    MD = new MenuDesc();
                                    // Submenus are built by recursion, one level per nesting level
                                    // of menu nodes.
                                    initializeMenu(mng, item, MD);
                              } //--- Fin si menu.
                        } //--- Fin si pas un separator.
                  } //--- Fin si pas un entry.

                  // Each son gets its parent link here before it is added.
                  MD.setParent(parentMenu);
                  parentMenu.addSon(MD);
                  iter.next();
            } //--- Fin de la boucle des element du parent.

      } //--- Fin de aUiCommandTools.initializeMenu.


      //-----------------------------------------------------------------------------------
      //--- initializeToolbars
      // Cet méthode recherche les differentes barres d'outils
      //-----------------------------------------------------------------------------------
      private static void initializeToolbars (aUiCommandManager mng, IObjectNode parent)
      {
            Array list = mng.getToolBarList();
            ToolBarDesc TBD = null;
            IIterator iter = null;

            //--- On supprime toutes les barres d'outils.
            list.clear();

            iter = parent.getAllONChildren();
            iter.start();
            while (iter.exhausted() == false)
            {
                  TBD = new ToolBarDesc();
                  initializeToolbar(mng, (IObjectNode)iter.getItem(), TBD);
                  list.append(TBD);
                  iter.next();
            } //--- Fin de la boucle des enfants.


      } //--- Fin de aUiCommandTools.initializeToolbars.


      //-----------------------------------------------------------------------------------
      //--- initializeToolbar
      //-----------------------------------------------------------------------------------
      private static void initializeToolbar (aUiCommandManager mng, IObjectNode parent, ToolBarDesc parentToolbar)
      {
            IIterator iter = parent.getAllONChildren();
            IObjectNode item = null;
            ToolBarElement TBE = null;
            boolean visible;
            IObjectAttributes visOA;

            //--- On met à jour le champ name.
            parentToolbar.setName(parent.getONProperty(s_NAME_ATTRIBUT).getOAValue());

            //--- On met à jour la visibility.
            visible = true;
            visOA = parent.getONProperty(s_VISIBLE_ATTRIBUTS);
            if (visOA != null)
            {
                  try
                  {
                        visible = Boolean.valueOf(visOA.getOAValue()).booleanValue();
                  } //--- Fin try.
                  catch (Exception e)
                  {
                        //--- On n'a pas réussi à traiter la valeur donc, l'attribut vaudra true.
                        System.out.println("aUiCommandTools.initializeToolbar : le format de la propriété visible est incorret (barre d'outil=\"" + parentToolbar.getName() + "\")");
                  } //--- Fin de catch.
            } //--- Fin si visOA n'est pas nulle.
            parentToolbar.setIsVisible(visible);


            iter.start();
            while (iter.exhausted() == false)
            {
                  item = (IObjectNode)iter.getItem();
                  if (item.getONName().equals(s_ENTRY_NODE))
                  {
                        //--- On recopie la commande.
                        TBE = new ToolBarElement();
                        // A toolbar entry is resolved by name the same way as a menu entry.
                        TBE.setCommand(mng.getCommand(item.getONProperty(s_NAME_ATTRIBUT).getOAValue()));
                  } //--- Fin si entry.
                  else
                  {
                        if (item.getONName().equals(s_SEPARATOR_NODE))
                        {
                              TBE = new ToolBarSeparator();
                        } //--- Fin de si separator.
                  } //--- Fin de si pas un seperator.

                  parentToolbar.addSon(TBE);
                  iter.next();
            } //--- Fin de la boucle des elements de parent.


      } //--- Fin de aUiCommandTools.initializeToolbar.


      //-----------------------------------------------------------------------------------
      //--- initializeShortCuts
      //-----------------------------------------------------------------------------------
      private static void initializeShortCuts (aUiCommandManager mng, IObjectNode parent)
      {
            IIterator iter = parent.getAllONChildren();

            iter.start();
            while (iter.exhausted() == false)
            {
                  initializeShortCut(mng, (IObjectNode)iter.getItem());
                  iter.next();
            } //--- Fin de la boucle des shortcuts.
      } //--- Fin de aUiCommandTools.initializeShortCuts.

      //-----------------------------------------------------------------------------------
      //--- initializeShortCut
      //-----------------------------------------------------------------------------------
      private static void initializeShortCut (aUiCommandManager mng, IObjectNode sc)
      {
            String name;
            int keyCode;
            int modifiers;
            UiCommand cmd;

            name = sc.getONProperty(s_NAME_ATTRIBUT).getOAValue();
            // parseInt throws NumberFormatException on a missing or non-numeric value. That
            // happens before the command lookup, and it stops the loop in initializeShortCuts, so
            // the remaining shortcuts are not applied.
            keyCode = Integer.parseInt(sc.getONProperty(s_KEYCODE_ATTRIBUT).getOAValue());
            modifiers = Integer.parseInt(sc.getONProperty(s_MODIFIERS_ATTRIBUT).getOAValue());

            cmd = mng.getCommand(name);
            // A shortcut whose name matches no registered command is skipped silently.
            if (cmd != null)
            {
                  //--- On initialise le short cut
                  cmd.setShortCut(KeyStroke.getKeyStroke(keyCode, modifiers));
            } //--- Fin si cmd et trouve.
      } //--- Finde aUiCommandTools.initializeShortCut.


} //--- Fin de la classe aUiCommandTools
//------------------------------------------
