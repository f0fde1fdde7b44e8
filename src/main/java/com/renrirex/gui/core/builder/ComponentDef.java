/*
 * Describes one kind of palette component: a display name, a model component whose class is
 * instantiated to make new copies, and an optional slash-separated path. makeComponent clones the
 * model through dup and sizes the copy from the requested bounds or the model's own size. The
 * static helpers work on whole component trees: makeName relies on hasName to find a numbered name
 * not yet used anywhere below a given root, and the window and root helpers walk up the parent
 * chain. Property objects for a component come from makeDefaultProperties, which subclasses can
 * replace by overriding getProperties.
 */
package com.renrirex.gui.core.builder;

import com.renrirex.dcp.collections.Array;
import com.renrirex.gui.core.properties.ComponentProperties;
import com.renrirex.gui.core.properties.IProperties;
import com.renrirex.gui.core.properties.IPropertiesRootModel;
import com.renrirex.gui.panel.JComponentGroup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

public class ComponentDef
{
  public ComponentDef()
  {}

  public ComponentDef(String name, Component cmp)
  {
    m_Name = name;
    m_Component = cmp;
  }

  public ComponentDef(String name, Component cmp, String path)
  {
    m_Name = name;
    m_Component = cmp;
    setPathString( path );
  }

  public ComponentDef(String name, Component cmp, Array path)
  {
    m_Name = name;
    m_Component = cmp;
    setPath(path);
  }

  public Component getComponent()
  {
    return m_Component;
  }

  public void setComponent(Component component)
  {
    m_Component = component;
  }

  public boolean hasComponent()
  {
    return m_Component != null;
  }

  public void removeComponent()
  {
    m_Component = null;
  }

  public String getName()
  {
    return m_Name;
  }

  public void setName(String name)
  {
    m_Name = name;
  }

  public void setPathString(String path)
  {
    // An unchanged string returns early and leaves the token array as it is. Otherwise
    // StringTokenizer drops empty tokens, so "a//b/" yields [a, b], and an empty string leaves the
    // array empty. A null path fails at length().
    if (!m_PathString.equals(path))
    {
      m_PathString = path;
      m_Path.clear();
      if (path.length() > 0)
      {
        StringTokenizer tokenizer = new StringTokenizer(path, "/");
        while (tokenizer.hasMoreTokens())
        {
          m_Path.append(tokenizer.nextToken());
        }
      }
    }
  }

  public String getPathString()
  {
    return m_PathString;
  }

  public void setPath(Array path)
  {
    // Only the token array is replaced; the string kept by setPathString is not changed.
    m_Path = path;
  }

  public Array getPath()
  {
    return m_Path;
  }

  /**
   * Returns a one-element array holding a new instance of the model's class, or null in that slot
   * when dup fails.
   */
  public Component[] makeComponent(Rectangle bounds)
  {
    Component[] result = new Component[1];

    result[0] = dup();
    if (result[0] != null)
    {
      int w, h;

      w = (int)bounds.getWidth();
      h = (int)bounds.getHeight();
      // A width or height under 2 is taken as "no size given": the location is kept and the
      // model's size is used, e.g. bounds (10,20,0,0) with a 100x25 model gives (10,20,100,25).
      if ((w < 2) || (h < 2))
      {
        Rectangle nBounds = new Rectangle(bounds);
        Dimension defaultSize = getDefaultSize();

        nBounds.setSize(defaultSize);
        result[0].setBounds(nBounds);
      }
      else
      {
        result[0].setBounds(bounds);
      }
    }
    return result;
  }

  /**
   * Copies the component's freshly set name into its visible text; labels that already show text
   * keep it.
   */
  public void onAutoName(Component cmp)
  {
    if (cmp instanceof AbstractButton)
    {
      AbstractButton button = (AbstractButton) cmp;
      button.setText(cmp.getName());
    }
    else if (cmp instanceof JTextComponent)
    {
      JTextComponent text = (JTextComponent) cmp;
      text.setText(cmp.getName());
    }
    else if (cmp instanceof JLabel)
    {
      JLabel label = (JLabel) cmp;
      if (label.getText().compareTo("") == 0)
      {
        label.setText(cmp.getName());
      }
    }
    else if (cmp instanceof JComponentGroup)
    {
      JComponentGroup grp = (JComponentGroup) cmp;
      grp.setText(cmp.getName());
    }
  }

  public String makeName(Component cmp)
  {
    return makeName(getName(), cmp);
  }

  public IProperties getProperties(IPropertiesRootModel prm, Component cmp)
  {
    return makeDefaultProperties(prm, this, cmp);
  }

  public boolean isUserDef()
  {
    return m_UserDef;
  }

  public void setUserDef(boolean userDef)
  {
    m_UserDef = userDef;
  }

