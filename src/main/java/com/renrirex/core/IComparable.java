/*
 * Declares equality, ordering and range-bound queries over objects; Compare uses the equality part
 * in its comparable mode and rejects the rest.
 */
package com.renrirex.core;

/**
 * Interface for comparable java objects.
 */
public interface IComparable extends IIJLObject {

	boolean isEqual(final Object other);

	boolean isDifferent(final Object other);
	
	boolean isL(final Object other);
	
	boolean isLE(final Object other);
	
	boolean isG(final Object other);

	boolean isGE(final Object other);
	
	IComparable getSmallest();
	
	IComparable getGreatest();
}
