package com.renrirex.ihm.ex.commands.commands;

import com.renrirex.ihm.ex.commands.dialogs.MessageDialog;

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
 *   ShortcutMngDialog class is a dedicated dialog to manage
 * 	 shortcut assignment on handled GUI commands.
 */

public class ShortCutMngDialog extends JDialog implements ActionListener, ItemListener, KeyListener {

	/**
	 *   Creates a new ShortcutMngDialog dialog.
	 *
	 * @param Parent		the parent dialog
	 */
    public ShortCutMngDialog(Dialog Parent){
    	// Modal: setVisible(true) blocks until Apply or Cancel hides the dialog.
    	super(Parent, true);
    	initFrame();
    	pack();
    }

    /**
     *   Initialize the frame for its display.
     */
    public void initFrame(){
    	setTitle("Configurer un raccourci");
    	getContentPane().setLayout(new BorderLayout());

    	m_CmdLabel = new JLabel("Undefined");
    	getContentPane().add(m_CmdLabel, BorderLayout.NORTH);

    	JPanel Pan = new JPanel();
    	Pan.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED, new Color((float)0.75, (float)0.75, (float)0.75), new Color((float)0.25, (float) 0.25, (float) 0.25)));
    	Pan.setLayout(new GridLayout(3, 2));
    	// These radio buttons are in no ButtonGroup, so each modifier toggles on its own.
    	m_CTRL = new JRadioButton("Control"); m_CTRL.setActionCommand("SC_Mng - CTRL_CHANGE"); m_CTRL.addActionListener(this);
    	m_ALT = new JRadioButton("Alt"); m_ALT.setActionCommand("SC_Mng - ALT_CHANGE"); m_ALT.addActionListener(this);
    	m_SHIFT = new JRadioButton("Shift"); m_SHIFT.setActionCommand("SC_Mng - SHIFT_CHANGE"); m_SHIFT.addActionListener(this);
    	m_Key = new JComboBox();
		// The key list is filled before the item listener is attached, so filling triggers no
		// validity checks.
		Vector KeyList = buildKeyList();
		Enumeration E = KeyList.elements();
		while (E.hasMoreElements()) m_Key.addItem(E.nextElement());
		m_Key.addItemListener(this);
    	// Key presses are captured only while this button has focus.
    	Button Catch = new Button("Capturer un raccourci");
    	Catch.addKeyListener(this);

    	Pan.add(m_CTRL);
    	Pan.add(new JLabel("Touche"));
    	Pan.add(m_ALT);
    	Pan.add(m_Key);
    	Pan.add(m_SHIFT);
    	Pan.add(Catch);

    	getContentPane().add(Pan, BorderLayout.CENTER);

    	Pan = new JPanel();
    	Pan.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED, new Color((float)0.75, (float)0.75, (float)0.75), new Color((float)0.25, (float) 0.25, (float) 0.25)));
    	Pan.setLayout(new FlowLayout());
    	m_Apply = new JButton("Appliquer"); m_Apply.setActionCommand("SC_Mng - APPLY"); m_Apply.addActionListener(this);
    	m_Cancel = new JButton("Annuler"); m_Cancel.setActionCommand("SC_Mng - CANCEL"); m_Cancel.addActionListener(this);
    	Pan.add(m_Apply);
    	Pan.add(m_Cancel);

    	getContentPane().add(Pan, BorderLayout.SOUTH);

    	// Closing the window counts as Cancel, whatever a previous showing left in m_Result.
    	addWindowListener(new WindowAdapter(){
    		public void windowClosing(WindowEvent e){ m_Result = CANCEL; }
    	});
    }

    /**
     *   Handles the dialog buttons and the modifier changes.
     *
     * @param e		the action event
     */
    public void actionPerformed(ActionEvent e){
		if (e.getActionCommand().equals("SC_Mng - APPLY")){ m_Result = APPLY; setVisible(false); }
		// Cancel resets the key to index 0, "Aucun", so getShortCut then returns null.
		if (e.getActionCommand().equals("SC_Mng - CANCEL")){ m_Key.setSelectedIndex(0); m_Result = CANCEL; setVisible(false); }
		// Checks are skipped while m_ManageChanges is false. A taken combination is reported and
		// the toggled radio button is reverted. setSelected fires no action event, so the revert
		// does not re-enter here.
		if (((e.getActionCommand().equals("SC_Mng - CTRL_CHANGE")) || 
			 (e.getActionCommand().equals("SC_Mng - ALT_CHANGE")) || 
			 (e.getActionCommand().equals("SC_Mng - SHIFT_CHANGE")) ) && 
			m_ManageChanges && (! isValidShortCut()))
				{
					MessageDialog MD = new MessageDialog(this);
					MD.addMessage("Le raccourci " + getShortCutManager().getShortcutFromKeyStroke(getShortCut()) + " est d\u00e9j\u00e0 utilis\u00e9 !");
					MD.setVisible(true);
					
					((JRadioButton) e.getSource()).setSelected(! ((JRadioButton) e.getSource()).isSelected());
				}
    }

    public void itemStateChanged(ItemEvent e){
		// The combo box reports the deselected item before the new one, so the previous choice is
		// saved in time to restore it.
		if (e.getStateChange() == ItemEvent.DESELECTED) m_PreviousSelected = e.getItem();
		if (m_ManageChanges && (e.getStateChange() == ItemEvent.SELECTED) && (! isValidShortCut())){
			MessageDialog MD = new MessageDialog(this);
			MD.addMessage("Le raccourci " + getShortCutManager().getShortcutFromKeyStroke(getShortCut()) + " est d\u00e9j\u00e0 utilis\u00e9 !");
			MD.setVisible(true);
			
			m_Key.setSelectedItem(m_PreviousSelected);
		}
    }

    /**
     *   Accessor to catch keys for shortcut assignment 
     *
     * @param e		the key event
     */
    public void keyPressed(KeyEvent e){
    	// A captured stroke is applied only if it is free. If its key text is not in the list,
    	// setSelectedItem on this non-editable combo leaves the key unchanged.
    	KeyStroke KS = KeyStroke.getKeyStroke(e.getKeyCode(), e.getModifiers());
    	if (! getShortCutManager().isAssigned(KS)) setShortCut(KS);
    	else {
    		MessageDialog MD = new MessageDialog(this);
    		MD.addMessage("Le raccourci " + getShortCutManager().getShortcutFromKeyStroke(KS) + " est d\u00e9j\u00e0 utilis\u00e9 !");
    		MD.setVisible(true);
    	}
    }

    public void keyReleased(KeyEvent e){ }

    public void keyTyped(KeyEvent e){ }

    /**
     *   Sets the command label displayed at the top of the dialog
     *
     * @param N		the label to be displayed
     */
    public void setCommandLabel(String N){
    	m_CmdLabel.setText(N);
    }

    /**
     *   Returns the result of the dialog (APPLY or CANCEL)
     *
     */
    public int getResult(){ return m_Result; }

    /**
     *   Sets the shortcut to display in the dialog box.
     *
     * @param KS		key stroke to be set in the dialog
     */
    public void setShortCut(KeyStroke KS){
    	if (KS != null){
    		// Checks are suspended while the controls are set one by one, so intermediate
    		// combinations are not rejected.
    		m_ManageChanges = false;
    		boolean Select = ((KS.getModifiers() & KeyEvent.CTRL_MASK) == KeyEvent.CTRL_MASK); m_CTRL.setSelected(Select);
    		Select = ((KS.getModifiers() & KeyEvent.ALT_MASK) == KeyEvent.ALT_MASK); m_ALT.setSelected(Select);
    		Select = ((KS.getModifiers() & KeyEvent.SHIFT_MASK) == KeyEvent.SHIFT_MASK); m_SHIFT.setSelected(Select);
    		// Selection is by key text, matching the strings built by buildKeyList.
    		m_Key.setSelectedItem(KeyEvent.getKeyText(KS.getKeyCode()));
    		m_ManageChanges = true;
    	}
    	else {
    		m_ManageChanges = false;
    		m_CTRL.setSelected(false);
    		m_ALT.setSelected(false);
    		m_SHIFT.setSelected(false);
    		m_Key.setSelectedIndex(0);
    		m_ManageChanges = true;
    	}
    }

    /**
     *   Gets the shortcut assigned in the dialog.
     *
     * @return 		the keystroke set in the dialog
     */
    public KeyStroke getShortCut(){
        int Mods = 0;
        KeyStroke KS = null;
    	// Index 0 is "Aucun": it gives null whatever modifiers are ticked. The key code is looked
    	// up by its displayed text.
    	if (m_Key.getSelectedIndex() != 0){
    		if (m_CTRL.isSelected()) Mods |= KeyEvent.CTRL_MASK;
    		if (m_ALT.isSelected()) Mods |= KeyEvent.ALT_MASK;
    		if (m_SHIFT.isSelected()) Mods |= KeyEvent.SHIFT_MASK;
    		KS = KeyStroke.getKeyStroke(((Integer) m_KeyTable.get(m_Key.getSelectedItem())).intValue(), Mods);
    	}
    	return KS;
	}

    /**
     *   Access to the shortcut managment library for shortcut control.
     *
     * @return 		the Shortcut library manager
     */
	public ShortCutManager getShortCutManager() { return m_ShortCutManager; }
    /**
     *   Sets the shortcut library managment for shortcut control.
     *
     * @param scM	the shortcut library to manage
     */
	public void setShortCutManager(ShortCutManager scM){ m_ShortCutManager = scM; }

    /**
     *   Checks if a shortcut is valid.
     *
     * @return 		true if valid
     */
	public boolean isValidShortCut(){
		// A stroke held by any command, including the one being edited, counts as invalid.
		boolean Result = ! getShortCutManager().isAssigned(getShortCut());
		return Result;
	}

    /**
     *   Builds list of keys to select the primary for the 
     * 	 shortcut displayed in the dialog.
     *
     * @return 		the list of available keys
     */
	private Vector buildKeyList(){
		Vector Res = new Vector();
		int i0 = -1;
		m_KeyTable = new Hashtable();
		// Key codes 3 to 523 are scanned. Texts beginning with "Unknown keyCode" are skipped, and
		// substring is reached only for texts of 16 chars or more. If two codes share a text, the
		// list holds it twice and the table keeps the later code.
		for (int i = 3; i < 524; i++){
			String S = KeyEvent.getKeyText(i);
			if ((S.length() < 16) || (! S.substring(0, 15).equals("Unknown keyCode"))){
				insertKey(Res, S);
				m_KeyTable.put(S, new Integer(i));
				if (i0 == -1) i0 = i;
			}
		}
		// Added last at index 0, so index 0 always means no key; getShortCut and Cancel rely on
		// this.
		Res.insertElementAt("Aucun", 0);
		return Res;
	}

	private void insertKey(Vector V, String Key){
		// Scans from the start for the first element whose hash code is at least Key's and inserts
		// Key before it, else appends, so the list stays ordered by hash code.
		int HashCode = Key.hashCode();
		int insert = -1;
		boolean Out = false;
		for (int i = 0; (i < V.size()) && (! Out); i++){
			String S = (String)V.elementAt(i);
			if (S.hashCode() >= HashCode){
				Out = true;
				insert = i;
			}
		}
		if (Out && (insert != -1)) V.insertElementAt(Key, insert);
		else V.addElement(Key);
	}

    private JLabel m_CmdLabel;

    private JButton m_Apply;
    private JButton m_Cancel;
    private JRadioButton m_CTRL;
    private JRadioButton m_ALT;
    private JRadioButton m_SHIFT;
    private JComboBox m_Key;

    private Object m_PreviousSelected = null;

    private boolean m_ManageChanges = true;

    /**
     * Starts at CANCEL; Apply, Cancel or closing the window sets it.
     */
    private int m_Result = CANCEL;
    private Hashtable m_KeyTable;

    public static final int APPLY = 0;
    public static final int CANCEL = 1;

    private ShortCutManager m_ShortCutManager = null;
}