  /**
   * The def argument may be null, as when ComponentsBuilder describes a container it has no def
   * for; create() runs right after construction.
   */
  public static IProperties makeDefaultProperties(IPropertiesRootModel prm, ComponentDef def, Component cmp)
  {
    ComponentProperties result = null;

    result = new ComponentProperties(prm, def, cmp);
    result.create();
    return result;
  }

  /**
   * Counts up from 1 until the candidate is not used anywhere in the tree under cmp, e.g. root
   * "Bouton" with Bouton1 and Bouton2 present returns "Bouton3"; a gap is filled first, so Bouton2
   * alone gives Bouton1.
   */
  public static String makeName(String root, Component cmp)
  {
    String result = null;
    int cpt = 1;

    for (result = root + cpt; hasName(result, cmp); result = root + cpt)
    {
      cpt += 1;
    }
    return result;
  }

  /**
   * True when cmp or any descendant carries the name, searched depth first and stopping at the
   * first match.
   */
  public static boolean hasName(String name, Component cmp)
  {
    boolean result = true;
    String cmpName = cmp.getName();

    result = isEqual(name, cmpName);
    if (!result && (cmp instanceof Container))
    {
      int i, count;
      Container cont = (Container) cmp;

      for (i = 0, count = cont.getComponentCount(), i = 0;
           !result && (i < count);
           result = hasName(name, cont.getComponent(i)), i++);
    }
    return result;
  }

  /**
   * Same search, but the targeted component's own name is ignored while its children are still
   * searched, so a component being renamed does not clash with itself.
   */
  public static boolean hasName(String name, Component cmp, Component targetedComponent)
  {
    boolean result = false;
    String cmpName = cmp.getName();

    if (cmp != targetedComponent)
    {
      result = isEqual(name, cmpName);
    }
    if (!result && (cmp instanceof Container))
    {
      int i, count;
      Container cont = (Container) cmp;
      Component[] cmps = cont.getComponents();

      for (i = 0, count = cmps.length, i = 0;
           !result && (i < count);
           result = hasName(name, cmps[i], targetedComponent), i++);
    }
    return result;
  }

  /**
   * Climbs to the topmost ancestor; a component with no parent is returned itself and must then be
   * a Container for the cast to succeed.
   */
  public static Container getRoot(Component cmp)
  {
    Container result = cmp.getParent();

    if (result != null)
    {
      while (result.getParent() != null)
        result = result.getParent();
    }
    else
    {
      result = (Container)cmp;
    }

    return result;
  }

  public static Window getWindow(Component cmp)
  {
    return SwingUtilities.windowForComponent(cmp);
  }

  /**
   * A Window is its own result; any other component gets its ancestor window, or null if it has
   * none.
   */
  public static Window getParentWindow(Component cmp)
  {
    Window result = null;

    if (cmp instanceof Window)
    {
      result = (Window)cmp;
    }
    else
    {
      result = SwingUtilities.windowForComponent(cmp);
    }

    return result;
  }

  /**
   * Null-safe equality: two nulls are equal, one null is unequal to any string.
   */
  protected static boolean isEqual(String str1, String str2)
  {
    boolean result = true;

    if (str1 == null)
    {
      result = (str2 == null);
    }
    else if (str2 == null)
    {
      result = (str1 == null);
    }
    else
    {
      result = str1.compareTo(str2) == 0;
    }
    return result;
  }

  // Creates a new instance of the model component's class; null on failure
  protected Component dup()
  {
    Component result = null;

    if (result == null)
    {
      try
      {
        Class classDefinition;
        Object object = null;

        try
        {
          classDefinition = getComponent().getClass();
          object = classDefinition.newInstance();
        }
        catch (InstantiationException e)
        {
          System.out.println(e);
        }
        catch (IllegalAccessException e)
        {
          System.out.println(e);
        }

        if (object == null)
        {
          throw new RuntimeException("L'objet \"" + getComponent().getClass().getName() + "\" ne peut \u00eatre cr\u00e9\u00e9");
        }
        else
        {
          if (!(object instanceof Component))
          {
            throw new RuntimeException("\"" + getComponent().getClass().getName() + "\" n'est pas un composant JAVA");
          }
          else
          {
        	  result = (Component) object;
          }
        }
      }
      catch(Exception ex)
      {
        result = null;
      }
    }
    return result;
  }

  /**
   * Subclasses can override this to supply another size when makeComponent is given degenerate
   * bounds.
   */
  protected Dimension getDefaultSize()
  {
    return getComponent().getSize();
  }

  private String m_Name = "";
  private Component m_Component = null;
  private String m_PathString = "";
  private Array m_Path = new Array();
  /**
   * Defaults to true for every def built by the constructors shown here.
   */
  private boolean m_UserDef = true;
}
