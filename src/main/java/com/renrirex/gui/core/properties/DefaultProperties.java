/*
 * Holds an ordered list of properties and an ordered list of child sets, and exposes both again
 * through the IObjectNode methods, properties as attributes and children as child nodes. Names are
 * found by a linear scan that takes the first match. A text change from a viewer goes to the root
 * model's edit manager as a ChangePropertyEdit when there is one; otherwise it is applied here,
 * then the root model and the viewer are told, in that order.
 */
package com.renrirex.gui.core.properties;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.gui.core.edit.IExecuteEditManager;
import com.renrirex.gui.core.properties.edit.ChangePropertyEdit;
import com.renrirex.serialization.tree.IObjectAttributes;
import com.renrirex.serialization.tree.IObjectNode;

/**
 * Ensemble de proprietes de base : une liste de proprietes, une liste de
 * sous-ensembles, l'objet decrit, un nom et le modele racine.
 * Un changement demande par le viewer passe par une ChangePropertyEdit
 * confiee au gestionnaire d'editions du modele racine, donc annulable.
 */
public class DefaultProperties implements IProperties
{
	public DefaultProperties()
	{
	}

	public DefaultProperties(IPropertiesRootModel prm)
	{
		m_PropertiesRootModel = prm;
	}

	public DefaultProperties(IPropertiesRootModel prm, String name, Object object)
	{
		this(prm);
		m_Name = name;
		m_Object = object;
	}

	// ~ construction

	/**
	 * Rien a construire par defaut.
	 */
	public void create()
	{
	}

	public void reload()
	{
		// create does nothing here, so overriding create also changes what reload rebuilds.
		create();
	}

	public void createObject(Object context) throws Exception
	{
	}

	public void loadSerializableProperties()
	{
	}

	// ~ proprietes

	public void addProperty(IProperty py)
	{
		m_Properties.append(py);
	}

	public void prependProperty(IProperty py)
	{
		m_Properties.prepend(py);
	}

	/**
	 * La premiere propriete de ce nom, ou null.
	 */
	public IProperty getProperty(String name)
	{
		int i = getONPropertyIndex(name);
		// -1 from the scan means no property has that name.
		return (i == -1) ? null : (IProperty)m_Properties.getItem(i);
	}

	public void clearProperties()
	{
		m_Properties.clear();
	}

	public IIterator getAllProperties()
	{
		return m_Properties.getItems();
	}

	// ~ sous-ensembles

	public void addChild(IProperties pis)
	{
		m_Children.append(pis);
	}

	public void clearChildren()
	{
		m_Children.clear();
	}

	public IIterator getAllChildren()
	{
		return m_Children.getItems();
	}

	public int getChildrenCount()
	{
		return m_Children.getCount();
	}

	public IProperties getChildren(int i)
	{
		return (IProperties)m_Children.getItem(i);
	}

	// ~ changements

	/**
	 * Range la propriete a la place de celle de meme nom (ou a la fin).
	 */
	public void applyPropertyChange(IProperty py) throws Exception
	{
		// Replacing keeps the old position: properties a, b, c given a new b stay in order a, b,
		// c; an unknown name is appended.
		int i = getONPropertyIndex(py.getName());
		if (i == -1)
			addProperty(py);
		else
			m_Properties.setItem(i, py);
	}

	public void onStringPropertyChange(IPropertiesListener src, IProperty py, String text) throws Exception
	{
		IPropertiesRootModel prm = getPropertiesRootModel();
		IExecuteEditManager eem = (prm == null) ? null : prm.getExecuteEditManager();
		if (eem != null)
		{
			// With an edit manager the change is handed over as a ChangePropertyEdit and nothing
			// is applied in this method.
			eem.onDo(new ChangePropertyEdit(src, this, py, text));
		}
		else
		{
			// If the property rejects the text, the exception propagates before the list or any
			// listener is touched.
			py.stringValue(text);
			applyPropertyChange(py);
			if (prm != null)
				prm.onPropertyChanged(this, py);
			src.onPropertyChanged();
		}
	}

	public void fireEvent(int id, Object source, IProperty py)
	{
		IPropertiesRootModel prm = getPropertiesRootModel();
		if (prm != null)
		{
			// Id 2 also asks the root model to update; any id with a property reports that
			// property's change, and without a root model nothing happens.
			if (id == 2)
				prm.onUpdateProperty();
			if (py != null)
				prm.onPropertyChanged(this, py);
		}
	}

