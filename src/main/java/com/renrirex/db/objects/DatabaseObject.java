/*
 * Common contract for model objects that carry a settable name, such as Field and Index.
 */
package com.renrirex.db.objects;

public interface DatabaseObject
{

    String getDBObjectName();

    void setDBObjectName(String name);
}
