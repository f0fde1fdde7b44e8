package com.renrirex.ihm.ex.commands.commands;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.menus.MenuDesc;
import com.renrirex.ihm.ex.commands.menus.SeparatorMenuDesc;
import com.renrirex.ihm.ex.commands.menus.ToolBarDesc;
import com.renrirex.ihm.ex.commands.menus.ToolBarElement;
import com.renrirex.ihm.ex.commands.menus.ToolBarSeparator;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * @deprecated Transféré à aUiCommandManager
 *
 * Routines de recherche d'items dans les éléments du gestionnaire (commandes, MenuItems et ToolBars).
 * Chaque méthode effectue son traitement puis lève une RuntimeException indiquant que la classe a été
 * fusionnée avec aUiCommandManager.
 *
 */
public class UiCmdMngTool
{
	/**
	 * Gestionnaire auquel la classe recherche les éléments
	*/
	static private aUiCommandManager s_Mng = null;

	static public void setManager(aUiCommandManager Mng)
	{
		UiCmdMngTool.s_Mng = Mng;
		// The manager is stored before the exception, so it stays set even though the call fails.
		throw new RuntimeException("La classe UiCmdMngTool a \u00e9t\u00e9 fusionn\u00e9e avec aUiCommandManager");
	}


	/**
	 * getToolBarsViewCmd(String TBLabel)
	 * Cette procédure construit la commande de l'afficheur de barres d'outils et l'initialise par
	 * buildFromManager()
	 * On fournit le label de la commande à la procédure
	 * @see ToolBarsViewCommand
	 */
	static public ToolBarsViewCommand getToolBarsViewCmd(String TBLabel)
	{
		ToolBarsViewCommand TBV = new ToolBarsViewCommand();
		TBV.setActionCommand(TBLabel);
		TBV.setCommandLabel(TBLabel);
		// The command is built and registered with the manager before the exception, but it is
		// never returned to the caller.
		TBV.buildFromManager(s_Mng);
		s_Mng.setToolBarsCmd(TBV);
		throw new RuntimeException("La classe UiCmdMngTool a \u00e9t\u00e9 fusionn\u00e9e avec aUiCommandManager");
	}

	/**
	 * findMenuItem(JMenuBar Root, String Name)
	 * Cette procédure recherche le JMenuItem Name dans l'arborescence Root du Bar de Menu
	 */
	static public JMenuItem findMenuItem(JMenuBar Root, String Name)
	{
		JMenuItem MI = null;
		// Every call ends by throwing, so the recursive search into the first non-matching JMenu
		// ends the whole search with that exception.
		for (int i = 0; (MI == null) && (i < Root.getMenuCount()); i++)
		{
			MI = Root.getMenu(i);
			if (!MI.getText().equals(Name))
				if (MI instanceof JMenu)
					MI = findMenuItem((JMenu) MI,Name);
				else
					MI = null;
		}
		throw new RuntimeException("La classe UiCmdMngTool a \u00e9t\u00e9 fusionn\u00e9e avec aUiCommandManager");
	}


	/**
	 * findMenuItem(JMenu Root, String Name)
	 * Cette procédure recherche le JMenuItem Name dans l'arborescence Root du JMenu
	 */
	static public JMenuItem findMenuItem(JMenu Root, String Name)
	{
		JMenuItem MI = null;
		for (int i = 0; (MI == null) && (i < Root.getItemCount()); i++)
		{
			MI = Root.getItem(i);
			// JMenu.getItem returns null for entries that are not JMenuItems, such as separators,
			// so those are skipped.
			if (MI != null)
				if (!MI.getText().equals(Name))
					if (MI instanceof JMenu)
						MI = findMenuItem((JMenu) MI,Name);
					else
						MI = null;
		}
		throw new RuntimeException("La classe UiCmdMngTool a \u00e9t\u00e9 fusionn\u00e9e avec aUiCommandManager");
	}



	/**
	 * findMenuDesc(MenuDesc Src, String Name)
	 * Cette procédure recherche le MenuDesc correspondant au MenuItem Name, dans l'arbre MenuDesc
	 */
	static public MenuDesc findMenuDesc(MenuDesc Src, String Name)
	{
		MenuDesc MD = null;
		IIterator iter = Src.getSons();
		iter.start();
		while(MD == null && !iter.exhausted())
		{
			MD = (MenuDesc) iter.getItem();
			// Names are compared exactly. Leaves that don't match are dropped, and sub-menus are
			// searched depth-first.
			if(!MD.getName().equals(Name))
			{
				if (!MD.isLeaf())
					MD = findMenuDesc(MD, Name);
				else
					MD = null;
			}
			iter.next();
		}
		throw new RuntimeException("La classe UiCmdMngTool a \u00e9t\u00e9 fusionn\u00e9e avec aUiCommandManager");
	}


