/*
 * Checks the Environnement settings file: nested sections, typed values, writing back, recovery
 * after a syntax error, and failures when writing. The helper points the shared environment at a
 * file, then fetches it and loads it, and this order of steps is needed.
 */
package com.renrirex.env;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EnvironnementTest
    {
	@TempDir
	Path dir;

	private Environnement load(Path file) throws Exception
	    {
		Environnement.setEnv(file.toString());
		Environnement env = Environnement.getEnv();
		env.loadEnv();
		return env;
	    }

	@Test
	void readsNestedSectionsAndWritesThemBack() throws Exception
	    {
		Path file = dir.resolve("test.env");
		// A section opens with [name and closes with ]; each value ends with a semicolon, strings
		// are quoted, Vrai and Faux read as booleans, and 3.14159 reads as a double.
		Files.writeString(file, "[Section-Exemple1\n  Valeur1 = 10;\n  Valeur2 = \"Toto titi\";\n"
			+ "  [Section-Exemple2\n    Valeur4 = Faux;\n    Valeur5 = Vrai;\n  ]\n  Valeur3 = 3.14159;\n]\n"
			+ "[Shortcuts ]\n");
		Environnement env = load(file);
		// Lookups start from the root, and setCurrentSection moves into a child, so
		// Section-Exemple2 is reached from Section-Exemple1.
		env.toRootSection();
		assertTrue(env.hasSection("Shortcuts"));
		env.setCurrentSection("Section-Exemple1");
		env.setProperty("Valeur1", 11);
		env.storeEnv();

		env = load(file);
		env.toRootSection();
		env.setCurrentSection("Section-Exemple1");
		assertEquals(11, env.getProperty("Valeur1"));
		assertEquals("Toto titi", env.getProperty("Valeur2"));
		assertEquals(3.14159, env.getProperty("Valeur3"));
		env.setCurrentSection("Section-Exemple2");
		assertEquals(Boolean.FALSE, env.getProperty("Valeur4"));
		assertEquals(Boolean.TRUE, env.getProperty("Valeur5"));
	    }

	@Test
	void reportsSyntaxErrorAndKeepsWhatCameBefore() throws Exception
	    {
		Path file = dir.resolve("bad.env");
		Files.writeString(file, "[A\n x = 1;\n y = ;\n]\n");
		PrintStream err = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Error output is captured so the syntax message can be checked, and the finally block
		// restores it even if loading throws.
		System.setErr(new PrintStream(captured, true));
		Environnement env;
		try {
			env = load(file);
		} finally {
			System.setErr(err);
		}
		assertTrue(captured.toString().contains("Syntax error"), captured.toString());
		// The value read before the bad line is kept, and the bad one is absent.
		assertEquals(1, env.getProperty("x"));
		assertEquals(null, env.getProperty("y"));
	    }
    
	@Test
	void failedWriteIsReportedToTheCaller() throws Exception
	    {
		Path file = dir.resolve("test.env");
		Files.writeString(file, "[A\n x = 1;\n]\n");
		Environnement env = load(file);
		Files.delete(file);
		// Replacing the file with a directory makes the write fail.
		Files.createDirectory(file);
		assertThrows(UncheckedIOException.class, env::storeEnv);

		// /dev/full can be opened, but every write to it fails with no space left, which gives a
		// second kind of write failure.
		Environnement.setEnv("/dev/full");
		env = Environnement.getEnv();
		env.createNewSection("A");
		assertThrows(UncheckedIOException.class, env::storeEnv);
	    }
    }
