/*
 * Builds a 1×3 MxArray holding one color's red, green and blue values in columns 0, 1 and 2.
 */
package com.renrirex.ivl.core.uid;

import com.renrirex.iml.MxArray;

public class ColorMatrixDbl extends MxArray
{
    public ColorMatrixDbl(double red, double green, double blue)
    {
        super();
        
        resize(1, 3);
        set(0, 0, red);
        set(0, 1, green);
        set(0, 2, blue);
    }        
}
