package com.renrirex.core;

/**
 * Defines a parameter that have value linked to an parameter unique identificateur and a
 * meaning name.
 */
public interface IParameter extends IIJLObject {
	/**
	 * get the parameter unique id
	 */
	String getID();
	
	/**
	 * a parameter needs a name
	 * @param name
	 */
	void setName(final String name);
	/**
	 * return the parameter meaning name
	 * @return
	 */
	String getName();
	
	/**
	 * a parameter defines a value
	 * @param value
	 */
	void setValue(final Object value);
	/**
	 * a parameter defines a value as a IValue
	 * @param value
	 */
	void setValue(final IValue value);
	/**
	 * a parameter defines a value as a IValue
	 * @return the value object
	 */
	IValue getValue();
	/**
	 * query if this object has a value
	 * @return if this object has its value defined.
	 */
	boolean hasValue();
	/**
	 * remove this objects value
	 */
	void removeValue();
	
	/**
	 * set this object parent
	 * @param parent
	 */
	void setParentSet(final IParametersSet parent);
	/**
	 * get this object parent
	 * @return parent object
	 */
	IParametersSet getParentSet();
	/**
	 * does this has a parent
	 * @return
	 */
	boolean hasParentSet();
	/**
	 * remove the parent object
	 */
	void removeParentSet();
}
