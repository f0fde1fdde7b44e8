/*
 * Answers child-row lookups by passing every row of the named child table through a
 * RowFilterOperatorChildren built around the parent row.
 */
package com.renrirex.db.request;

import com.renrirex.db.exceptions.TableNotFoundException;
import com.renrirex.db.objects.Database;
import com.renrirex.db.objects.Row;
import com.renrirex.db.operators.RowFilterOperatorChildren;

public class SimpleRequestFactory implements IRequestFactory {

  @Override
  public Row getChild(Database db,Row parent, String childTableName) {  
    // Takes the first row yielded by getChildren, so it shares the table lookup and its failure
    // handling.
    return getChildren(db, parent, childTableName).iterator().next();
  }

  @Override
  public Iterable<Row> getChildren(Database db,Row parent, String childTableName){
    try {
      return new RowFilterOperatorChildren(db.getTable(childTableName).getRows(),parent);
    } catch (TableNotFoundException ex) {
      // A missing child table is rethrown as an unchecked exception that wraps the
      // TableNotFoundException, so callers need no throws clause.
      throw new RuntimeException(ex);
    }
  }
  
}
