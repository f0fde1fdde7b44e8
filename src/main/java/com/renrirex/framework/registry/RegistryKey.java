package com.renrirex.framework.registry;

import com.renrirex.util.Named;

import java.beans.PropertyChangeSupport;

/**
 * A RegistryKey is a named reference pointing to an Object.<br><br>
 * Each RegistryKey has an optional link to a PropertyChangeSupport so
 * any modification of the content of the Key can be reported to
 * the listeners of the linked support.
 *
 * @see com.renrirex.framework.registry.LocalRegistry
 */
public interface RegistryKey extends Named {
	
    public String getName();
	
	/**
	 * Set the support of this RegistryKey.<br>
	 * If set, changes of this key value are reported
	 * through this support.
	 *  
	 * @param support the support to be set
	 */
    public void setSupport(PropertyChangeSupport support);
    
    /**
     * @return the PropertyChangeSupport of this RegistryKey
     */
    public PropertyChangeSupport getSupport();
    
    /**
     * @return The content of this RegistryKey
     */
    public Object getValue();

    /**
     * Sets the name of the RegistryKey.<br>
     * 
     * @param name The name to be set
     */
    public void setName(String name);

    /**
     * Sets the content of this RegistryKey, using src as the source of
     * the change event when it is not null
     */
    public boolean setValue(Object src, Object value);
    
    /**
     * Same as setValue(null, value), so the support's own source is used for the event.
     */
    public boolean setValue(Object value);
    
    public String stringValue();
    
    /**
     * The typed accessors cast the stored value and fail when it is of another type.
     */
    public boolean booleanValue();
    
    public Boolean booleanObject();
    
    public int intValue();
    
    public Integer intObject();
	
}
