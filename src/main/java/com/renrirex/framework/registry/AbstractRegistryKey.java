package com.renrirex.framework.registry;

import java.beans.PropertyChangeSupport;

/**
 * An AbstractRegistryKey is a RegistryKey
 *
 */
public abstract class AbstractRegistryKey implements RegistryKey {
	
	// Instance variables
	
    protected PropertyChangeSupport m_Support;
    /** the name of the key*/
    protected String m_Name;
    
	/**
	 * Construct a new instance of AbstractRegistryKey.
	 * 
	 * @param name The name of the RegistryKey
	 */
	public AbstractRegistryKey(String name) {
		m_Name = name;
	}
	
	// Interface implementations
	
    /**
     * @see com.renrirex.framework.registry.RegistryKey#setSupport(PropertyChangeSupport)
     */
    public void setSupport(PropertyChangeSupport support) {
        m_Support = support;
    }

    /**
     * @see com.renrirex.framework.registry.RegistryKey#getSupport()
     */
    public PropertyChangeSupport getSupport()
    {
        return(m_Support);
    }

    /**
     * @see com.renrirex.framework.registry.RegistryKey#setName(String)
     */
    public void setName(String name) {
        m_Name = name;
    }

    /**
     * @see com.renrirex.framework.registry.RegistryKey#getName()
     */
    public String getName() {
        return(m_Name);
    }
    
    /**
     * A null value gives null, not the string "null".
     */
    public String stringValue() {
    	Object value = getValue();
    	
    	String result;
    	if(value == null) {
    		result = null;
    	}else{
    		result = value.toString();
    	}
    	
    	return result;
    }
    
    public boolean setValue(Object value) {
    	// With a null source, the event uses the source the PropertyChangeSupport was built with.
    	return setValue(null, value);
    }
    
    public Boolean booleanObject() {
        return((Boolean)getValue());
    }
    
    public boolean booleanValue() {
    	// Unboxing throws NullPointerException on a null value and ClassCastException when the
    	// value is not a Boolean.
    	return((Boolean)getValue());
    }
    
    public int intValue() {
    	// Same rules as booleanValue(): the value must be a non-null Integer.
    	return((Integer)getValue());
    }

    public Integer intObject() {
    	return((Integer)getValue());
    }

}
