package com.renrirex.framework.registry;

import com.renrirex.framework.registry.system.SystemRegistryBuilder;
import com.renrirex.framework.xml.RegistrySerializer;
import com.renrirex.framework.xml.RegistrySerializerFactory;
import com.renrirex.system.FileSystem;

import java.io.File;
import java.io.IOException;

/**
 * The Registry is a utility class which gives access to a default system
 * Registry.<br>
 * The system Registry is singular and loads from an xml ressource file.<br>
 * 
 * @see com.renrirex.framework.registry.LocalRegistry
 * @see com.renrirex.framework.registry.RegistryKey
 * 
 */
public class Registry {
	
	// Constant(s)
	
	public static String DefaultRegistry = 
        "com/renrirex/framework/resources/DefaultSystemRegistry.xml";
	
	// Instance variables
    
	private static LocalRegistry s_Registry;
	
	// Static methods
    
    /**
     * Returns the singular Registry
     */
    public static final LocalRegistry getRegistry() {
        // The system registry is created and loaded from the class path on first use.
        if(s_Registry == null) {
        	initializeRegistry();
        }
        return s_Registry;
    }
    
    /**
     * The Registry is initialized from an xml file included with the
     * framework ressources
     */
    private static void initializeRegistry() throws RuntimeException {
    	// The builder is set before loading, so entries and keys read from the XML are made by
    	// SystemRegistryBuilder.
    	s_Registry = new LocalRegistry("system.registry");
    	s_Registry.setBuilder(newBuilder());
        RegistrySerializer serializer = RegistrySerializerFactory.newSerializer();
        try {
            // The default file is read as a class path resource. An IOException is rethrown
            // unchecked, so getRegistry() declares no checked exception.
            serializer.load(s_Registry,
            		Registry.class.getClassLoader()
                    .getResourceAsStream(DefaultRegistry));
        } catch (IOException ex) {
            throw(new RuntimeException (ex));
        }
    }
    
     
    /**
     * Returns a RegistryKey of a given name
     */
    public static RegistryKey getKey(String name) {
        // The key is created in the root entry if it does not exist yet.
        return getRegistry().getKey(name);
    }

    /**
     * Returns a RegistryEntry of a given name
     */
    public static RegistryEntry getEntry(String name) {
    	return getRegistry().getEntry(name);
    }
    
    /**
     * Returns a RegistryKey of a given path
     */
    public static RegistryKey get(String path) {
    	// The path is separated by '/'; missing entries along it are created.
    	return getRegistry().get(path);
    }
    
    /**
     * Creates the builder used by the system Registry
     */
    private static RegistryBuilder newBuilder() {
    	RegistryBuilder result = new SystemRegistryBuilder();
    	return result;
    }
    
    /**
     * Load the Registry from an xml document
     * 
     * @param fName the pathname of the xml document
     */
    public static void load(String fName) 
    	throws IOException {
    	
    	File file = FileSystem.makeFile(fName);
    	load(file);
    }

    /**
     * Load the Registry from an xml document
     * 
     * @param file the xml document
     */
    public static void load(File file) 
		throws IOException {
    	RegistrySerializer serializer = RegistrySerializerFactory.newSerializer();
        // Loads into the system registry, initializing it from the default resource first if
        // needed.
        serializer.load(getRegistry(), file);
    }
    
    /**
     * Write the Registry in an xml file
     * 
     * @param fName the file pathname
     */
    public static void save(String fName) 
    	throws IOException {
    	
    	File file = FileSystem.makeFile(fName);
    	save(file);
    }

    /**
     * Write the Registry in an xml file
     * 
     * @param file the xml file
     */
    public static void save(File file) 
		throws IOException {
    	RegistrySerializer serializer = RegistrySerializerFactory.newSerializer();
        serializer.save(getRegistry(), file);
    }
    
	
}
