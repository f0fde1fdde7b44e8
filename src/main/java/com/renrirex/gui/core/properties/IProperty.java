package com.renrirex.gui.core.properties;

import com.renrirex.core.IIJLObject;
import com.renrirex.serialization.tree.IObjectAttributes;

import javax.swing.CellEditor;

/**
 * Une propriete nommee : sa valeur, sa forme texte (celle que le viewer
 * edite) et, le cas echeant, son editeur de cellule.
 * Comme attribut serialisable, son nom est OAName et son texte OAValue.
 */
public interface IProperty extends IIJLObject, IObjectAttributes
{
	public String getName();
	public void setName(String name);

	public String getPropertyClass();
	public void setPropertyClass(String propertyClass);

	public Object getValue();
	public void setValue(Object value);

	public String stringValue();

	/**
	 * Prend la valeur donnee sous forme de texte ; un texte que le type ne
	 * sait pas lire est refuse par une exception et la valeur ne change pas.
	 */
	public void stringValue(String text) throws Exception;

	public boolean hasCellEditor();
	public CellEditor getCellEditor();
}
