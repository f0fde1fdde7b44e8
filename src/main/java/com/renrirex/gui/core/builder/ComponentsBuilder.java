/*
 * Keeps the catalogue of ComponentDef entries that a GUI builder offers, and uses it to name
 * components, build property trees and recreate components. Each def is stored twice, in insertion
 * order for index and name lookups and in a repository keyed by the model's class so that a live
 * component can find its def. create fills the catalogue with the standard Swing and custom
 * components. autoName, getProperties and reloadProperties walk component trees recursively, and a
 * separate JavaObjectManager has to be set before makeModel can create a component from a type
 * name.
 */
package com.renrirex.gui.core.builder;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.gui.core.GUIConstants;
import com.renrirex.gui.core.components.JEditableComboBox;
import com.renrirex.gui.core.components.text.JEditableTextField;
import com.renrirex.gui.core.properties.ComponentProperties;
import com.renrirex.gui.core.properties.IProperties;
import com.renrirex.gui.core.properties.IPropertiesRootModel;
import com.renrirex.gui.panel.JComponentGroup;
import com.renrirex.reflection.JavaObjectManager;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextArea;

public class ComponentsBuilder
{
  public ComponentsBuilder()
  {}

  public int getCount()
  {
    return m_ComponentDefs.getCount();
  }

  public ComponentDef getDef(int i)
  {
    return (ComponentDef) m_ComponentDefs.getItem(i);
  }

  /**
   * Linear scan that returns the first def whose name matches exactly, or null; the order comes
   * from the order of addDef calls.
   */
  public ComponentDef getDef(String name)
  {
    ComponentDef result = null;
    int i, count;

    for (i = 0, count = getCount(), i = 0;
         (result == null) && (i < count);
         i++)
    {
      result = getDef(i);
      if (result.getName().compareTo(name) != 0)
      {
        result = null;
      }
    }
    return result;
  }

  /**
   * Compares against the fully qualified class name, e.g. "javax.swing.JButton".
   */
  public ComponentDef getDefByClassName(String className)
  {
    ComponentDef result = null;
    int i, count;

    for (i = 0, count = getCount(), i = 0; (result == null) && (i < count); i++)
    {
      result = getDef(i);
      if (result.getComponent().getClass().getName().compareTo(className) != 0)
      {
        result = null;
      }
    }
    return result;
  }

  /**
   * The lookup key is the component's runtime class, the same key addDef stores under.
   */
  public ComponentDef getDef(Component cmp)
  {
    return (ComponentDef) m_ComponentDefsByClassRep.getItem(cmp.getClass());
  }

  /**
   * The def must already hold a model component, since its class becomes the repository key.
   */
  public void addDef(ComponentDef def)
  {
    m_ComponentDefs.append(def);
    m_ComponentDefsByClassRep.insert(def.getComponent().getClass(), def);
  }

  public void setObjectManager(JavaObjectManager jom)
  {
    m_ObjectManager = jom;
  }

  public JavaObjectManager getObjectManager()
  {
    return m_ObjectManager;
  }

  public boolean hasObjectManager()
  {
    return m_ObjectManager != null;
  }

  /**
   * Registers the seven built-in defs; this order fixes their indices for getDef(int).
   */
  public void create()
  {
    addComponentGroup();
    addButton();
    addTextArea();
    addLabel();
    addDefaultComboBox();
    addEditableTextField();
    addEditableComboBox();
  }

  public void addTextArea()
  {
    Component cmp = new JTextArea();

    cmp.setSize(GUIConstants.s_DefaultTextEditSize);
    addDef(new ComponentDef("Zone de texte", cmp));
  }

  public void addEditableTextField()
  {
    Component cmp = new JEditableTextField();

    cmp.setSize(GUIConstants.s_DefaultTextEditSize);
    addDef(new ComponentDef("Zone de texte (Editable)", cmp));
  }

  public void addButton()
  {
    Component cmp = new JButton();

    cmp.setSize(GUIConstants.s_DefaultButtonSize);
    addDef(new ComponentDef("Bouton", cmp));
  }

  public void addLabel()
  {
    Component cmp = new JLabel();

    cmp.setSize(GUIConstants.s_DefaultTextEditSize);
    addDef(new ComponentDef("Label", cmp));
  }

