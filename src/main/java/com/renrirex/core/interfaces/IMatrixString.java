package com.renrirex.core.interfaces;

/** Matrix operations with String value.
\sa IMatrix
\li \b 20.1. Manage size and value :
\code public String get( int aL, int aC );
public void set( int aL, int aC, String aValue );
public int getLSize();
public int getCSize();
public void setSize( int aLEnd, int aCEnd );\endcode
\li \b 20.2. Manage array type :
\code public final static int STRING_ARRAY = 1;
public final static int CHAR_ARRAY = 2;
public int getArrayType();
public void setArrayType( int aType );\endcode
*/
public interface IMatrixString extends IMatrix {
    //size and value management
    public String get( int aL, int aC );
    public void set( int aL, int aC, String aValue );
    public int getLSize();
    public int getCSize();
    public void setSize( int aLEnd, int aCEnd );
    //manage array type
    final int STRING_ARRAY = 1;
    final int CHAR_ARRAY = 2;
    public int getArrayType();
    public void setArrayType( int aType );
}
