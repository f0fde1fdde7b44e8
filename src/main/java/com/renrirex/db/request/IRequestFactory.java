/*
 * Looks up the rows of a named child table that belong to a given parent row.
 */
package com.renrirex.db.request;

import com.renrirex.db.objects.Database;
import com.renrirex.db.objects.Row;

public interface IRequestFactory {
  
  public Row getChild(Database db, Row parent, String childTableName);
  
  public Iterable<Row> getChildren(Database db,Row parent, String childTableName);
  
}
