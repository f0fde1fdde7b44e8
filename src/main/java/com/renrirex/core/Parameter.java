/*
 * Named parameter that derives its ID from its name, holds one IValue and may be attached to one
 * parameter set. Setting the name always recomputes the ID. A value or a parent can be set only
 * while none is held, so callers must call removeValue or removeParentSet before replacing one.
 * Missing or repeated values and parents are all reported with NullPointerException.
 */
package com.renrirex.core;

/**
 * represents a simple iParameter, holding a name and a iValue
 */
public class Parameter implements IParameter {
//----------------------------------------------------------------------------
// Contructeur(s)
//----------------------------------------------------------------------------	

	public Parameter() {
	}
	
	public Parameter(final String name) {
		setName(name);
	}
	
	public Parameter(final String name, final IValue value) {
		setName(name);
		setValue(value);
	}

	/**
	 * Drops spaces and underscores, then lowercases; for example "My Param_1" becomes "myparam1".
	 * Names that differ only in case or in those characters get the same ID.
	 */
	public static String makeID(final String name) {
        String result = ""; //$NON-NLS-1$
        int i = 0, count = name.length();

        for (i = 0; i < count; i++)
        {
            if (name.charAt(i) != ' ' && name.charAt(i) != '_')
                result += name.charAt(i);
        }

        return result.toLowerCase();
    }

	protected void setID(final String ID) {
		if (ID == null) {
			throw new NullPointerException(
					"L'identificateur ne peut être null");
		}
		m_ID = ID;
	}

	/**
	 * @uml.property  name="m_ID"
	 */
	public String getID() {
		return m_ID;
	}

	public void setName(final String name) {
		if (name == null) {
			throw new NullPointerException("Le nom ne peut être null");
		}
		m_Name = name;
		setID(makeID(m_Name));
	}

	/**
	 * @uml.property  name="m_Name"
	 */
	public String getName() {
		return m_Name;
	}

	/**
	 * Casts the argument, so anything that is not an IValue fails with ClassCastException.
	 */
	public void setValue(final Object value) {
		setValue((IValue) value);
	}

	public void setValue(final IValue value) {
		// Refuses to overwrite an existing value as well as to accept a null one.
		if ((hasValue()) || (value == null)) {
			throw new NullPointerException("La valeur ne peut être null");
		}
		m_Value = value;
	}

	/**
	 * @uml.property  name="m_Value"
	 */
	public IValue getValue() {
		// Throws rather than returning null; check hasValue first.
		if (!hasValue()) {
			throw new NullPointerException("La valeur ne peut être null");
		}

		return m_Value;
	}

	public boolean hasValue() {
		return (m_Value != null);
	}

	public void removeValue() {
		m_Value = null;
	}

	/**
	 * set the parameter parent
	 */
	public void setParentSet(final IParametersSet parent) {
		if (this.hasParentSet()) {
			throw new NullPointerException("Il y a deja un parent");
		}
		if (parent == null) {
			throw new NullPointerException(
					"Le parent ne peut être null");
		}
		// The parent is stored before checkExist runs, so the check already sees this parameter as
		// linked to it.
		m_Parent = parent;
		// verify that IParam have an unique ID in the Parent
		m_Parent.checkExist(this, m_Parent);
	}

	/**
	 * @uml.property  name="m_Parent"
	 */
	public IParametersSet getParentSet() {
		if (!this.hasParentSet()) {
			throw new NullPointerException("Il n'y a pas de parent");
		}

		// verify that IParam have an unique ID in the Parent
		m_Parent.checkExist(this, m_Parent);

		return m_Parent;
	}

	/**
	 * 
	 * @uml.property name="m_Parent"
	 */
	public boolean hasParentSet() {
		return (m_Parent != null);
	}

	public void removeParentSet() {
		m_Parent = null;
	}
	
	/**
	 * The copy takes the name, and with it the ID, plus a makeSame of the value; the parent link
	 * is not copied.
	 */
	public IIJLObject makeSame() {
		Parameter result = new Parameter();
		result.setName(getName());
		if (this.hasValue()) {
			result.setValue(getValue().makeSame());
		}
		return result;
	}
	
	public IIJLObject makeDeepSame() {
		return makeSame();
	}

//----------------------------------------------------------------------------
// Attributs de la classe
//----------------------------------------------------------------------------	

	/**
	 * @uml.property  name="m_ID"
	 */
	private String m_ID = ""; //$NON-NLS-1$
	
	/**
	 * @uml.property  name="m_Name"
	 */
	private String m_Name = ""; //$NON-NLS-1$
	
	/**
	 * @uml.property  name="m_Value"
	 */
	private IValue m_Value = null;
	
	/**
	 * @uml.property  name="m_Parent"
	 */
	private IParametersSet m_Parent = null;
	
	
	public String toString() {
		// Formats as "#" followed by the name, a newline, then the value's text or "null".
		String result = "#";
		result += getName() + "\n";
		result += (hasValue())?getValue().toString():"null";
		return result;
	}
}
