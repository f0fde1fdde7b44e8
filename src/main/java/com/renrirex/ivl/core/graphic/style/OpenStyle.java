/*
 * A Style subtype whose three constructors all delegate to Style; makeSameObject copies it through
 * the copy constructor, so the copy stays an OpenStyle.
 */
package com.renrirex.ivl.core.graphic.style;

import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;

public class OpenStyle extends Style
{
	public OpenStyle()
	{
		super();
	}

	
	public OpenStyle(Pen pen, Brush brush)
	{
		super(pen, brush);
	}

	
	public OpenStyle(Style style)
	{
		super(style);
	}

	
	public Style makeSameObject()
	{
		return new OpenStyle(this);
	}
}
