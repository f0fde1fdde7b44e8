package com.renrirex.db.factories;

import com.renrirex.db.objects.Database;

/**
 * Static access to the database factory in use (DefaultDBFactory unless another is set).
 */
public class DBFactory
{
    private static IDBFactory s_Factory = new DefaultDBFactory();

    public static Database newDB(String name)
    {
        return s_Factory.newDB(name);
    }
}
