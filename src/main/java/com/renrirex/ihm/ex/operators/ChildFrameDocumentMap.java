/*
 * Overrides the map hook of Map so that each child frame passed in is replaced by its document.
 */
package com.renrirex.ihm.ex.operators;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.Map;
import com.renrirex.ihm.ex.IChildFrame;

/**
 * Associe à chaque fenêtre fille son document.
 */
public class ChildFrameDocumentMap extends Map {

	public ChildFrameDocumentMap(IIterator source) {
		super(source);	
	}
	
	@Override
	protected Object map(Object e){
		// An element that is not an IChildFrame makes this cast throw ClassCastException.
		return ((IChildFrame)e).getDoc();
	}

}
