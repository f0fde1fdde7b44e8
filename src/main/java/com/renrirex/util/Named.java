package com.renrirex.util;

/**
 * An interface that defines named item.
 * 
 * 
 */
public interface Named
{
    String getName();
    void setName(String name);
}
