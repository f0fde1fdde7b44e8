package com.renrirex.ihm.commands;

import com.renrirex.dcp.collections.Array;
import com.renrirex.ihm.event.StateCommandEvent;
import com.renrirex.ihm.menus.ToolBarDesc;

import javax.swing.KeyStroke;

/**
 * Cette commande est un groupe de commandes permettant
 * de gérer les ToolBars présentent sur l'interface 
 * utilisateur.
 *
 */


public class ToolBarsViewCommand extends UiStateCmdGroup
{

	/**
	 * Le constructeur par défaut.
	 */
	public ToolBarsViewCommand()
	{
		// No parent frame is passed, so the group gets no popup button.
		super(null);
		setCommandLabel("Barres d'outils");
		setActionCommand("Barres d'outils");
		setIsExclusive(false);
		setIsOneNeeded(false);
	}

	/**
	 * Construit la commande à partir de ses caractéristiques.
	 *
	 * @param ACmd La commande d'action associé à la commande.
	 * @param Lbl  Le label associé à la commande.
	 * @param Icon Le nom du fichier icône associé à la commande
	 * @param KS   Le KeyStroke associé à la commande et à son raccourci clavier.
	 */
	public ToolBarsViewCommand(String ACmd,String Lbl, String Icon, KeyStroke KS)
	{
		super(ACmd,Lbl,Icon,KS,null);
		setCommandLabel(Lbl);
		// The label doubles as the action command. getActionCommand returns the label anyway, so
		// the ACmd given to super is not what callers read.
		setActionCommand(Lbl);
		setIsExclusive(false);
		setIsOneNeeded(false);
	}

	/**
	 * Cette fonction récupére dans le manager la liste des
	 * descripteurs de ToolBars et créée les élements du groupe
	 * associés à ces descripteurs. Si l'element existe déjà,
	 * rien n'est fait sur lui.
	 *
	 * @param Mng Le manager source de la MVC UI
	 */
	public void buildFromManager(aUiCommandManager Mng)
	{
		Array TBList=Mng.getToolBarList();
		ToolBarDesc TBD=null;
		UiStateCommand Cmd=null;
		for (int i=0;i<TBList.getCount();i++)
		{
			TBD=(ToolBarDesc)TBList.getItem(i);
			// La commande d'affichage de la ToolBar
			Cmd=new UiStateCommand("TBE - "+TBD.getName(),TBD.getName(),null,null);
			// The manager is registered to hear this command's state changes.
			Cmd.addStateListener(Mng);
			// On ajoute la commande au groupe (et donc au menu contextuel).
			addCommand(Cmd);
		}
	}

	/**
	 * Cette fonction permet de mettre à jour la liste des
	 * ToolBar descriptors afin d'y mettre en place les changement
	 * du à l'activation d'un bouton d'affichage.
	 * Le descripteur dont le nom correspond au label de la commande
	 * concernée par le changement d'état verra son champ IsVisible
	 * réactualisé à partir du nouvel état de la commande.
	 * La liste des ToolBars passée en paramètre doit être la liste interne de
	 * l'objet manager (comme retournée par getToolBarList() du manager).
	 * Si aucun descripteur n'est trouvé alors rien n'est modifié.
	 *
	 * @param evt L'evenement contenant toutes les informations sur le changement
	 *            d'état de la commande.
	 * @param TBList Le vecteur contenant la liste des descripteurs. Cette liste
	 *               sera modifiée par cette fonction.
	 */

	public void update(StateCommandEvent evt, Array TBList)
	{
		// On parcourt la liste des descripteurs jusqu'à la fin de la liste
		// afin de trouver le bon descripteur
		for (int i=0;i<TBList.getCount();i++)
			// Si le nom sur le label de la commande designe le bon Toolbar Desc
			if (((ToolBarDesc)TBList.getItem(i)).getName().equals(evt.getStateCommand().getCommandLabel()))
				// On actualise l'état associé à la ToolBar
				((ToolBarDesc)TBList.getItem(i)).setIsVisible(evt.getStateCommand().isActive());
	}

	/**
	 * Cette fonction permet de savoir si deux commandes sont les mêmes
	 * ou non.
	 *
	 * @param Cmd La commande à comparer
	 *
	 * @return TRUE si la commande est aussi une ToolBarsViewCommand sinon FALSE
	 */
	
	public boolean equals(UiCommand Cmd)
	{
		// Any two ToolBarsViewCommand objects are equal, so a group keeps at most one. This
		// overloads equals for UiCommand arguments; calls typed with Object still use
		// Object.equals.
		return (Cmd instanceof ToolBarsViewCommand);
	}

	/**
	 * Cette fonction permet de récupérer la commande d'action de la commande.
	 *
	 * @return La commande d'action associé à la commande.
	 */
	public String getActionCommand()
	{
		// Always the label, whatever setActionCommand stored.
		return getCommandLabel();
	}
}
