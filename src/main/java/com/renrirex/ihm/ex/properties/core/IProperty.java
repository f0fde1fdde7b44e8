package com.renrirex.ihm.ex.properties.core;

import com.renrirex.ihm.ex.properties.PropertyNode;
import com.renrirex.ihm.ex.properties.tools.ValueCloner;
import com.renrirex.ihm.ex.properties.tools.XMLPropertyBuilder;
import com.renrirex.serialization.tree.ObjectNode;

/**Definition d'une propriété: composée de son nom, de la valeur associé et
 * d'un texte d'aide.
 * Cette propriété peut etre de type simple ou complexe: une table de propriété.<br>
 * Donc elle peut avoir des enfants.<br>
 */
public interface IProperty
{
	/**
	 * Node name written by GroupProperty.makeObjectNode for every group.
	 */
	public static final String s_GroupProperty = "GROUP_PROPERTIES";
	public static final String s_singleProperty = "PROPERTY";
	
	/**Affecte le nom de la propriété
	 * @param name Nom de la propriété
	 */
	public void setName(String name);
	
	/**Retourne le nom de la propriété
	 * @return nom de la propriété
	 */
	public String getName();
	
	/**Affecte le texte associé à la propriété
	 * @param text Texte de la propriété
	 */
	public void setText(String text);
	
	/**Retourne le texte associé à la propriété
	 * @return Texte de la propriété
	 */
	public String getText();
	
	/**Affecte la valeur de la propriété
	 * @param value Valeur de la propriété
	 */
	public void setValue(Object value);
	
	/**Retourne la valeur de la propriété
	 * @return Valeur de la propriété
	 */
	public Object getValue();
	
	/**Determine si la property à une valeur
	 * @return true si la propriété a une valeur, false sinon
	 */
	public boolean hasValue();

	/**Determine si c'est cette propriété
	 * @return true suivant l'état, false sinon
	 */
	public boolean isProperty(String name);
	
	/**Construit le noeud associé à cette propriété
	 * @return Un noeud
	 */
	public PropertyNode buildNode();
	
	/**
	 * Builds the serialization node for this property and, for a group, for its children.
	 */
	public ObjectNode makeObjectNode(XMLPropertyBuilder builder);
	
	/**Retourne la propriété comprise dans celle ci ayant ce nom
	 * @param name: Nom de la propriété recherche
	 * @return Propriété si trouvée, null sinon
	 */
	public IProperty findPropertyByName(String name);
	
	/**Retourne une description de la propriété
	 * @retur Chaine de cararctères
	 */
	public String toString();
	
	/**Retourne la valeur clonée
	 * @param util Instance mettant en oeuvre la decomposition des propriétés
	 * @return Valeur clonée
	 */
	public Object cloneValue(ValueCloner util);
}
