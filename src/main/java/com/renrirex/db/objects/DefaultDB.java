/*
 * In-memory database keeping its tables in a Hashtable keyed by table name. createTable obtains a
 * table from the overridable newTable factory, names it and registers it through addTable.
 * newRelation resolves both ends of a relation through getTable.
 */
package com.renrirex.db.objects;

import com.renrirex.db.exceptions.FieldNotFoundException;
import com.renrirex.db.exceptions.TableNotFoundException;
import com.renrirex.util.Pair;

import java.util.Hashtable;

public class DefaultDB
    implements IMutableDB
{

    public DefaultDB()
    {
    }

    public DefaultDB(String name)
    {
        m_Name = name;
    }

    @Override
    public String getDBObjectName()
    {
        return m_Name;
    }

    @Override
    public void setDBObjectName(String name)
    {
        m_Name = name;
    }

    @Override
    public Table getTable(String name)
        throws TableNotFoundException
    {
        Table result = m_Tables.get(name);
        if (result == null) {
            throw new TableNotFoundException(name);
        }
        return result;
    }

    @Override
    public void addTable(Table r)
    {
        // The key is the name at insertion time, so renaming a table afterwards does not rekey it.
        // A second table with the same name replaces the first, and Hashtable rejects a null name
        // with NullPointerException.
        m_Tables.put(r.getDBObjectName(), r);
    }

    @Override
    public Table createTable(String name)
    {
        // The duplicate check runs only with assertions enabled; otherwise addTable replaces the
        // existing table.
        assert !m_Tables.keySet().contains(name)
            : "la table '" + name + "' existe déjà";
        Table result = newTable();
        result.setDBObjectName(name);
        addTable(result);
        return result;
    }

    @Override
    public Relation newRelation(String s1, String s2)
        throws FieldNotFoundException, TableNotFoundException
    {
        // Each argument has the form "table.field"; for example, "Order.customer" gives table
        // Order and field customer. Text without a dot throws ArrayIndexOutOfBoundsException.
        String[] id1 = s1.split("\\.");
        String[] id2 = s2.split("\\.");
        Table t1 = getTable(id1[0]);
        Field f1 = t1.getField(id1[1]);
        Table t2 = getTable(id2[0]);
        Field f2 = t2.getField(id2[1]);
        Relation result = new Relation(
            new Pair<Table, Field>(t1, f1),
            new Pair<Table, Field>(t2, f2));
        return result;
    }

    /**
     * Subclasses override this to make createTable produce another Table implementation.
     */
    protected Table newTable()
    {
        return new DefaultTable();
    }
    private String m_Name = "";
    private Hashtable<String, Table> m_Tables = new Hashtable<>();
}
