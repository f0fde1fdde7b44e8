/*
 * Contract for a named database: look up a table by name, failing with TableNotFoundException;
 * create a table; and build a Relation between two named fields.
 */
package com.renrirex.db.objects;

import com.renrirex.db.exceptions.FieldNotFoundException;
import com.renrirex.db.exceptions.TableNotFoundException;

public interface Database
    extends DatabaseObject
{

    Table getTable(String name)
        throws TableNotFoundException;

    Table createTable(String name);

    Relation newRelation(String source, String target)
        throws FieldNotFoundException, TableNotFoundException;
}
