/*
 * Loads a registry from XML and checks its typed keys, then saves it and loads the result into a
 * fresh registry to check that the types survive.
 */
package com.renrirex.framework.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Dimension;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.jupiter.api.Test;

import com.renrirex.framework.registry.LocalRegistry;

class JDomRegistrySerializerTest
    {
	/**
	 * A key without a type reads as text, DIMENSION takes width,height, and INTEGER takes a whole
	 * number.
	 */
	private static final String XML = "<registry name=\"dcsl\"><registry name=\"frames\">"
		+ "<key name=\"class\" value=\"a.B\"/><key name=\"size\" type=\"DIMENSION\" value=\"1024,768\"/>"
		+ "<key name=\"count\" type=\"INTEGER\" value=\"3\"/></registry></registry>";

	@Test
	void loadsTypedKeysAndSavesThemBack() throws Exception
	    {
		LocalRegistry registry = new LocalRegistry(new Object());
		RegistrySerializerFactory.newSerializer().load(registry, new StringReader(XML));
		// The root registry takes its name from the outer element.
		assertEquals("dcsl", registry.getName());
		assertEquals("a.B", registry.getEntry("frames").getKey("class").stringValue());
		assertEquals(new Dimension(1024, 768), registry.getEntry("frames").getKey("size").getValue());

		StringWriter out = new StringWriter();
		RegistrySerializerFactory.newSerializer().save(registry, out);
		LocalRegistry reloaded = new LocalRegistry(new Object());
		RegistrySerializerFactory.newSerializer().load(reloaded, new StringReader(out.toString()));
		// The reload goes through a new serializer, so only what was written into the text carries
		// the type.
		assertEquals(3, reloaded.getEntry("frames").getKey("count").intValue());
	    }
    }
