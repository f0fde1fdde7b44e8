package com.renrirex.gui.core.properties;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.serialization.tree.IObjectNode;

/**
 * Ensemble nomme de proprietes et de sous-ensembles, lie a un objet et a
 * un modele racine. Comme noeud serialisable, les proprietes sont ses
 * attributs et les sous-ensembles ses fils.
 */
public interface IProperties extends IObjectNode
{
	public String getName();
	public IPropertiesRootModel getPropertiesRootModel();

	public void create();
	public void reload();
	public void createObject(Object context) throws Exception;
	public void loadSerializableProperties();

	public void addProperty(IProperty py);
	public void prependProperty(IProperty py);
	public IProperty getProperty(String name);
	public void clearProperties();
	public IIterator getAllProperties();

	public void addChild(IProperties pis);
	public void clearChildren();
	public IIterator getAllChildren();
	public int getChildrenCount();
	public IProperties getChildren(int i);

	/**
	 * Applique a l'objet la propriete modifiee.
	 */
	public void applyPropertyChange(IProperty py) throws Exception;

	/**
	 * Demande de changement venue du viewer : le texte devient la valeur de
	 * py, par une edition annulable quand le modele racine en gere.
	 */
	public void onStringPropertyChange(IPropertiesListener src, IProperty py, String text) throws Exception;

	/**
	 * id 2 : l'ensemble vient d'etre reconstruit (onUpdateProperty du modele
	 * racine) ; une propriete non nulle : elle a change (onPropertyChanged).
	 */
	public void fireEvent(int id, Object source, IProperty py);
}
