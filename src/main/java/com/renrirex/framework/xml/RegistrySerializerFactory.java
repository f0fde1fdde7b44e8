package com.renrirex.framework.xml;

public class RegistrySerializerFactory
    {
	/**
	 * Construire un nouvel enregistreur de registre
	 */
	public static JDomRegistrySerializer newSerializer()
	    {
		// A new serializer on each call, with no compound object factories registered, so only
		// base type values round-trip until factories are added.
		JDomRegistrySerializer result = new JDomRegistrySerializer();
		return result;
	    }
    }
