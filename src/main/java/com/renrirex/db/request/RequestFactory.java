/*
 * Static entry point that passes child-row lookups to one shared IRequestFactory, a
 * SimpleRequestFactory created when the class loads.
 */
package com.renrirex.db.request;

import com.renrirex.db.objects.Database;
import com.renrirex.db.objects.Row;

public class RequestFactory {

  public static Row getChild(Database db,Row parent, String childTableName) {
    return s_Instance.getChild(db, parent, childTableName);
  }
  
  public static Iterable getChildren(Database db, Row parent, String childTableName) {
    return s_Instance.getChildren(db, parent, childTableName);
  }
  
  public static IRequestFactory getInstance() {
    return s_Instance;
  }

  /**
   * This is the only instance used by both static lookups, and getInstance hands out this same
   * object.
   */
  private static IRequestFactory s_Instance = new SimpleRequestFactory();
  
}
