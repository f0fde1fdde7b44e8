/*
 * Combines indexed access with backward iteration in a single interface type.
 */
package com.renrirex.dcp.iterators;

public interface ISelfRightingIndexedIterator
               extends IIndexedIterator, ISelfRightingIterator {
}
