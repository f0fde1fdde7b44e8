/*
 * A Style subtype whose three constructors all delegate to Style; makeSameObject copies it through
 * the copy constructor, so the copy stays a CloseStyle.
 */
package com.renrirex.ivl.core.graphic.style;

import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;

public class CloseStyle extends Style
{
	public CloseStyle()
	{
		super();
	}

	
	public CloseStyle(Pen pen, Brush brush)
	{
		super(pen, brush);
	}

	
	public CloseStyle(Style style)
	{
		super(style);
	}

	
	public Style makeSameObject()
	{
		return new CloseStyle(this);
	}
}
