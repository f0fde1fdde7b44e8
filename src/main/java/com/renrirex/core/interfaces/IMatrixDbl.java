package com.renrirex.core.interfaces;

/** Matrix operations with double value.
\sa IMatrix
\li \b 19.1. Manage size and value :
\code public double get( int aL, int aC );
public void set( int aL, int aC, double aValue );
public int getLSize();
public int getCSize();
public void setSize( int aLEnd, int aCEnd );\endcode
\li \b 19.2. Copy Matrix :
\code public void copy( IMatrixDbl aMtx );\endcode
*/
public interface IMatrixDbl extends IMatrix {
    //size and value management
    public double get( int aL, int aC );
    /**
     * get and set work on primitive double values. The size methods repeat those of IMatrix, with
     * the same L, C order.
     */
    public void set( int aL, int aC, double aValue );
    public int getLSize();
    public int getCSize();
    public void setSize( int aLEnd, int aCEnd );
    //copy
    public void copy( IMatrixDbl aMtx );
}
