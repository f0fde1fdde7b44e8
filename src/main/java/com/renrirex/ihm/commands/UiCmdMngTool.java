package com.renrirex.ihm.commands;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.menus.MenuDesc;
import com.renrirex.ihm.menus.SeparatorMenuDesc;
import com.renrirex.ihm.menus.ToolBarDesc;
import com.renrirex.ihm.menus.ToolBarElement;
import com.renrirex.ihm.menus.ToolBarSeparator;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

/**
 * Cette classe met à disposition des fonctions
 * permettant la création d'une hiérarchie de menus
 * d'une barre de menu et l'ajout de commandes aux menus
 * et aux barres d'outils du manager.
 * Cette classe a été fusionnée avec aUiCommandManager :
 * toutes ses fonctions lèvent une RuntimeException.
 *
 */

public class UiCmdMngTool
{

	/**
	 * Every method throws RuntimeException after its body runs, so side effects made before the
	 * throw remain. This field is set only by setManager, which the other methods need first.
	 */
	private static aUiCommandManager s_Mng=null;
	/**
	 * Cette fonction permet de positionner le manager
	 * service par cette classe.
	 *
	 * @param Mng Le manager service par la classe.
	 */
	static public void setManager(aUiCommandManager Mng)
	{
		s_Mng=Mng;
		// The manager is kept even though this throws, so callers that catch the exception can go
		// on using the class.
		throw new RuntimeException("La classe UiCmdMngTool a été fusionnée avec aUiCommandManager");
	}

	/**
	 * Cette fonction permet de transformer un descripteur de la
	 * structure de barre de menu en commande accessible
	 * par le manager.
	 *
	 * @param TBLabel Le label associé à l'ensemble des toolbars.
	 */
	static public ToolBarsViewCommand getToolBarsViewCmd(String TBLabel)
	{
		ToolBarsViewCommand TBV=new ToolBarsViewCommand();
		TBV.setActionCommand(TBLabel);
		TBV.setCommandLabel(TBLabel);
		TBV.buildFromManager(s_Mng);

		// The new command is registered with the manager before the throw.
		s_Mng.setToolBarsCmd(TBV);
		throw new RuntimeException("La classe UiCmdMngTool a été fusionnée avec aUiCommandManager");
	}

	/**
	 * Cette fonction permet de trouver le menuItem associé à
	 * un descripteur dans une barre de menu.
	 *
	 * @param Root La racine de la barre de menu.
	 * @param Name Le nom du menuItem à trouver.
	 */
	static public JMenuItem findMenuItem(JMenuBar Root,String Name)
	{
		// Le menu item resultat
		JMenuItem MI=null;

		for (int i=0;(MI==null)&&(i<Root.getMenuCount());i++)
		{
			// A top menu whose text differs from Name is searched through the JMenu overload.
			MI=Root.getMenu(i);

			if (!(MI.getText().equals(Name)))
			{
				if (MI instanceof JMenu)
					MI=findMenuItem((JMenu)MI,Name);
				else
					MI=null;
			}
		}
		throw new RuntimeException("La classe UiCmdMngTool a été fusionnée avec aUiCommandManager");
	}

	/**
	 * Cette fonction permet de trouver le menuItem associé à
	 * un descripteur dans menu ou sous-menu.
	 *
	 * @param Root La racine du sous menu.
	 * @param Name Le nom du menuItem à trouver.
	 */
	static public JMenuItem findMenuItem(JMenu Root,String Name)
	{
		// Le menu item resultat
		JMenuItem MI=null;

		for (int i=0;(MI==null)&&(i<Root.getItemCount());i++)
		{
			MI=Root.getItem(i);

			// JMenu.getItem gives null for entries that are not menu items, such as separators;
			// those are passed over.
			if (MI != null){
			if (!(MI.getText().equals(Name)))
			{
				if (MI instanceof JMenu)
					MI=findMenuItem((JMenu)MI,Name);
				else
					MI=null;
			}
			}
		}
		throw new RuntimeException("La classe UiCmdMngTool a été fusionnée avec aUiCommandManager");
	}

