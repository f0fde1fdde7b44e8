/*
 * Lets an object hold and expose a registry entry of type T.
 */
package com.renrirex.framework.registry;

public interface Registered<T extends RegistryEntry> {


    public void setRegistry(T registry);
    public T getRegistry();
    
}
