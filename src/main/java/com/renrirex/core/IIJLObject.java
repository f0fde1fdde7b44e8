package com.renrirex.core;

import java.io.Serializable;

/**
 * IIJLObject defines a root interface for all renrirex library classes. 
 */
public interface IIJLObject extends Cloneable, Serializable {
	/**
	 * makeSame makes a new object of the same class with 
	 * similar parameter values as this
	 * @return a similar object
	 */
	IIJLObject makeSame();
	/**
	 * makeDeepSame makes a new object of the same class with 
	 * a deep copy of the object parameters values compared to this
	 * @return a deep similar object
	 */
	IIJLObject makeDeepSame();
}
