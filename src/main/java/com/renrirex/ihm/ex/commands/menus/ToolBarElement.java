/*
 * Wraps an optional UiCommand as a toolbar entry with a sequential id, and records it into a
 * shared table keyed by command label, turning its key stroke into shortcut text through the
 * ShortCutManager.
 */
package com.renrirex.ihm.ex.commands.menus;

import com.renrirex.ihm.ex.commands.commands.ShortCutManager;
import com.renrirex.ihm.ex.commands.commands.UiCommand;

import java.util.Hashtable;
import java.util.Vector;

public class ToolBarElement {

    public ToolBarElement() {
        super();
        m_Cmd = null;
        // Ids come from a static counter: the first instance gets 0, the next 1, and so on.
        m_Id = s_CurrentId;
        s_CurrentId++;
    }

    public void setCommand(UiCommand Cmd) {
        m_Cmd = Cmd;
    }

    public UiCommand getCommand() {
        return m_Cmd;
    }

    public boolean hasCommand() {
        return (m_Cmd != null);
    }

    public String getName() {
        String Res = "";

        // Without a command the name is the empty string, not null.
        if (getCommand() != null)
            Res = getCommand().getCommandLabel();

        return Res;
    }

    public ShortCutManager getShortCutManager() {
        return m_ShortCutManager;
    }

    public void setShortCutManager(ShortCutManager scM) {
        m_ShortCutManager = scM;
    }

    public void completeDescription(Hashtable HT) {
        UiCommand Cmd = this.getCommand();

        if (Cmd != null) {
            if (!HT.containsKey(Cmd.getCommandLabel())) {
                // Entry layout: [0] shortcut, [1] left empty here, [2] name
                Vector V = new Vector();

                // A shortcut manager must be set first whenever the command has a shortcut.
                if (Cmd.hasShortCut())
                    V.addElement(getShortCutManager()
                            .getShortcutFromKeyStroke(Cmd.getShortCut()));
                else
                    V.addElement(null);

                V.addElement(null);
                V.addElement(getName());

                HT.put(Cmd.getCommandLabel(), V);
            } else {
                // Existing entries keep slots 0 and 1; only the name at index 2 is replaced, so
                // the stored vector needs at least three elements.
                Vector V = (Vector) HT.get(Cmd.getCommandLabel());
                V.setElementAt(getName(), 2);
            }
        }
    }

    public int getId() {
        return m_Id;
    }

    private static int s_CurrentId = 0;

    private UiCommand m_Cmd = null;
    
    private ShortCutManager m_ShortCutManager = null;

    private int m_Id;

}
