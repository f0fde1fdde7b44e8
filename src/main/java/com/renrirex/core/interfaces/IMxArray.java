package com.renrirex.core.interfaces;

import com.renrirex.iml.MxArray;

/** Matrix with dimension operations
\sa IComplex
\sa ISubMxArray
\sa MxArray
\li \b 21.1 Manage dimension:
\code public int getNDims();
public void setNDims( int value );
public int getSizeDim( int aDim  );
public void setSizeDim( int aDim, int aDimSize  );
public void setDims( int[] aDims );
public int[] getDims();
public int getLength();\endcode
\li \b 21.2. Manage real part:
\code public void setReal( int index, double value );
public void setReal( double[] value );
public double getReal( int index );
public double[] getReal();\endcode
\li \b 21.3. Manage imaginary part:
\code public void setImag( int index, double value );
public void setImag( double[] value );
public double getImag( int index );
public double[] getImag();\endcode
\li \b 21.4. Manage properties:
\code public boolean isComplex();
public void resize( int aLSize, int aCSize );
public void resize( int aLSize, int aCSize, double aFillValue );
public void resize( int aLSize, int aCSize, double[] aFillValue );
public void rFree();
public void iFree();
public void rAllocate();
public void iAllocate();
public int monoIndex( int[] aDims );
public String toString( int aMonoIndex );
public String toString( int aL, int aC );
public String toString( int[] aDims );
public void toString( int i, int j,  StringBuffer aBuffer );
public IComplex complexValue( int aL, int aC );
public MxArray getFullMatrix();\endcode
\li \b 21.5. Manage matrix value:
\code public void set( int aL, int aC, double aReal, double aImag );
public void set( int aL, int aC, IComplex aValue );
public double getReal( int l, int c );
public double getImag( int l, int c );
public double getReal( int[] aDims );
public double getImag( int[] aDims );\endcode
*/
public interface IMxArray extends IMatrixDbl {
    //manage dimension
    public void setNDims( int value );
    /**
     * The dimension count. getSizeDim and setSizeDim work on one dimension at a time, named by a
     * dimension number.
     */
    public int getNDims();
    public int getSizeDim( int aDim );
    public void setSizeDim( int aDim, int aDimSize );
    public int[] getDims();
    public int getLength();
    //manage real part
    public void setRealLength( int aLength );
    public int getRealLength();
    public void setReal( int index, double value );
    public double getReal( int index );
    /**
     * The getReal overloads differ by argument: one index, an L, C pair, an index array, or
     * nothing for the whole double array.
     */
    public double[] getReal();
    //manage imaginary part
    public void setImagLength( int aLength );
    public int getImagLength();
    public void setImag( int index, double value );
    public double getImag( int index );
    public double[] getImag();
    //manage matrix value
    public double getReal( int l, int c );
    public double getImag( int l, int c );
    public double getReal( int[] aDims );
    public double getImag( int[] aDims );
    //manage properties
    public void setDims( int[] aDims );
    public void setReal( double[] value );
    public void setImag( double[] value );
    public boolean isComplex();
    /**
     * An element can be written as two doubles or as an IComplex, and complexValue reads it back
     * as an IComplex.
     */
    public void set( int l, int c, double real, double imag );
    public void set( int l, int c, IComplex value );
    public IComplex complexValue( int l, int c );
    public void resize( int aLSize, int aCSize );
    /**
     * The resize overloads differ in their fill argument: none, an array of values, or one value.
     */
    public void resize( int aLSize, int aCSize, double[] aReal );
    public void resize( int aLSize, int aCSize, double aFillValue );
    public void rAllocate();
    public void iAllocate();
    public void rFree();
    public void iFree();
    /**
     * Three overloads return the text of one element. The fourth appends to the given StringBuffer
     * instead of returning a String.
     */
    public String toString( int index );
    public String toString( int[] aDims );
    public String toString( int l, int c );
    public void toString( int l, int c, StringBuffer aBuffer );
    public int monoIndex( int[] aDims );
    //??Delegate tools
    public MxArray getFullMatrix();
}
