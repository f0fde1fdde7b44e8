/*
 * Checks that loadDatas, on a reader pointed at a file that does not exist, throws
 * FileNotFoundException rather than any other error.
 */
package com.renrirex.ivl.core.reader;

import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.jupiter.api.Test;

class BasicDataReaderTest
    {
	@Test
	void loadingAMissingFileReportsItAsNotFound()
	    {
		BasicDataReader reader = new BasicDataReader();
		reader.setFile(new File("introuvable.txt"));
		assertThrows(FileNotFoundException.class, reader::loadDatas);
	    }
    }
