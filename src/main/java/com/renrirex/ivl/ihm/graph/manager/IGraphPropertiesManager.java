/*
 * Contract linking a graph's property manager to its document, plus the property keys for axis
 * fonts shared by every graph type.
 */
package com.renrirex.ivl.ihm.graph.manager;

import com.renrirex.ivl.ihm.graph.document.IGraphDocument;

public interface IGraphPropertiesManager {
  public void setParentDocument(IGraphDocument doc);

  public IGraphDocument getParentDocument();

  public boolean hasParentDocument();

  /**
   * Shared keys let each concrete properties manager store its axis fonts under the same names.
   */
  public static String s_ABSCISSE_FONT = "ABS_FONT";

  public static String s_ORDONNEE_FONT = "ORD_FONT";

  public static String s_Z_FONT = "Z_FONT";
}
