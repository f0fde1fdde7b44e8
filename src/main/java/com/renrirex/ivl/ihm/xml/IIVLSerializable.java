/*
 * Contract for objects saved to and rebuilt from ObjectNode trees.
 */
package com.renrirex.ivl.ihm.xml;

import com.renrirex.serialization.tree.ObjectNode;

public interface IIVLSerializable
{
  public abstract void initialize(ObjectNode node, Object param);
  public abstract ObjectNode generate();
}
