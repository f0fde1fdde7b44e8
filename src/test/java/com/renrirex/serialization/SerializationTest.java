/*
 * Builds a small ObjectNode tree and looks up children and properties by name. It then writes a
 * text file in ISO-8859-1 and reads it back unchanged.
 */
package com.renrirex.serialization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.renrirex.serialization.tree.IObjectNode;
import com.renrirex.serialization.tree.ObjectAttributes;
import com.renrirex.serialization.tree.ObjectNode;

class SerializationTest
    {
	@TempDir
	Path dir;

	@Test
	void buildsNodeTreesAndWritesTextInItsCharset() throws Exception
	    {
		ObjectNode root = new ObjectNode("mur");
		ObjectNode wall = new ObjectNode("voile");
		ObjectAttributes height = new ObjectAttributes();
		height.setOAName("hauteur");
		height.setOAValue("3.5");
		wall.addONProperty(height);
		root.addONChild(wall);
		root.addONChild(new ObjectNode("semelle"));

		// Children keep the order they were added, so semelle, added second, has index 1.
		assertEquals(1, root.getONChildIndex("semelle"));
		IObjectNode found = root.getONChild("voile");
		assertEquals("3.5", found.getONProperty("hauteur").getOAValue());
		// An unknown child name gives null rather than an exception.
		assertNull(root.getONChild("rideau"));

		// The non-ASCII file name checks that the path itself is handled too.
		File file = dir.resolve("é.txt").toFile();
		TextUtilities.write(ObjectSerializer.s_ISO_8859_1, file, "hauteur = 3,5 m²");
		// The 16 characters take 16 bytes because ISO-8859-1 stores ² in one byte, where UTF-8
		// would need two.
		assertEquals(16, file.length());
		assertEquals("hauteur = 3,5 m²", TextUtilities.read(ObjectSerializer.s_ISO_8859_1, file));
	    }
    }
