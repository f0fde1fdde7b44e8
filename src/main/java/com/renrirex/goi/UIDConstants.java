package com.renrirex.goi;

/**
 * Interface regroupant des valeurs associées à l'uid
 */
public interface UIDConstants {
	/** indique le type d'un object */
	public final static String s_TYPE_PROP = "Type";
	/** liste des uid fils */
	public final static String s_CHILDREN_PROP = "Children";
	/** uid du parent */
	public final static String s_PARENT_PROP = "Parent";	
	/** Ech on */
	public final static String s_ON = "on";
	/** Ech off */
	public final static String s_OFF = "off";
	/**
	 * s_INACTIVE extends the on/off pair into the three-value list below. s_NONE belongs to
	 * neither list.
	 */
	public final static String s_NONE = "none";
	public final static String s_INACTIVE = "inactive";
	/** on et off */
	public final static String []s_ON_OFF_LIST = {s_ON, s_OFF};
	/** on, off, inactive */
	public final static String []s_ON_OFF_INACTIVE_LIST = {s_ON, s_OFF, s_INACTIVE};

}
