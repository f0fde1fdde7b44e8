package com.renrirex.graphic.core.text;

import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.device.GraphicDevice;

/**
 * A bounded label used as a title.
 */
public class BoundedTitle	extends	BoundedLabel
							implements Title

{
	
	/**
	 * The preferred size of the title: the size of its text plus a margin
	 * @param gd		the	renderer
	 * @return	the	preferred size
	 */
	public VPoint getPreferredSize(GraphicDevice	gd)
	{
		// A margin of 6 in width and 3 in height is added to the measured text. For example, text
		// measuring 40 x 12 gives 46 x 15.
		VPoint	result	=	getFont().sizeOfText(getText(),	gd).add(new	VPoint(6.,3.));
		return result;
	}
	
	/**
	 * Specify	where the title	has	to be placed
	 * @param	gd		the	renderer
	 * @param x		 x-axis, in window coordinates	of	the	left uppper	corner
	 * @param y	 y-axis, in window coordinates	of	the	left uppper	corner
	 */
	public void	setWindowPosition(GraphicDevice		gd, int	x, int y)
	{
		// The window point is converted to scene coordinates, and the label is moved so that its
		// clipping area's upper left corner lands there. For example, clip UL (10,20) and p (4,5)
		// translate by (-6,-15).
		VPoint p = gd.screenToScene(x, y);
		IBound b = clippingArea();
		translate(p.getX() - b.getULX() , p.getY() - b.getULY());
	}
}
