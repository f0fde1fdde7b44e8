/*
 * Static facade that forwards every call to one shared UIDManagerInstance installed with
 * setInstance; until one is installed, getInstance throws NullPointerException. Both the static
 * methods and the instance methods look up that shared instance on each call and pass their
 * arguments through unchanged, returning its result, except addObj, which drops the uid.
 * Installing a UIDManager itself as the instance would make each forwarder call itself until the
 * stack overflows, so the installed instance has to be a real implementation such as
 * DefaultUIDManagerInstance.
 */
package com.renrirex.goi;

import com.renrirex.goi.handler.ObjectHandler;

import java.util.HashMap;
import java.util.List;

/**
 * Classe permettant de simuler la liaison programme/objet (jeux d'objets techniques)
 */
public class UIDManager implements UIDManagerInstance {
	
	public static UIDManagerInstance getInstance() {	
		// Checked on every call, so any use before setInstance fails here rather than deeper in
		// the registry.
		if (!UIDManager.hasInstance()) {
			throw new NullPointerException("L'UIDManager n'a pas été initialisé (makeInstance)");
		}
		
		return UIDManager.s_Instance;
	}
	
	public static boolean hasInstance() {
		return s_Instance != null;
	}
	
	/**
	 * Accepts null, which puts the facade back into the state where getInstance throws; every
	 * later call, through any UIDManager object, goes to the new instance.
	 */
	public static void setInstance(UIDManagerInstance uidM) {
		s_Instance = uidM;		
	}
	
	// ici les methodes static

	public static int register(UIDObject parent, UIDObject child) {
		// Return value follows register_: the child's new uid, or -1 when no uid was created in
		// this call.
		return getInstance().register_(parent, child);
	}

	public static int createUID(Object obj) {
		// Stores obj and, when it is a handler, also calls its registered method with the new uid.
		return getInstance().createUID_(obj);
	}
	
	public static void setUID(Object o, int uid) {
		getInstance().setUID_(o, uid);
	}
	
	public static void removeUID(Object obj) {
		// With DefaultUIDManagerInstance, a handler wrapping a UIDObject is removed by that
		// object's uid; anything else is looked up by equals.
		getInstance().removeUID_(obj);	
		}

	public static void removeUID(int uid) {
		getInstance().removeUID_(uid);	
		}

	public static int getUID(Object obj) {
		return getInstance().getUID_(obj);
		}

	public static void addObj(Object obj) {
		// The uid chosen by addObj_ is dropped here; createUID and the instance method addObj_
		// return it.
		getInstance().addObj_(obj);
		}

	public static boolean hasUID(Object obj) {
		return getInstance().hasUID_(obj);
		}

	public static Object getObject(int uid) {
		return getInstance().getObject_(uid);
	}

	public static ObjectHandler getHandler(int uid) {
		return getInstance().getHandler_(uid);
	}

	public static List<Integer> findObj(int uid, String propName, Object propValue) {
		return getInstance().findObj_(uid, propName, propValue);
		}

	public static List<Integer> findObj(int uid) {
		return getInstance().findObj_(uid);
		}

	public static List<Integer> findObj(int uid, boolean flat, List<Object>tab) {
		// tab must hold an even number of entries; DefaultUIDManagerInstance throws otherwise.
		return getInstance().findObj_(uid, flat, tab);
		}

	public static void set(int uid, String propName, Object propValue) {
		getInstance().set_(uid, propName, propValue);
		}

	public static void set(int uid, HashMap<String, Object>props) {
		getInstance().set_(uid, props);
		}

	public static void set(int uid, List<Object> props) {
		// props alternates property names and values.
		getInstance().set_(uid, props);
		}

	public static Object get(int uid, String propName) {
		return getInstance().get_(uid, propName);
		}

	public static HashMap<String, Object> getAll(int uid) {
		return getInstance().getAll_(uid);
		}

	public static String getHelp(int uid) {
		return getInstance().getHelp_(uid);
	}

