/*
 * Contract for a drawable shape described by a type code and construction points. create builds
 * the shape from those points and update refreshes it; the selection points and closed flag
 * describe the built result.
 */
package com.renrirex.graphic.mvc.graphicmetaobject;

import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IObject;
import com.renrirex.schematic.ex.layout.ItemLayout;

public interface IMetaObject extends IObject
{
	public int getType();
	public void setType(int t);

	public ItemLayout getLayout();
	public void setLayout(ItemLayout layout);

	public void create(IIterator points);
	public void update(IIterator points);

	public IIterator getConstructionPoints();
	public void setConstructionPoints(IIterator points);

	public void setSelectionPoints(IIterator points);
	public IIterator getSelectionPoints();

	public void setClosed(boolean b);
	public boolean isClosed();
}
