package com.renrirex.db.filters;

import com.renrirex.db.objects.Row;

/**
 * Filtre utilisée par les tables
 */
public interface RowFilter
{
    boolean accept(Row row);
}
