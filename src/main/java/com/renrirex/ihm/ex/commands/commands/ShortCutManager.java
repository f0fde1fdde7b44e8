package com.renrirex.ihm.ex.commands.commands;

import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.KeyStroke;

/**
 *   ShortCutManager is a shortcuts library management.
 *	 It is used to manage shortcut key assignements and
 *   then, to avoid double-using of a same shortcut key.
 */

public class ShortCutManager {

	/**
	 *   Creates a new ShortCutManager manager.
	 */
    ShortCutManager(){ }

    /**
     *   Get a String representation of a KeyStroke.
     *
     * @param KS		sequence of keys
     * @return 			string representing the key stroke
     */
    public String getShortcutFromKeyStroke(KeyStroke KS){
    	// Keys are text: modifier text, a space, then key text, e.g. "Ctrl S". With no modifiers
    	// the key starts with a space. A null stroke maps to "", so all null strokes share one
    	// slot.
    	String S = "";
    	if (KS != null) S = KeyEvent.getKeyModifiersText(KS.getModifiers()) + " " + KeyEvent.getKeyText(KS.getKeyCode()) ;
    	return S;
    }
    /**
     *   Is a key sequence already assigned to a command ?
     *
     * @param KS		sequence of keys to be check
     * @return 			true if assigned
     */
    public boolean isAssigned(KeyStroke KS){
    	// Strokes whose text is the same count as the same shortcut.
    	return m_ShortCutList.containsKey(getShortcutFromKeyStroke(KS));
    }

    /**
     *   Gets the command link to a sequence of keys.
     *
     * @param KS		sequence of keys to be check
     * @return 			the linked command (null by default)
     */
    public UiCommand isAssignedTo(KeyStroke KS){
    	UiCommand Res = null;
    	if (m_ShortCutList.containsKey(getShortcutFromKeyStroke(KS)))
    		Res = (UiCommand)m_ShortCutList.get(getShortcutFromKeyStroke(KS));
    	return Res;
    }

    /**
     *   Assign manually a key sequence to a UiCommand.
     *
     * @param KS		sequence of keys to be assigned
     * @param Cmd		command to link with the assigned sequence of keys
     * @return 			true if assigned
     */
    public boolean manageShortCut(KeyStroke KS, UiCommand Cmd){
    	// The first assignment wins and is never overwritten. True means Cmd was stored. Cmd must
    	// not be null, since Hashtable rejects null values.
    	boolean Res = isAssigned(KS);
    	if (! Res) m_ShortCutList.put(getShortcutFromKeyStroke(KS), Cmd);
    	return ! Res;
    }

    /**
     *   Removes the assignment of a key sequence.
     *
     * @param KS		sequence of keys to unassigned
     * @return 			true if shortcut has been removed
     */
    public boolean unmanageShortCut(KeyStroke KS){
    	boolean Res = isAssigned(KS);
    	// Removes the entry whatever command held it.
    	if (Res) m_ShortCutList.remove(getShortcutFromKeyStroke(KS));
    	return Res;
    }

    /**
     *   This is the hashtable that stores the assignments.
     */
    private Hashtable m_ShortCutList = new Hashtable() ;

}