	public static void addUIDListener(int uid, UIDListener listener) {
		getInstance().addUIDListener_(uid, listener);
		}

	public static void removeUIDListener(UIDListener listener) {
		// Removes listener from the uid it reports through getUID.
		getInstance().removeUIDListener_(listener);
		}

	public static void removeUIDListener(int uid, UIDListener listener) {
		getInstance().removeUIDListener_(uid, listener);
		}
	
	public static void firePropertyChange(int uid, String propertyName, Object propertyValue) {
		getInstance().firePropertyChange_(uid, propertyName, propertyValue);
	}
	
	public static void fireReleaseUID(int uid) {
		// Notifies without freeing the uid; removeUID does both.
		getInstance().fireReleaseUID_(uid);
	}
	
	// les methodes d'instance	
	public int register_(UIDObject parent, UIDObject child) {
		// Instance forwarders let a UIDManager object stand wherever a UIDManagerInstance is
		// expected, yet they ignore this object's state and reach s_Instance, so all UIDManager
		// objects act alike.
		return getInstance().register_(parent, child);
	}

	public int createUID_(Object obj) {
		return getInstance().createUID_(obj);
	}
	
	public void setUID_(Object o, int uid) {
		getInstance().setUID_(o, uid);
	}
		
	public void removeUID_(Object obj) {
		getInstance().removeUID_(obj);
		}
	
	public void removeUID_(int uid) {
		getInstance().removeUID_(uid);
		}
	
	public int getUID_(Object obj) {
		return getInstance().getUID_(obj);
	}
	
	public int addObj_(Object obj) {
		return getInstance().addObj_(obj);
	}
	
	public boolean hasUID_(Object obj) {
		return getInstance().hasUID_(obj);
	}

	public Object getObject_(int uid) {
		return getInstance().getObject_(uid);
	}
	
	public ObjectHandler getHandler_(int uid) {
		return getInstance().getHandler_(uid);
	}

	public List<Integer> findObj_(int uid, String propName, Object propValue) {
		return getInstance().findObj_(uid, propName, propValue);
	}

	public List<Integer> findObj_(int uid) {
		return getInstance().findObj_(uid);		
	}
	
	public List<Integer> findObj_(int uid, boolean flat, List<Object>tab) {
		return getInstance().findObj_(uid, flat, tab);
	}
	
	public static int findParentUID(int uid, String propName, Object propValue) {
		return getInstance().findParentUID_(uid, propName, propValue);
	}

	public int findParentUID_(int uid, String propName, Object propValue) {
		return getInstance().findParentUID_(uid, propName, propValue);
	}
	
	public void set_(int uid, String propName, Object propValue) {
		getInstance().set_(uid, propName, propValue);
		}

	public void set_(int uid, HashMap<String, Object>props) {
		getInstance().set_(uid, props);
		}

	public void set_(int uid, List<Object>props) {
		getInstance().set_(uid, props);
		}
	
	public Object get_(int uid, String propName) {
		return getInstance().get_(uid, propName);
		}
	
	public HashMap<String, Object>getAll_(int uid) {
		return getInstance().getAll_(uid);
		}

	public String getHelp_(int uid) {
		return getInstance().getHelp_(uid);
	}

	public void addUIDListener_(int uid, UIDListener listener) {
		getInstance().addUIDListener_(uid, listener);		
	}

	public void removeUIDListener_(UIDListener listener) {
		getInstance().removeUIDListener_(listener);		
		}
	
	public void removeUIDListener_(int uid, UIDListener listener) {
		getInstance().removeUIDListener_(uid, listener);		
		}
	
	public void firePropertyChange_(int uid, String propertyName, Object propertyValue) {
		getInstance().firePropertyChange_(uid, propertyName, propertyValue);		
		}

	public void fireReleaseUID_(int uid) {
		getInstance().fireReleaseUID_(uid);		
		}
	
	/**
	 * Shared by every static and instance method; null until setInstance is called.
	 */
	private static UIDManagerInstance s_Instance = null;
}
