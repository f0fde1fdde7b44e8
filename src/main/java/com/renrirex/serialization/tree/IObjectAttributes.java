/*
 * Contract for a named string attribute attached to a tree node.
 */
package com.renrirex.serialization.tree;

public interface IObjectAttributes
{
  public void   setOAName(String name);
  public String getOAName();
  public void   setOAValue(String value);
  public String getOAValue();
};
