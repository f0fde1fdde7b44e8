/*
 * Holds a javax.naming.Name; the copy constructor and Copy store a clone of it, while the other
 * setters keep the reference they are given.
 */
package com.renrirex.core;

/**
 * 
 * Classe nommee
 */

public class Name {

	private javax.naming.Name m_Name;
	
	public Name(final javax.naming.Name N) {
		m_Name = N;
	}
	
	public Name(final Name other) {
		m_Name = (javax.naming.Name)other.GetName().clone();
	}
	
	public javax.naming.Name GetName() {
		return m_Name;
	}
	
	public void SetName(final javax.naming.Name N) {
		m_Name = N;
	}
	
	public Name Copy(final Name other) {
		this.SetName((javax.naming.Name)other.GetName().clone());
		return this;
	}
	
	/**
	 * Overloads rather than overrides Object.equals, so code comparing plain Objects does not call
	 * it.
	 */
	public boolean equals(final Name other) {
		return this.GetName().equals(other.GetName());
	}
}
