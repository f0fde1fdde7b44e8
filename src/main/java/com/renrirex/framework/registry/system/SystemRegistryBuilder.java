/*
 * Registry builder that returns a JavaEnvironmentEntry, backed by Java system properties, for the
 * entry named system.environment, and leaves every other name to the inherited builder.
 */
package com.renrirex.framework.registry.system;

import com.renrirex.framework.registry.RegistryBuilder;
import com.renrirex.framework.registry.RegistryEntry;

public class SystemRegistryBuilder extends RegistryBuilder
    {
	public SystemRegistryBuilder()
	    {
	    }

	/**
	 * Créer une entrée, l'environnement système étant une entrée spécifique
	 */
	@Override
	public RegistryEntry newEntry(String name)
	    {
		RegistryEntry result = null;

		// Exact, case-sensitive match; a null name throws NullPointerException here.
		if (name.equals("system.environment"))
		    result = new JavaEnvironmentEntry(name);
		else
		    result = super.newEntry(name);

		return (result);
	    }
    }
