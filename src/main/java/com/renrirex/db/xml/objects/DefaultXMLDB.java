/*
 * DefaultDB subtype that only forwards its two constructors to the parent.
 */
package com.renrirex.db.xml.objects;

import com.renrirex.db.objects.DefaultDB;

public class DefaultXMLDB extends DefaultDB
{	
	
	public DefaultXMLDB()
	{
		super();
	}

	public DefaultXMLDB(String name)
	{
		super(name);
	}
}
