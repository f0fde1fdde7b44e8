package com.renrirex.ihm.ex.commands.commands;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.ex.commands.event.ButtonLookMouseListener;
import com.renrirex.ihm.ex.commands.event.CommandEvent;
import com.renrirex.ihm.ex.commands.event.iCommandListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Classe gérant les commandes utilisateur
 * Chaque commande est associée à un MenuItem et à un bouton
 * La commande est reliée aux deux éléments par le même évènement (ActionListener), ce qui permet de n'avoir
 * qu'une seule connexion à mapper
 * La commande connaît l'item du menu associé à son utilisation. Ça lui permet de changer le nom du menuItem
 * @see ToolBarDesc
 */
public class UiCommand implements ActionListener
{

	/**
	 * UiCommand
	 * Constructeur vide
	 *
	 */
	public UiCommand()
	{
		m_ActionCommand = null;
		m_Label = null;
		m_Icon = null;
		m_IconFile = null;
		m_ShortCut = null;
		m_Listeners = new Array();
	}


	/**
	 * UiCommand(String ACmd,String Lbl,String Icon,KeyStroke KS,ShortCutManager scManager)
	 * Constructeur complet
	 * Le raccourci n'est associé à la commande que s'il n'est pas déjà assigné dans le ShortCutManager
	 * @param ACmd L'ActionCommand traité par la commande
	 * @param Lbl Le label associé à cette commande
	 * @param Icon Le chemin de l'icône
	 * @param KS Le keystroke utilisé pour déclencher la commande
	 * @param scManager Le gesionnaire de shortcuts dans lequel se trouve la commande
	 */
	public UiCommand(String ACmd, String Lbl, String Icon, KeyStroke KS, ShortCutManager scManager)
	{
		// The manager must be set before the shortcut test below, and it must be non-null whenever
		// KS is non-null.
		setShortCutManager(scManager);

		m_ActionCommand = ACmd;
		m_Label = Lbl;
		// This must come after the action command and label are set, because the icon key built in
		// setCommandIcon concatenates both.
		setCommandIcon(Icon);
		// A stroke that is already assigned leaves this command with no shortcut, and nothing
		// signals it.
		if (KS != null && !getShortCutManager().isAssigned(KS))
		{
			getShortCutManager().manageShortCut(KS,this);
			// The manager gets KS as given, but the stored copy is rebuilt from key code and
			// modifiers as a key-pressed stroke. The two can differ, for example for a release
			// stroke.
			m_ShortCut = KeyStroke.getKeyStroke(KS.getKeyCode(),KS.getModifiers());
		}
		else
			m_ShortCut=null;
		m_Listeners = new Array();
	}

	/**
	 * addCommandListener(iCommandListener CL)
	 * Placer un écouteur de commande dans la commande
	 */
	public void addCommandListener(iCommandListener CL)
	{
		m_Listeners.append(CL);
	}


	/**
	 * removeCommandListener(iCommandListener CL)
	 * Enlever l'écouteur de commande le la commande
	 */
	public void removeCommandListener(iCommandListener CL)
	{
		m_Listeners.removeItem(CL);
	}
	
	/**
	 * removeAllListeners()
	 * Enlever tous les écouteurs de commande de la commande
	 */
	public void removeAllListeners()
	{
		m_Listeners.clear();
	}


	/**
	 * getCommandListeners()
	 * Obtenir la liste des écouteurs de commande
	 */
	protected Array getCommandListeners()
	{
		return m_Listeners;
	}


	/**
	 * fireCommandEvent()
	 * Alerter tous les écouteurs de la commande de l'utilisation de cette dernière
	 */
	protected void fireCommandEvent()
	{
		CommandEvent CE = new CommandEvent(this);
		IIterator iter = m_Listeners.getItems();
		iter.start();
		while (!iter.exhausted())
		{
			// The list can also hold listeners of other types, as in UiDirectoryCmdGroup. Those
			// are skipped here.
			if (iter.getItem() instanceof iCommandListener)
				((iCommandListener) iter.getItem()).commandActivated(CE);
			iter.next();
		}
	}


