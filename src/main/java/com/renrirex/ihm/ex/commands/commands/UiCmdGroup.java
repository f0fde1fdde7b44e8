package com.renrirex.ihm.ex.commands.commands;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.components.PopupButton;
import com.renrirex.ihm.ex.commands.event.CommandEvent;
import com.renrirex.ihm.ex.commands.event.iCommandListener;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.KeyStroke;

/**
 * Groupe de commandes.
 * Cette classe n'est pas destinée à gérer une barre d'outils de manière particulière (avec chacun de ses
 * boutons disposés en bloc). Le groupe fait office de bouton : c'est un popupButton qui regroupe les commandes
 * du groupe.
 * Chacun des membres du groupe reçoit le groupe via setGroup lorsqu'il est ajouté par addCommand.
 */
public class UiCmdGroup extends UiCommand implements iCommandListener
{
	/**
	 * Constructeur
	 * le popup est créé si un parent est fourni
	 *
	 */
	public UiCmdGroup(Frame parent)
	{
		super();
		m_LstCmds = new Array();
		m_Name = "Undefined";
		// Without a parent m_Popup stays null, and addCommand, removeCommand, isEnabled,
		// setEnabled, setIcon, setText, setToolTipText and buildGroup all dereference it, so none
		// of them may be called on such a group.
		if (parent != null)
		    m_Popup = new PopupButton(parent);
		else
		    m_Popup = null;
	}

	/**
	 * 
	 * @see UiCommand
	 */
	public UiCmdGroup(String ACmd, String Lbl, String Icon, KeyStroke KS, Frame parent, ShortCutManager
		    scManager)
	{
		super(ACmd, Lbl, Icon, KS, scManager);
		m_LstCmds = new Array();
		m_Name = "Undefined";
		if(parent != null)
		    this.m_Popup = new PopupButton(parent);
		else
		   this.m_Popup = null;
		}



	public UiCmdGroup(Window parent) {
		super();
		m_LstCmds = new Array();
		m_Name = "Undefined";
		if(parent != null)
        	{
        		// The casts pick the Frame or Dialog constructor of PopupButton. Without them the
        		// Window overload would always be chosen at compile time.
        		if(parent instanceof Frame)
        			m_Popup = new PopupButton((Frame) parent);
        		else
        			if(parent instanceof Dialog)
        				m_Popup = new PopupButton((Dialog) parent);
        			else
        				m_Popup = new PopupButton(parent);
        	}
        	else
        		m_Popup = null;
	}


	/**
	 * 
	 * @see UiCommand
	 */
	public UiCmdGroup(String ACmd, String Lbl, String Icon, KeyStroke KS, Window Parent, ShortCutManager
		    scManager)
	{
		super(ACmd, Lbl, Icon, KS, scManager);
		m_LstCmds = new Array();
		m_Name = "Undefined";
		if(Parent != null)
        	{
        		if(Parent instanceof Frame)
        			m_Popup = new PopupButton((Frame) Parent);
        		else
        			if(Parent instanceof Dialog)
        				m_Popup = new PopupButton((Dialog) Parent);
        			else
        				m_Popup = new PopupButton(Parent);
        	}
        	else
        		m_Popup = null;
	}

	public void setGroupName(String N)
	{
		m_Name = N;
	}

	public String getGroupName()
	{
		return m_Name;
	}


	/**
	 * 
	 * Ajoute la commande Cmd à la liste Cmds si elle n'y est pas déjà, et l'ajoute au popup
	 */
	public void addCommand(UiCommand Cmd)
	{
		// Duplicates are detected by action command, not by identity. A second command with the
		// same action command is ignored silently and is never linked to the group or the popup.
		if (!hasCommand(Cmd))
		{
			m_LstCmds.append(Cmd);
			Cmd.setGroup(this);
			m_Popup.addState(Cmd);
		}
	}


	/**
	 * 
	 * Teste si Cmd appartient à la liste Cmds
	 */
	public boolean hasCommand(UiCommand Cmd)
	{
		boolean Result=false;
		IIterator iter = m_LstCmds.getItems();
		iter.start();
		while (!Result && !iter.exhausted())
		{
			// This calls the UiCommand.equals(UiCommand) overload, which compares action commands.
			// An item whose action command is null makes it throw a NullPointerException.
			Result = ((UiCommand) iter.getItem()).equals(Cmd);
			iter.next();
		}
		return Result;
	}


	/**
	 * 
	 * Obtenir la commande de la liste Commandes demandée par son numéro
	 */
	public UiCommand getCommand (int n)
	{
		return (UiCommand) m_LstCmds.getItem(n);
	}


	/**
	 * 
	 * Obtenir un itérateur sur la liste des commandes
	 */
	public IIterator getCommands()
	{
		return m_LstCmds.getItems();
	}


	/**
	 * 
	 * Cherche dans la liste de commande celle dont le nom d'action est cmdAction. Le nom d'action est l'id de
	 * la commande.
	 */
	public UiCommand getCommand(String cmdAction)
	{
		UiCommand result = null;
		UiCommand item = null;
		IIterator iter = getCommands();
		iter.start();
		while(!iter.exhausted()&&result==null)
		{
			item=(UiCommand)iter.getItem();
			// The first command whose action command matches wins, and null is returned when none
			// does. A null cmdAction, or an item with a null action command, throws.
			if(item.getActionCommand().compareTo(cmdAction)==0)
				result=item;
			iter.next();
		}
		return result;
	}


