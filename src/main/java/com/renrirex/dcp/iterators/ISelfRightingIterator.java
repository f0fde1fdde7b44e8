/*
 * Backward walking: startAtEnd, then previous until beginning, or a reversed copy.
 */
package com.renrirex.dcp.iterators;

public interface ISelfRightingIterator extends IIterator {

    IIterator makeInvertIterator();

    void startAtEnd();

    boolean beginning();

    void previous();

}
