/*
 * Turns a command into a choice among text labels shown in a JComboBox, and passes its item events
 * on as GenericCmdGroupEvent to the iGenericCmdGroupListener entries in the inherited listener
 * list. Labels are held twice, in m_LstLbls and in the combo box model. Every add or remove
 * updates both, so an index means the same entry in each.
 */
package com.renrirex.ihm.commands;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.event.GenericCmdGroupEvent;
import com.renrirex.ihm.event.iGenericCmdGroupListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.KeyStroke;

public class UiGenericCmdGroup extends UiCommand implements ItemListener {
    // Constructors

    public UiGenericCmdGroup()
    {
        m_LstLbls = new Array();
        m_Name = "Undefined";
        m_Model = new DefaultComboBoxModel();
        m_TBComp = new JComboBox(m_Model);
        m_TBComp.addItemListener(this);
    };

    public UiGenericCmdGroup(String ACmd, String Lbl, String Icon, KeyStroke KS)
    {
        super(ACmd, Lbl, Icon, KS);
        m_LstLbls = new Array();
        m_Name = "Undefined";
        m_Model = new DefaultComboBoxModel();
        m_TBComp = new JComboBox(m_Model);
        m_TBComp.addItemListener(this);
    };

    // Select listener management

    public void addGenericCmdGroupListener(iGenericCmdGroupListener SGL)
    {
        // Group listeners share the list used for command listeners, and the fire methods tell
        // them apart by type.
        getCommandListeners().append(SGL);
    };

    public void removeGenericCmdGroupListener(iGenericCmdGroupListener SGL)
    {
        getCommandListeners().removeItem(SGL);
    };

    protected void fireGenericCmdGroupEvent()
    {
        GenericCmdGroupEvent SGE = new GenericCmdGroupEvent(this);
        IIterator iter = getCommandListeners().getItems();
        iter.start();
        while (!iter.exhausted())
        {
            if (iter.getItem() instanceof iGenericCmdGroupListener)
                ((iGenericCmdGroupListener) iter.getItem()).stateChanged(SGE);
            iter.next();
        };
    };

    // ItemListener implementation

    public void itemStateChanged(ItemEvent e)
    {
        // A JComboBox selection change reports both the deselected and the selected item, so
        // listeners are notified twice per change.
        fireGenericCmdGroupEvent();
    };

    // Manage group name

    public void setGroupName(String N)
    {
        m_Name = N;
    };

    public String getGroupName()
    {
        return m_Name;
    };

    // Manage labels

    public void addLabel(String Lbl)
    {
        // Duplicate text is ignored, compared with String.equals. In Swing, adding the first label
        // to an empty model also selects it, which reaches itemStateChanged.
        if (!hasLabel(Lbl))
        {
            m_LstLbls.append(Lbl);
            m_Model.addElement(Lbl);
        };
    };

    public boolean hasLabel(String Lbl)
    {
        boolean Result = false;
        IIterator iter = m_LstLbls.getItems();
        iter.start();
        while (!Result && !iter.exhausted())
        {
            Result = ((String) iter.getItem()).equals(Lbl);
            iter.next();
        };
        return Result;
    };

    public String getLabel(int n)
    {
        return (String) m_LstLbls.getItem(n);
    };

    public IIterator getLabels()
    {
        return m_LstLbls.getItems();
    };

    public void removeLabel(String Lbl)
    {
        if (hasLabel(Lbl))
        {
            m_LstLbls.removeItem(Lbl);
            // Remove the combo box entry
            m_Model.removeElement(Lbl);
        }
    };

    public void removeLabel(int LblNum)
    {
        // Indexes at or past the count are ignored. The same index is removed from both lists
        // because they are kept in the same order.
        if (LblNum < getNbLabels())
        {
            m_LstLbls.remove(LblNum);
            m_Model.removeElementAt(LblNum);
        }
        ;
    };

    public int getNbLabels()
    {
        return m_LstLbls.getCount();
    };

    // Manage graphic componentes

    public boolean isEditable()
    {
        return m_TBComp.isEditable();
    };

    public void setIsEditable(boolean E)
    {
        m_TBComp.setEditable(E);
    };

    public void activate(String Lbl)
    {
        // Selecting a label that differs from the current selection fires the item events handled
        // above.
        m_TBComp.setSelectedItem(Lbl);
    };

    public String getState()
    {
        // When the combo box is editable, this may be typed text that is not among the labels.
        return (String) m_TBComp.getSelectedItem();
    };

    public JComboBox getComponent()
    {
        return m_TBComp;
    };

    // Attributes

    private String m_Name = null;
    private Array m_LstLbls = null;

    private DefaultComboBoxModel m_Model = null;
    private JComboBox m_TBComp = null;
};
