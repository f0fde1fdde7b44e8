/*
 * Table subtype that adds no members of its own.
 */
package com.renrirex.db.objects;

public interface IMutableTable
    extends Table
{

}