	/**
	 * actionPerformed(ActionEvent evt)
	 * Tester si la commande effectuée par le composant était dirigée vers cette commande. Etant donné
	 * qu'un bouton ou un menuItem a été associé à cette commande, il suffit de vérifier l'actioncommand
	 */
	public void actionPerformed(ActionEvent evt)
	{
		// The same listener is attached to both the menu item and the button. Only an event whose
		// action command equals this command's action command fires, so each component's action
		// command must be set to match.
		if(evt.getActionCommand().equals(getActionCommand()))
		{
			if(this.isButtonLookMouseListener())
			{
				// getButton() must be non-null when this flag is set.
				this.getButton().setBorderPainted(false);
			}
			fireCommandEvent();
			
		}
	}


	/**
	 * equals(UiCommand Cmd)
	 * Tester si deux commandes sont les mêmes
	 */
	public boolean equals(UiCommand Cmd)
	{
		// This overloads rather than overrides Object.equals, so collections comparing with
		// equals(Object) still compare by identity.
		return getActionCommand().equals(Cmd.getActionCommand());
	}


	/**
	 * hasShortCut()
	 * Tester si la commande a un KeyStroke associé
	 */
	public boolean hasShortCut()
	{
		return( m_ShortCut != null );
	}


	/**
	 * getShortCut()
	 * Obtenir le raccourci clavier de la commande
	 */
	public KeyStroke getShortCut()
	{
		return m_ShortCut;
	}

	/**
	 * getShortCutManager()
	 * Obtenir le gestionnaire de raccourcis clavier de la commande
	 */
	public ShortCutManager getShortCutManager()
	{
		return m_ShortCutManager;
	}


	/**
	 * setShortCutManager(ShortCutManager scM)
	 * Affectation de la commande à un gestionnaire de keystrokes
	 * @param scM
	 */
	public void setShortCutManager(ShortCutManager scM)
	{
		m_ShortCutManager = scM;
	}


	/**
	 * setShortCut(Character keyChar, int modifiers)
	 * Allocation d'un raccourcis clavier à la commande (prise en compte par le ShortCutManager)
	 * Passe directement par la classe ShortCutManager puisque c'est elle qui se charge de vérifier si un KeyStroke 
	 * est en cours d'utilisation   
	 */
	public void setShortCut(Character keyChar, int modifiers)
	{
		// getKeyStroke(Character, int) yields a KEY_TYPED stroke, while the KeyStroke overload
		// stores a key-pressed one. The two kinds are not interchangeable in the manager.
		KeyStroke KS = KeyStroke.getKeyStroke(keyChar,modifiers);
		// The old stroke is released first, so setting the same stroke again finds it free and
		// registers it anew.
		if (m_ShortCut != null)//il est possible que l'on remplace un short cut par un autre
			getShortCutManager().unmanageShortCut(m_ShortCut);
		if (!getShortCutManager().isAssigned(KS))
		{
			getShortCutManager().manageShortCut(KS,this);
			m_ShortCut = KS;
			if (getMenuItem() != null)
				getMenuItem().setAccelerator(m_ShortCut);
		}
		if (getShortCutManager().isAssignedTo(KS) == this)
		{
			m_ShortCut = KS;
			if (getMenuItem() != null)
				getMenuItem().setAccelerator(m_ShortCut);
		}
		else if (m_ShortCut != null)
			getShortCutManager().manageShortCut(m_ShortCut,this);
	}
	
	public void setShortCut(KeyStroke KS)
	{
		KeyStroke KS2 = KeyStroke.getKeyStroke(KS.getKeyCode(),KS.getModifiers());
		if (m_ShortCut != null)//il est possible que l'on remplace un short cut par un autre
			getShortCutManager().unmanageShortCut(m_ShortCut);
		if (!getShortCutManager().isAssigned(KS2))
		{
			getShortCutManager().manageShortCut(KS2,this);
			m_ShortCut = KS2;
			if (getMenuItem() != null)
				getMenuItem().setAccelerator(m_ShortCut);
		}
		if (getShortCutManager().isAssignedTo(KS2) == this)
		{
			m_ShortCut = KS2;
			if (getMenuItem() != null)
				getMenuItem().setAccelerator(m_ShortCut);
		}
		else if (m_ShortCut != null)
			getShortCutManager().manageShortCut(m_ShortCut,this);
	}


