package com.renrirex.core;

/**
 * ObjectBuilder can create IIJLObjects and Strings/numbers objects by
 * duplication.
 */
public class ObjectBuilder {
	/**
	 * dup obj by a copy
	 * 
	 * @param obj
	 * @return a copy (same type)
	 */
	public static Object dup(final Object obj) {
		Object result = null;
		if (obj instanceof IIJLObject) {
			result = ((IIJLObject) obj).makeSame();
		} else {
			// These types are returned as they are rather than copied.
			if (obj instanceof String) {
				result = obj;
			} else if (obj instanceof Double) {
				result = obj;
			} else if (obj instanceof Integer) {
				result = obj;
			} else if (obj instanceof Long) {
				result = obj;
			} else if (obj instanceof Boolean) {
				result = obj;
			}
		}

		// Any other type, a null input, or a makeSame that returns null all end in
		// NullPointerException.
		if (result == null) {
			throw new NullPointerException("ObjectBuilder::l'objet " + obj
					+ " ne peut être cloné");
		}

		return result;
	}

	/**
	 * make a deep copy of obj if an IIJLObject
	 * 
	 * @param obj
	 * @return a deep copy (same type)
	 */
	public static Object deepDup(final Object obj) {
		Object result = null;
		if (obj instanceof IIJLObject) {
			result = ((IIJLObject) obj).makeDeepSame();
		} else {
			// Types that are not IIJLObject get the same treatment as in dup.
			result = dup(obj);
		}

		if (result == null) {
			throw new NullPointerException("ObjectBuilder::l'objet " + obj
					+ " ne peut être cloné en profondeur");
		}

		return result;
	}
}
