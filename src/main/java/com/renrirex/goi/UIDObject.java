package com.renrirex.goi;

import com.renrirex.goi.handler.ObjectHandler;

/**
 * Interface reflétant un objet pilotable via le suivi des uids (access par la clef uid dans le management)
 * Le uid créé une liaison nominative/handle associé
 * (voir les accesseurs sur UIDManager qui lui sont associés)
 * Ses fonctionnements proches sont les suivants :
 * \<OBJECT2\> <-> \<OBJECT\>
 *  <OBJECT>
 *    <PROPERTIES>
 *      <CHILDREN1>
 *        <OBJECT1 val=1/>
 *        <OBJECT1 val=2/>
 *        <OBJECT1 val=3/>
 *      </CHILDREN1>      
 *      <CHILDREN2>
 *        <OBJECT2/>      
 *      </CHILDREN2>
 *    </PROPERTIES>
 *  </OBJECT>
 *  on utilise le UIDManager::findObj(nom) pour trouver et UIDManager::set(val) pour affecter une valeur
 *  
 *  <OBJECT2 PARENT=<OBJECT>>
 *    <PROPERTIES>
 *      <CHILDREN1>
 *        <OBJECT1/>
 *      </CHILDREN1>      
 *    <PROPERTIES>
 *  <OBJECT2>
 */
public interface UIDObject {
	/**
	 * Affecte un uid
	 */
	public void setUID(int uid);
	
	/**
	 * Retourne l'uid d'un objet 
	 * @return uid
	 */
	public int getUID();

	/** affecte un parent (via l'UID) */
	public void setParentUID(int uid);
	/**
	 * -1 means there is no parent. The manager treats a uid of -1 as not registered. It sets the
	 * uid only after creating the handler and resets it to -1 on release.
	 */
	public int getParentUID();

	/** ajoute un enfant dans la liste gérée via l'uid */
	public void registeredChildren(UIDObject children);
	/** enlève un enfant de la liste gérée par le parent */
	public void unregisteredChildren(int uid, UIDObject children);

	/** Retourne la liste des objets enfants */
	public Iterable<UIDObject> getUIDObjectChildren();
	
	/** fonction de création de l'handler interne */
	public ObjectHandler makeUIDObjectHandler();
	}
