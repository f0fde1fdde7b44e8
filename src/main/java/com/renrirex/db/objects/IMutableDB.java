/*
 * Database that also accepts an existing table through addTable.
 */
package com.renrirex.db.objects;

public interface IMutableDB
    extends Database
{

    void addTable(Table r);
}