	/**
	 * Cette fonction permet d'obtenir le menu descriptor
	 * associé à un MenuName du nom donné.
	 *
	 * @param Src Le descripteur initiateur de la recherche
	 *            (généralement la racine du descripteur).
	 * @param Name Le nom de la branche de la hiérarchie recherchée.
	 */
	static public MenuDesc findMenuDesc(MenuDesc Src,String Name)
	{
		// Le descripteur resultat
		MenuDesc MD=null;

		// On recherche dans la liste des fils de la desc passée
		// en parametre
		IIterator iter=Src.getSons();
		// The iterator advances at the end of the body, after the match test.
		for (iter.start();(MD==null)&&(!iter.exhausted());)
		{
			MD=(MenuDesc)iter.getItem();
			if (!(MD.getName().equals(Name)))
			{
				// Leaves are only compared. A branch whose own name matches is returned before its
				// children are searched.
				if (!MD.isLeaf())
					MD=findMenuDesc(MD,Name);
				else
					MD=null;
			}

			iter.next();
		}
		throw new RuntimeException("La classe UiCmdMngTool a été fusionnée avec aUiCommandManager");
	}

	/**
	 * Cette fonction permet d'obtenir le descripteur de toolBar
	 * associé au label passé en paramètre.
	 *
	 * @param Name Le label associé à la tool bar désirée.
	 */
	static public ToolBarDesc findToolBarDesc(String Name)
	{
		// Le Descripteur Resultat
		ToolBarDesc TBD=null;

		// On itére sur la liste des ToolBar à la recherche de la bonne
		IIterator iter=s_Mng.getToolBarList().getItems();
		for (iter.start();(TBD==null)&&(!iter.exhausted());)
		{
			TBD=(ToolBarDesc)iter.getItem();
			// Names must match exactly; the first match ends the loop.
			if (!(TBD.getName().equals(Name)))
				TBD=null;

			iter.next();
		}
		throw new RuntimeException("La classe UiCmdMngTool a été fusionnée avec aUiCommandManager");
	}

	/**
	 * Cette fonction permet d'ajouter un nouveau menu descriptor
	 * à une branche du menu déjà créé. Le label associé au menu
	 * à ajouter sera demandé en argument, ainsi que le label du nom
	 * de la branche à laquelle on veut l'accrocher.
	 * Si le label de la branche est égal à null alors c'est le menu
	 * racine qui est pris comme branche pour l'ajout.
	 *
	 * @param Parent Le label de la branche de menu concernée par l'ajout.
	 * @param MenuName Le nom du menu à créer.
	 */
	static public void createMenu(String Parent, String MenuName)
	{
		// Le nouveau menu descriptor.
		MenuDesc Res=new MenuDesc();
		// Le Menu parent du nouveau descripteur.
		MenuDesc ParentDesc;

		// Si le nom indiqué du menu parent est null
		if (Parent==null)
			// Alors, on va le chercher à la racine
			ParentDesc=s_Mng.getRootMenu();
		else
			// Sinon on effectue une recherche dans la
			// hiérarchie des menus descriptors
			ParentDesc=findMenuDesc(s_Mng.getRootMenu(),Parent);

		// On définit le nom du nouveau menu descriptor
		Res.setName(MenuName);
		// Le parent de ce nouveau descripteur.
		Res.setParent(ParentDesc);
		// On enregistre ce nouveau descripteur dans le
		// descripteur parent
		ParentDesc.addSon(Res);
		// Only reached when Parent is null, since findMenuDesc throws before returning. The root
		// then keeps the new descriptor.
		throw new RuntimeException("La classe UiCmdMngTool a été fusionnée avec aUiCommandManager");
	}

	/**
	 * Cette fonction permet d'ajouter une commande au menu du nom donné
	 * de la barre de menu, et de l'enregistrer auprès du manager.
	 *
	 * @param Parent Le nom du menu parental auquel est attaché la commande
	 * @param Cmd La commande à ajouter au menu
	 */
	static public void addMenuDesc(String Parent, UiCommand Cmd)
	{
		// Le descripteur du menu Parent.
		MenuDesc ParentDesc=findMenuDesc(s_Mng.getRootMenu(),Parent);
		// Le descripteur associé à la commande.
		MenuDesc DescCmd= new MenuDesc();
		// Le parent de ce nouveau menu
		DescCmd.setParent(ParentDesc);
		// On ajoute au descripteur de la commande, la commande
		DescCmd.setCommand(Cmd);
		// On ajoute le descripteur de la commande à la description du menu
		// parent.
		ParentDesc.addSon(DescCmd);
		// On ajoute la commande au manager (nécessaire pour
		// qu'elle soit prise en compte aux prochaines MAJ de la barre
		// de menus.
		s_Mng.addCommand(Cmd);
		// findMenuDesc throws on the first line, so no descriptor is attached and the manager
		// never receives Cmd here.
		throw new RuntimeException("La classe UiCmdMngTool a été fusionnée avec aUiCommandManager");
	}


