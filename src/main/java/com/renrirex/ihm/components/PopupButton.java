/*
 * A button that opens a small window of command buttons, one per registered UiCommand, and
 * otherwise shows the icon or label of whichever command is set as current. Commands live in
 * m_ListStates; the window content is built lazily by rebuildPopup when showPopup needs it and
 * torn down by unbuild whenever the window is hidden or the command list changes, so each opening
 * reflects the current list. This button listens both to its own clicks and to the command buttons
 * it places in the window, telling them apart by action command, and closes the window when a
 * matching command is clicked or the mouse leaves it.
 */
package com.renrirex.ihm.components;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.IconManager;
import com.renrirex.ihm.commands.UiCommand;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class PopupButton
        extends JButton
        implements ActionListener, MouseListener {

    /*
    *
    *	Public Section
    *
    */
    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	PopupButton()
    *	--------------------------------------------------------------------------------------------------
    *	@param ParentFrame	The owner frame of the popup window
    */
    public PopupButton(Frame ParentFrame) {
        super();
        m_ListStates = new Array();
        m_Popup = new Window(ParentFrame);
        // Listening on the popup window lets mouseExited close it when the pointer leaves.
        m_Popup.addMouseListener(this);
        // The fixed action command lets actionPerformed tell a click on this button from a click
        // on a command button, since both report to the same listener.
        setActionCommand(s_ActionPopup);
        addActionListener(this);
    }

////////////////////////////////////////////////////////////
//
// ActionListener implementation
//
////////////////////////////////////////////////////////////
    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	actionPerformed(ActionEvent)
    *	--------------------------------------------------------------------------------------------------
    */
    @Override
	public void actionPerformed(ActionEvent evt) {
        if (evt.getActionCommand().equals(s_ActionPopup)) {
            // isEnabled is overridden to require every command enabled, so the window does not
            // open while any command is disabled.
            if (isEnabled()){
                showPopup();
            }
        }
        else {
            IIterator iter = m_ListStates.getItems();
            UiCommand Res = null;
            boolean Managed = false;

            // Any other action command comes from a command button in the window; the window is
            // hidden once a registered command matches, and an unmatched command leaves it open.
            for (iter.start();!Managed && !iter.exhausted();iter.next()) {
                Res = (UiCommand) iter.getItem();
                if (Res.getActionCommand().equals(evt.getActionCommand())) {
                    Managed = true;
                    hidePopup();
                }
            }
        }
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	mouseClicked(MouseEvent)
    *	--------------------------------------------------------------------------------------------------
    */
    @Override
	public void mouseClicked(MouseEvent evt) {
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	mousePressed(MouseEvent)
    *	--------------------------------------------------------------------------------------------------
    */
    @Override
	public void mousePressed(MouseEvent evt) {
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	mouseReleased(MouseEvent)
    *	--------------------------------------------------------------------------------------------------
    */
    @Override
	public void mouseReleased(MouseEvent evt) {
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	mouseEntered(MouseEvent)
    *	--------------------------------------------------------------------------------------------------
    */
    @Override
	public void mouseEntered(MouseEvent evt) {
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	mouseExited(MouseEvent)
    *	--------------------------------------------------------------------------------------------------
    */
    @Override
	public void mouseExited(MouseEvent evt) {
        // Fires for the popup window, where the constructor registered this listener; hiding also
        // unbuilds, so the next opening rebuilds.
        hidePopup();
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	hasState(UiCommand)
    *	--------------------------------------------------------------------------------------------------
    */
    public boolean hasState(UiCommand St) {
        boolean Res = false;
        Res = m_ListStates.hasItem(St);
        return Res;
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	addState(UiCommand)
    *	--------------------------------------------------------------------------------------------------
    */
    public void addState(UiCommand St) {
        // Duplicates are ignored. unbuild runs before the list changes because it walks
        // m_ListStates to detach this listener from each command button; changing the list first
        // would leave a removed command's button still reporting here.
        if (!hasState(St)) {
            unbuild();
            m_ListStates.append(St);
        }
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	removeState(UiCommand)
    *	--------------------------------------------------------------------------------------------------
    */
    public void removeState(UiCommand St) {
        if (hasState(St)) {
            unbuild();
            m_ListStates.removeItem(St);
        }
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	removeAllStates()
    *	--------------------------------------------------------------------------------------------------
    */
    public void removeAllStates() {
        // Unbuilt before clearing for the same reason as in removeState: listeners can only be
        // detached while the commands are still in the list.
        unbuild();
        m_ListStates.clear();
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	getCurrentState()
    *	--------------------------------------------------------------------------------------------------
    */
    public String getCurrentState() {
        return m_CurrentState;
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	setCurrentState(String)
    *	--------------------------------------------------------------------------------------------------
    */
    public void setCurrentState(String Action) {
        m_CurrentState = Action;
        // Action must match a registered command: searchButton returns null otherwise and the next
        // line throws NullPointerException.
        UiCommand Crt = searchButton(Action);

        if (Crt.getIcon() != null) {
            setIcon(Crt.getIcon());
            setText(null);
        }
        else {
            // A typed null variable picks setIcon(Icon); a bare null literal would be ambiguous
            // between it and the setIcon(String) overload below.
            Icon I = null;
            setIcon(I);
            setText(Crt.getCommandLabel());
        }
        // The tooltip always carries the label, so an icon-only button still names its command.
        setToolTipText(Crt.getCommandLabel());
        updateUI();
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	searchButton(String)
    *	--------------------------------------------------------------------------------------------------
    */
    public UiCommand searchButton(String Action) {
        IIterator iter = m_ListStates.getItems();
        UiCommand Res = null;

        // Res is reset to null on a mismatch so the loop keeps going; it stops at the first
        // command whose action command equals Action, and null is returned when none matches.
        for (iter.start();Res == null && !iter.exhausted();iter.next()) {
            Res = (UiCommand) iter.getItem();
            if (!Res.getActionCommand().equals(Action)) {
                Res = null;
            }
        }
        return Res;
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	isEnabled()
    *	--------------------------------------------------------------------------------------------------
    */
    @Override
	public boolean isEnabled() {
        // True only while every command is enabled, and true with no commands at all; the loop
        // stops at the first disabled one. Overriding JButton.isEnabled means Swing's own checks
        // on this button see the same combined value.
        boolean Res = true;
        IIterator iter = m_ListStates.getItems();
        UiCommand Cmd = null;

        for (iter.start();Res && !iter.exhausted(); iter.next()) {
            Cmd = (UiCommand) iter.getItem();
            Res = Cmd.isEnabled();
        }
        return Res;
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	rebuildPopup()
    *	--------------------------------------------------------------------------------------------------
    */
    public void rebuildPopup() {
        m_Popup.removeAll();
        m_Popup.setLayout(new BorderLayout());
        JPanel Pan = new JPanel();
        m_Popup.add(Pan, BorderLayout.CENTER);

        int NbIcons = m_ListStates.getCount();
        // One more column for every five icons
        int NbColumns = (NbIcons / 5) + 1;
        int NbLines;

        // Rows are the ceiling of count over columns, so the grid has room for every command: 4
        // commands give 1 column of 4 rows; 5 give 2 columns and 5/2 = 2 rows, raised to 3 because
        // 2 x 2 < 5; 12 give 3 columns of 4 rows.
        NbLines = NbIcons / NbColumns;
        if (NbLines * NbColumns < NbIcons) {
            NbLines ++;
        }
        Pan.setLayout(new GridLayout(NbLines, NbColumns));
        Pan.setBorder(new EtchedBorder());

        IIterator iter = m_ListStates.getItems();
        UiCommand Res = null;

        for (iter.start();!iter.exhausted(); iter.next()) {
            Res = (UiCommand) iter.getItem();
            // Commands without a button get no cell but still count toward the grid size. Removing
            // before adding keeps this listener registered once per button across rebuilds.
            if (Res.getButton() != null) {
                Pan.add(Res.getButton());
                Res.getButton().removeActionListener(this);
                Res.getButton().addActionListener(this);
            }
            // Syncs this button's own enabled flag with the combined state of the commands.
            setEnabled(isEnabled());
        }
        // Marks the content current so showPopup skips rebuilding until unbuild clears it.
        m_IsBuild = true;
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	unbuild()
    *	--------------------------------------------------------------------------------------------------
    */
    public void unbuild() {
        // Does nothing unless built; otherwise detaches this listener from every command button
        // and empties the window.
        if (m_IsBuild) {
            IIterator iter = m_ListStates.getItems();
            UiCommand Res = null;

            for (iter.start();!iter.exhausted(); iter.next()) {
                Res = (UiCommand) iter.getItem();
                if (Res.getButton() != null) {
                    Res.getButton().removeActionListener(this);
                }
            }
            m_Popup.removeAll();
            m_IsBuild = false;
        }
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	isBuild()
    *	--------------------------------------------------------------------------------------------------
    */
    public boolean isBuild() {
        return m_IsBuild;
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	showPopup()
    *	--------------------------------------------------------------------------------------------------
    */
    public void showPopup() {
        if (!isBuild()) {
            rebuildPopup();
        }
        // Places the window's corner at this button's screen position, which throws
        // IllegalComponentStateException if the button is not showing; pack sizes the window to
        // the grid before it appears.
        m_Popup.setLocation(getLocationOnScreen());
        m_Popup.pack();
        m_Popup.setVisible(true);
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	hidePopup()
    *	--------------------------------------------------------------------------------------------------
    */
    public void hidePopup() {
        m_Popup.setVisible(false);
        // Unbuilding on every hide means command buttons stop reporting here while the window is
        // closed.
        unbuild();
    }

    /**
    *	--------------------------------------------------------------------------------------------------
    *	Name :	setIcon(String)
    *	--------------------------------------------------------------------------------------------------
    */
    public void setIcon(String Name) {
        // Looks the icon up by name through IconManager.
        super.setIcon(IconManager.getIcon(Name));
    }

    /*
    *
    *	Private Section
    *
    */
    private String m_CurrentState = "";
    private Array m_ListStates = null;
    private Window m_Popup = null;
    /**
     * True between rebuildPopup and the next unbuild.
     */
    private boolean m_IsBuild = false;

    private static final String s_ActionPopup = "OPEN-POPUP-BUTTONS";
}
