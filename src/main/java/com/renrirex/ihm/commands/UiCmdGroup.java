package com.renrirex.ihm.commands;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.components.PopupButton;
import com.renrirex.ihm.event.CommandEvent;
import com.renrirex.ihm.event.iCommandListener;

import java.awt.Frame;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Cette classe est une commande particulière, elle contient un bouton
 * popup constitué des boutons des commandes du groupe.
 *
 */

public class  UiCmdGroup extends UiCommand implements iCommandListener
{
	/**
	 * Le constructeur par défaut d'un groupe de commandes.
	 * Un PopupButton est alors fabriqué pour
	 * servir d'interface à ce groupe.
	 *
	 * @param Parent La fenêtre parente du PopupButton.
	 */
	public UiCmdGroup(Frame Parent)
	{
		// No arguments are passed here, so the superclass no-argument constructor runs.
		m_LstCmds=new Array();
		m_Name="Undefined";
		// Without a parent frame m_Popup stays null. addCommand, removeCommand, isEnabled,
		// setEnabled, setIcon, setText, setToolTipText and buildGroup all use it.
		if (Parent!=null)
			m_Popup=new PopupButton(Parent);
		else
			m_Popup=null;
	}

	/**
	 * Le constructeur d'un groupe de commandes.
	 * Un PopupButton est alors fabriqué pour
	 * servir d'interface à ce groupe.
	 *
	 * @param ACmd La commande d'action de la commande.
	 * @param Lbl  Le texte associé à la commande (dans un menu par exemple).
	 * @param Icon Le nom du fichier icône associé à la commande (dans un menu par exemple).
	 * @param KS   Le KeyStroke associée à la commande elle permet son activation
	 *             sans avoir à clicker sur le menu.
	 * @param Parent La fenêtre parente du popupButton.
	 */
	public UiCmdGroup(String ACmd, String Lbl, String Icon, KeyStroke KS, Frame Parent)
	{
		super(ACmd,Lbl,Icon,KS);
		m_LstCmds=new Array();
		m_Name="Undefined";
		if (Parent!=null)
			m_Popup=new PopupButton(Parent);
		else
			m_Popup=null;
	}

	/**
	 * Cette fonction permet de fixer le nom du groupe.
	 *
	 * @param N Le nom du groupe.
	 */
	public void setGroupName(String N)
	{
		m_Name=N;
	}

	/**
	 * Cette fonction permet de récupérer le nom du groupe.
	 *
	 * @return Le nom du groupe.
	 */
	public String getGroupName()
	{
		return m_Name;
	}

	/**
	 * Cette fonction permet d'ajouter une commande au groupe.
	 *
	 * @param Cmd La commande à ajouter.
	 */
	public void addCommand(UiCommand Cmd)
	{
		// Adding a command equal to a member does nothing. The command is told its group before
		// the popup shows it.
		if (!hasCommand(Cmd))
		{
			// On l'ajoute à la liste des commandes
			m_LstCmds.append(Cmd);
			// Le groupe de la commande est ce groupe.
			Cmd.setGroup(this);
			// Et on l'ajoute à la popup
			m_Popup.addState(Cmd);
		}
	}

	/**
	 * Cette fonction permet de savoir si une commande existe déjà
	 * dans le groupe.
	 *
	 * @param Cmd La commande à tester.
	 *
	 * @return Est-ce que la commande est déjà dans la liste.
	 */
	public boolean hasCommand(UiCommand Cmd)
	{
		boolean Res=false;

		// Quand on trouve quelque chose on arrete la recherche.
		IIterator iter=m_LstCmds.getItems();
		// Each member's equals is called with Cmd as argument, so the members decide equality. The
		// loop stops at the first match.
		for (iter.start();(!Res)&&(!iter.exhausted());iter.next())
			Res=((UiCommand)iter.getItem()).equals(Cmd);

		return Res;
	}

	/**
	 * Cette fonction permet de récupérer la Nieme commande du groupe.
	 *
	 * @param n Le numero de la commande dans le tableau d'index.
	 *
	 * @return La Nieme commande du groupe.
	 */
	public UiCommand getCommand(int n)
	{
		return (UiCommand)m_LstCmds.getItem(n);
	}

	/**
	 * Cette fonction permet de parcourir toutes les commandes du groupe.
	 *
	 * @return La liste des commandes du groupe.
	 */
	public IIterator getCommands()
	{
		return m_LstCmds.getItems();
	}

	/**
	 * Cette fonction permet de supprimer une commande du groupe.
	 *
	 * @param Cmd La commande à supprimer
	 */
	public void removeCommand(UiCommand Cmd)
	{
		if (hasCommand(Cmd))
		{
			// On supprime la commande.
			m_LstCmds.removeItem(Cmd);
			// Et son groupe associé.
			Cmd.setGroup(null);
			// Et on la retire de la popup.
			m_Popup.removeState(Cmd);
		}
	}

