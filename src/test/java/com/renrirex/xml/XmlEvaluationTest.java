/*
 * Round-trips a generated document from DOM to a file, through JDOM to a second file, and back
 * through DOM to a third file. It checks that each file still holds three book entries.
 */
package com.renrirex.xml;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.renrirex.xml.evaluation.Constants;
import com.renrirex.xml.evaluation.DOMEvaluationTools;
import com.renrirex.xml.evaluation.JDOMEvaluationTools;

class XmlEvaluationTest
    {
	@TempDir
	Path dir;

	private static long books(Path file) throws Exception
	    {
		// Splitting with limit -1 keeps trailing empty pieces, so n matches give n+1 pieces; for
		// example "a isbn=\"123-456-x\" b" splits in 2, counting 1.
		return Files.readString(file).split("isbn=\"123-456-", -1).length - 1;
	    }

	@Test
	void domDocumentReadsBackWithJdomAndBack() throws Exception
	    {
		// This static size sets how many entries genere builds, and it stays set for the rest of
		// the JVM.
		Constants.s_DOCDefaultSize = 3;
		Path dom = dir.resolve("dom.xml"), jdom = dir.resolve("jdom.xml"), back = dir.resolve("back.xml");
		DOMEvaluationTools domTools = new DOMEvaluationTools();
		domTools.genere();
		domTools.save(dom.toString());
		JDOMEvaluationTools jdomTools = new JDOMEvaluationTools();
		jdomTools.load(dom.toString());
		jdomTools.save(jdom.toString());
		domTools = new DOMEvaluationTools();
		domTools.load(jdom.toString());
		domTools.save(back.toString());
		assertEquals(3, books(dom));
		assertEquals(3, books(jdom));
		assertEquals(3, books(back));
	    }
    }
