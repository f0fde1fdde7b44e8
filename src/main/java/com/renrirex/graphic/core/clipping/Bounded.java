package com.renrirex.graphic.core.clipping;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.dcp.operators.Reduce;
import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;

/**
 * Reduces the bounds from an iterator into one enclosing bound.
 */
public class Bounded extends Reduce
{
	public Bounded()
	{
		super(null);
	}

	public Bounded(IIterator src)
	{
		super(src);
	}

	/** Reduces <code>elem</code> into <code>currentResult</code> by extending
	 * the current bound to contain it.
	 *
	 * @param elem	the element to reduce.
	 * @param currentResult	the current result.
	 * @return the resulting item.
	*/
	protected Object reduce(Object elem, Object currentResult)
	{
		((IBound) currentResult).extendTo((IBound) elem);
		// The current result is extended in place and returned as the same object.
		return currentResult;
	}

	/** Initialize the result. <br>Called before
	 * any reduction.
	*/
	protected void initResult()
	{
		getSource().start();
		// A copy of the first item seeds the result; an empty source yields a new Bound.
		if (!getSource().exhausted())
			setResult(Bound.dup((IBound) getSource().getItem()));
		else
			setResult(new Bound());
	}
}