  public void addComponentGroup()
  {
    Component cmp = null;

    cmp = new JComponentGroup();
    cmp.setSize(GUIConstants.s_DefaultPaneEditSize);
    addDef(new ComponentDef("Groupe", cmp));
  }
  public void addDefaultComboBox()
  {
    JComboBox box = new JComboBox(new String[]
                                            {"Choix 1", "Choix 2"});

    box.setSelectedItem("Choix 1");

    box.setSize(GUIConstants.s_DefaultPaneEditSize);

    addDef(new ComponentDef("Combo", box));
  }

  public void addEditableComboBox()
  {
	 JEditableComboBox box = new JEditableComboBox();
    box.setSize(GUIConstants.s_DefaultPaneEditSize);
    addDef(new ComponentDef("ComboxEditable", box));
  }

  public void autoName(Component cmp)
  {
    autoName(cmp, cmp);
  }

  /**
   * Only unnamed components get a name, rooted on their def's name or "Composant", and uniqueness
   * is always checked against the whole tree under parent. Children are handled after their
   * container, so two unnamed buttons in one panel become Bouton1 and then Bouton2, because the
   * first is already named when the second is searched.
   */
  public void autoName(Component parent, Component cmp)
  {
    if (cmp.getName() == null)
    {
      ComponentDef def = getDef(cmp);
      String root = "Composant";

      if (def != null)
      {
        root = def.getName();
      }
      cmp.setName(ComponentDef.makeName(root, parent));
      if (def != null)
      {
        def.onAutoName(cmp);
      }
    }
    if (cmp instanceof Container)
    {
      int i, count;
      Container cont = (Container) cmp;

      for (i = 0, count = cont.getComponentCount(), i = 0; i < count; i++)
      {
        autoName(parent, cont.getComponent(i));
      }
    }
  }

  /**
   * A component with a def delegates to that def; an unregistered container gets default
   * properties plus its children's, added from the last child to the first; anything else yields
   * null.
   */
  public IProperties getProperties(IPropertiesRootModel prm, Component cmp)
  {
    IProperties result = null;
    ComponentDef def = getDef(cmp);

    if (def != null)
    {
      result = def.getProperties(prm, cmp);
    }
    else if (cmp instanceof Container)
    {
      result = ComponentDef.makeDefaultProperties(prm, null, cmp);
      Container cont = (Container) cmp;
      Component[] cmps = cont.getComponents();
      int i, count;

      for (i = 0, count = cmps.length, i = count - 1; i >= 0; i--)
      {
        result.addChild(getProperties(prm, cmps[i]));
      }
    }
    return result;
  }

  /**
   * Only containers are handled: the existing children are cleared once, then rebuilt from the
   * current child components in reverse index order, as in getProperties.
   */
  public void reloadProperties(IPropertiesRootModel prm, Component cmp, IProperties prop)
  {
    if (cmp instanceof Container)
    {
      Container cont = (Container) cmp;
      Component[] cmps = cont.getComponents();
      int i, count;

      for (i = 0, count = cmps.length, i = count - 1,
           prop.clearChildren();
           i >= 0; i--)
      {
        prop.addChild(getProperties(prm, cmps[i]));
      }
    }
  }

  public IProperties getSerializableProperties(IPropertiesRootModel prm, Component cmp)
  {
    IProperties result = getProperties(prm, cmp);

    addSerializableProperties(result);
    return result;
  }

  /**
   * The properties must be a ComponentProperties, which builds the component using this builder.
   */
  public Component makeComponent(IProperties pis) throws Exception
  {
    ComponentProperties prop = (ComponentProperties) pis;

    prop.createObject(this);
    return prop.getComponent();
  }

  /**
   * Needs setObjectManager to have been called first; the created object must be a Component for
   * the cast to succeed.
   */
  public Component makeModel(String type)
      throws Exception
  {
    Component result = null;

    result = (Component) getObjectManager().createObject(type);
    return result;
  }

  /**
   * Loads serializable values on the node first, then on each child, recursively through the whole
   * tree.
   */
  protected void addSerializableProperties(IProperties prop)
  {
    prop.loadSerializableProperties();
    IIterator iter;

    for (iter = prop.getAllChildren(), iter.start(); !iter.exhausted();
         iter.next())
    {
      addSerializableProperties( (IProperties) iter.getItem());
    }
  }

  private Array m_ComponentDefs = new Array();
  /**
   * Gives getDef(Component) a direct lookup by class without scanning the list.
   */
  private Repository m_ComponentDefsByClassRep = new Repository();
  private JavaObjectManager m_ObjectManager = null;
}
