/*
 * A JFrame that hosts one edited Swing component on a null-layout background panel, keeps the
 * property tree built for that component, and tells registered listeners about changes.
 * setComponent is the main path: it places the component (on the tinted background in editing
 * mode), names it through the ComponentsBuilder, rebuilds the properties, fires a property event
 * and sends an update-all notice. Listeners are reached through updateAll, whose flag comes from
 * property changes, setBounds and setEditable. Saving and loading pass the properties through an
 * ObjectSerializer, and loading builds a new component with the builder before handing it to
 * setComponent.
 */
package com.renrirex.gui.core;

import com.renrirex.core.log.Log;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.gui.core.builder.ComponentsBuilder;
import com.renrirex.gui.core.components.JBackgroundPanel;
import com.renrirex.gui.core.edit.ComponentModelEEM;
import com.renrirex.gui.core.edit.IExecuteEditManager;
import com.renrirex.gui.core.properties.ComponentProperties;
import com.renrirex.gui.core.properties.IProperties;
import com.renrirex.gui.core.properties.IProperty;
import com.renrirex.serialization.ObjectSerializer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class ComponentModel extends JFrame implements IComponentModel
{
    /**
     * Flags for updateAll(int), each selecting one listener callback; any other value notifies no
     * one because the switch has no default.
     */
    static final int s_UPDATE_ALL     = 1;
    static final int s_RESIZED        = 2;
    static final int s_EDITABLE_CHANGED = 3;

    /**
     * Binds the edit manager first so that it is given this model, then gives the m_Frame panel a
     * null layout through init. The model background becomes the only child of the content pane,
     * and both use null layouts, so sizes come from setBounds rather than from a layout manager.
     */
    public ComponentModel(ComponentModelEEM a_ExecuteEditManager)
    {
        setComponentModelEEM(a_ExecuteEditManager);
        init();

        getModelBackground().setLayout(null);

        getContentPane().setLayout(null);
        getContentPane().removeAll();
        getContentPane().add(getModelBackground());
    }

    /**
     * Only binds the edit manager and records the editing mode; unlike the other constructors it
     * neither runs init nor puts the model background in the content pane.
     */
    public ComponentModel(ComponentModelEEM a_ExecuteEditManager, boolean a_IsForEditing)
    {
        setComponentModelEEM(a_ExecuteEditManager);

        setForEditing(a_IsForEditing);
    }

    /**
     * Same set-up as the first constructor, then hands the component to setComponent, which uses
     * the components builder.
     */
    public ComponentModel(ComponentModelEEM a_ExecuteEditManager, Component component)
    {
        setComponentModelEEM(a_ExecuteEditManager);
        init();

        getModelBackground().setLayout(null);

        getContentPane().setLayout(null);
        getContentPane().removeAll();
        getContentPane().add(getModelBackground());

        setComponent(component);
    }

    public void onUpdateProperty()
    {
    }

    /**
     * Any property change, whatever its source, leads to a full s_UPDATE_ALL notice to every
     * listener.
     */
    public void onPropertyChanged(IProperties py, IProperty pi)
    {
        updateAll();
    }

    // IPropertiesRootModel interface implementation

    public IProperties getProperties()
    {
        return m_Properties;
    }

    public void setProperties(IProperties a_Properties)
    {
        m_Properties = a_Properties;
    }

    public boolean hasProperties()
    {
        return (m_Properties != null);
    }

    public void removeProperties()
    {
        m_Properties = null;
    }

    // ComponentModel implementation

    public Component getComponent()
    {
        return m_Component;
    }

    /**
     * The model background is named first. In editing mode it is emptied and given the component
     * as its only child, tinted slightly lighter than the component. Naming and properties both go
     * through getComponentsBuilder, so a builder must be set before the call.
     */
    public void setComponent(Component a_Component)
    {
        // Build component name
        getComponentsBuilder().autoName(getModelBackground());

        // Build the component and the frame
        if (isForEditing())
        {
            getModelBackground().removeAll();
            getModelBackground().setLayout(null);
            getModelBackground().add(a_Component, null);
            getModelBackground().setBackground(brighter(a_Component.getBackground()));
        }

        // A JPanel in editing mode gets a raised bevel border; any other component must be a
        // Container or a RuntimeException is thrown, so a JPanel outside editing mode passes
        // because JPanel is a Container.
        if (a_Component instanceof JPanel && isForEditing())
        {
            JPanel panel = (JPanel)a_Component;

            panel.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED));
        }
        else if (a_Component instanceof Container == false)
        {
            throw new RuntimeException("ComponentModel.setComponent : le composant doit être un container");
        }

        // Only an unnamed component is auto-named, so a name it already has is kept.
        if (a_Component.getName() == null)
        {
            getComponentsBuilder().autoName(a_Component);
        }

        if (isForEditing())
        {
            // pack() lays the frame out at its preferred size; the saved bounds are then restored
            // so the frame keeps its position and size, and the setBounds override resizes the
            // background and sends s_RESIZED.
            Rectangle r = getBounds();

            pack();

            setBounds(r);
        }

        m_Component = a_Component;

        // The component has already been stored when this check throws for a missing edit manager.
        if (m_ComponentModelEEM == null)
        {
            throw new RuntimeException("ComponentModel.setComponent : le gestionnaire des editions exécutable ne peut être nul");
        }

        if (isForEditing())
        {
            // The property tree is rebuilt from the builder with this model as root, replacing any
            // earlier tree; both modes make the same call.
            setProperties(getComponentsBuilder().getProperties(this, getComponent()));
        }
        else
        {
            setProperties(getComponentsBuilder().getProperties(this, getComponent()));
        }

        // Mis à jour de l'interface
        getProperties().fireEvent(2, this, null);

        // Mis à jour des listeners
        updateAll();
    }

    // Clarifie une couleur
    private Color brighter(Color a_Color)
    {
        // Lightens a colour by dividing each channel by FACTOR and capping the result at 255. i is
        // (int)(1/0.03) = 33: pure black becomes (33,33,33), a channel from 1 to 32 is first
        // raised to 33 so the division changes it visibly, and a zero channel in a colour that is
        // not black stays zero. Example: (100, 0, 250) gives (103, 0, 255).
        final double FACTOR = 0.97;
        int r = a_Color.getRed();
        int g = a_Color.getGreen();
        int b = a_Color.getBlue();

        int i = (int)(1.0/(1.0-FACTOR));

        if ( r == 0 && g == 0 && b == 0)
        {
            return new Color(i, i, i);
        }

        if ( r > 0 && r < i )
        {
            r = i;
        }

        if ( g > 0 && g < i )
        {
            g = i;
        }

        if ( b > 0 && b < i )
        {
            b = i;
        }

        return new Color(Math.min((int)(r/FACTOR), 255),
                         Math.min((int)(g/FACTOR), 255),
                         Math.min((int)(b/FACTOR), 255));
    }

    public boolean hasComponent()
    {
        return (m_Component != null);
    }

    /**
     * Clears the reference so hasComponent returns false; the component is detached from the model
     * background only when not in editing mode.
     */
    public void removeComponent()
    {
        if (isForEditing() == false)
        {
            if (m_Component != null)
            {
                getModelBackground().remove(m_Component);
            }
        }

        m_Component = null;
    }

    public void setFrame(JPanel a_Frame)
    {
        m_Frame = a_Frame;
    }

    public boolean hasFrame()
    {
        return (m_Frame != null);
    }

    public JPanel getFrame()
    {
        return m_Frame;
    }

    private boolean hasModelBackground()
    {
        return (m_ModelBackground != null);
    }

    /**
     * Le model background est le JPanel qui contient le composant.
     */
    private JBackgroundPanel getModelBackground()
    {
        return m_ModelBackground;
    }

    public void setModelBackgroundName(String a_ModelBackgroundName)
    {
        m_ModelBackground.setName(a_ModelBackgroundName);
    }

    /**
     * Layout initialisation
     *
     */
    public void init()
    {
        // Sets a null layout on the m_Frame panel, not on the JFrame itself, so anything placed
        // there needs explicit bounds.
        getFrame().setLayout(null);
    }

    public boolean hasListener(IComponentListener listener)
    {
        return (getListeners().hasItem(listener));
    }

    /**
     * Appends without checking for duplicates, then tells the listener it is registered;
     * insertListener does the same at position idx.
     */
    public void addListener(IComponentListener listener)
    {
        getListeners().append(listener);
        listener.onListening(this, true);
    }

    public void insertListener(int idx, IComponentListener listener)
    {
        getListeners().insert(idx, listener);
        listener.onListening(this, true);
    }

    /**
     * onListening(false) is called even when the listener was not in the list.
     */
    public void removeListener(IComponentListener listener)
    {
        getListeners().removeItem(listener);
        listener.onListening(this, false);
    }

    public int getListenerCount()
    {
        return (getListeners().getCount());
    }

    /**
     * Empties the list without calling onListening(false) on the removed listeners, unlike
     * removeListener.
     */
    public void clearListeners()
    {
        getListeners().clear();
    }

    public IIterator getAllListeners()
    {
        return (getListeners().getItems());
    }

    /**
     * Prints the model background
     *
     * @param painter The graphic context
     */
    public void paintComponents(Graphics painter)
    {
        // Prints the model background, and with it the component it holds, into the given graphics
        // instead of painting the frame's own children.
        getModelBackground().print(painter);
    }

    /**
     * Override of setBounds to update listeners.
     *
     * See setBounds doc.
     */
    public void setBounds(int x, int y, int width, int height)
    {
        // The background takes the frame's full width and height. The guard skips the resize and
        // the notice while m_ModelBackground is still unassigned.
        super.setBounds(x, y, width, height);

        if (hasModelBackground())
        {
            getModelBackground().setSize(width, height);

            updateAll(ComponentModel.s_RESIZED);
        }
    }

    /**
     * Override of setBounds to update listeners.
     *
     * See setBounds doc.
     */
    public void setBounds(Rectangle r)
    {
        // Same behaviour for a Rectangle; setComponent goes through this variant when it restores
        // the bounds after pack().
        super.setBounds(r);

        if (hasModelBackground())
        {
            getModelBackground().setSize(r.getSize());

            updateAll(ComponentModel.s_RESIZED);
        }
    }

    /**
     * Updates the GUI's listeners
     */
    public void updateAll()
    {
        updateAll(ComponentModel.s_UPDATE_ALL);
    }

    /**
     * Updates the GUI's listeners
     *
     * @param flag of update.
     */
    public void updateAll(int flag)
    {
        // Optimisation
        int i = 0;
        // The count is read once, before any callback runs.
        int len  = m_Listeners.getCount();
        IComponentListener listener = null;

        for (i = 0; i < len; i++)
        {
            listener = (IComponentListener)m_Listeners.getItem(i);

            switch (flag)
            {

            case s_UPDATE_ALL:
                listener.onUpdateAll(this);
                break;
            case s_RESIZED:
                listener.onResized(this);
                break;
            case s_EDITABLE_CHANGED:
                listener.onEditableChanged(this);
                break;
            }
        }
    }

    /**
     * Delete component in frame.
     */
    public void deleteComponent(Component a_Component)
    {
        Container cntr = null;

        // Works on the children of the edited component; nothing happens when there is no
        // component or it is not a Container, since instanceof is false for null. The add and
        // insert methods below follow the same rule.
        if (getComponent() instanceof Container)
        {
            cntr = (Container)getComponent();

            cntr.remove(a_Component);
        }
    }

    /**
     * Add component in frame.
     */
    public void addComponent(Component a_Component)
    {
        if ( getComponent() instanceof Container )
        {
            Container cntr = null;

            cntr = (Container)getComponent();

            cntr.add(a_Component);
        }
    }

    /**
     * Insert component in frame.
     */
    public void insertComponent(int idx, Component a_Component)
    {
        // idx follows Container.add(Component, int): -1 appends, and any other value must lie
        // within 0 and the child count.
        if ( getComponent() instanceof Container )
        {
            Container cntr = null;

            cntr = (Container)getComponent();

            cntr.add(a_Component, idx);
        }
    }

    /**
     * Index of component in frame, -1 if not found.
     */
    public int getComponentIdx(Component a_Component)
    {
        // Compares by identity and stops at the first match; for children [A, B, C] and B the
        // result is 1, and it is -1 when the component is absent or there is no container.
        int result = -1;

        if ( getComponent() instanceof Container )
        {
            Container cntr = null;

            cntr = (Container)getComponent();

            Component[] cmps = cntr.getComponents();

            int i = 0;
            int len  = cmps.length;
            for (i = 0; result == -1 && i < len; i++)
            {
                if (cmps[i] == a_Component)
                {
                    result = i;
                }
            }
        }
        return (result);
    }

    /**
     * Locate component in frame.
     */
    public Component findComponent(int a_XPosGUI, int a_YPosGUI)
    {
        Component result = null;

        // Coordinates are relative to the edited component; getComponentAt returns the direct
        // child under the point, the container itself when no child is hit, or null when the point
        // lies outside.
        if (getComponent() instanceof Container)
        {
            Container cntr = (Container)getComponent();

            result = cntr.getComponentAt(a_XPosGUI, a_YPosGUI);
        }

        // A hit on the model background is reported as no component.
        if (result == getModelBackground())
        {
            result = null;
        }

        return (result);
    }

    /**
     * @return the componentsBuilder
     */
    public ComponentsBuilder getComponentsBuilder()
    {
        return (m_ComponentsBuilder);
    }

    public void setComponentsBuilder(ComponentsBuilder a_ComponentsBuilder)
    {
        m_ComponentsBuilder = a_ComponentsBuilder;
    }

    public boolean hasComponentsBuilder()
    {
        return (m_ComponentsBuilder != null);
    }

    public IExecuteEditManager getExecuteEditManager()
    {
        return getComponentModelEEM();
    }

    public ComponentModelEEM getComponentModelEEM()
    {
        return m_ComponentModelEEM;
    }

    public void setComponentModelEEM(ComponentModelEEM a_ComponentModelEEM)
    {
        // Binds in both directions by giving the manager this model, so the argument must not be
        // null.
        m_ComponentModelEEM = a_ComponentModelEEM;
        a_ComponentModelEEM.setModel(this);
    }

    public boolean hasComponentModelEEM()
    {
        return (m_ComponentModelEEM != null);
    }

    public void saveComponent(ObjectSerializer a_ObjectSerializer, OutputStreamWriter a_OutputStreamWriter) throws Exception
    {
        // Expects the properties to be a ComponentProperties; the tree built from its root model
        // and the component is serialised, and the root node and writer must both be set before
        // write().
        ComponentProperties py = (ComponentProperties)getProperties();

        a_ObjectSerializer.setRootNode(getComponentsBuilder().getSerializableProperties(py.getPropertiesRootModel(), getComponent()));

        a_ObjectSerializer.setWriter(a_OutputStreamWriter);

        a_ObjectSerializer.write();
    }

    public void loadComponent(ObjectSerializer a_ObjectSerializer, InputStreamReader a_InputStreamReader) throws Exception
    {
        Component cmp = null;
        a_ObjectSerializer.setReader(a_InputStreamReader);

        a_ObjectSerializer.read();

        // The root node read back is cast to ComponentProperties and turned into a new component
        // by the builder.
        ComponentProperties py = (ComponentProperties)a_ObjectSerializer.getRootNode();

        try
        {
            cmp = getComponentsBuilder().makeComponent(py);
        }
        catch (Exception ex)
        {
            // On failure the error is logged and then passed on to the caller.
            ex.printStackTrace();

            Log.print(GUIConstants.s_GUIPropertiesLogTarget, "Erreur de création du composants");

            throw ex;
        }

        // setComponent rebuilds the properties from the new component and notifies listeners as it
        // does for any other component.
        setComponent(cmp);
    }

    protected void setForEditing(boolean a_IsForEditing)
    {
        m_IsForEditing = a_IsForEditing;
    }

    public boolean isForEditing()
    {
        return m_IsForEditing;
    }

    public boolean isEditable()
    {
        return m_IsEditable;
    }

    public void setEditable(boolean a_IsEditable)
    {
        setEditable(a_IsEditable, true);
    }

    public void setEditable(boolean a_IsEditable, boolean a_UpdateAll)
    {
        // Changes only the editable flag, not the isForEditing mode that setComponent uses;
        // listeners hear of it through onEditableChanged unless a_UpdateAll is false.
        m_IsEditable = a_IsEditable;

        if (a_UpdateAll)
        {
            updateAll(ComponentModel.s_EDITABLE_CHANGED);
        }
    }

    // Implementation gestion des listeners
    protected Array getListeners()
    {
        return m_Listeners;
    }

    // Implementation

    /** List of the listeners associated to this object. */
    private Array m_Listeners = new Array();
    /**
     * The edited component; null until setComponent runs and again after removeComponent.
     */
    private Component m_Component = null;
    /**
     * Panel given a null layout by init(); it can be replaced through setFrame.
     */
    private JPanel m_Frame = new JPanel();
    /**
     * Null-layout panel that the constructors put in the content pane; in editing mode it holds
     * the edited component, and it is resized with the frame.
     */
    private JBackgroundPanel m_ModelBackground = new JBackgroundPanel();
    private IProperties m_Properties = null;
    private ComponentsBuilder m_ComponentsBuilder = null;
    private ComponentModelEEM m_ComponentModelEEM = null;
    private boolean m_IsEditable = true;
    /**
     * Defaults to true; setComponent reads it to decide whether to place the component on the
     * background and to add the bevel border.
     */
    private boolean m_IsForEditing = true;
}
