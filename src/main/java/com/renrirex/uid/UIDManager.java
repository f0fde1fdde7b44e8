package com.renrirex.uid;

import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.uid.handler.IObjectHandler;

/**
 * Manager d'UIDHandleur.
 * Delegue chaque operation a l'instance definie par <code>setInstance()</code>.
 */
public class UIDManager implements IUIDManager {

	// Variables

	// Instance du manager d'object/numero d'UID
	private static IUIDManager	s_Instance		= null;

	/**
	 * Constructeur vide.
	 */
	public UIDManager() {
	}

	/**
	 * Retourne l'instance du singleton.
	 * @return L'instance.
	 */
	public static IUIDManager getInstance() {
		// Every static and instance method reaches the delegate through here, so any call made
		// before setInstance() fails with this exception rather than returning a default.
		if (!hasInstance())
			throw new NullPointerException("L'UIDManager n'a pas été initialisé (makeInstance)");

		return (s_Instance);
	}

	/**
	 * Retourne vrai si une instance du manager existe.
	 * @return vrai|faux
	 */
	public static boolean hasInstance() {
		// Lets callers test for a delegate without triggering the exception thrown by
		// getInstance().
		return (s_Instance != null);
	}

	/**
	 * Definit le manager du service de gestion des UID.
	 * @param uidM Le manager.
	 */
	public static void setInstance(IUIDManager uidM) {
		// Replaces any earlier delegate without notice, and null puts the class back in the
		// uninitialised state. The delegate must not itself be a UIDManager: its instance methods
		// forward back to getInstance(), so every call would recurse until the stack overflows.
		s_Instance = uidM;
	}


    // Methodes Statiques

    /**
     * Ajoute (enregistre) un couple (père, fils) dans la liste des relations.
     * @param parent Le pere.
     * @param child  Le fils.
     * @return Le numero d'UIDHandleur.
     */
    public static int register(IUIDObject parent, IUIDObject child) {
        // The field is read on each call, so swapping the delegate with setInstance() sends later
        // calls to the new manager, with no state carried over.
        return getInstance().register_(parent, child);
    }

    /**
     * Cree un UIDHandleur pour l'objet <code>obj</code> et retourne son numero.
     * @param  obj L'objet dont on cherche le numero d'UIDHandleur.
     * @return Le numero d'UIDHandleur portant l'objet <code>obj</code>.
     */
    public static int createUID(Object obj) {
        return getInstance().createUID_(obj);
    }

    /**
     * Modifie le numero d'UIDHandleur de l'objet.
     * @param o L'objet.
     * @param uid Nouvel UID
     */
    public static void setUID(Object o, int uid) {
    	getInstance().setUID_(o, uid);
    }


    /**
     * Supprime l'UIDHandleur d'un objet.
     * @param obj L'objet dont on veut supprimer l'UIDHandleur.
     */
    public static void removeUID(Object obj) {
        getInstance().removeUID_(obj);
    }

    /**
     * Supprime l'UIDHandleur d'un objet.
     * @param uid UID de l'objet à supprimer.
     */
    public static void removeUID(int uid) {
        // With both an int and an Object overload, an Integer argument selects removeUID(Object),
        // not this one, because no unboxing is needed for that match.
        getInstance().removeUID_(uid);
    }

    /**
     * Retourne le numero d'UIDHandleur d'un objet.
     * @param  obj L'objet dont on cherche le numero d'UIDHandleur.
     * @return Le numero d'UIDHandleur portant l'objet <code>obj</code>.
     */
    public static int getUID(Object obj) {
        return getInstance().getUID_(obj);
    }

    /**
     * Enregistre l'objet.
     * @param obj L'objet a enregistre.
     */
    public static void addObj(Object obj) {
        // The number returned by addObj_ is dropped here; callers needing it must call
        // getInstance().addObj_() directly.
        getInstance().addObj_(obj);
    }

