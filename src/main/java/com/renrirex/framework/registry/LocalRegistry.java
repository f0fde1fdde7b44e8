package com.renrirex.framework.registry;

import java.beans.PropertyChangeSupport;

/**
 * The LocalRegistry class is a navigable structure of RegistryKeys
 *
 * @see com.renrirex.framework.registry.RegistryKey
 *
 */
public class LocalRegistry extends RegistryEntry {
	
	// Constructor/Destructor
	
    /**
     * Construct a new instance of LocalRegistry.
     * 
     * @param name The name of the LocalRegistry
     */
    public LocalRegistry(String name) {
    	super(name);
    }

    /**
     * Builds a simple LocalRegistry linked to an object
     * 
     * @param source The object for which to build the LocalRegistry
     */
    public LocalRegistry(Object source) {
    	// Named after the object's class string, with a support that reports changes from that
    	// object and a plain RegistryBuilder.
    	super(source.getClass().toString());
    	setSupport(new PropertyChangeSupport(source));
    	setBuilder(new RegistryBuilder());
    }
    
    /**
     * @see com.renrirex.framework.registry.RegistryEntry#setName(String)
     */
    public void setName(String name) {
        // Allows renaming even when a name is already set, which RegistryEntry.setName() refuses.
        super.setName_(name);
    }


}
