/*
 * Property set for one Swing component in a GUI model. create reads the name, position, size,
 * visibility, enabled state, text or title and any IComponent-specific properties from the held
 * component. applyPropertyChange writes one edited property back onto it, and createObject
 * rebuilds the component and, recursively, its children from stored properties.
 * loadSerializableProperties adds the class name that createObject needs.
 */
package com.renrirex.gui.core.properties;

import com.renrirex.core.log.Log;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.gui.core.ComponentModel;
import com.renrirex.gui.core.builder.ComponentDef;
import com.renrirex.gui.core.builder.ComponentsBuilder;
import com.renrirex.gui.core.components.JBackgroundPanel;
import com.renrirex.gui.core.components.panel.JDefaultPanel;
import com.renrirex.gui.panel.JComponentGroup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

public class ComponentProperties extends DefaultProperties
{

	// ~ constantes
	
	final static public String s_ComponentPropertiesID = "Component";
	/**
	 * Each name is both the key stored in the property list and the string that
	 * applyPropertyChange dispatches on; a name that matches none of them goes to the IComponent
	 * branch.
	 */
	final static public String s_ComponentName = "Nom";
	final static public String s_ComponentClass = "Classe";
	final static public String s_ComponentPosition = "Position";
	final static public String s_ComponentDimension = "Taille";

	final static public String s_Null = "Null";

	final static public String s_ComponentText = "Texte";
	final static public String s_ComponentTitle = "Titre";

	final static public String s_VisibleProperties = "Visible";
	final static public String s_EnabledProperties = "Accessible";
	
	public ComponentProperties(IPropertiesRootModel prm)
	{
		super(prm);
	}

	public ComponentProperties(
		IPropertiesRootModel prm, ComponentDef def, Component cmp)
	{
		this(prm);
		setComponentDef(def);
		setComponent(cmp);
	}
	
	/**
	 * @see com.renrirex.dcp.properties.IProperties#create()
	 */
	public void create()
	{
		// Clearing first lets create run again, as reload does, without duplicating properties.
		clearProperties();
		createComponentProperties();
	}
	
	public void createComponentProperties()
	{
		IProperty prop = null;
		Component cmp = getComponent();

		// Le nom du composant
		prop = new StringProperty();
		prop.setName(s_ComponentName);
		prop.setPropertyClass("java.lang.String");
		// A JBackgroundPanel gets only this name property; every other component also gets the
		// position, size, state, text and custom properties below.
		prop.setValue(cmp.getName());
		addProperty(prop);

		// les fondamentaux pour tous les composants sauf le background
		if (!(getComponent() instanceof JBackgroundPanel))
		{
			// la position du composant
			prop = new DimensionProperty();
			prop.setName(s_ComponentPosition);
			prop.setPropertyClass("java.awt.Dimension");
			// The position is packed into a Dimension with width = x and height = y; a component
			// at (10, 20) gives Dimension(10, 20), which applyPropertyChange unpacks back into a
			// location.
			prop.setValue(new Dimension(cmp.getX(), cmp.getY()));		
			addProperty(prop);

			// la taille du composant
			prop = new DimensionProperty();
			prop.setName(s_ComponentDimension);
			prop.setPropertyClass("java.awt.Dimension");
			prop.setValue(cmp.getSize());
			addProperty(prop);

			// si le composant est visible ou pas
			BooleanChoiceProperty visible = new BooleanChoiceProperty();
			visible.setName(s_VisibleProperties);
			// Using BooleanChoiceProperty shows Visible as a yes/no combo and converts the choice
			// back to a Boolean.
			visible.setValue(new Boolean(cmp.isVisible()));		
			addProperty(visible);
			
			// si le composant est accessible ou pas
			BooleanChoiceProperty enabled = new BooleanChoiceProperty();
			enabled.setName(s_EnabledProperties);
			enabled.setValue(new Boolean(cmp.isEnabled()));		
			addProperty(enabled);
				
			// si le composant récupère le texte ...
			if (cmp instanceof JTextComponent)
			{
				// The type checks run in order and only the first match adds a property, so a
				// component gets at most one text-like entry; JDefaultPanel gets a Title entry
				// instead of Text.
				JTextComponent textCmp = (JTextComponent)cmp;
				prop = new StringProperty();
				prop.setName(s_ComponentText);
				prop.setPropertyClass("java.lang.String");
				prop.setValue(textCmp.getText());
				addProperty(prop);
			}
			else if (cmp instanceof JLabel)
			{
				JLabel label = (JLabel)cmp;
				prop = new StringProperty();
				prop.setName(s_ComponentText);
				prop.setPropertyClass("java.lang.String");
				prop.setValue(label.getText());
				addProperty(prop);
			}
			else if (cmp instanceof AbstractButton)
			{
				AbstractButton button = (AbstractButton)cmp;
				prop = new StringProperty();
				prop.setName(s_ComponentText);
				prop.setPropertyClass("java.lang.String");
				prop.setValue(button.getText());
				addProperty(prop);
			}
			else if (cmp instanceof JComponentGroup)
			{
				JComponentGroup grp = (JComponentGroup)cmp;
				prop = new StringProperty();
				prop.setName(s_ComponentText);
				prop.setPropertyClass("java.lang.String");
				prop.setValue(grp.getText());
				addProperty(prop);
			}
			else if (cmp instanceof JDefaultPanel)
			{
				JDefaultPanel panel = (JDefaultPanel)cmp;
				prop = new StringProperty();
				prop.setName(s_ComponentTitle);
				prop.setPropertyClass("java.lang.String");
				prop.setValue(panel.getTitle());
				addProperty(prop);
			}

			// les propriétés propres au composants ....
			if (cmp instanceof IComponent)
			{
				// Custom properties are added to this same list, after the generic ones.
				IComponent icmp = (IComponent)cmp;
				icmp.createProperties(this);
			}
		}
	}

