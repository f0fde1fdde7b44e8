package com.renrirex.core.interfaces;

import com.renrirex.dcp.iterators.IIterator;

/** Array operations.
\sa IWritable
\li \b 11.2. Constructor method :
\code void create( IIterator aValues );\endcode
\li \b 11.3. Array size management :
\code void setSize( int aLSize, int aCSize );
int getLSize();
int getCSize();\endcode
\li \b 11.4. Value management :
\code void set( int aL, int aC, Object aValue );
Object get( int aL, int aC );\endcode
*/
public interface IArray2 {
    //constructor method
    public void create( IIterator aValues );
    //size management
    public void setSize( int aLSize, int aCSize );
    /**
     * The L value always comes before the C value, in setSize as well as in set and get.
     */
    public int getLSize();
    public int getCSize();
    //value management
    public void set( int aL, int aC, Object aValue );
    public Object get( int aL, int aC );
}