	/**
	 * removeShortCut()
	 * Enlever le raccourci clavier de la commande
	 */
	public void removeShortCut()
	{
		// m_ShortCut may be null here. It is passed to the manager as it is.
		getShortCutManager().unmanageShortCut(m_ShortCut);
		m_ShortCut = null;
	}

	/**
	 * getActionCommand()
	 * Recupérer le nom d'action de la commande
	 */
	public String getActionCommand()
	{
		return m_ActionCommand;
	}


	/**
	 * setActionCommand(String S)
	 * Donner le nom de l'action de la commande
	 */
	public void setActionCommand(String S)
	{
		m_ActionCommand = S;
	}


	/**
	 * getCommandLabel()
	 * Obtenir le label de la commande
	 */
	public String getCommandLabel()
	{
		return m_Label;
	}


	/**
	 * setCommandLabel(String S)
	 * Donner le label de la commande
	 */
	public void setCommandLabel(String S)
	{
		m_Label = S;
		// Only the menu item text follows the label. The button text is not updated.
		if (m_Item != null)
			m_Item.setText(S);
	}

	/**
	 * getIcon()
	 * Obtenir l'icône de la commande. L'icône est valable pour tous les éléments contrôlés par la commande
	 */

	public Icon getIcon()
	{
		return m_Icon;
	}


	/**
     * Obtenir le nom du fichier de l'icône de la commande
     * @return the m_IconFile
     */
    public  String getCommandIcon()
    {
        return m_IconFile;
    }
	/**
	 * Donner le fichier de l'icône de la commande ; l'icône est obtenue via l'IconManager et appliquée
	 * au MenuItem et au bouton associés
	 * @param Icon
	 */
	public void setCommandIcon(String Icon)
	{
		m_IconFile=Icon;
		// The icon is reset first, so a failed lookup leaves no icon and also clears the icons of
		// the menu item and button.
		m_Icon = null;
		if(Icon!=null)
		{
		    if(IconManager.hasIcon(Icon))
		        m_Icon=IconManager.getIcon(Icon);
		    else
		    {
		        // When the path itself is not a registered key, the icon is loaded under action
		        // command plus label. For example, "save" with label "Save" gives the key
		        // "saveSave", and a null part adds the text "null".
		        String nKey=this.getActionCommand()+this.getCommandLabel();
		        if(!IconManager.hasIcon(nKey))
		            IconManager.loadIcon(nKey, Icon);
		        if(IconManager.hasIcon(nKey))
		            m_Icon=IconManager.getIcon(nKey);
		    }
		}
		if (m_Item != null)
			m_Item.setIcon(m_Icon);
		if (m_Button != null)
			m_Button.setIcon(m_Icon);
	}

	/**
	 * belongsToAGroup()
	 * Tester si une commande appartient à un groupe
	 * m_group=null, en l'absence de tout groupe.
	 */
	public boolean belongsToAGroup()
	{
		return m_Group != null;
	}


	/**
	 * setGroup(UiCmdGroup CG)
	 * Indiquer que l'on appartient au groupe UiCmdGroup
	 */
	public void setGroup(UiCmdGroup CG)
	{
		m_Group = CG;
	}


	/**
	 * Obtenir le membership de groupe
	 */
	public UiCmdGroup getGroup()
	{
		return m_Group;
	}


	/**
	 * getMenuItem()
	 * Obtenir le JMenuItem associé à la commande
	 */
	public JMenuItem getMenuItem()
	{
		return m_Item;
	}