	/**
	 * @see com.renrirex.gui.core.properties.DefaultProperties#reload()
	 */
	public void reload()
	{
		// The list is rebuilt from the live component and then passed to the builder's
		// reloadProperties.
		create();
		getComponentsBuilder().reloadProperties(
			getPropertiesRootModel(), getComponent(), this);
	}

	/**
	 * @see com.renrirex.gui.core.properties.DefaultProperties#loadSerializableProperties()
	 */
	public void loadSerializableProperties()
	{
		IProperty prop = null;
		// An existing class property is updated in place, and a missing one is created and put
		// first, so repeated calls never add a second one. Its value is the runtime class name,
		// for example javax.swing.JLabel.
		IProperty py = getProperty(s_ComponentClass);
		if (py == null)
		{
			prop = new StringProperty();
		}
		else
		{
			prop = py;
		}
		prop.setName(s_ComponentClass);
		prop.setPropertyClass("java.lang.String");
		prop.setValue(getComponent().getClass().getName());
		if (py == null)
		{
			prependProperty(prop);
		}
	}

	/**
	 * @see com.renrirex.dcp.properties.IPropertiesHolder#getName()
	 */
	public String getName()
	{
		return getComponent().getName();
	}
	
	public String getONName()
	{
		return s_ComponentPropertiesID;
	}
	
	public void applyPropertyChange(IProperty prop) throws Exception
	{
		Component cmp = getComponent();
		// Properties are dispatched by name; a name not matched here reaches the component only if
		// it implements IComponent, and is otherwise ignored.
		if (prop.getName().equals(s_ComponentName))
		{
			// Dans ce cas il faut verifier l'unicité du nom
			// La réponse doit etre attendu de ComponentDef
			String name = prop.stringValue();
			// The rename happens only when ComponentDef.hasName finds the name free in the tree
			// from ComponentDef.getRoot(cmp); a taken name is logged and the old name is kept,
			// without throwing.
			if (!ComponentDef.hasName(name,
				ComponentDef.getRoot(cmp), cmp))
			{
				cmp.setName(name);
			}
			else
			{
				Log.print("GUIPropertiesLogTarget", "Renommage d'un composant",
					"le nom \"" + name + "\" existe déjà");
			}
		}
		else if (prop.getName().equals(s_ComponentDimension))
		{
			cmp.setSize((Dimension)prop.getValue());
			if (cmp instanceof javax.swing.JComponent)
			{
				javax.swing.JComponent jCmp = 
					(javax.swing.JComponent)cmp;
				jCmp.setPreferredSize(jCmp.getSize());
			}
		}
		else if (prop.getName().equals(s_ComponentPosition))
		{
			Rectangle bounds = cmp.getBounds();
			Dimension pos = (Dimension)prop.getValue();
			// Only the location within the current bounds changes, so the size is kept; width maps
			// to x and height to y.
			bounds.setLocation((int)pos.getWidth(), (int)pos.getHeight());
			cmp.setBounds(bounds);			
		}
		else if (prop.getName().equals(s_VisibleProperties))
		{
			boolean visible = (Boolean)prop.getValue();
			cmp.setVisible(visible);
		}
		else if (prop.getName().equals(s_EnabledProperties))
		{
			boolean enabled = (Boolean)prop.getValue();
			cmp.setEnabled(enabled);
		}
		else if (prop.getName().equals(s_ComponentText))
		{
			if (cmp instanceof JTextComponent)
			{
				JTextComponent textCmp = (JTextComponent)cmp;
				textCmp.setText(prop.stringValue());
			}
			else if (cmp instanceof JLabel)
			{
				JLabel label = (JLabel)cmp;
				label.setText(prop.stringValue());
			}
			else if (cmp instanceof AbstractButton)
			{
				AbstractButton button = (AbstractButton)cmp;
				button.setText(prop.stringValue());
			}
			else if (cmp instanceof JComponentGroup)
			{
				JComponentGroup grp = (JComponentGroup)cmp;
				grp.setText(prop.stringValue());
			}
			else
			{
				// Text on any other component type is handed to the component as an IComponent.
				IComponent icmp = (IComponent)cmp;
				icmp.applyPropertyChange(prop);
			}
		}
		else if (prop.getName().equals(s_ComponentTitle))
		{
			if (cmp instanceof JDefaultPanel)
			{
				JDefaultPanel panel = (JDefaultPanel)cmp;
				panel.setTitle(prop.stringValue());
			}
			else
			{
				IComponent icmp = (IComponent)cmp;
				icmp.applyPropertyChange(prop);
			}
		}
		else if (cmp instanceof IComponent)
		{
			IComponent icmp = (IComponent)cmp;
			icmp.applyPropertyChange(prop);
		}		
	}
	
