package com.renrirex.core.interfaces;

import com.renrirex.core.IIJLObject;

/** Matrix operations.
\sa IIJLObject
\li \b 10.1. Manage size :
\code public int getLSize();
public int getCSize();
public void setSize( int aLEnd, int aCEnd );\endcode
\li \b 10.2. Reshape :
\code public void reshape( int aLStart, int lEnd );
public void reshape( int aLStart, int aLEnd, Object aInitValue );\endcode
*/
public interface IMatrix extends IIJLObject {
    //size management
    public int getLSize();
    public int getCSize();
    /**
     * The end values follow the L, C order used by the size getters. The three-argument reshape
     * also takes aInitValue.
     */
    public void setSize( int aLEnd, int aCEnd );
    //reshape
    public void reshape( int aLStart, int lEnd );
    public void reshape( int aLStart, int aLEnd, Object aInitValue );
}
