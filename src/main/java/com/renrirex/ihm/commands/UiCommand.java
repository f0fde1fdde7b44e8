/*
 * Represents one user command as an action command string, label, icon, optional keyboard shortcut
 * and enabled flag, tied to a menu item and a button that both report clicks to actionPerformed. A
 * matching click sends a CommandEvent to each iCommandListener in the listener list. Subclasses
 * reach that same list through getCommandListeners and add their own listener types, so each fire
 * method picks out its own type with instanceof. Shortcuts go through ShortCutManager, which is
 * asked before a key stroke is taken.
 */
package com.renrirex.ihm.commands;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.event.CommandEvent;
import com.renrirex.ihm.event.iCommandListener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class UiCommand implements ActionListener {
    // Constructors

    public UiCommand()
    {
        m_ActionCommand = null;
        m_Label = null;
        m_Icon = null;
        m_IconFile = null;
        m_ShortCut = null;
        m_Listeners = new Array();
    }

    public UiCommand(String ACmd, String Lbl, String Icon, KeyStroke KS)
    {
        m_ActionCommand = ACmd;
        m_Label = Lbl;
        // Manage icon
        IconManager.loadIcon(ACmd+Lbl, Icon);
        m_IconFile = Icon;
        // IconManager caches the icon under the key ACmd+Lbl, so "open" and "Open" give
        // "openOpen", and it is read back under that key only when an icon file name was given.
        if ((Icon != null) && (!Icon.equals(""))) m_Icon = IconManager.getIcon(ACmd+Lbl);
        else m_Icon = null;
        // Manage shortcut
        if ((KS == null) || (ShortCutManager.isAssigned(KS))) m_ShortCut = null;
        else
        {
            // This branch runs only when KS is non-null and not yet assigned; otherwise the
            // command has no shortcut. The stored copy is a key-pressed stroke rebuilt from the
            // key code and modifiers.
            ShortCutManager.manageShortCut(KS, this);
            m_ShortCut = KeyStroke.getKeyStroke(KS.getKeyCode(), KS.getModifiers());
        };
        // Init command listeners
        m_Listeners = new Array();
    };

    // Command listeners

    public void addCommandListener(iCommandListener CL)
    {
        m_Listeners.append(CL);
    };

    public void removeCommandListener(iCommandListener CL)
    {
        m_Listeners.removeItem(CL);
    };

    public void removeAllListeners()
    {
        m_Listeners.clear();
    };

    protected Array getCommandListeners()
    {
        return m_Listeners;
    };

    protected void fireCommandEvent()
    {
        // Entries of other listener types, added by subclasses to the same list, are skipped by
        // the instanceof test.
        CommandEvent CE = new CommandEvent(this);
        IIterator iter = m_Listeners.getItems();
        iter.start();
        while (!iter.exhausted())
        {
            if (iter.getItem() instanceof iCommandListener)
                ((iCommandListener) iter.getItem()).commandActivated(CE);
            iter.next();
        };
    };

    // ActionListener management

    public void actionPerformed(ActionEvent evt)
    {
        // Menu items and buttons attached with setMenuItem or setButton report here, and only
        // events whose action command equals this command's fire. Each component's action command
        // must therefore be set to match, since Swing otherwise reports the button text.
        if (evt.getActionCommand().equals(getActionCommand())) fireCommandEvent();
    };

    // equals method : compare action command identifiers
    public boolean equals(UiCommand Cmd)
    {
        return getActionCommand().equals(Cmd.getActionCommand());
    };

    // Manage shortcut

    public boolean hasShortCut()
    {
        return (m_ShortCut != null);
    };

    public KeyStroke getShortCut()
    {
        return m_ShortCut;
    };

    public void setShortCut(Character keyChar, int modifiers)
    {
        // The current shortcut is released first so that the new key is checked only against other
        // commands, and a free key is then taken. If the key ends up owned by this command it
        // becomes the shortcut; otherwise the old key, still in m_ShortCut, is registered again.
        // Example: with Ctrl+S held by another command, Ctrl+S stays there and this command keeps
        // its previous key.
        KeyStroke KS = KeyStroke.getKeyStroke(keyChar, modifiers);
        if (m_ShortCut != null) ShortCutManager.unmanageShortCut(m_ShortCut);
        if (!ShortCutManager.isAssigned(KS))
        {
            ShortCutManager.manageShortCut(KS, this);
            m_ShortCut = KS;
            if (getMenuItem() != null) getMenuItem().setAccelerator(m_ShortCut);
        };
        if (ShortCutManager.isAssignedTo(KS) == this)
        {
            m_ShortCut = KS;
            if (getMenuItem() != null) getMenuItem().setAccelerator(m_ShortCut);
        }
        else if (m_ShortCut != null) ShortCutManager.manageShortCut(m_ShortCut, this);
    };

    public void setShortCut(KeyStroke KS)
    {
        // This follows the same steps as the Character form, but the stroke is rebuilt from key
        // code and modifiers, as in the constructor.
        KeyStroke KS2 = KeyStroke.getKeyStroke(KS.getKeyCode(), KS.getModifiers());
        if (m_ShortCut != null) ShortCutManager.unmanageShortCut(m_ShortCut);
        if (!ShortCutManager.isAssigned(KS2))
        {
            ShortCutManager.manageShortCut(KS2, this);
            m_ShortCut = KS2;
            if (getMenuItem() != null) getMenuItem().setAccelerator(m_ShortCut);
        };
        if (ShortCutManager.isAssignedTo(KS2) == this)
        {
            m_ShortCut = KS2;
            if (getMenuItem() != null) getMenuItem().setAccelerator(m_ShortCut);
        }
        else if (m_ShortCut != null) ShortCutManager.manageShortCut(m_ShortCut, this);
    };

    public void removeShortCut()
    {
        ShortCutManager.unmanageShortCut(m_ShortCut);
        m_ShortCut = null;
    };

    // Manage action command

    public String getActionCommand()
    {
        return m_ActionCommand;
    };

    public void setActionCommand(String S)
    {
        m_ActionCommand = S;
    };

    // Manage label

    public String getCommandLabel()
    {
        return m_Label;
    };

    public void setCommandLabel(String S)
    {
        m_Label = S;
    };

    // Manage icon

    public ImageIcon getIcon()
    {
        return m_Icon;
    };

    public String getCommandIcon()
    {
        return m_IconFile;
    };

    public void setCommandIcon(String S)
    {
        // Only the displayed icon changes; the file name returned by getCommandIcon and the
        // IconManager cache are left as they were.
        m_Icon = new ImageIcon(S);
    };

    // Manage components state

    public boolean belongsToAGroup()
    {
        return (m_Group != null);
    };

    public void setGroup(UiCmdGroup CG)
    {
        m_Group = CG;
    };

    public UiCmdGroup getGroup()
    {
        return m_Group;
    };

    public JMenuItem getMenuItem()
    {
        return m_Item;
    };

    public void setMenuItem(JMenuItem Item)
    {
        m_Item = Item;
        // Registering this object as the action listener routes the item's clicks to
        // actionPerformed, and the item takes the current enabled state.
        m_Item.addActionListener(this);
        m_Item.setEnabled(isEnabled());
    };

    public AbstractButton getButton()
    {
        return m_Button;
    };

    public void setButton(AbstractButton Button)
    {
        m_Button = Button;
        m_Button.addActionListener(this);
        m_Button.setEnabled(isEnabled());
    };

    public void setEnabled(boolean En)
    {
        // The flag is kept even when no component is attached, so setMenuItem and setButton can
        // apply it later.
        m_Enabled = En;
        if (m_Item != null) m_Item.setEnabled(En);
        if (m_Button != null) m_Button.setEnabled(En);
    };

    public boolean isEnabled()
    {
        return m_Enabled;
    };

    // Atributes

    private UiCmdGroup m_Group = null;
    private String m_ActionCommand = null;
    private String m_Label = null;
    private ImageIcon m_Icon = null;
    private String m_IconFile = null;
    private KeyStroke m_ShortCut = null;

    private boolean m_Enabled = true;
    private JMenuItem m_Item = null;
    private AbstractButton m_Button = null;
    private Array m_Listeners = null;
};
