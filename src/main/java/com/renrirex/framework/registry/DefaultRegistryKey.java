package com.renrirex.framework.registry;

import java.beans.PropertyChangeEvent;

/**
 * A DefaultRegistryKey is a RegistryKey
 *
 */
public class DefaultRegistryKey extends AbstractRegistryKey {
	
	// Instance variables

    private Object m_Value;
    
	/**
	 * Construct a new instance of DefaultRegistryKey.
	 * 
	 * @param name The name of the RegistryKey
	 */
    protected DefaultRegistryKey(String name) {
    	super(name);
    }

	// Action implementations

    /**
     * @see com.renrirex.framework.registry.RegistryKey#getValue()
     */
    public Object getValue()
    {
        return(m_Value);
    }

    /**
     * @see com.renrirex.framework.registry.RegistryKey#setValue(Object, Object)
     */
    public boolean setValue(Object src, Object value) {
    	boolean result = false;
    	
        // Identity is checked first, then equals(), so an equal value returns false and fires no
        // event.
        if(value != m_Value) {
        	if(value == null || !value.equals(m_Value)) {
        		Object oldValue = m_Value;
        		m_Value = value;
        		result = true;
        		if(m_Support != null) {
        			if(src == null) {
        				// No source given, so the support's own source is used for the event.
        				m_Support.firePropertyChange(m_Name, oldValue, value);
        			}else{
        				m_Support.firePropertyChange(
        						new PropertyChangeEvent(src, m_Name, oldValue, value));
        			}
        		}
        	}
        }

        return result;
    }


}
