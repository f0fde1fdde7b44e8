package com.renrirex.goi;

import com.renrirex.goi.handler.ObjectHandler;

import java.util.HashMap;
import java.util.List;

/**
 * Operations on a registry of objects keyed by integer uid, where -1 stands for no uid.
 */
public interface UIDManagerInstance {

	/**
	 * Retourne l'uid d'un handler (méthode s_Instance)
	 * @param h Handler (représente l'objet)
	 * @return uid si -1 non trouvé
	 */
	public int getUID_(Object h);

	/**
	 * Ajoute un objet dans la liste et attribue un uid (méthode s_Instance)
	 * @param h Handler (représente l'objet)
	 * @return le uid
	 */
	public int createUID_(Object h);
	
	/**
	 * Places the object at a specific uid that was freed earlier, instead of taking the next free
	 * one.
	 */
	public void setUID_(Object o, int uid);

	/**
	 * enleve un objet de la liste via l'objet (méthode s_Instance)
	 * @param h Handler (représente l'objet)
	 */
	public void removeUID_(Object h);

	/**
	 * enleve un objet de la liste via l'uid (méthode s_Instance)
	 * @param uid
	 */
	public void removeUID_(int uid);

	/**
	 * Permet d'ajouter un ojet manuellement dans la liste, l'UID est ainsi géré
	 * @param h Handler (représente l'objet)
	 * @return le uid créé, ou réutilisé 
	 */
	public int addObj_(Object h);

	/**
	 * Retourne vrai si l'objet existe dans la liste générale (méthode s_Instance)
	 * @param h Handler (représente l'objet)
	 * @return vrai si l'objet est présent
	 */
	public boolean hasUID_(Object h);

	/**
	 * Retourne l'objet associé à un uid (doit avoir été crée par un CreateUID) (méthode s_Instance)
	 * @param uid
	 * @return l'objet associé
	 */
	public Object getObject_(int uid);

	/**
	 * Retourne un objet Handler associé au uid. (les données membres seront donc accessibles) (méthode s_Instance)
	 * @param uid
	 * @return l'handler associé
	 */
	public ObjectHandler getHandler_(int uid);

	/**
	 * Trouve dans les objets gérés si un UID particulier existe (méthode s_Instance), exemple UIDManager::findObj(libele), object : (nom de l'objet)
	 * @param uid
	 * @param propName
	 * @param propValue
	 * @return uid liste des uids trouvés
	 */
	public List<Integer> findObj_(int uid, String propName, Object propValue);
	
	/**
	 * Retourne les uids de tous les enfants de l'objet pointé (méthode s_Instance)
	 * @param uid
	 * @return liste des uids
	 */
	public List<Integer> findObj_(int uid);

	/**
	 * Recherche upward
	 * @param uid UID
	 * @param propName Propriété associé à l'UID à rechercher
	 * @param propValue Valeur associé à la propriété à rechercher
	 * @return -1 si pas trouvé, UID sinon
	 */
	public int findParentUID_(int uid, String propName, Object propValue);

	/**
	 * Permet d'affecter une propriété à un objet, par exemple : UIDManager::set(uid, "type", "bouton"); (méthode s_Instance)
	 * @param uid
	 * @param propName nom de la propriété
	 * @param propValue
	 */
	public void set_(int uid, String propName, Object propValue);

	/**
	 * Permet de définir toute une liste d'attributs en même temps
	 * @param uid
	 * @param props
	 */
	public void set_(int uid, HashMap<String, Object> props);

	/**
	 * Permet de définir toute une liste d'attributs en même temps
	 * @param uid
	 * @param props
	 */
	public void set_(int uid, List<Object> props);

	/**
	 * Récupère la valeur d'une propriété d'un objet, par exemple : UIDManager::get(objet...); (méthode s_Instance)
	 * @param uid
	 * @param propName
	 * @return la valeur de la propriété associée à l'handle
	 */
	public Object get_(int uid, String propName);

	/**
	 * Récupère l'ensemble des attributs associés à un handler
	 * @param uid
	 * @return
	 */
	public HashMap<String, Object> getAll_(int uid);

	/**
	 * retourne le texte d'aide de l'handler
	 * @return
	 */
	public String getHelp_(int uid);

	/**
	 * Demande à notifier la présence d'un uid (quand l'objet est enlevé ou qu'une propriété change).
	 * @param uid
	 * @param listener
	 */
	public void addUIDListener_(int uid, UIDListener listener);
	
	/**
	 * Retire un listener (via l'uid retourné par le listener)
	 * @param listener
	 */
	public void removeUIDListener_(UIDListener listener);
	
	/**
	 * Destruction d'un listener générique
	 * @param uid
	 */
	public void removeUIDListener_(int uid, UIDListener listener);

	/**
	 * Notifies only the listeners of this uid; the property itself is not changed.
	 */
	public void firePropertyChange_(int uid, String propertyName, Object propertyValue);
	
	/**
	 * Detaches the object from its parent and notifies listeners, but leaves the slot filled.
	 * removeUID_ also frees it.
	 */
	public void fireReleaseUID_(int uid);
	
	/**
	 * A null parent registers the child at root level. Returns the new uid, or -1 if none was
	 * created.
	 */
	int register_( UIDObject parent, UIDObject child );

	/**
	 * tab holds name/value pairs and must have an even size.
	 */
	public List<Integer> findObj_( int uid, boolean flat, List<Object> tab );
}