	// ~ accesseurs

	public String getName()
	{
		return m_Name;
	}

	public void setName(String name)
	{
		m_Name = name;
	}

	public IPropertiesRootModel getPropertiesRootModel()
	{
		return m_PropertiesRootModel;
	}

	public void setPropertiesRootModel(IPropertiesRootModel prm)
	{
		m_PropertiesRootModel = prm;
	}

	public Object getObject()
	{
		return m_Object;
	}

	public void setObject(Object object)
	{
		m_Object = object;
	}

	public boolean hasObject()
	{
		return m_Object != null;
	}

	public void removeObject()
	{
		m_Object = null;
	}

	// ~ IObjectNode : proprietes = attributs, sous-ensembles = fils

	public String getONName()
	{
		return getName();
	}

	public void setONName(String name)
	{
		setName(name);
	}

	public void setONValue(String value)
	{
		m_ONValue = value;
	}

	public String getONValue()
	{
		return m_ONValue;
	}

	public boolean hasONValue()
	{
		return m_ONValue != null;
	}

	public IIterator getAllONProperties()
	{
		return getAllProperties();
	}

	public IIterator getAllONChildren()
	{
		return getAllChildren();
	}

	public int getONPropertiesCount()
	{
		return m_Properties.getCount();
	}

	public int getONChildrenCount()
	{
		return getChildrenCount();
	}

	public IObjectNode getONChild(int i)
	{
		return getChildren(i);
	}

	public IObjectAttributes getONProperty(int i)
	{
		return (IObjectAttributes)m_Properties.getItem(i);
	}

	public int getONChildIndex(String name)
	{
		int result = -1;
		// Stops at the first child whose name matches; a null name throws NullPointerException
		// because equals is called on it.
		for (int i = 0; result == -1 && i < getChildrenCount(); i++)
		{
			if (name.equals(getChildren(i).getONName()))
				result = i;
		}
		return result;
	}

	public int getONPropertyIndex(String name)
	{
		int result = -1;
		// Same first-match scan over properties; applyPropertyChange uses it, so a property with a
		// null name throws there.
		for (int i = 0; result == -1 && i < m_Properties.getCount(); i++)
		{
			if (name.equals(((IProperty)m_Properties.getItem(i)).getName()))
				result = i;
		}
		return result;
	}

	public IObjectNode getONChild(String name)
	{
		int i = getONChildIndex(name);
		return (i == -1) ? null : getChildren(i);
	}

	public IObjectAttributes getONProperty(String name)
	{
		return getProperty(name);
	}

	public void setONChild(int i, IObjectNode node)
	{
		// node must be an IProperties; any other IObjectNode throws ClassCastException on the
		// cast.
		m_Children.setItem(i, (IProperties)node);
	}

	public void setONProperty(int i, IObjectAttributes attr)
	{
		m_Properties.setItem(i, (IProperty)attr);
	}

	public void removeONChild(int i)
	{
		m_Children.remove(i, 1);
	}

	public void removeONProperty(int i)
	{
		m_Properties.remove(i, 1);
	}

	public void clearONChild()
	{
		clearChildren();
	}

	public void clearONProperty()
	{
		clearProperties();
	}

	public void clearON()
	{
		// Empties both lists but keeps the name, node value, object and root model.
		clearONProperty();
		clearONChild();
	}

	public void addONProperty(IObjectAttributes attr)
	{
		addProperty((IProperty)attr);
	}

	public void addONChild(IObjectNode node)
	{
		addChild((IProperties)node);
	}

	public void insertONProperty(int i, IObjectAttributes attr)
	{
		m_Properties.insert(i, (IProperty)attr);
	}

	public void insertONChild(int i, IObjectNode node)
	{
		m_Children.insert(i, (IProperties)node);
	}

	public Object clone()
	{
		try
		{
			// When Object.clone succeeds it copies fields one by one, so the copy shares the same
			// two Array lists and root model.
			return super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}

	private String m_Name = null;
	private String m_ONValue = null;
	private Object m_Object = null;
	private IPropertiesRootModel m_PropertiesRootModel = null;
	/**
	 * Positions in these lists are the indices used by the get, set, insert and remove node
	 * methods.
	 */
	private Array m_Properties = new Array();
	private Array m_Children = new Array();
}
