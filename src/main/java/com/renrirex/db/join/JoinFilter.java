package com.renrirex.db.join;

import com.renrirex.db.objects.Row;
import com.renrirex.db.objects.Table;

import java.util.Iterator;

/**
 * <b>Nom ::</b> JoinFilter<br>
 * <b>Description ::</b> Filtre particulier. Dans une jointure, le filtre pour
 * une table doit être réversé à la ligne courante de "tet seulement de celle
 * de la" table précédente.<br>
 * 
 */

public abstract class JoinFilter
{
  /**
   * row is the JoinRow holding the current rows of the preceding tables. The result iterates the
   * matching rows of table.
   */
  public abstract Iterator<Row> iterator(Row row, Table table);
}
