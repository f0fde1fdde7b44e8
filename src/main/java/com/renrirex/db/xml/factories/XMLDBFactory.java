/*
 * Factory whose newDB returns a DefaultXMLDB with the given name, typed as a plain Database.
 */
package com.renrirex.db.xml.factories;

import com.renrirex.db.factories.IDBFactory;
import com.renrirex.db.objects.Database;
import com.renrirex.db.xml.objects.DefaultXMLDB;

public class XMLDBFactory implements IDBFactory
{
	@Override
	public Database newDB(String name)
	{
		return new DefaultXMLDB(name);
	}
}
