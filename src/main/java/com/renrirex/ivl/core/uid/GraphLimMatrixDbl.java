/*
 * Stores a minimum and a maximum as a 1×2 MxArray, min in column 0 and max in column 1.
 */
package com.renrirex.ivl.core.uid;

import com.renrirex.iml.MxArray;

public class GraphLimMatrixDbl extends MxArray
{
    public GraphLimMatrixDbl(double min, double max)
    {
        super();
        
        resize(1, 2);
        set(0, 0, min);
        set(0, 1, max);
    }
}
