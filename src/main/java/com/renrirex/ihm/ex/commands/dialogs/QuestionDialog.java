package com.renrirex.ihm.ex.commands.dialogs;

import com.renrirex.ihm.IconManager;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Cette classe implémente une <i>boîte de dialogue modale</i> qui permet
 * d'afficher une question à l'utilisateur, et sans se limiter à une réponse par
 * <i>Oui</i> ou par <i>Non</i>. Le composant présente la possibilité
 * d'affecter soi-même une réponse au problème.
 * <p>
 * Pour utiliser ce composant, il est nécessaire de créer ses propres icônes.
 * La méthode
 * {@link IconManager#loadIcon(String,String)} permet de rajouter ce genre
 * d'icônes.
 * <p>
 * La boîte de dialogue est modale : elle ne permet pas à l'utilisateur de
 * sortir d'un état pour aller dans un autre.
 */

public class QuestionDialog extends JDialog
							implements ActionListener
{
	/**
	 * Instancie un nouvel objet de ce genre.
	 * @param parent le composant superviseur qui va posséder cette boîte de dialogue .
	 */
	public QuestionDialog (Dialog parent)
	{
        // Modal dialog: setVisible(true) blocks until OK, Cancel or the window is closed.
        super (parent, true);

        // Closing by the window frame counts as a cancel. The default HIDE_ON_CLOSE still hides
        // the dialog.
        addWindowListener (new WindowAdapter ()
                           {
                           	public void windowClosing (WindowEvent evt)
                           	{
                           		m_Result = null;
                           	}
                           }
                          );
        // The icon is registered before initFrame reads it through m_IconName.
        m_IconName = s_IconName;
        IconManager.loadIcon (s_IconName, s_IconFileName);
		// Runs only once, so nothing needs removing first.
		initFrame ();
		pack ();
	}

	/**
	 * Instancie un nouvel objet de ce genre.
	 * @param parent le composant superviseur qui va posséder cette boîte de dialogue .
	 */
	public QuestionDialog (Frame parent)
	{
        super (parent, true);

        addWindowListener (new WindowAdapter ()
                           {
                           	public void windowClosing (WindowEvent evt)
                           	{
                           		m_Result = null;
                           	}
                           }
                          );
        m_IconName = s_IconName;
        IconManager.loadIcon (s_IconName, s_IconFileName);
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
		// m_Image is never null here, because the constructor built it in initFrame.
		m_Image.setIcon (IconManager.getIcon (m_IconName));
	}

	/**
	 * Renvoie le résultat de la boîte de dialogue : soit
	 * la valeur retenue par l'utilisateur ou <code>null</code> si cette
	 * dernière a annulé l'opération.
	 * @return la réponse de l'utilisateur.
	 */
	public String getValue ()
	{
		// Null before any answer, after Annuler or after closing the window. It is an empty string
		// if the field was validated empty.
		return (m_Result);
	}

	/**
	 * Traitement des évènements.
	 * @param e l'évènement reçu lors de l'appui sur les différents boutons.
	 */
	public void actionPerformed (ActionEvent e)
	{
		if (e.getActionCommand ().equals ("QstDlg - OK")) {
			// The text is read at validation time. The field is never cleared, so the previous
			// answer shows on the next display.
			m_Result = m_Text.getText ();
			setVisible (false);
		}
		if (e.getActionCommand ().equals ("QstDlg - CANCEL")) {
			m_Result = null;
			setVisible (false);
		}
	}

	/**
	 * Initialisation de la fenêtre.
	 */
	private void initFrame ()
	{
		JPanel		panel;

		getContentPane ().setLayout (new BorderLayout ());
        m_Image = new JLabel (IconManager.getIcon (m_IconName));
        getContentPane ().add (m_Image, BorderLayout.WEST);
		m_Text = new JTextField ();
		m_Text.setHorizontalAlignment (SwingConstants.CENTER);
		// Pressing Enter in the field sends the same command as Valider.
		m_Text.setActionCommand ("QstDlg - OK");
		m_Text.addActionListener (this);
		getContentPane ().add (m_Text, BorderLayout.CENTER);
		panel = new JPanel ();
		panel.setLayout (new FlowLayout ());
		m_OK = new JButton ("Valider");
		m_OK.setActionCommand ("QstDlg - OK");
		m_OK.addActionListener (this);
		panel.add (m_OK);
		m_Cancel = new JButton ("Annuler");
		m_Cancel.setActionCommand ("QstDlg - CANCEL");
		m_Cancel.addActionListener (this);
		panel.add (m_Cancel);
		getContentPane ().add (panel, BorderLayout.SOUTH);
	}

	private JTextField m_Text;
	private JLabel m_Image;
	private JButton m_OK;
	private JButton m_Cancel;
	private String m_Result = null;
	private String m_IconName = "";
	private static final String s_IconFileName = "com/renrirex/ihm/resources/manager/YesNo.gif";
	private static final String s_IconName = "JRenrirex-YesNo-icon";
}
