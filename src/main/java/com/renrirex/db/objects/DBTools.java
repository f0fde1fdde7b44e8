/*
 * Declares a class with no fields or methods.
 */
package com.renrirex.db.objects;

public class DBTools
{
}