    /**
     * Retourne vrai si l'objet possede un UIDHandler, faux sinon.
     * @param obj L'objet a tester.
     * @return
     */
    public static boolean hasUID(Object obj) {
        return getInstance().hasUID_(obj);
    }

    /**
     * Retourne l'objet designe par le numero d'UIDHandleur uid.
     * @param  uid Le numero d'UIDHandleur
     * @return L'objet
     */
    public static Object getObject(int uid) {
        return getInstance().getObject_(uid);
    }

    /**
     * Retourne l'UIDHandleur designe par le numero d'UIDHandleur uid.
     * @param uid Le numero d'UIDHandleur.
     * @return L'UIDHandleur.
     */
    public static IObjectHandler getHandler(int uid) {
        return getInstance().getHandler_(uid);
    }

    public static Array findObj(int uid, String propName, Object propValue) {
        return getInstance().findObj_(uid, propName, propValue);
    }

    public static Array findObj(int uid) {
        return getInstance().findObj_(uid);
    }

    public static Array findObj(int uid, boolean flat, Array tab) {
        return getInstance().findObj_(uid, flat, tab);
    }

    /**
     * Retourne le numéro de l'handler correspondant au plus proche parent ayant comme valeur de propriété 'propValue'.
     * @param uid Numero de départ correspondant au fils de depart
     * @param propName Nom de la propriétée propriété du handler
     * @param propValue valeur de la propriété de l'handler
     * @return -1 si aucun parent trouvé.
     */
    public static int findParentUID(int uid, String propName, Object propValue) {
    	return getInstance().findParentUID_(uid, propName, propValue);
    }

    /**
     * Positionne la valeur d'une propriéte de l'UIDHandleur.
     * @param uid Le numero d'UIDHandleur.
     * @param propName La propriété.
     * @param propValue Sa valeur mathematique.
     */
    public static void set(int uid, String propName, Object propValue) {
        getInstance().set_(uid, propName, propValue);
    }

    /**
     * Positionne une valeur de l'UIDHandleur.
     * @param uid Le numero d'UIDHandleur.
     * @param props Les proprietes.
     */
    public static void set(int uid, Repository props) {
        getInstance().set_(uid, props);
    }

    /**
     * Positionne une valeur de l'UIDHandleur.
     * @param uid Le numero d'UIDHandleur.
     * @param props Les proprietes.
     */
    public static void set(int uid, Array props) {
        getInstance().set_(uid, props);
    }

    /**
     * Lecture d'une propriété de l'UIDHandleur.
     * @param uid Le numero d'UIDHandleur.
     * @param propName
     * @return La propriété.
     */
    public static Object get(int uid, String propName) {
        return getInstance().get_(uid, propName);
    }

    /**
     * Retourne toutes les propriétés de l'UIDHandleur.
     * @param uid Le numero d'UIDHandleur.
     * @return Les proprietes.
     */
    public static Repository getAll(int uid) {
        return getInstance().getAll_(uid);
    }

    /**
     * Aide pour l'UID.
     * @param uid Le numero d'UIDHandler.
     * @return Le texte d'aide.
     */
    public static String getHelp(int uid) {
        return getInstance().getHelp_(uid);
    }

    /**
     * Enregistre un nouvel auditeur.
     * @param uid
     * @param listener
     */
    public static void addUIDListener(int uid, IUIDListener listener) {
        getInstance().addUIDListener_(uid, listener);
    }

    /**
     * Supprime un auditeur.
     * @param listener
     */
    public static void removeUIDListener(IUIDListener listener) {
        getInstance().removeUIDListener_(listener);
    }

    /**
     * Supprime un auditeur d'un UID.
     * @param uid
     * @param listener
     */
    public static void removeUIDListener(int uid, IUIDListener listener) {
        getInstance().removeUIDListener_(uid, listener);
    }

    /**
     * Diffuse un changement de valeur.
     * @param uid
     * @param propertyName
     * @param propertyValue
     */
    public static void firePropertyChange(int uid, String propertyName, Object propertyValue) {
        getInstance().firePropertyChange_(uid, propertyName, propertyValue);
    }

