/*
 * Filters table rows Excel-style by holding, for each field, a list of values to hide. add,
 * removeFilter, clearFilter and clear edit that per-field map, and accept tests a row against it.
 * A row passes only if none of its field values matches any listed value, so an empty map accepts
 * every row.
 */
package com.renrirex.db.filters;

import com.renrirex.db.objects.Field;
import com.renrirex.db.objects.Row;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Filtre utilisée par les tables à l'exemple d'Excel
 */
public class ExcelLikeRowFilter implements RowFilter
{
    public boolean accept(Row row)
    {
        boolean result = true;
        for (Field f : m_Filter.keySet())
        {
            for (Object value : m_Filter.get(f))
            {
                Object lValue = row.getValue(f);
                // A null row value is rejected only when null itself is listed; for field Color
                // with list [red, blue], a row with green passes, and one with red stops the scan
                // at once.
                if (lValue == null)
                {
                    result = value != null;
                }
                else
                {
                    result = !lValue.equals(value);
                }
                if (!result)
                {
                    break;
                }
            }
            if (!result)
            {
                break;
            }
        }
        return result;
    }

    /**
     * Creates the field's list on first use and ignores a value already present by equals, so no
     * list holds duplicates.
     */
    public void add(Field f, Object value)
    {
        List<Object> l = m_Filter.get(f);
        if (l == null)
        {
            l = new ArrayList<Object>();
            m_Filter.put(f, l);
        }
        if (!l.contains(value))
        {
            l.add(value);
        }
    }

    public void clear()
    {
        m_Filter.clear();
    }

    /** supprime tous les filtres associés à un champ
     * @param field le champ pour lequel on veut supprimer tous les filtres
     */
    public void clearFilter(Field field)
    {
        // Empties the list but leaves the field as a key in the map.
        List<Object> l = m_Filter.get(field);
        if (l != null)
        {
            l.clear();
        }
    }

    /**
     * True as soon as any field has an entry in the map, even one whose list has been emptied.
     */
    public boolean isFiltering()
    {
        return m_Filter.size() > 0;
    }

    public boolean isFiltering(Field field)
    {
        List<Object> l = m_Filter.get(field);
        return l != null && l.size() != 0;
    }

    public boolean isFiltering(Field field, Object value)
    {
        List<Object> l = m_Filter.get(field);
        boolean result;
        if (l != null)
        {
            result = l.contains(value);
        }
        else
        {
            result = false;
        }
        return result;
    }

    /** supprime le filtre d'une cellule en particulier
     * @param field champ à supprimer
     * @param value valeur à supprimer
     */
    public void removeFilter(Field field, Object value)
    {
        List<Object> l = m_Filter.get(field);
        if (l != null)
        {
            l.remove(value);
        }
    }

    /**
     * Writes each field as its name, its value count, then each value preceded by a comma, e.g.
     * Color,2,,red,blue; fields appear in HashMap order.
     */
    public String toString()
    {
        StringBuffer result = new StringBuffer();
        boolean starting = true;
        for (Field f : m_Filter.keySet())
        {
            if (starting)
            {
                starting = false;
            }
            else
            {
                result.append(",");
            }
            result.append(f.getDBObjectName());
            result.append(",");
            List<Object> values = m_Filter.get(f);
            result.append(values.size());
            result.append(",");
            for (Object value : values)
            {
                result.append(",");
                result.append(value);
            }
        }
        return result.toString();
    }

    private HashMap<Field, List<Object>> m_Filter = new HashMap<Field, List<Object>>();
}
