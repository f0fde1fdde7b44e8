/*
 * Loads XML from a byte stream or reader into a Database, returning a Row.
 */
package com.renrirex.db.xml;

import com.renrirex.db.objects.Database;
import com.renrirex.db.objects.Row;

import java.io.InputStream;
import java.io.Reader;

public interface IXMLLoader
{
	Row load(InputStream is, Database db);
	
	Row load(Reader rd, Database db);

}
