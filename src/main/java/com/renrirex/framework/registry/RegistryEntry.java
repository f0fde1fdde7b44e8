package com.renrirex.framework.registry;

import com.renrirex.framework.xml.RegistrySerializer;
import com.renrirex.framework.xml.RegistrySerializerFactory;
import com.renrirex.util.Named;

import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * A RegistryEntry is the basic structure of the Registry<br>
 * Each RegistryEntry can contain keys and child entries.
 * Each RegistryEntry has a builder to create the keys and entries
 * under this mother RegistryEntry.<br><br>
 * 
 * Each RegistryEntry can be serialized by using a java.io.Serializable
 * serializer, this can be set with setSerializer() and removed
 * with removeSerializer(). When a serializer is set, a 
 * serializable RegistryEntry can be transported by using java's
 * API Serializable.<br>
 *
 * @see com.renrirex.framework.registry.LocalRegistry
 * @see com.renrirex.framework.registry.RegistryKey
 * @see com.renrirex.framework.registry.RegistryBuilder
 */
public class RegistryEntry implements Named, Serializable {
	
	// Constructor/Destructor
	
    /**
     * Construct a new instance of RegistryEntry.
     * 
     * @param name The name of the RegistryEntry
     */
    public RegistryEntry(String name) {
    	m_Name = name;
    }

    // Accessors/Mutators

    /**
     * @see com.renrirex.util.Named#getName()
     */
    public String getName() {
        return m_Name;
    }

    /**
     * Set the name of the RegistryEntry. Use this to 
     * initialize the instace for XML serialization.<br>
     * 
     * @throws UnsupportedOperationException if there already is a name
     */
    public void setName(String name) {
    	// A name can be set only once here; LocalRegistry overrides this to allow renaming.
    	if(m_Name == null) {
    		setName_(name);
    	}else{
    		throw new UnsupportedOperationException();
    	}
    }

    protected void setName_(String name) {
    	m_Name = name;
    }

    protected void setParent(RegistryEntry parent) {
    	m_Parent = parent;
    }

    public RegistryEntry getParent() {
    	return m_Parent; 
    }

    public RegistryEntry getRoot() {
    	RegistryEntry result = this;
    	while(result.getParent() != null) {
    		result = result.getParent();
    	}
    	return result;
    }
    
    public RegistryKey get(String name) {
    	// Every segment but the last is an entry, created if missing, and the last is the key
    	// name. For example, "a/b/c" gives entry a, entry b and key c. split() drops trailing
    	// empty strings, so "a/b/" gives entry a and key b.
    	String[] path = name.split("/");
    	RegistryEntry entry = this;
    	for(int i = 0; i < path.length - 1; i++) {
    	    entry = entry.getEntry(path[i]);
    	}
    	return entry.getKey(path[path.length-1]);
    }

    /**
     * Retrieve a registry key of a given name in this RegistryEntry.<br>
     * A new key of a given name in this mother RegistryEntry
     * is automaticaly created when the key does not exist.<br>
     *
     * @return the matching key
     */
    public RegistryKey getKey(String name) {
        // A missing key is created on lookup. m_Keys keeps insertion order for index access and
        // m_HashedKeys serves lookup by name, so both must always be updated together.
        RegistryKey result = m_HashedKeys.get(name);
        if (result == null) {
            result = createKey(name);
            m_Keys.add(result);
            m_HashedKeys.put(name, result);
        }
        return result;
    }

	public int getKeysCount() {
		return m_Keys.size();
	}

	/**
	 * Walks the keys in insertion order. An index that is out of range or negative returns null.
	 */
	public RegistryKey getKey(int index) {
		RegistryKey result = null;
		for(RegistryKey key : getKeys()) {
			if(index == 0) {
				return key;
			}
			index--;
		}
		return result;
	}
	
    public Iterable<RegistryKey> getKeys() {
    	return(m_Keys);
    }

    /**
     * Retrieve a registry entry of a given name.<br>
     * A new empty entry of a given name in this mother RegistryEntry
     * is automaticaly created when the entry does not exist.<br>
     *
     * @return the matching entry
     */
    public RegistryEntry getEntry(String name) {
        // A missing entry is created on lookup and linked to this entry as its parent.
        RegistryEntry result = m_Entries.get(name);
        if(result == null) {
        	result = createEntry(name);
        	m_Entries.put(name, result);
        	result.setParent(this);
        }
    	return result;
    }

    /**
     * Order follows the Hashtable's values, not insertion order, and may change as entries are
     * added. An index that is out of range or negative returns null.
     */
    public RegistryEntry getEntry(int index) {
		RegistryEntry result = null;
		for(RegistryEntry entry : getEntries()) {
			if(index == 0) {
				return entry;
			}
			index--;
		}
		return result;
	}

    /**
     * Unlike getEntry(String), this does not create the entry.
     */
    public boolean hasEntry(String name) {
    	return(m_Entries.get(name) != null);
    }
    
