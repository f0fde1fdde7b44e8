package com.renrirex.ihm.attributs;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Usine des attributs.
 * Cette classe gère une liste d'attributs adressables par leur nom.
 * La fonction de création d'un attribut n'enregistre le nouvel attribut que s'il n'a pas 
 * encore été créé, renvoyant ainsi toujours le même objet pour un nom donné.
 */
public class AttributPool  {

	/**
	 * Crée un nouvel attribut.
	 * @param Name Nom de l'attribut
	 * @param Editor Editeur graphique de l'attribut
	 * @return Nouvel attribut
	 */
	public static Attribut	createAttribut(String Name, AAttributPanel Editor) {
		Attribut Res = null;
		// The editor argument is used only for a new name. For a known name it is ignored, and the
		// existing attribute keeps its own editor.
		if (m_AttributList.containsKey(Name)) {
			Res = (Attribut) m_AttributList.get(Name);
		}
		else {
			Res = new Attribut(Name, Editor);
			m_AttributList.put(Name, Res);
		}
		return Res;
	}
	
	/**
	 * Cherche un attribut.
	 * La fonction renvoie la valeur null si aucun attribut correspondant n'a été trouvé.
	 * @param Name Nom de l'attribut recherché
	 * @return Attribut
	 */
	public static Attribut	getAttribut(String Name) {
		Attribut Res = null;
		if (m_AttributList.containsKey(Name)) {
			Res = (Attribut) m_AttributList.get(Name);
		}
		return Res;
	}
	
	/**
	 * Remet à zéro le compteur de références de tous les attributs
	 */
	public static void initAttributsRefCount() {
		// Resets every registered attribute. Nothing is removed from the pool.
		Enumeration E = m_AttributList.keys();
		Attribut A = null;
		while (E.hasMoreElements()) {
			A = (Attribut) m_AttributList.get(E.nextElement());
			A.initRefCount();
		}
	}
	
	/**
	 * One pool is shared by the whole application. Hashtable rejects null keys, so a null name
	 * throws.
	 */
	private static Hashtable	m_AttributList = new Hashtable();
	
}
