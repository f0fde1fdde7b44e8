/*
 * Contract for a serializer that writes and reads an object tree and builds its nodes and
 * name-value attributes.
 */
package com.renrirex.serialization;

import com.renrirex.serialization.tree.IObjectAttributes;
import com.renrirex.serialization.tree.IObjectNode;


public interface IObjectSerializer
  {
  void write() throws Exception;

  void read() throws Exception;

  IObjectNode makeNode(IObjectNode parent, String name, int index);

  IObjectAttributes makeAttributs(IObjectNode parent, String name,
      String value);

  }
