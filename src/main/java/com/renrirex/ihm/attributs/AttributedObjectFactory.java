package com.renrirex.ihm.attributs;

import com.renrirex.dcp.collections.Repository;

/**
 * Usine à objets attribués.
 * L'usine associe une classe standard à un objet attribué modèle.
 * L'usine est un singleton.
 */
public class AttributedObjectFactory {

	/**
	 * Instance de l'usine
	 * @return Usine
	 */
	public static AttributedObjectFactory getInstance() {
		return	s_Instance;
	}
	
//
// Construction
//	
	
	/**
	 * Constructeur. Seule une instance de l'usine est prévue.
	 */
	protected AttributedObjectFactory() {
		m_Links = new Repository();
	}
	
//
// Gestion des classes
//	
	
	/**
	 * Teste si la classe a été enregistrée
	 */
	public boolean isClassRegistered(Class C) {
		return	m_Links.hasKey(C);
	}
	/**
	 * Enregistre une association de la classe d'un objet standard et d'un objet attribué
	 * @param O Objet standard
	 * @param AO Objet attribué
	 */
	public  void registerObject(Object O, IAttributedObject AO) {
		// Lookup uses the exact runtime class, so subclasses are not matched. The first
		// registration for a class wins, and later ones are ignored until removal.
		if (!isClassRegistered(O.getClass()))
			m_Links.insert(O.getClass(), AO);
	}
	
	/**
	 * Enregistre une association d'une classe standard source et d'un objet attribué
	 * @param C Classe standard
	 * @param AO Objet attribué
	 */
	public  void registerClass(Class C, IAttributedObject AO) {
		if (!isClassRegistered(C))
			m_Links.insert(C, AO);
	}
	
	/**
	 * Enlève une association 
	 * @param O Objet standard
	 */
	public  void removeObject(Object O) {
		if (isClassRegistered(O.getClass()))
			m_Links.erase(O.getClass());
	}
	
	/**
	 * Enlève une association 
	 * @param C Classe standard
	 */
	public  void removeClass(Class C) {
		if (isClassRegistered(C))
			m_Links.erase(C);
	}
	
	/**
	 * @param O Objet standard
	 * @return Objet attribué correspondant à l'objet standard fourni s'il existe,
	 * la valeur $null sinon
	 */
	public  IAttributedObject getAttributedObject(Object O) {
		IAttributedObject Res = null;
		// A null object throws here.
		if (isClassRegistered(O.getClass())) {
			Res = (IAttributedObject) m_Links.getItem(O.getClass());
			// The registered object is a template. Each call returns a deep copy bound to the
			// given source, so callers never share the template. The source is set before the
			// attribute set is built.
			Res = (IAttributedObject)Res.makeDeepSame();
			Res.setSource(O);
			Res.buildAttributSet();
		}
		return	Res;
	}
	
	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static final AttributedObjectFactory s_Instance = new AttributedObjectFactory();
	
	private	Repository	m_Links;
}