	// ~ implementation de IProperties
	
	/**
	 * @see com.renrirex.dcp.properties.IProperties#createObject(Object)
	 */
	public void createObject(Object context) throws Exception
	{
		// The context must be the ComponentsBuilder, and the class property must exist, or a
		// NullPointerException is thrown.
		ComponentsBuilder builder = (ComponentsBuilder)context;
		IProperty py = getProperty(s_ComponentClass);
		if (py == null)
		{
			throw new NullPointerException(
				"Le type de l'objet n'existe pas");
		}
		String type = py.stringValue();

		// A component that is already held is reused; otherwise the builder makes one from the
		// class name.
		Component cmp = getOrMakeComponent(builder, type);
		IIterator iter = null;
		
		setComponent(cmp);
		
		py = null;
		iter = getAllProperties();
		iter.start();
		while (!iter.exhausted())
		{
			py = (IProperty)iter.getItem();
			try
			{
				// A property that fails to apply is logged and skipped, so the remaining
				// properties still apply.
				applyPropertyChange(py);
			}
			catch (Exception ex)
			{
				Log.print("GUIPropertiesLogTarget",
					"La propriété '" + py.getName() +
						"' ne peut prendre comme valeur '" +
						py.stringValue() + "' (" +
						py.getClass().getName() + ")");
			}			
			iter.next();
		}
		createChildrenObject(context, cmp);
	}

	public void createChildrenObject(Object context, Component cmp)
		throws Exception
	{
		if (cmp instanceof Container)
		{
			int count = getChildrenCount();
			// With no stored children the container is left as it is; otherwise it is cleared
			// first, so a reused container is not filled twice.
			if (count > 0)
			{
				int i = 0;
				ComponentProperties prop = null;
				Component child = null;
				Container parent = (Container)cmp;
				
				parent.removeAll();
				// Children are appended from the last index down, which reverses the stored order:
				// with three children, stored child 2 ends at container index 0 and stored child 0
				// at index 2.
				for (i = count - 1; i >= 0; i--)
				{
					// Each child entry must be a ComponentProperties, and its createObject
					// recurses into its own children.
					prop = (ComponentProperties)getChildren(i);
					prop.createObject(context);
					child = prop.getComponent();
					parent.add(child);
				}
			}
		}
	}

	protected Component getOrMakeComponent(
		ComponentsBuilder builder, String type)
		throws Exception
	{
		Component result = getComponent();
		if (result == null)
		{
			result = builder.makeModel(type);
		}
		return result;
	}

	
	// ~ accesseur
	
	public ComponentModel getModel()
	{
		return (ComponentModel)getPropertiesRootModel();
	}
	
	public Component getComponent()
	{
		return (Component)getObject();
	}
	
	public void setComponent(Component component)
	{
		setObject(component);
	}
	
	public boolean hasComponent()
	{
		return hasObject();
	}
	
	public void removeComponent()
	{
		removeObject();
	}
	
	public void createComponent()
	{
	}

	public ComponentDef getComponentDef()
	{
		return m_ComponentDef;
	}
	
	public void setComponentDef(ComponentDef def)
	{
		m_ComponentDef = def;
	}
	
	public boolean hasComponentDef()
	{
		return (m_ComponentDef != null);
	}
	
	public void removeComponentDef()
	{
		m_ComponentDef = null;
	}

	public ComponentsBuilder getComponentsBuilder()
	{
		return getComponentModel().getComponentsBuilder();
	}
	
	public ComponentModel getComponentModel()
	{
		return (ComponentModel)getPropertiesRootModel();
	}

	private ComponentDef m_ComponentDef = null;
}
