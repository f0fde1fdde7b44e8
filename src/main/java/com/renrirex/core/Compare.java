package com.renrirex.core;

/**
 * Compare : simple class that implements mechanism to compare 
 * c language pointer (s_REF), java classes (s_HASHCODE) and others values according
 * to their s_COMPARABLE class property (s_COMPARABLE).
 * 
 * 
 */
public class Compare implements IComparable {

	/**
	 * compare by reference (==); the object hashCode is not used.
	 */
	public static final int s_REF = 0;
	/**
	 * compare with the object equals() method
	 */
	public static final int s_HASHCODE = 1;
	/**
	 * compare according to object compare properties
	 */
	public static final int s_COMPARABLE = 2;
	/**
	 * These instances are shared. The two-argument isEqual stores its first argument in them, so
	 * all users of one mode share that stored object.
	 */
	static Compare s_DefaultRefCompare = new Compare(s_REF);
	static Compare s_DefaultHashCodeCompare = new Compare(s_HASHCODE);
	static Compare s_DefaultComparableCompare = new Compare(s_COMPARABLE);
	
	/**
	 * return the prefered Compare object according to the mode.
	 */
	public static Compare getCompare(final int mode) {
		Compare result = null;
		// Any mode that is not listed falls back to reference comparison.
		switch (mode) {
		case s_HASHCODE:
			result = s_DefaultHashCodeCompare;
			break;
		case s_COMPARABLE:
			result = s_DefaultComparableCompare;
			break;
		case s_REF:
		default:
			result = s_DefaultRefCompare;
			break;
		}
		return result;
	}
	
	
	//----------------------------------------------------------------------
	// Attributs de la classe
	//----------------------------------------------------------------------
	
	/**
	 * the compare mode
	 */
	private int m_Mode;
	
	
	/**
	 * the internal compared object;
	 */
	private Object m_Object;
	
	//----------------------------------------------------------------------
	// Constructeur de la classe
	//----------------------------------------------------------------------
	
	/**
	 * Create a compare object.
	 */
	public Compare(final int mode) {
		m_Mode = s_REF;
		m_Object = null;
		setMode(mode);
	}
	
	/**
	 * Set the obj compare mode.
	 */
	public void setMode(final int mode) {
		m_Mode = mode;
	}

	/**
	 * set the internal object
	 * 
	 * @param obj
	 */
	public void setObject(final Object obj) {
		m_Object = obj;
	}
	
	//----------------------------------------------------------------------
	// Methodes de la classe
	//----------------------------------------------------------------------
	
	/**
	 * Get the internal compared object.
	 */	
	public Object getObject() {
		return m_Object;
	}
	
	/**
	 * Get the compare mode.
	 */
	public int getMode() {
		return m_Mode;
	}
	
	/**
	 * compare two objects, set the internal object to 1, and compare with 2.
	 */
	public synchronized boolean isEqual(final Object obj1, final Object obj2) {
		// The stored object stays replaced after the call returns.
		setObject(obj1);
		return isEqual(obj2);
	}
	
	public synchronized boolean isDifferent(final Object obj1, final Object obj2) {
		setObject(obj1);
		return isDifferent(obj2);
	}

	/**
	 * compare two objects according to current compared mode.
	 * 
	 * compare against the object stored in this
	 * @param other item to compare
	 * @return if the two object in this are equal
	 */
	public boolean isEqual(final Object other) {
		boolean result = false;
		switch (getMode()) {
		case s_HASHCODE:
			// equals is called on the stored object, so it must not be null.
			result = m_Object.equals(other);
			break;
		case s_COMPARABLE:
			// Both objects must implement IComparable. A null other gives true only when the
			// stored object is null too.
			result = (other == null || m_Object == null)?false:((IComparable)m_Object).isEqual((IComparable)other);
			if (! result) {
				// try again null is null :-)
				result = (m_Object == null) && (other == null);
			}
			break;
		case s_REF:
		default:
			result = (m_Object == other);
			break;
		}
		return result;
	}

	/**
	 * this operator is the opposite to isEqual()
	 * @param other item to compare
	 * @return if the two object in this are not equal.
	 */
	public boolean isDifferent(final Object other) {
		return !isEqual(other);
	}
	
	public boolean isL(final Object other) {
		throw new UnsupportedOperationException(
			"Method isL() not yet implemented.");
	}
	
	public boolean isLE(final Object other) {
		throw new UnsupportedOperationException(
			"Method isLE() not yet implemented.");
	}
	
	public boolean isG(final Object other) {
		throw new UnsupportedOperationException(
			"Method isG() not yet implemented.");
	}

	public boolean isGE(final Object other) {
		throw new UnsupportedOperationException(
			"Method isGE() not yet implemented.");
	}
	
	/**
	 * @return describes the smallest object of this type
	 */
	public IComparable getSmallest() {
		throw new UnsupportedOperationException(
			"Method getSmallest() not yet implemented.");
	}
	
	/**
	 * @return describes the greatest object of this type
	 */
	public IComparable getGreatest() {
		throw new UnsupportedOperationException(
			"Method getGreatest() not yet implemented.");
	}
	
	
	/**
	 * Only the mode is copied; the stored object is not carried over.
	 */
	public IIJLObject makeSame() {
		Compare Result = new Compare(getMode());
		return Result;
	}

	public IIJLObject makeDeepSame() {
		return makeSame();
	}
}
