package com.renrirex.db.factories;

import com.renrirex.db.objects.Database;

/**
 * fabrique d'instance de database
 */
public interface IDBFactory
{
    /**
     * Lets callers choose which Database implementation is created for a given name.
     */
    Database newDB(String name);
}
