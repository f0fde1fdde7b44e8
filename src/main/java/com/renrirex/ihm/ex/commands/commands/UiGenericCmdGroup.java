package com.renrirex.ihm.ex.commands.commands;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.ex.commands.event.GenericCmdGroupEvent;
import com.renrirex.ihm.ex.commands.event.iGenericCmdGroupListener;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.KeyStroke;

/**
 * This class represents a comboBox. The comboBox may be editable or not.
 *
 */
public class UiGenericCmdGroup extends UiCommand implements ItemListener {
	/**
	 * Both constructors set up the same state. m_LstLbls and m_Model must hold the same labels in
	 * the same order, so every label change updates both.
	 */
	public UiGenericCmdGroup(){
		super();

		m_LstLbls = new Array();
		m_Name = "Undefined";
		m_Model = new DefaultComboBoxModel<>();
		m_TBComp = new JComboBox<>(m_Model);
		m_TBComp.addItemListener(this);
	}
	public UiGenericCmdGroup(String ACmd, String Lbl, String Icon, KeyStroke KS,ShortCutManager scManager){
		super(ACmd, Lbl, Icon, KS, scManager);
		m_LstLbls = new Array();
		m_Name = "Undefined";
		m_Model = new DefaultComboBoxModel<>();
		m_TBComp = new JComboBox<>(m_Model);
		m_TBComp.addItemListener(this);
	}

	public void addGenericCmdGroupListener(iGenericCmdGroupListener SGL){
		getCommandListeners().append(SGL);
	}
	public void removeGenericCmdGroupListener(iGenericCmdGroupListener SGL){ getCommandListeners().removeItem(SGL); }
	/**
	 * This is called once per ItemEvent. A selection change usually fires one event for the
	 * deselected item and one for the selected item, so listeners can be called twice.
	 */
	protected void fireGenericCmdGroupEvent(ItemEvent e){
		GenericCmdGroupEvent SGE = new GenericCmdGroupEvent(this,e);
		IIterator iter = getCommandListeners().getItems();
		for(iter.start();!iter.exhausted();iter.next()){
			if(iter.getItem() instanceof iGenericCmdGroupListener)
				((iGenericCmdGroupListener)iter.getItem()).stateChanged(SGE);
		}
	}
	public void itemStateChanged(ItemEvent e) { fireGenericCmdGroupEvent(e); }
	/**
	 * Sets the name of the command group
	 * @param N The name of the command group
	 */
	public void setGroupName(String N){ m_Name = N; }
	/**
	 * Gets the name of the command group
	 * @return The name of the command group
	 */
	public String getGroupName(){ return m_Name; }
	/**
	 * Duplicates are ignored here. When the model has no selection, DefaultComboBoxModel selects
	 * the first element added, which fires an item event.
	 */
	public void addLabel(String Lbl){
		if(!hasLabel(Lbl)){
			m_LstLbls.append(Lbl);
			m_Model.addElement(Lbl);
		}
	}
	/**
	 * This overload does not check for duplicates. pos must be between 0 and getNbLabels() for
	 * both lists.
	 */
	public void addLabel(int pos,String Lbl){
		m_LstLbls.add(pos,Lbl);
		m_Model.insertElementAt(Lbl,pos);
	}
	public boolean hasLabel(String Lbl){
		boolean Result = false;
		IIterator iter = m_LstLbls.getItems();
		for(iter.start();!Result && !iter.exhausted();iter.next())
			Result = ((String)iter.getItem()).equals(Lbl);
		return Result;
	}
	public String getLabel(int n){ return (String) m_LstLbls.getItem(n); }
	public IIterator getLabels(){ return m_LstLbls.getItems(); }
	public void removeLabel(String Lbl){
		if(hasLabel(Lbl)){
			m_LstLbls.removeItem(Lbl);
			m_Model.removeElement(Lbl);
		}
	}
	/**
	 * Only the upper bound is checked, so the caller must pass a non-negative index.
	 */
	public void removeLabel(int LblNum){
		if(LblNum < getNbLabels()){
			m_LstLbls.remove(LblNum);
			m_Model.removeElementAt(LblNum);
		}
	}
	public int getNbLabels(){ return m_LstLbls.getCount(); }
	/**
	 * Tests if the text field in the comboBox is editable
	 * @return <I>true</I> if the comboBox is editable, <I>false</I> otherwise
	 */
	public boolean isEditable(){ return m_TBComp.isEditable(); }
	/**
	 * Specifies if the text field of the comboBox is editable or not
	 * @param E <I>true</I> means the text field is editable, <I>false</I> means it is not.
	 */
	public void setIsEditable(boolean E){ m_TBComp.setEditable(E); }
	/**
	 * Activates a given item of the comboBox
	 * @param Lbl The item of the comboBox to activate
	 */
	public void activate(String Lbl){ m_TBComp.setSelectedItem(Lbl); }
	/**
	 * Gets the current Item of the comboBox
	 * @return The Item that is currently activated in the comboBox
	 */
	public String getState(){ return (String) m_TBComp.getSelectedItem(); }
	public JComboBox getComponent(){ return m_TBComp; }
	private String m_Name = null;
	private Array m_LstLbls = null;
	private DefaultComboBoxModel m_Model = null;
	private JComboBox m_TBComp = null;
}
