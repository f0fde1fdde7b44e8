package com.renrirex.ihm.commands;

import com.renrirex.ihm.dialogs.MessageDialog;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.KeyStroke;
import javax.swing.border.SoftBevelBorder;

/**
 * Cette dialog permet de modifier le shortcut d'une commande.
 * Elle permet ainsi d'attribuer un nouveau shortcut ou en 
 * supprimer un existant.
 *
 */

public class ShortCutMngDialog extends JDialog implements ActionListener, ItemListener, KeyListener
{

	/** 
	 * Le constructeur par défaut d'une ShortCutMngDialog.
	 *
	 * @param Parent La fenêtre parente de la dialog.
	 */
	public ShortCutMngDialog(Dialog Parent)
	{
		// Modal: setVisible(true) blocks until Apply or Cancel hides the dialog, so getResult is
		// read after it returns.
		super(Parent,true);

		initFrame();
		// The components must exist before pack sizes the dialog to them.
		pack();
	}

	/** 
	 * Cette fonction permet de construire la fenêtre.
	 */
	public void initFrame()
	{
		setTitle("Configurer un raccourcis");
		getContentPane().setLayout(new BorderLayout());

		m_CmdLabel=new JLabel("Undefined");
		getContentPane().add(m_CmdLabel,BorderLayout.NORTH);

		JPanel Pan=new JPanel();
		Pan.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED,new Color(.75f,.75f,.75f),new Color(.25f,.25f,.25f)));
		// The adds below fill this grid row by row: Control with the "Touche" label, Alt with the
		// key list, Shift with the capture button.
		Pan.setLayout(new GridLayout(3,2));
		m_CTRL=new JRadioButton("Control");
		m_CTRL.setActionCommand("SC_Mng - CTRL_CHANGE");
		m_CTRL.addActionListener(this);
		m_ALT=new JRadioButton("Alt");
		m_ALT.setActionCommand("SC_Mng - ALT_CHANGE");
		m_ALT.addActionListener(this);
		m_SHIFT=new JRadioButton("Shift");
		m_SHIFT.setActionCommand("SC_Mng - SHIFT_CHANGE");
		m_SHIFT.addActionListener(this);

		m_Key=new JComboBox();
		// buildKeyList also fills m_KeyTable, which getShortCut needs. Entry 0 is "Aucun", meaning
		// no key.
		Vector KeyList=buildKeyList();
		Enumeration E=KeyList.elements();
		while (E.hasMoreElements())
			m_Key.addItem(E.nextElement());
		// Registered after the items, so the automatic selection of the first added item reaches
		// no listener.
		m_Key.addItemListener(this);
		Button Catch=new Button("Capturer un raccourcis");
		// The next key pressed while this button has focus becomes the shortcut, through
		// keyPressed.
		Catch.addKeyListener(this);

		Pan.add(m_CTRL);
		Pan.add(new JLabel("Touche"));
		Pan.add(m_ALT);
		Pan.add(m_Key);
		Pan.add(m_SHIFT);
		Pan.add(Catch);

		getContentPane().add(Pan,BorderLayout.CENTER);

		Pan=new JPanel();
		Pan.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED,new Color(.75f,.75f,.75f),new Color(.25f,.25f,.25f)));
		Pan.setLayout(new FlowLayout());
		m_Apply=new JButton("Appliquer");
		m_Apply.setActionCommand("SC_Mng - APPLY");
		m_Apply.addActionListener(this);
		m_Cancel=new JButton("Annuler");
		m_Cancel.setActionCommand("SC_Mng - CANCEL");
		m_Cancel.addActionListener(this);

		Pan.add(m_Apply);
		Pan.add(m_Cancel);

		getContentPane().add(Pan,BorderLayout.SOUTH);

		// Closing the window counts as Cancel, whatever a previous showing left in m_Result.
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				m_Result=CANCEL;
			}
		});
	}

	/**
	 * Cette fonction est appelée sur les pressions des boutons de
	 * l'interface.
	 */

	public void actionPerformed(ActionEvent e)
	{
		if (e.getActionCommand().equals("SC_Mng - APPLY"))
		{
			// m_Result is set before hiding, because hiding is what returns control to the code
			// that showed the dialog.
			m_Result=APPLY;
			setVisible(false);
		}
		if (e.getActionCommand().equals("SC_Mng - CANCEL"))
		{
			// Back to "Aucun", so getShortCut returns null afterwards.
			m_Key.setSelectedIndex(0);
			m_Result=CANCEL;
			setVisible(false);
		}
		if ((e.getActionCommand().equals("SC_Mng - CTRL_CHANGE"))||
			(e.getActionCommand().equals("SC_Mng - ALT_CHANGE")) ||
			(e.getActionCommand().equals("SC_Mng - SHIFT_CHANGE")))
		{
			// False while setShortCut updates the controls, so those programmatic changes are not
			// checked.
			if (m_ManageChanges)
			{
				// On teste si le shortCut est déjà utilisé, si oui
				// on l'annule
				if (!isValidShortCut())
				{
					// Current Shortcut is not valid
					MessageDialog MD=new MessageDialog(this);
					MD.addMessage("Le raccourcis "+ShortCutManager.getShortcutFromKeyStroke(getShortCut())+" est déjà utilisé !");
					// The flip back below uses setSelected, which fires no ActionEvent, so it does
					// not re-enter this check.
					MD.setVisible(true);
					((JRadioButton)e.getSource()).setSelected(!(((JRadioButton)e.getSource()).isSelected()));
				}
			}
		}
	}

	/**
	 * Cette fonction est appelée quand un objet de l'interface change d'état
	 *
	 * @param e L'evenement qui a créé l'appel à cette fonction
	 */
	public void itemStateChanged(ItemEvent e)
	{
		// Suivi de la variation
		if (e.getStateChange()==ItemEvent.DESELECTED)
			m_PreviousSelected=e.getItem();

		// The previous item is tracked even while checks are off. JComboBox reports DESELECTED for
		// the old item before SELECTED for the new one, so it is current when the check below
		// runs.
		if (m_ManageChanges)
		{
			if (e.getStateChange()==ItemEvent.SELECTED)
			{
				// On teste si le shortCut est déjà utilisé, si oui
				// on l'annule
				if (!isValidShortCut())
				{
					// Current Shortcut is not valid
					MessageDialog MD=new MessageDialog(this);
					MD.addMessage("Le raccourcis "+ShortCutManager.getShortcutFromKeyStroke(getShortCut())+" est déjà utilisé !");
					MD.setVisible(true);
					// Restoring fires another pair of events, and the restored item is checked
					// again.
					m_Key.setSelectedItem(m_PreviousSelected);
				}
			}
		}
	}

	/**
	 * Cette fonction est appelé à chaque appuis d'une touche
	 * au clavier.
	 *
	 * @param e L'evenement qui a provoqué l'appel de la fonction.
	 */

	public void keyPressed(KeyEvent e)
	{
		// On construit le KeyStroke associé.
		KeyStroke KS=KeyStroke.getKeyStroke(e.getKeyCode(),e.getModifiers());

		// On teste si le shortCut est déjà utilisé, si oui
		// on l'annule
		if (!ShortCutManager.isAssigned(KS))
			setShortCut(KS);
		else
		{
			// Current Shortcut is not valid
			MessageDialog MD=new MessageDialog(this);
			// A taken stroke leaves every control unchanged, while a free one replaces them all.
			// Pressing a modifier alone gives a stroke whose key is that modifier.
			MD.addMessage("Le raccourcis "+ShortCutManager.getShortcutFromKeyStroke(KS)+" est déjà utilisé !");
			MD.setVisible(true);
		}
	}

	/**
	 * Only keyPressed is used; releases and typed characters are ignored.
	 */
	public void keyReleased(KeyEvent e)
	{
	}

	public void keyTyped(KeyEvent e)
	{
	}

	/**
	 * Cette fonction permet de spécifier le nom de la commande
	 * que l'on est en train de modifier.
	 *
	 * @param N Le nom de la commande.
	 */

	public void setCommandLabel(String N)
	{
		m_CmdLabel.setText(N);
	}

	/**
	 * Cette fonction indique l'action qui doit se faire maintenant.
	 *
	 * @return Soit APPLY soit CANCEL (deux constantes définies dans la classe).
	 */
	public int getResult()
	{
		return m_Result;
	}

	/**
	 * Cette fonction permet de changer la commande affichée par la
	 * dialog.
	 *
	 * @param KS Le KeyStroke à afficher.
	 */
	public void setShortCut(KeyStroke KS)
	{
		if (KS!=null)
		{
			// On coupe la notification des changement d'état
			m_ManageChanges=false;

			// Each box mirrors one bit of the stroke's mask. For example, CTRL_MASK|SHIFT_MASK
			// ticks Control and Shift only.
			boolean Select=(KS.getModifiers()&KeyEvent.CTRL_MASK)==KeyEvent.CTRL_MASK;
			m_CTRL.setSelected(Select);
			Select=(KS.getModifiers()&KeyEvent.ALT_MASK)==KeyEvent.ALT_MASK;
			m_ALT.setSelected(Select);
			Select=(KS.getModifiers()&KeyEvent.SHIFT_MASK)==KeyEvent.SHIFT_MASK;
			m_SHIFT.setSelected(Select);

			// Selection is by key text. A text not in the list leaves the current key selected,
			// since the combo box is not editable.
			m_Key.setSelectedItem(KeyEvent.getKeyText(KS.getKeyCode()));

			// On remet la notification des changement d'état
			m_ManageChanges=true;
		}
		else
		{
			// On coupe la notification des changement d'état
			m_ManageChanges=false;

			m_CTRL.setSelected(false);
			m_ALT.setSelected(false);
			m_SHIFT.setSelected(false);
			m_Key.setSelectedIndex(0);

			// On remet la notification des changement d'état
			m_ManageChanges=true;
		}
		
	}

	/**
	 * Cette fonction permet de recupérer le KeyStroke associé au raccourcis
	 * proposé par l'utilisateur.
	 *
	 * @return Le KeyStroke associé au raccourcis.
	 */
	public KeyStroke getShortCut()
	{
		int Mods=0;
		KeyStroke KS=null;

		// With "Aucun" selected the result is null, whatever modifiers are ticked.
		if (m_Key.getSelectedIndex()!=0)
		{
			if (m_CTRL.isSelected())
				Mods|=KeyEvent.CTRL_MASK;
			if (m_ALT.isSelected())
				Mods|=KeyEvent.ALT_MASK;
			if (m_SHIFT.isSelected())
				Mods|=KeyEvent.SHIFT_MASK;

			// The text maps back to its code through m_KeyTable. When several codes share a text,
			// the last one put, the highest code, wins.
			KS=KeyStroke.getKeyStroke(((Integer)m_KeyTable.get(m_Key.getSelectedItem())).intValue(),Mods);
		}

		return KS;
	}

	/**
	 * Cette fonction indique si le shortcut courrant est utilisé par une autre
	 * commande.
	 *
	 * @return Le shortcut est-il libre
	 */
	public boolean isValidShortCut()
	{
		boolean Result=!ShortCutManager.isAssigned(getShortCut());

		return Result;
	}

	/**
	 * Cette fonction permet d'obtenir une liste contenant toutes
	 * les touches clavier disponibles.
	 *
	 * @return Le Vecteur contenant toutes les touches clavier.
	 */
	private Vector buildKeyList()
	{
		// Le vecteur resultat
		Vector Res=new Vector();
		// La chaine tampon de travail
		String S;
		// Le premier element du tableau de touches
		int i0=-1;

		// La table des associations
		m_KeyTable=new Hashtable();
		// On itére sur toutes les touches clavier possibles
		for (int i=3;i<524;i++)
		{
			// Si la touche existe vraiment
			S=KeyEvent.getKeyText(i);
			// Codes 3 to 523 are scanned. Texts shorter than 16 characters are always kept; longer
			// ones starting "Unknown keyCode" are skipped. "Aucun" is inserted afterwards at index
			// 0 and has no entry in m_KeyTable.
			if((S.length()<16)||(!S.substring(0,15).equals("Unknown keyCode")))
			{
				// On l'insére dans le tableau classé
				insertKey(Res,S);
				// On l'ajoute à la table des associations
				m_KeyTable.put(S,new Integer(i));
				// Si c'est la premiére touche trouvée on l'enregistre
				if (i0==-1)
					i0=i;
			}
		}

		// On ajoute la touche "Aucun" au debut du tableau
		Res.insertElementAt("Aucun",0);

		// On retourne le tableau construit
		return Res;
	}

	/**
	 * Cette fonction insére une touche clavier dans le tableau
	 * en se basant sur le hashcode des noms de touches.
	 *
	 * @param V Le tableau dans lequel placer la touche.
	 * @param Key La touche à placer.
	 */
	private void insertKey(Vector V,String Key)
	{
		// Le hashcode de la touche à insérer
		int HashCode=Key.hashCode();

		// L'élément à comparer (l'insertion sera faite devant)
		int insert=-1;
		// Est-ce que l'on a trouvé la bonne place
		boolean Out=false;
		
		// On commence la recherche par le début
		for (int i=0;(i<V.size())&&(!Out);i++)
			// Si le hashcode est supérieur ou égal à celui de la touche à placer
			if (((String)V.elementAt(i)).hashCode()>=HashCode)
			{
				// On note la position actuelle
				Out=true;
				// Only the display order depends on this position; lookups go through m_KeyTable
				// by text.
				insert=i;
			}

		// Si l'on a trouvé une position
		if ((Out)&&(insert!=-1))
			// On insére la touche à la point trouvée par la recherche.
			V.insertElementAt(Key,insert);
		else
			// On ajoute la touche aux elements du tableau
			V.addElement(Key);
	}

	private Object m_PreviousSelected=null;
	/**
	 * Starts at CANCEL; Apply, Cancel or closing the window sets it.
	 */
	private int m_Result=CANCEL;
	private JLabel m_CmdLabel;
	private JButton m_Apply,m_Cancel;
	private JRadioButton m_CTRL,m_ALT,m_SHIFT;
	private JComboBox m_Key;
	private Hashtable m_KeyTable;
	/**
	 * Turned off by setShortCut around its own updates.
	 */
	private boolean m_ManageChanges=true;

	public static final int APPLY=0,CANCEL=1;
};
