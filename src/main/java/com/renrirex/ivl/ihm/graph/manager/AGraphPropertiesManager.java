package com.renrirex.ivl.ihm.graph.manager;

import com.renrirex.ihm.ex.properties.APropertiesManager;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.properties.IVLBuilder;
import com.renrirex.ivl.ihm.properties.IVLCloner;

/**
 * Class AGraphPropertiesManager
 */

public abstract class AGraphPropertiesManager extends APropertiesManager
    implements IGraphPropertiesManager {

  private IGraphDocument m_Parent = null;

  /**
   * Constructor for the AGraphPropertiesManager object
   *
   * @param doc  the graph document whose properties are managed
   */
  public AGraphPropertiesManager(IGraphDocument doc) {
    // The document's root frame must already be set and have a parent frame, which the superclass
    // is built on. The title is taken from the root frame once, here.
    super(doc.getRootFrame().getParentFrame());
    setParentDocument(doc);
    // The builder and cloner are set before createManager() runs.
    setBuilder(new IVLBuilder());
    setCloner(new IVLCloner());
    createManager();
    setRootTitle("Propriétés du graphique : " + doc.getRootFrame().getTitle());
  }

  /**
   * Sets the parentDocument attribute of the AGraphPropertiesManager object
   *
   * @param doc  The new parentDocument value
   */
  public void setParentDocument(IGraphDocument doc) {
    m_Parent = doc;
  }

  /**
   * Gets the parentDocument attribute of the AGraphPropertiesManager object
   *
   * @return   The parentDocument value
   */
  public IGraphDocument getParentDocument() {
    return m_Parent;
  }

  /**
   * Tells whether a parent document is set
   *
   * @return   true if the parent document is not null
   */
  public boolean hasParentDocument() {
    return (m_Parent != null);
  }


}
