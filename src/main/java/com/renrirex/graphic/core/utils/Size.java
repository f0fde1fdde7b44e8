/*
 * A VPoint used as a width and height; the copy constructor copies both coordinates.
 */
package com.renrirex.graphic.core.utils;

import com.renrirex.graphic.core.VPoint;

public class Size extends VPoint
{
    public Size()
    {
        super();
    }

    public Size(double dX, double dY)
    {
        super(dX, dY);
    }

    public Size(Size Src)
    {
        super(Src.getX(), Src.getY() );
    }

}