	/**
	 * Cette fonction permet de retirer la Numero Nieme commande de la popup.
	 *
	 * @param CmdNum Le numero de la commande à enlever.
	 */
	public void removeCommand(int CmdNum)
	{
		// Numbers at or above the count do nothing. The popup and the group link are cleared
		// before the array removal, since both read the command at that index.
		if (CmdNum<getNbCommands())
		{
			// On enléve la commande de la popup
			m_Popup.removeState((UiCommand)m_LstCmds.getItem(CmdNum));
			// On enlève son groupe associé
			((UiCommand)m_LstCmds.getItem(CmdNum)).setGroup(null);
			// Et on la supprime du tableau
			m_LstCmds.remove(CmdNum);
		}
	}

	/**
	 * Cette fonction retourne le nombre de commandes du groupe
	 *
	 * @return Le nombre de commandes du groupe.
	 */
	public int getNbCommands()
	{
		return m_LstCmds.getCount();
	}

	/**
	 * Cette fonction retourne le bouton associé au groupe
	 *
	 * @return Le bouton poppup.
	 */
	public PopupButton getPopup()
	{
		return m_Popup;
	}

	/**
	 * Cette fonction indique si toutes les commandes du groupe ont
	 * une icône associée afin de savoir si elles doivent apparaitre dans
	 * un menu. Elle retourne toujours vrai.
	 *
	 * @return Toutes les commandes du groupe ont elles une icône associée.
	 */

	public boolean allHaveIcons()
	{
		// Always true, whatever the members hold.
		boolean Result=true;

		return Result;
	}

	/**
	 * Cette fonction retourne le bouton associé au groupe.
	 *
	 * @return Le bouton associé au groupe.
	 */
	public AbstractButton getButton()
	{
		// The popup is the group's button; it is null when no parent frame was given.
		return getPopup();
	}

	public boolean isEnabled()
	{
		// Only the popup state is read; setEnabled keeps it in step with the menu item.
		return m_Popup.isEnabled();
	}

	public void setEnabled(boolean Enabled)
	{
		getMenuItem().setEnabled(Enabled);
		// On active ou désactive le bouton popup
		m_Popup.setEnabled(Enabled);
	}

	/**
	 * Activating a member needs no group action here.
	 */
	public void activate(UiCommand Cmd)
	{
	}

	/**
	 * Cette fonction permet de spécifier une nouvelle icône au groupe.
	 * Cela veut dire la nouvelle icône du bouton associé au groupe.
	 *
	 * @param I La nouvelle icône du bouton.
	 */
	public void setIcon(Icon I)
	{
		// On change l'icône du popup
		m_Popup.setIcon(I);
	}

	/**
	 * Cette fonction permet de spécifier un nouveau label infobulle.
	 *
	 * @param Txt Le nouveau label infobulle
	 */
	public void setToolTipText(String Txt)
	{
		// On change le label du popup
		m_Popup.setToolTipText(Txt);
	}

	/**
	 * Cette fonction permet de spécifier le texte du bouton du groupe.
	 *
	 * @param Txt Le nouveau texte associé à la commande.
	 */
	public void setText(String Txt)
	{
		// On change le texte du popup
		m_Popup.setText(Txt);
	}

	/**
	 * Cette fonction permet de reconstruire le groupe:
	 * le popup prendra la derniére icône attribuée au groupe
	 * comme icône.
	 */
	public void buildGroup()
	{
		// setIcon in this class touches only the popup, so this copies whatever getIcon returns
		// onto it.
		m_Popup.setIcon(getIcon());
	}

	/**
	 * Cette fonction permet d'initialiser tous les évenements
	 * qui concernent la classe.
	 * Le groupe s'ajoute en temps que listener de chacune de ses
	 * commandes internes.
	 */
	public void initEvents()
	{
		// On écoute toutes les commandes du groupe
		IIterator iter=getCommands();
		// Only members present now are listened to; commands added later need another call.
		for (iter.start();!iter.exhausted();iter.next())
			((UiCommand)iter.getItem()).addCommandListener(this);
	}

	/**
	 * Cette fonction est appelée pour chaque commande du groupe. Elle
	 * est ensuite propragé à tout les commandListener attachés au groupe.
	 * Il faudra donc les reconnaitre et les convertir pour voir s'il y a
	 * un événement à faire.
	 * Cette fonction est à redéfinir dans les objets fils.
	 *
	 * @param evt  L'evenement lié à la commande
	 *
	 */
	public void commandActivated(CommandEvent evt)
	{
		// On propage l'evenement au commandListener du groupe.
		IIterator iter=getCommandListeners().getItems();
		// Member events are passed on unchanged; listeners that are not iCommandListener are
		// skipped.
		for (iter.start();!iter.exhausted();iter.next())
			if (iter.getItem() instanceof iCommandListener)
				((iCommandListener)iter.getItem()).commandActivated(evt);
	}

	// Le nom du groupe
	private String m_Name=null;
	// La liste des différentes commandes du groupe
	private Array m_LstCmds=null;
	// Le bouton correspondant au groupe
	private PopupButton m_Popup=null;
}
