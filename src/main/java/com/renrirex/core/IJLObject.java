package com.renrirex.core;

/**
 * Base class of the library's objects: makeSame() gives a shallow copy (Object.clone()) and
 * makeDeepSame() defaults to makeSame() until a subclass copies deeper; clone() is public and gives
 * makeSame().
 */
public abstract class IJLObject implements IIJLObject {

	public IIJLObject makeSame() {
		try {
			return (IIJLObject) super.clone();
		} catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}
	}

	public IIJLObject makeDeepSame() {
		return makeSame();
	}

	public Object clone() {
		return makeSame();
	}
}
