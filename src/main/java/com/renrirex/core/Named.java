package com.renrirex.core;

/**
 * classe Named implementant un champ name
 * 
 */

public class Named {

	/**
	 * @uml.property name="m_Name"
	 */
	protected Object m_Name;
	
	public Named() {
		// The default name is an empty String, never null.
		setName(new String());
	}
	
	public Named(final Named other) {
		setName(other.getName());
	}
	
	public Named(final Object name) {
		setName(name);
	}
	
	/**
	 * getter du name
	 * 
	 * @uml.property name="m_Name"
	 */
	public Object getName() {
		return m_Name;
	}

	/**
	 * setter du name
	 */
	public void setName(final Object name) {
		m_Name = name;
	}
	
	/**
	 * compare des names
	 * 
	 * @param other
	 * @return
	 */
	public boolean isEqual(final Named other) {
		// equals is called on other's name, so it must not be null; this object's name may be
		// null.
		return other.getName().equals(getName());
	}
}
