/*
 * Builds the property tree for a graph document's selection and writes edited values back.
 * initializeProperties walks the selection, adding a node per group and letting
 * ObjectPropertiesBuilder make one property group per object. applyPropertiesChange walks the
 * selection again in the same order and finds each object's group by a key based on its position.
 * It then has the builder apply that group, redraws the document and refreshes the tree.
 */
package com.renrirex.ivl.ihm.properties;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.AObject;
import com.renrirex.graphic.core.groups.Group;
import com.renrirex.ihm.ex.properties.APropertiesManager;
import com.renrirex.ihm.ex.properties.core.GroupProperty;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.ivl.ihm.graph.document.Graph2DDocument;

public class ObjectPropertiesManager extends APropertiesManager
{

  public ObjectPropertiesManager(Graph2DDocument doc,IIterator selection)
  {
      super(doc.getRootFrame().getParentFrame());
      setDocument(doc);
      setBuilder(new IVLBuilder());
      setCloner(new IVLCloner());
      //Propriete
      setObjectBuilder(new ObjectPropertiesBuilder(this));
      setSelection(selection);
      createManager();
      setTitle("Propriétés de la sélection");
      setRootTitle("Sélection");
      setDefaultVisible(false);
  }

  public void applyPropertiesChange(boolean update)
  {
    // Keys restart at OBJ0 on every apply. The lookup relies on this numbering and the traversal
    // order matching those used when the groups were first created.
    m_KIndex=0;
    applyProperties(getSelection());
    getDocument().updateGraphic();
    // The tree is refreshed after applying because the builder renames plot nodes from their
    // edited names.
    super.updateTree();
  }

  public void initializeProperties()
  {
    buildProperties(getSelection(), null);
  }

  private void buildProperties(IIterator iter, GroupProperty noeud)
  {
    AObject current=null;
    IProperty prop=null;

    iter.start();
    while (!iter.exhausted())
    {
      current=(AObject)iter.getItem();
      // A group gets its own node, and its members are added under that node by recursion, so
      // nesting in the tree follows the nesting of groups.
      if (current instanceof Group) {
        // On ajoute un noeud pour un groupe
        prop=buildGroupNode();
        buildProperties(((Group)current).getItems(),(GroupProperty)prop);
      }
      else
        prop=getObjectBuilder().makeProperty(current);
      addObjectProperty(prop,noeud);
      iter.next();
    }
  }

  private void addObjectProperty(IProperty prop,GroupProperty pere)
  {
    // A null parent places the property at the top level of the tree.
    if (pere==null)
      addProperty(prop);
    else
      addProperty(prop,pere);
  }

  private GroupProperty buildGroupNode()
  {
    // The first group node gets the key GROUP0 and the caption "Groupe 1". The counter keeps
    // growing for the manager's lifetime.
    GroupProperty result=new GroupProperty("GROUP"+m_GIndex,"Groupe "+(m_GIndex+1));
    m_GIndex++;
    return result;
  }

  private void applyProperties(IIterator iter)
  {
    AObject current=null;
    GroupProperty prop=null;

    iter.start();
    while (!iter.exhausted())
    {
      current=(AObject)iter.getItem();
      // Groups use no key; only leaf objects advance the counter, in the same depth-first order as
      // buildProperties.
      if (current instanceof Group)
        applyProperties(((Group)current).getItems());
      else
      {
        // The cast expects the key to map to the GroupProperty that the builder created for that
        // object.
        prop=(GroupProperty)getProperty(getObjectKey());
        getObjectBuilder().setObjectProperties(current,prop);
      }
      iter.next();
    }
  }

  private String getObjectKey()
  {
    String result=ObjectPropertiesBuilder.S_OBJECT_KEY;
    result+=m_KIndex;
    m_KIndex++;
    return result;
  }

  protected void setSelection(IIterator selection)
  {
    m_Selection=selection;
  }

  protected IIterator getSelection()
  {
    return m_Selection;
  }

  protected boolean hasSelection()
  {
    return (m_Selection!=null);
  }

  protected ObjectPropertiesBuilder getObjectBuilder()
  {
    return m_OBuilder;
  }

  protected void setObjectBuilder(ObjectPropertiesBuilder oBuilder)
  {
    m_OBuilder=oBuilder;
  }

  protected boolean hasObjectBuilder()
  {
    return (m_OBuilder!=null);
  }

  protected Graph2DDocument getDocument()
  {
    return m_Doc;
  }

  protected void setDocument(Graph2DDocument doc)
  {
    m_Doc=doc;
  }

  private ObjectPropertiesBuilder m_OBuilder=null;
  private IIterator m_Selection=null;
  private Graph2DDocument m_Doc=null;
  private int m_GIndex=0;
  private int m_KIndex=0;
}
