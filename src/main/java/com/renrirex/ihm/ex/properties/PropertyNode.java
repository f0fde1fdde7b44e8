package com.renrirex.ihm.ex.properties;

import com.renrirex.ihm.ex.properties.core.GroupProperty;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.ihm.ex.properties.core.Property;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Representation graphique d'une propriété.
 * Cette class etand DefaultMutableTreeNode permet la réprésentation sous forme de noeud d'une propriété.
 * 
 */
public class PropertyNode extends DefaultMutableTreeNode{

	/**
	 * Construction d'un noeud contenant unn simple property
	 * @param prop la propriete à contenir dans le noeud
	 */
	public PropertyNode(IProperty prop){
		// This overload is used when the static type is only IProperty, even for a Property
		// instance; the node then allows children.
		super(prop);
		setText(prop.getText());
		setProperty(prop);
	}
	
	/**
	 * Construction d'un noeud contenant un groupe de propriétés
	 */
	public PropertyNode(GroupProperty prop){
		// Overloads are chosen by static type. A GroupProperty node allows children, and a
		// Property node is a leaf that rejects children.
		super(prop, true);
		setText(prop.getText());
		setProperty(prop);
	}
	
	public PropertyNode(Property prop){
		super(prop, false);
		setText(prop.getText());
		setProperty(prop);
	}
	
	/**
	 * rafrechi l'etat du noeud en fonction de la propriété.
	 * met à jour le titre de la propriété en appelant gettext() de
	 * la propriété.
	 */
	public void update(){
		// Only m_Text changes here; the tree must be redrawn to show it.
		if(hasProperty())
			setText(gettProperty().getText());
	}

	/**
	 * affecte une nouvelle propriete à ce node.
	 * La propriété est utilisé afin d'obtenir le titre de 
	 * ce noeud. La propriété peut être remplacée.
	 * @param prop la nouelle propriété à conteni dans ce noeud
	 */
	public void setProperty(IProperty prop){
		// Only m_Property is replaced here. getUserObject, which the manager reads, still returns
		// the constructor argument.
		m_Property = prop;
	}
	
	/**
	 * retourn la propriete associé à ce noeud.
	 * la propriété associé à cet object si il en possède une.
	 */
	public IProperty gettProperty(){
		return m_Property;
	}
	
	/**
	 * retourne l'état d'association de la proprité à ce noeud.
	 * @return true si une propriété est associée à ce noeud, sinon faux.
	 */
	public boolean hasProperty(){
		return m_Property != null;
	}
	
	/**
	 * retourne le titre du noeud
	 * C'est une repersentaction en texte de la proprtiété
	 * dans l'arbre.
	 */
	public String getText(){
		return m_Text;
	}
	
	/**
	 * Assigne un nouveau titre à ce noeud.
	 */
	public void setText(String text){
		m_Text = text;
	}
	
	/**
	 * Champ titre du noeud.
	 * C'est une repersentaction en texte de la proprtiété
	 * dans l'arbre.
	 */
	private String m_Text = null;
	/**
	 * champ propriété du noeud.
	 */
	private IProperty m_Property = null;
}
