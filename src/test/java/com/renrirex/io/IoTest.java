/*
 * Tests three io helpers: the recent-files FileList, the image writer in com.renrirex.io.image and
 * LockeableFile. Files go into a JUnit temporary directory.
 */
package com.renrirex.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IoTest
    {
	@TempDir
	Path dir;

	@Test
	void recentFilesListKeepsTheNewestOnTop()
	    {
		FileList list = new FileList();
		int[] events = { 0 };
		list.addChangeListener(e -> events[0]++);
		list.setNbFileMax(3);
		// Pushing a, b, c, a, d with a limit of 3 moves the repeated a back to the top and drops
		// b, the oldest, which leaves d, a, c.
		for (String name : new String[] { "a", "b", "c", "a", "d" })
			list.pushOnTop(new File(name));
		assertEquals(3, list.count());
		assertEquals(new File("d"), list.getFile(0));
		assertEquals(new File("a"), list.getFile(1));
		assertEquals(new File("c"), list.getFile(2));
		assertFalse(list.hasFile(new File("b")));
		list.setNbFileMax(1);
		assertEquals(1, list.count());
		// The listener is added first, so the five pushes and both setNbFileMax calls together
		// must produce exactly six events.
		assertEquals(6, events[0]);
	    }

	@Test
	void savesImagesInEachFormat() throws Exception
	    {
		BufferedImage image = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		image.setRGB(3, 4, 0xFF0000);
		for (String format : new String[] { "png", "jpg", "bmp", "gif" })
		    {
			File file = dir.resolve("graph." + format).toFile();
			assertTrue(com.renrirex.io.image.ImageIO.write(image, format, file.getPath()), format);
			BufferedImage read = javax.imageio.ImageIO.read(file);
			assertEquals(20, read.getWidth(), format);
			assertEquals(10, read.getHeight(), format);
		    }
		// An unknown format name makes write return false rather than throw.
		assertFalse(com.renrirex.io.image.ImageIO.write(image, "xyz", dir.resolve("graph.xyz").toString()));
	    }

	@Test
	void lockedFileHasOneOwner()
	    {
		String path = dir.resolve("data.mur").toString();
		LockeableFile first = new LockeableFile(path);
		LockeableFile second = new LockeableFile(path);
		assertTrue(first.lockFile());
		// A second handle on the same path sees the lock taken through the first, and only the
		// handle that locked the file can unlock it.
		assertTrue(second.isLock());
		assertFalse(second.lockFile());
		assertFalse(second.unlockFile());
		assertTrue(first.unlockFile());
		assertFalse(second.isLock());
	    }
    }