    public Iterable<RegistryEntry> getEntries() {
    	return(m_Entries.values());
    }
    
    public int getEntriesCount() {
    	return(m_Entries.size());
    }
    
    /**
     * @see com.renrirex.framework.registry.RegistryEntry#setSupport(PropertyChangeSupport)
     */
    public PropertyChangeSupport getSupport() {
        return(m_Support);
    }

    /**
     * Set the support given to the keys and entries created by this RegistryEntry
     */
    public void setSupport(PropertyChangeSupport support) {
    	m_Support = support;
    }

    /**
     * set the RegistryBuilder instance used by this RegistryEntry to create its
     * compounds
     * 
     * @param builder the RegistryBuilder instance
     */
    public void setBuilder(RegistryBuilder builder) {
    	m_Builder = builder;
    }

    /**
     * @return the RegistryBuilder instance used by this RegistryEntry to create its
     * compounds
     */
    public RegistryBuilder getBuilder() {
    	return m_Builder;
    }
    
    //// Collaboration

    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
    	String result = super.toString();
    	return(result);
    }

    /**
     * Creates a new RegistryKey of a given name in this mother RegistryEntry<br>
     * The key is linked to the support of this RegistryEntry.
     * 
     * @param name the name of the key
     * @return the newly created key
     */
    protected RegistryKey createKey(String name) {
		// m_Builder must be set before any key is created. The key reports its changes through
		// this entry's support.
		RegistryKey result = m_Builder.newKey(name);
		result.setSupport(m_Support);
    	return result;
    }

    /**
     * Creates a new child RegistryEntry sharing this builder and support
     * when it has none of its own.
     * 
     * @param name the name of the entry
     */
    protected RegistryEntry createEntry(String name) {
    	RegistryEntry result = m_Builder.newEntry(name);
    	// The child inherits builder and support only where the builder did not already give it
    	// one.
    	if(result.getBuilder() == null) {
    		result.setBuilder(m_Builder);
    	}
    	if(result.getSupport() == null) {
    		result.setSupport(m_Support);
    	}
    	return result;
    	
    }

	private void writeObject(java.io.ObjectOutputStream out)
	throws IOException {
       	// The write order (builder, serializer, XML text) must match the read order in
       	// readObject().
       	out.writeObject(m_Builder);
       	out.writeObject(getSerializer());
       	StringWriter sw = new StringWriter();
        getSerializer().save(this, sw);
       	out.writeObject(sw.toString());
	}
	
	private void readObject(java.io.ObjectInputStream in)
	throws IOException, ClassNotFoundException {
    	// Field initializers do not run on deserialization, so the collections are created here
    	// before the XML is loaded into them.
    	m_Keys = new java.util.ArrayList<RegistryKey>();
    	m_HashedKeys = new java.util.Hashtable<String, RegistryKey>();
    	m_Entries = new java.util.Hashtable<String, RegistryEntry>();
    	m_Builder = (RegistryBuilder) in.readObject();
    	setSerializer((RegistrySerializer)in.readObject());
    	String s = (String)in.readObject();
        Reader r = new StringReader(s);
        getSerializer().load(this, r);
       	
	}
	
	/**
	 * Set the RegistrySerializer instance used to serialize this instance.<br>
	 * The given instance should be an instance of classes which instances 
	 * implement the java.io.Serializable interface
	 */
	public void setSerializer(RegistrySerializer serializer) {
		m_Serializer = serializer;
	}
	
	/**
	 * Removes the serializer so the RegistryEntry will be 
	 * serialized with a default serializer
	 */
	public void removeSerializer() {
		m_Serializer = null;
	}
	
	/**
	 * When no serializer is set, each call returns a new one from the factory.
	 */
	public RegistrySerializer getSerializer() {
		RegistrySerializer result = m_Serializer;
		if(result == null) {
			result = RegistrySerializerFactory.newSerializer();
		}
		return result;
	}
	
	// Instance variables
	
	private RegistrySerializer m_Serializer = null;
    /**
     * Shared with the keys this entry creates, so their changes are reported through it.
     */
    private PropertyChangeSupport m_Support;
    /** The optionnal super RegistryEntry of this */
    private RegistryEntry m_Parent;
    /** The array of the RegistryKeys included in this RegistryEntry (unhashed) */
    private java.util.ArrayList<RegistryKey> m_Keys = new java.util.ArrayList<RegistryKey>();
    /** The table of the RegistryKeys included in this RegistryEntry (hashed) */
    private java.util.Hashtable<String, RegistryKey> m_HashedKeys 
    	= new java.util.Hashtable<String, RegistryKey>();
    /** The table of the RegistryEntry included in this RegistryEntry */
    private java.util.Hashtable<String, RegistryEntry> m_Entries
    	= new java.util.Hashtable<String, RegistryEntry>();
    /** the name of the RegistryEntry */
    private String m_Name;
    /** The RegistryBuilder used to create child compounds */
    private RegistryBuilder m_Builder = null;
	
}