	/**
	 * setMenuItem(JMenuItem Item)
	 * Permet d'associer à la commande un nouveau MenuItem. La routine assure un listener sur l'élément de
	 * MenuItem affecté à la commande pour permettre de prévenir la commande du déclenchement de son Item
	 */
	public void setMenuItem(JMenuItem Item)
	{
		m_Item = Item;
		// Swing does not check for duplicate listeners, so setting the same item twice makes each
		// activation fire twice.
		m_Item.addActionListener(this);
		// isEnabled may be overridden; UiCmdGroup reads its popup there.
		m_Item.setEnabled(isEnabled());
	}


	/**
	 * getButton()
	 * Obtenir le bouton associé à la commande.
	 */
	public AbstractButton getButton()
	{
		return m_Button;
	}


	/**
	 * setButton(AbstractButton Button)
	 * Permet d'associer à la commande un nouveau bouton. La routine assure un listener sur le bouton affecté
	 * à la commande pour permettre de prévenir la commande du déclenchement de son Item
	 */
	public void setButton(AbstractButton Button)
	{
		m_Button = Button;
		m_Button.addActionListener(this);
		m_Button.setEnabled(isEnabled());
	}


	/**
	 * setEnabled(boolean En)
	 * Indiquer si la commande est actuellement en activité ou pas
	 * L'état est reporté sur le MenuItem et le bouton associés
	 */
	public void setEnabled(boolean En)
	{
		// Only a change is propagated. Components attached later take the current state in
		// setMenuItem or setButton.
		if (m_Enabled != En)
		{
			m_Enabled = En;
			if (m_Item != null)
				m_Item.setEnabled(En);
			if (m_Button != null)
				m_Button.setEnabled(En);
		}
	}
	
	public boolean isEnabled()
	{
		return m_Enabled;
	}
	
	/**
	 * @return the m_IsButtonLookMouseListener
	 */
	public boolean isButtonLookMouseListener()
	{
		return m_IsButtonLookMouseListener;
	}

	/**
	 * @param b the m_IsButtonLookMouseListener to set
	 */
	public void setIsButtonLookMouseListener(boolean b)
	{
		m_IsButtonLookMouseListener = b;
	}

	/**
	 * 
	 * addButtonLookMouseListener()
	 * Ajoute un ButtonLookMouseListener au bouton associé à la commande. Ce listener n'est jamais retiré.
	 */
	public void addButtonLookMouseListener()
	{
		// Each call adds another listener, and the button must already be set.
		this.getButton().addMouseListener(new ButtonLookMouseListener(this.getButton()));
	}
	/**
	 * m_Group
	 * Le groupe auquel appartient la commande, null en l'absence de groupe
	 */
	private UiCmdGroup m_Group = null;


	/**
	 * m_ActionCommand
	 * Le nom d'action de la commande
	 */
	private String m_ActionCommand = null;


	/**
	 * m_Label
	 * Le titre associé à la commande pour tous ses éléments de contrôle
	 */
	private String m_Label = null;


	/**
	 * m_Icon
	 * L'icône associé à la commande pour l'ensemble des composants
	 */


	private Icon m_Icon = null;


	/**
	 * m_IconFile
	 * Le nom du fichier de l'icône, m_Icon étant l'objet en mémoire
	 */
	private String m_IconFile = null;


	/**
	 * m_ShortCut
	 * Le raccourci clavier
	 */
	private KeyStroke m_ShortCut = null;


	/**
	 * m_Enabled
	 * Indique si la commande est activée ou désactivée
	 */
	private boolean m_Enabled = true;


	/**
	 * m_Item
	 * Le MenuItem associé à la commande
	 */
	private JMenuItem m_Item = null;


	/**
	 * m_Button
	 * Le Bouton associé à la commande
	 */
	private AbstractButton m_Button = null;


	/**
	 * m_Listeners
	 * La liste des écouteur de commandes attachés à celle-ci
	 */
	private Array m_Listeners = null;


	/**
	 * m_ShortCutManager
	 * Le gestionnaire qui alloue les raccourcis clavier et connait les commandes associées
	 */
	private ShortCutManager m_ShortCutManager;

	/**
	 * m_IsButtonLookMouseListener
	 * Booléen indiquant si la bordure du bouton est masquée lors de l'activation de la commande
	 */
	private boolean m_IsButtonLookMouseListener = false;
}
