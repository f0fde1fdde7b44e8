package com.renrirex.db.factories;

import com.renrirex.db.objects.Database;
import com.renrirex.db.objects.DefaultDB;

/**
 * fabrique par défaut d'instance de Database
 */
public class DefaultDBFactory implements IDBFactory
{
    /**
     * Each call builds a new DefaultDB; nothing is cached or shared.
     */
    public Database newDB(String name)
    {
        return new DefaultDB(name);
    }
}