	/**
	 * findToolBarDesc(String Name)
	 * Cette procédure recherche la ToolBarDesc correspondant à Name dans la liste des barres d'outils
	 */
	static public ToolBarDesc findToolBarDesc(String Name)
	{
		ToolBarDesc TBD = null;
		IIterator iter = s_Mng.getToolBarList().getItems();
		iter.start();
		while(TBD == null && !iter.exhausted())
		{
			TBD = (ToolBarDesc) iter.getItem();
			if(!TBD.getName().equals(Name))
				TBD = null;
			iter.next();
		}
		throw new RuntimeException("La classe UiCmdMngTool a \u00e9t\u00e9 fusionn\u00e9e avec aUiCommandManager");
	}


	/**
	 * createMenu(String Parent, String MenuName)
	 * Cette procédure créé le MenuDesc MenuName sans être capable de l'activer (pas d'action associée)
	 */
	static public void createMenu(String Parent, String MenuName)
	{
		MenuDesc Res = new MenuDesc();
		MenuDesc ParentDesc;
		if (Parent == null)
			ParentDesc = s_Mng.getRootMenu();
		else
			ParentDesc = findMenuDesc(s_Mng.getRootMenu(), Parent);
		Res.setName(MenuName);
		Res.setParent(ParentDesc);
		ParentDesc.addSon(Res);
		throw new RuntimeException("La classe UiCmdMngTool a \u00e9t\u00e9 fusionn\u00e9e avec aUiCommandManager");
	}


	/**
	 * addMenuDesc(String Parent, UiCommand Cmd)
	 * Ajout d'une commande au menu Parent et au gestionnaire
	 */
	static public void addMenuDesc(String Parent, UiCommand Cmd)
	{
		// findMenuDesc always throws, so the exception comes from this call and nothing below it
		// runs.
		MenuDesc ParentDesc =  findMenuDesc(s_Mng.getRootMenu(), Parent);
		MenuDesc DescCmd = new MenuDesc();
		DescCmd.setParent(ParentDesc);
		DescCmd.setCommand(Cmd);
		ParentDesc.addSon(DescCmd);
		s_Mng.addCommand(Cmd);
		throw new RuntimeException("La classe UiCmdMngTool a \u00e9t\u00e9 fusionn\u00e9e avec aUiCommandManager");
	}


	/**
	 * addSeparatorMenuDesc(String Parent)
	 * Ajout d'un séparateur au MenuItem-parent
	 */
	static public void addSeparatorMenuDesc(String Parent)
	{
		MenuDesc ParentDesc =  findMenuDesc(s_Mng.getRootMenu(), Parent);
		MenuDesc DescCmd = new SeparatorMenuDesc();
		DescCmd.setParent(ParentDesc);
		ParentDesc.addSon(DescCmd);
		throw new RuntimeException("La classe UiCmdMngTool a \u00e9t\u00e9 fusionn\u00e9e avec aUiCommandManager");
	}


	/**
	 * createToolBar(String TBName, boolean isVisible)
	 * Procédure d'ajout d'un ToolBarDesc à la liste des barres d'outils, avec sa visibilité
	 */
	static public void createToolBar(String TBName, boolean isVisible)
	{
		ToolBarDesc Res = new ToolBarDesc();
		Res.setName(TBName);
		Res.setIsVisible(isVisible);
		// The toolbar descriptor is appended before the exception, so the manager's list changes
		// even though the call fails.
		s_Mng.getToolBarList().append(Res);
		throw new RuntimeException("La classe UiCmdMngTool a \u00e9t\u00e9 fusionn\u00e9e avec aUiCommandManager");
	}


	/**
	 * addToolBarElement(String Parent, UiCommand Cmd)
	 * Cette procédure ajoute une nouvelle commande à la toolbar Parent
	 */
	static public void addToolBarElement(String Parent, UiCommand Cmd)
	{
		// findToolBarDesc always throws, so nothing is added to the toolbar or to the manager.
		ToolBarDesc ParentDesc = findToolBarDesc(Parent);
		ToolBarElement DescCmd = new ToolBarElement();
		DescCmd.setCommand(Cmd);
		ParentDesc.addSon(DescCmd);
		s_Mng.addCommand(Cmd);
		throw new RuntimeException("La classe UiCmdMngTool a \u00e9t\u00e9 fusionn\u00e9e avec aUiCommandManager");
	}


	/**
	 * addSeparatorToolBarDesc(String Parent)
	 * Ajout d'un séparateur d'éléments à la toolbar Parent
	 */
	static public void addSeparatorToolBarDesc(String Parent)
	{
		ToolBarDesc ParentDesc = findToolBarDesc(Parent);
		ToolBarSeparator DescCmd = new ToolBarSeparator();
		ParentDesc.addSon(DescCmd);
		throw new RuntimeException("La classe UiCmdMngTool a \u00e9t\u00e9 fusionn\u00e9e avec aUiCommandManager");
	}


	static public void unremovableMenu(String Menu)
	{
		findMenuDesc(s_Mng.getRootMenu(), Menu).setIsRemovable(false);
		throw new RuntimeException("La classe UiCmdMngTool a \u00e9t\u00e9 fusionn\u00e9e avec aUiCommandManager");
	}


}
