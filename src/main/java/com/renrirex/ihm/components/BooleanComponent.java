package com.renrirex.ihm.components;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.event.ModificationEvent;
import com.renrirex.ihm.event.ModificationListener;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/** This component is used to set a boolean value true or false
 */
public class BooleanComponent extends JPanel implements iComponent, ActionListener
{
    /** The class constuctor.<BR>
     */
    public BooleanComponent()
    {
	setLayout(new GridLayout(1,2));
	
	// True starts selected, which matches the value that noValue restores.
	m_TrueToggle = new JToggleButton("Vrai",true);
	m_FalseToggle = new JToggleButton("Faux",false);

	m_TrueToggle.addActionListener(this);
	m_FalseToggle.addActionListener(this);
	
	// The group keeps exactly one toggle selected, so getValue can read the true toggle alone.
	m_Grp = new ButtonGroup();
	add(m_TrueToggle);
	m_Grp.add(m_TrueToggle);

	add(m_FalseToggle);
	m_Grp.add(m_FalseToggle);

	m_Listeners = new Array();
    }

    // Change listener methods *********************************************
    /** Add a modification listener.
     * @param ML Modification listener to add
     */
    public void addModificationListener(ModificationListener ML)
    {
	m_Listeners.append(ML);
    }

    /** This method returns the boolean value set by the graphic component.
     * @return The boolean value set by the graphic component.
     */
    public boolean getValue()
    {
	return m_TrueToggle.isSelected();
    }

    /** This method sets the boolean value in the graphic component.
     * @param Set The boolean value.
     */
    public void setValue(boolean Set)
    {
	// Inside the group, deselecting a toggle is ignored; the call passing true is the one that
	// moves the selection. setSelected fires no action event, so this neither sets the modified
	// flag nor notifies listeners.
	m_TrueToggle.setSelected(Set);
	m_FalseToggle.setSelected(!Set);
    }

    // ********************************************* Abstraction of JComponent

    /** This method returns the boolean flag telling whether or not the component is enabled or not.
     * @return The boolean telling whether the component is enabled or not
     */
    public boolean isEnabled()
    {
	return super.isEnabled();
    }

    /** This method sets the boolean flag telling whether or not the component is enabled or not.
     * To disable the component, the parameter should be false and true if not.
     * @param Enabled The boolean telling whether the component is enabled or not
     */
    public void setEnabled(boolean Enabled)
    {
	// Disabling the panel does not disable its child buttons, so both toggles are set explicitly.
	super.setEnabled(Enabled);
	m_TrueToggle.setEnabled(Enabled);
	m_FalseToggle.setEnabled(Enabled);
    }

    /** This method returns the boolean flag telling whether or not the component is editable or not.<BR>
     * This component is never reported as editable.<BR>
     * @return false
     */
    public boolean isEditable() { return false; }

    /** This method is defined to be polymorphic with other iComponents.<BR>
     * Impact : None
     * @param Editable This method does not support modifications
     */
    public void setEditable(boolean Editable) {;}

    /** This method returns the boolean flag at true telling he value is valid.<BR>
     * Impact : None
     * @return true
     */

    public boolean isContentValid() { return true; }

    /** This method is defined to be polymorphic with other iComponents.<BR>
     * Impact : The value is set to true and the modification flag is reset.
     */
    public void noValue() 
    {
	// The flag is cleared after the reset so that a change made earlier by the user no longer
	// counts.
	setValue(true);
	unsetModified();
    }

    /** This method returns an empty error message.<BR>
     * @return An empty string ""
     */    
    public String getErrorMessage() {return ""; }

    // Change listener methods **************************************************
    /** This method returns a boolean indicating the component has been modified or not.<BR>
     * @return The boolean determining whether the component has been modified or not.
     */
    public boolean isModified() { return m_Modified; }
    /** This method resets the modification flag.
     * <BR>The modification status is forced to false.
     */    
    public void unsetModified( ) { m_Modified = false; }

    // Event listener methods
    /** Sets the modification flag and notifies the modification listeners.<BR>
     * This method is invoked by Swing as any action occurs on the control.
     * @param e The invoking action event.
     */
    public void actionPerformed(ActionEvent e)
    {
	// Clicking the toggle that is already selected also fires an action, so the flag is set even
	// when the value stays the same.
	m_Modified = true;
	// Each listener receives its own new ModificationEvent, in the order the listeners were added.
	if ( m_Listeners.getCount( ) != 0)
	{
	    IIterator iter = m_Listeners.getItems( );
	    iter.start( );
	    
	    while ( ! iter.exhausted( ) )
	    {
		( (ModificationListener)iter.getItem( ) ).onModification( new ModificationEvent( this ) );
		iter.next( );
	    }
	}
    }

    // *****************************************************************************
    /** The minimum <I>makeSame</I> method implementation.<BR>
     * @return The created clone object, of the same type as this object
     */
    public IIJLObject makeSame( )
    {
        // The copy has default state only: value true, enabled and not modified. No listeners are
        // copied.
        BooleanComponent BC = new BooleanComponent( );
        return BC;
    }

    // *****************************************************************************
    /** The minimum <I>makeDeepSame</I> method implementation.<BR>
     * @return The created clone object, of the same type as this object
     */
    public IIJLObject makeDeepSame( )
    {
        // Same result as makeSame; nothing from this component is copied.
        BooleanComponent BC = new BooleanComponent( );
        return BC;
    }

    private JToggleButton m_TrueToggle = null;        // The true toggle
    
    private JToggleButton m_FalseToggle = null;       // The false toggle

    private ButtonGroup m_Grp = null;          // The button group in order to ensure good behaviour

    private boolean m_Modified = false;              // Indicates if the component has been 
    // modified
 
    private Array m_Listeners = null;// Array composed of all the ChangeListeners
}
