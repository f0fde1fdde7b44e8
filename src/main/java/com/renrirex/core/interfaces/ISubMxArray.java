package com.renrirex.core.interfaces;

/** Access to a sub-Matrix operations.
\sa IMxArray
\sa SubMxArray
\li \b 22.1 Access to additional data
\code public IMxArray getParent();\endcode
*/
public interface ISubMxArray extends IMxArray {
    /**
     * The parent is typed IMxArray, so it may itself be a sub-matrix.
     */
    public IMxArray getParent();
}
