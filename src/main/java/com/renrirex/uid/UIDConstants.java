package com.renrirex.uid;

/**
 * Interface fields are implicitly public static final. DefaultUIDManager.toString reads
 * s_TYPE_PROP to label each handler.
 */
public interface UIDConstants 
{
	// ____________________________________________________________________
	// 						CONSTANTS
	// ____________________________________________________________________

	// la clef primaire de la hashtable contenu dans IObjectHandlerUID
	public final static String s_TYPE_PROP = "Type";
	
	// ces propriétés correspondent à la gestion des enfants et des parents dans 
	// un objet repository.
	public final static String s_CHILDREN_PROP = "Children";
	public final static String s_PARENT_PROP = "Parent";
	
	
	// Cette série de constantes devraient permettre de hamoniser l'affichage !
	// à mettre ailleurs ?
	final static public String s_ON = "on";
	final static public String s_OFF = "off";
	final static public String s_NONE = "none";
	final static public String s_INACTIVE = "inactive";
	
	// objets prédéfinis
	final static public String s_ON_OFF_LIST[] = { 	s_ON, s_OFF };
	/**
	 * The lists hold the same String objects as s_ON, s_OFF and s_INACTIVE, so their elements
	 * compare equal by reference too.
	 */
	final static public String s_ON_OFF_INACTIVE_LIST[] = { 	s_ON, s_OFF, s_INACTIVE };
}