	/**
	 * Cette fonction permet d'ajouter à un menu un séparateur
	 * afin de rendre la présentation un peu plus logique.
	 *
	 * @param Parent La branche du menu à laquelle on ajoute une branche.
	 */
	static public void addSeparatorMenuDesc(String Parent)
	{
		// Le descripteur du menu Parent.
		MenuDesc ParentDesc=findMenuDesc(s_Mng.getRootMenu(),Parent);
		// Le descripteur associé à la commande.
		MenuDesc DescCmd= new SeparatorMenuDesc();
		// Le parent de ce nouveau menu
		DescCmd.setParent(ParentDesc);
		// On ajoute le descripteur de la commande à la description du menu
		// parent.
		ParentDesc.addSon(DescCmd);
		// As in addMenuDesc, the lookup throws before the separator is built.
		throw new RuntimeException("La classe UiCmdMngTool a été fusionnée avec aUiCommandManager");
	}

	/**
	 * Cette fonction permet de créer un descripteur de barre d'outils
	 * et de l'ajouter à la liste des barres d'outils du manager.
	 *
	 * @param TBName Le nom de la barre d'outils où l'on ajoute des composants.
	 * @param isVisible Doit-elle être visible au départ.
	 */	
	static public void createToolBar(String TBName, boolean isVisible)
	{
		// La création du descripteur de la toolBar.
		ToolBarDesc Res=new ToolBarDesc();
		// On définit le nom associé.
		Res.setName(TBName);
		// On définit le mode d'affichage de la commande
		Res.setIsVisible(isVisible);

		// On ajoute cette structure au Manager.
		s_Mng.getToolBarList().append(Res);
		// The descriptor stays in the manager's toolbar list after the throw.
		throw new RuntimeException("La classe UiCmdMngTool a été fusionnée avec aUiCommandManager");
	}

	/**
	 * Cette fonction permet d'ajouter une commande à une toolbar du nom donné.
	 *
	 * @param Parent Le nom de la barre d'outils où l'on ajoute la commande.
	 * @param Cmd La commande à ajouter au menu.
	 */
	static public void addToolBarElement(String Parent,UiCommand Cmd)
	{
		// Le descripteur de la barre d'outils Parent.
		ToolBarDesc ParentDesc=findToolBarDesc(Parent);
		// Le descripteur associé à la commande.
		ToolBarElement DescCmd= new ToolBarElement();
		// On ajoute au descripteur de la commande, la commande
		DescCmd.setCommand(Cmd);
		// On ajoute le descripteur de la commande à la description du menu
		// parent.
		ParentDesc.addSon(DescCmd);
		// On ajoute la commande au manager (nécessaire pour
		// qu'elle soit prise en compte aux prochaines MAJ de la barre
		// d'outils.
		s_Mng.addCommand(Cmd);
		// findToolBarDesc throws first, so neither the toolbar nor the manager receives Cmd.
		throw new RuntimeException("La classe UiCmdMngTool a été fusionnée avec aUiCommandManager");
	}


	/**
	 * Cette fonction permet d'ajouter à une toolbar un séparateur
	 * afin de rendre la présentation un peu plus logique.
	 *
	 * @param Parent Le nom de la barre d'outils ou l'on ajoute une commande.
	 */
	static public void addSeparatorToolBarDesc(String Parent)
	{
		// Le descripteur du menu Parent.
		ToolBarDesc ParentDesc=findToolBarDesc(Parent);
		// Le descripteur associé à la commande.
		ToolBarSeparator DescCmd=new ToolBarSeparator();
		// On ajoute le descripteur de la commande à la description du menu
		// parent.
		ParentDesc.addSon(DescCmd);
		// The lookup throws before the separator is created.
		throw new RuntimeException("La classe UiCmdMngTool a été fusionnée avec aUiCommandManager");
	}

	/**
	 * Cette fonction permet d'indiquer qu'un menu particulier ne doit pas
	 * pouvoir être détruit par les commandes de suppressions et autres
	 * méthodes de déconstruction de commande.
	 *
	 * @param Menu Le menu qui ne doit pas pourvoir être supprimé par les commandes.
	 */
	static public void unremovableMenu(String Menu)
	{
		// findMenuDesc throws before setIsRemovable is reached, so the menu's flag is left as it
		// was.
		findMenuDesc(s_Mng.getRootMenu(),Menu).setIsRemovable(false);
		throw new RuntimeException("La classe UiCmdMngTool a été fusionnée avec aUiCommandManager");
	}

};