    /**
     * Diffuse la liberation d'un UID.
     * @param uid
     */
    public static void fireReleaseUID(int uid) {
        getInstance().fireReleaseUID_(uid);
    }



    /**
     * These instance methods satisfy IUIDManager by forwarding to the static delegate, so a
     * UIDManager object can be handed to code expecting an IUIDManager while the work stays in the
     * installed instance.
     */
    @Override
    public int register_(IUIDObject parent, IUIDObject child) {
        return getInstance().register_(parent, child);
    }

    @Override
    public int createUID_(Object obj) {
        return getInstance().createUID_(obj);
    }

    @Override
    public void setUID_(Object o, int uid) {
    	getInstance().setUID_(o, uid);
    }

    @Override
    public void removeUID_(Object obj) {
        getInstance().removeUID_(obj);
    }

    @Override
    public void removeUID_(int uid) {
        // The same overload rule applies here: an Integer argument selects removeUID_(Object).
        getInstance().removeUID_(uid);
    }

    @Override
    public int getUID_(Object obj) {
        return getInstance().getUID_(obj);
    }

    /**
     * Unlike the static addObj(), this form passes the delegate's return value through.
     */
    @Override
    public int addObj_(Object obj) {
        return getInstance().addObj_(obj);
    }

    @Override
    public boolean hasUID_(Object obj) {
        return getInstance().hasUID_(obj);
    }

    @Override
    public Object getObject_(int uid) {
        return getInstance().getObject_(uid);
    }

    @Override
    public IObjectHandler getHandler_(int uid) {
        return getInstance().getHandler_(uid);
    }

    @Override
    public Array findObj_(int uid, String propName, Object propValue) {
        return getInstance().findObj_(uid, propName, propValue);
    }

    @Override
    public Array findObj_(int uid) {
        return getInstance().findObj_(uid);
    }

    @Override
    public Array findObj_(int uid, boolean flat, Array tab) {
        return getInstance().findObj_(uid, flat, tab);
    }

    /**
     * Retourne le numéro de l'handler correspondant au plus proche parent ayant comme valeur de propriété 'propValue'.
     * @param uid Numero de départ correspondant au fils de depart
     * @param propName Nom de la propriétée propriété du handler
     * @param propValue valeur de la propriété de l'handler
     * @return -1 si aucun parent trouvé.
     */
    @Override
    public int findParentUID_(int uid, String propName, Object propValue) {
    	return getInstance().findParentUID_(uid, propName, propValue);
    }

    @Override
    public void set_(int uid, String propName, Object propValue) {
        getInstance().set_(uid, propName, propValue);
    }

    @Override
    public void set_(int uid, Repository props) {
        getInstance().set_(uid, props);
    }

    @Override
    public void set_(int uid, Array props) {
        getInstance().set_(uid, props);
    }

    @Override
    public Object get_(int uid, String propName) {
        return getInstance().get_(uid, propName);
    }

    @Override
    public Repository getAll_(int uid) {
        return getInstance().getAll_(uid);
    }

    @Override
    public String getHelp_(int uid) {
        return getInstance().getHelp_(uid);
    }

    @Override
    public void addUIDListener_(int uid, IUIDListener listener) {
        getInstance().addUIDListener_(uid, listener);
    }

    @Override
    public void removeUIDListener_(IUIDListener listener) {
        getInstance().removeUIDListener_(listener);
    }

    @Override
    public void removeUIDListener_(int uid, IUIDListener listener) {
        getInstance().removeUIDListener_(uid, listener);
    }

    @Override
    public void firePropertyChange_(int uid, String propertyName, Object propertyValue) {
        getInstance().firePropertyChange_(uid, propertyName, propertyValue);
    }

    @Override
    public void fireReleaseUID_(int uid) {
        getInstance().fireReleaseUID_(uid);
    }

}
