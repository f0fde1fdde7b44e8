package com.renrirex.core.interfaces;

import com.renrirex.dcp.collections.Array;

/** Interface to return Array.
\sa Array
\li \b 14.1. Look for delegated Array
\code public Array getDelegateArray();\endcode
*/
public interface IArrayDelegate {
    //getDelegateArray
    public Array getDelegateArray();
}
