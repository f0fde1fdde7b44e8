package com.renrirex.core.interfaces;

import com.renrirex.core.IIJLObject;

/** Interface to manage complex number with double value.
\sa IIJLObject
\li \b 16.1. Read value
\code public double getReal();
public double getImag();\endcode
\li \b 16.2. Return a Matrix with 1x1 size containing the value
\code public IMxArray mxArrayValue();\endcode
*/
public interface IComplex extends IIJLObject {
    // read value
    public double getReal();
    /**
     * Each part is read separately as a double, so rebuilding the number takes both calls.
     */
    public double getImag();
    //return a Matrix with 1x1 size containing the value
    public IMxArray mxArrayValue();
}
