package com.renrirex.ihm.ex.commands.dialogs;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.IconManager;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Cette classe implémente une <i>boîte de dialogue modale</i> qui permet
 * d'afficher des information spécifiques à l'utilisateur.
 * <p>
 * Pour utiliser ce composant, il est nécessaire de créer ses propres icônes.
 * La méthode
 * {@link IconManager#loadIcon(String,String)} permet de rajouter ce genre
 * d'icônes.
 * <p>
 * La boîte de dialogue est modale : elle ne permet pas à l'utilisateur de
 * sortir d'un état pour aller dans un autre.
 * @see IconManager
 */

public class MessageDialog extends JDialog
                           implements ActionListener
{
	/**
	 * Instancie un nouvel objet de ce genre.
	 * @param parent le composant superviseur qui va posséder cette boîte de dialogue .
	 */
	public MessageDialog (Dialog parent)
	{
        // Modal dialog: setVisible(true) blocks the caller until the dialog is hidden again.
        super (parent, true);

        // This adapter does nothing on close. The JDialog default close operation (HIDE_ON_CLOSE)
        // still hides the window, so closing it behaves like Fermer.
        addWindowListener (new WindowAdapter ()
                           {
                           	public void windowClosing (WindowEvent evt)
                           	{
                           		// does nothing
                           	}
                           }
                          );
        // The icon is registered under the fixed name before initFrame looks it up through
        // m_IconName. Reversing this order would build the label before the icon exists.
        m_IconName = s_IconName;
        IconManager.loadIcon (s_IconName, s_IconFileName);
		// Must exist before initFrame, which reads its count.
		m_Text = new Array ();
		initFrame ();
		pack ();
	}

	/**
	 * Instancie un nouvel objet de ce genre.
	 * @param parent le composant superviseur qui va posséder cette boîte de dialogue .
	 */
	public MessageDialog (Frame parent)
	{
        super (parent, true);

        addWindowListener (new WindowAdapter ()
                           {
                           	public void windowClosing (WindowEvent evt)
                           	{
                           		// does nothing
                           	}
                           }
                          );
        m_IconName = s_IconName;
        IconManager.loadIcon (s_IconName, s_IconFileName);
		m_Text = new Array ();
		initFrame ();
		pack ();
	}

	/**
	 * Renvoie le <i>nom</i> de l'icône sélectionnée par l'utilisateur.
	 * Si aucune icône n'est
	 * définie, le <i>nom</i> de l'icône demandée par défaut est renvoyé.
	 * @return la chaîne contenant le nom associé à l'icône.
	 */
	public String getIconName ()
	{
		return (m_IconName);
	}

	/**
	 * Ajoute une icône dans la fenêtre de dialogue. La chaîne doit
	 * impérativement avoir été associée
	 * à une icône. Le gestionnaire {@link IconManager} doit
	 * avoir été défini par l'utilisateur.
	 * @param name la chaîne de caractère qui définit le nom de l'icône à <i>charger</i>.
	 */
	public void setIconName (String name)
	{
		m_IconName = name;
		// m_Image is never null here, because the constructor already ran initFrame. Later
		// rebuilds reuse m_IconName, so a custom icon is kept.
		m_Image.setIcon (IconManager.getIcon (m_IconName));
	}

	/**
	 * Traitement des évènements.
	 * @param e l'évènement reçu lors de l'appui sur les différents boutons.
	 */
	public void actionPerformed (ActionEvent e)
	{
		// Must match the command set on the button in initFrame.
		if (e.getActionCommand ().equals ("MsgDlg - CLOSE"))
			setVisible (false);
	}

	/**
	 * Ajoute un message à la fenêtre de dialogue.
	 * @param text le message à ajouter à la fenêtre.
	 */
	public void addMessage (String text)
	{
		JLabel	label;

		label = new JLabel ();
		label.setText (text);
		label.setHorizontalAlignment (SwingConstants.CENTER);
		m_Text.append (label);
		// The whole content pane is rebuilt on every message, then pack resizes the dialog to fit.
		initFrame ();
		pack ();
	}

	/**
	 * Efface tous les messages enregistrés.
	 */
	public void clear ()
	{
		// Only the stored list is emptied. The content pane is rebuilt on the next addMessage.
		m_Text.clear ();
	}

	/**
	 * Initialisation de la boîte de dialogue.
	 */
	private void initFrame ()
	{
		IIterator	iter;
		JPanel		panel;

		// initFrame runs once per added message. Without removeAll, each run would stack another
		// icon, panel and button.
		getContentPane ().removeAll ();
		getContentPane ().setLayout (new BorderLayout ());
        m_Image = new JLabel (IconManager.getIcon (m_IconName));
        getContentPane ().add (m_Image, BorderLayout.WEST);
		// With an empty list there is no centre panel, only the icon and the button.
		if (m_Text.getCount () != 0) {
			panel = new JPanel ();
			// One row per message, e.g. three messages give a 3x1 grid.
			panel.setLayout (new GridLayout (m_Text.getCount (), 1));
			iter = m_Text.getItems ();
			iter.start ();
			while (!iter.exhausted ()) {
				panel.add ((JLabel) iter.getItem ());
				iter.next ();
			}
			getContentPane ().add (panel, BorderLayout.CENTER);
		}
		panel = new JPanel ();
		panel.setLayout (new FlowLayout ());
		m_Close = new JButton ("Fermer");
		m_Close.setActionCommand ("MsgDlg - CLOSE");
		m_Close.addActionListener (this);
		panel.add (m_Close);
		getContentPane ().add (panel, BorderLayout.SOUTH);
		setTitle ("Message");
	}

	private JButton m_Close = null;
	private Array m_Text;
	private JLabel m_Image;
	private String m_IconName = "";
	private static final String s_IconFileName = "Message.gif";
	private static final String s_IconName = "JRenrirex-Message-icon";
}
