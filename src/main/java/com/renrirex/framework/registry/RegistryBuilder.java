/*
 * Makes the child entries and keys that a RegistryEntry creates; new entries start without a
 * builder, so createEntry gives them the parent's builder.
 */
package com.renrirex.framework.registry;

import java.io.Serializable;

public class RegistryBuilder implements Serializable {

	
	public RegistryEntry newEntry(String name) {
		return(new RegistryEntry(name));
	}
	
	public DefaultRegistryKey newKey(String name) {
		return(new DefaultRegistryKey(name));
	}
	
}
