package com.renrirex.ihm.components;

import com.renrirex.core.IIJLObject;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.ihm.event.ModificationEvent;
import com.renrirex.ihm.event.ModificationListener;
import com.renrirex.maths.domain.StringSetDomain;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/** This component represents a set of values in a set domain.
 */
public class ComboBox extends JComboBox implements iComponent , ItemListener
{
    /** The class constructor.<BR>
     */
    public ComboBox( )
    {
	// The model is kept so rebuildComboBox can refill it in place.
	m_Model = new DefaultComboBoxModel<>( );
	setModel( m_Model );
	addItemListener( this );
        m_Listeners = new Array( );
    }

    // Change listener methods *********************************************
    /** Add a modification listener.
     * @param ML Modification listener to add
     */
    public void addModificationListener( ModificationListener ML )
    {
	m_Listeners.append( ML );
    }


    /** This method sets the domain.
     * @param SSD The StringSetDomain.
     */ 
    public void setDomain( StringSetDomain SSD )
    {
	m_Domain = SSD;
	// The list is refilled at once, so a null domain fails in rebuildComboBox.
	rebuildComboBox( );
    }

    /** This method builds the ComboBox from the string domain by adding all the own 
     * domain values to the displayed values.
     */
    public void rebuildComboBox( )
    {
	// This requires a domain to have been set; m_Domain is null until setDomain is called.
	IIterator iter = m_Domain.getItems( );
	String Value = null;
	// Clearing and refilling change the selection. Those changes reach itemStateChanged, so a
	// rebuild marks the component modified and notifies the listeners.
	m_Model.removeAllElements( );
	iter.start( );
	
	// Values keep the domain's iteration order. The first value added becomes the selected one
	// when nothing was selected.
	while ( ! iter.exhausted( ) )
	{
	    Value = (String)iter.getItem( );
	    m_Model.addElement( Value );
	    iter.next( );
	}
    }

    // *****************************************************************************
    /** This method returns the boolean flag telling whether or not the component is enabled or not.
     * @return The boolean telling whether the component is enabled or not.
     */

    public boolean isEnabled( ) { return super.isEnabled( ); }

    /** This method sets the boolean flag telling whether or not the component is enabled or not.
     * <BR>If the parameter is false, the component is disabled. It is enabled if not.
     * @param Enabled The boolean telling whether the component is enabled or not
     */
    public void setEnabled( boolean Enabled ) { super.setEnabled( Enabled ); }
    
    // The 2 following methods are defined to be polymorphic with other iComponents.
    /** This method returns the status of the editable state of the component. An editable component
     * allows the underlying language value to be changed.
     * @return the boolean determining whether the component is editable or not
     */
    public boolean isEditable( ) { return super.isEditable( ); }
 
    /** This method sets the component editable state. An editable component allows 
     * the user to change the underlying language value.
     * @param Editable the boolean determining whether the component is editable or not
     */
    public void setEditable( boolean Editable ) { super.setEditable( Editable ); }
    
    /** This method returns the boolean flag at true telling the value is valid.
     * @return The boolean flag at true telling the value is valid.
     */
    public boolean isContentValid( ) { return true; }

    // End of abstraction of JComponent

        // Event listener methods
    /** Sets the modification flag and notifies the modification listeners.<BR>
     * This method is invoked by Swing as any interactive changes occur on the control.
     * @param e The invoking ItemEvent
     */
    public void itemStateChanged( ItemEvent e )
    {
	// Swing calls this for both the deselected and the selected item of one change, so listeners
	// are usually notified twice per user choice.
	m_Modified = true;
	if ( m_Listeners.getCount( ) != 0 )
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

    
    /** This method returns the boolean flag indicating whether the component has been modified or not.
     * @return The boolean flag indicating whether the component has been modified or not.
     */
    public boolean isModified( ) { return m_Modified; }

 
    /** This method allows to reset the modified state of the component.
     */
   public void unsetModified( ) { m_Modified = false; }

    /** This method gives the error message which describes the error when the value is invalid.
     * @return The error message 
     */
    public String getErrorMessage( ) { return "ComboBox Error"; }

    /** This method is defined to be polymorphic with other iComponents.
     * <BR>Impact : The first value is selected. This method resets the modification flag.
     */
    public void noValue() 
    {
	// This throws IllegalArgumentException when the model is empty. It also fires item events,
	// which is why the flag is cleared afterwards and not before.
	setSelectedIndex(0);
	unsetModified();
    }
 
    // **************************************************************************
    /** The minimum <I>makeSame</I> method implementation.<BR>
     * @return The created clone object, of the same type as this object
     */
    public IIJLObject makeSame( )
    {
        // The copy has no domain and no items, so calling noValue or rebuildComboBox on it fails
        // until setDomain is called.
        ComboBox CB = new ComboBox( );
        return CB;
    }

 // **************************************************************************
    /** The minimum <I>makeDeepSame</I> method implementation.<BR>
     * @return The created clone object, of the same type as this object
     */
    public IIJLObject makeDeepSame( )
    {
        // Same result as makeSame; the domain and listeners are not copied.
        ComboBox CB = new ComboBox( );
        return CB;
    }

    // Members
 
    private DefaultComboBoxModel m_Model = null;    // The ComboBox model

    private StringSetDomain m_Domain = null;        // The domain described in this StringSetDomian
  
    private boolean m_Modified = false;             // Indicates if the component has been 
    // modified

    private Array m_Listeners = null;// Array composed of all the ChangeListeners
}