	/**
	 * 
	 * Enlever la commande Cmd de la liste des commandes
	 */
	public void removeCommand(UiCommand Cmd)
	{
		if (hasCommand(Cmd))
		{
			m_LstCmds.removeItem(Cmd);
			Cmd.setGroup(null);
			m_Popup.removeState(Cmd);
		}
	}


	/**
	 * 
	 * Enlever une commande de la liste par son numéro
	 */
	public void removeCommand(int CmdNum)
	{
		// Only indices at or above the count are ignored. The item is read by index before
		// remove(CmdNum), because afterwards that index would point to the next command.
		if (CmdNum < getNbCommands())
		{
			m_Popup.removeState((UiCommand)m_LstCmds.getItem(CmdNum));
			((UiCommand) m_LstCmds.getItem(CmdNum)).setGroup(null);
			m_LstCmds.remove(CmdNum);
		}
	}


	/**
	 * 
	 * Donner le nombre de commandes contenues par la liste
	 */
	public int getNbCommands()
	{
		return m_LstCmds.getCount();
	}


	/**
	 * 
	 * Obtenir le popupButton qui sert de bouton
	 */
	public PopupButton getPopup()
	{
		return m_Popup;
	}


	/**
	 * 
	 * Indique si toutes les sous commandes ont des icones (toujours vrai)
	 */
	public boolean allHaveIcons()
	{
		// Always true, whatever the members are.
		boolean Result = true;
		return Result;
	}


	/**
	 * 
	 * getButton()
	 * Overload pour pallier à l'inexistence d'un bouton pour le groupe
	 */
	public AbstractButton getButton()
	{
		return getPopup();
	}
	
	/**
	 * 
	 * IsEnabled()
	 * Le groupe est actif si son bouton est actif
	 */
	public boolean isEnabled()
	{
		return m_Popup.isEnabled();
	}
	
	
	/**
	 * 
	 * setEnabled(boolean Enabled)
	 * L'affiche aussi bien sur le bouton que sur le menuItem
	 */
	public void setEnabled(boolean Enabled)
	{
		// This override never updates the inherited enabled flag, and isEnabled reads the popup
		// instead. A menu item must already be set, otherwise getMenuItem() returns null here.
		getMenuItem().setEnabled(Enabled);
		m_Popup.setEnabled(Enabled);
	}


	/**
	 * 
	 * activate()
	 * Ne fait rien
	 */
	public void activate(UiCommand Cmd)
	{
	}


	/**
	 * setIcon(Icon I)
	 * Changer l'icône associée au bouton du groupe 
	 */
 	public void setIcon(Icon I)
 	{
 		m_Popup.setIcon(I);
 	}


 	/**
 	 * setToolTipText(String Txt)
 	 * Changer la description associée au bouton du groupe 
 	 */
 	public void setToolTipText(String Txt)
 	{
 		m_Popup.setToolTipText(Txt);
 	}


 	/**
 	 * setText(String Txt)
 	 * Changer le texte associé au bouton du groupe 
 	 */
 	public void setText(String Txt)
 	{
 		m_Popup.setText(Txt);
 	}


 	/**
 	 * buildGroup()
 	 * Indiquer que la liste des commandes est pleine et que le bouton de groupe peut recevoir l'icône du
 	 * groupe
 	 */
	public void buildGroup()
	{
		// Call this once every member has been added. It uses the group's own icon, set by the
		// constructor, not a member's.
		m_Popup.setIcon(getIcon());
	}


	/**
	 * 
	 * initEvents()
	 * Indiquer que le bouton doit se mettre à l'écoute de sa liste de commande afin d'être prévenu lorsque l'une
	 * d'entre elle est activée. CmdGroup même, se déclare comme étant la commande devant être prévenue des actions
	 *   effectuées sur les commandes enfant
	 */
	public void initEvents()
	{
		// Only commands present at this moment get the group as a listener. Commands added later
		// are not listened to unless this is called again.
		IIterator iter = getCommands();
		iter.start();
		while (!iter.exhausted())
		{
			((UiCommand) iter.getItem()).addCommandListener(this);
			iter.next();
		}
	}


	/**
	 * commandActivated(CommandEvent evt)
	 * Lorsque la commande a été activée, on prévient les auditeurs des commandes du groupe
	 */
	public void commandActivated(CommandEvent evt)
	{
		// The event is passed on unchanged, so its source is the activated member command, not the
		// group.
		IIterator iter= getCommandListeners().getItems();
		iter.start();
		while (!iter.exhausted())
		{
			if (iter.getItem() instanceof iCommandListener)
				((iCommandListener) iter.getItem()).commandActivated(evt);
			iter.next();
		}

	}


	/**
	 * m_Name
	 * String donnant le nom du groupe de commande afin de pouvoir effectuer des repérages
	 */
	private String m_Name = null;

	/**
	 * m_LstCmds
	 * Liste des commandes choisissable du groupe
	 */
	private Array m_LstCmds = null;


	/**
	 * m_Popup
	 * Bouton de groupe contenant les commandes du groupe
	 */
	private PopupButton m_Popup = null;
}
