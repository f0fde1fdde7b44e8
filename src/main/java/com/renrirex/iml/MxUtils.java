/*
 * Builds two-dimensional arrays through the IMxArray interface, backed by MxArray. The make
 * variants keep the caller's array as storage. The dup variants clone it first, so later writes to
 * the source array do not show through. zeros depends on rAllocate creating a zero-filled array of
 * nl*nc elements, and ones then writes 1 into each of those elements.
 */
package com.renrirex.iml;

import com.renrirex.core.interfaces.IMxArray;

public class  MxUtils {

    /**
     *
     * @return IMxArray
     */
    public static IMxArray empty() {
        IMxArray result = new MxArray();
        // A 0x0 array has no elements and no storage allocated.
        result.resize(0,0);
        return result;
    }

    /**
     *
     * @param nl int
     * @param nc int
     * @return IMxArray
     */
    public static IMxArray zeros(int nl, int nc) {
        IMxArray result = new MxArray();
        result.resize(nl,nc);
        result.rAllocate();
        return result;
    }

    /**
     *
     * @param nl int
     * @param nc int
     * @return IMxArray
     */
    public static IMxArray ones(int nl, int nc) {
        IMxArray result = new MxArray();
        result.resize(nl,nc);
        result.rAllocate();
        int count = nl*nc;
        for (int i=0;i<count;i++) {
            result.setReal(i,1);
        }
        return result;
    }

    /**
     *
     * @param values double[]
     * @return IMxArray
     */
    public static IMxArray make(double[] values) {
        IMxArray result = new MxArray();
        // Gives a 1 x n row vector whose storage is the caller's array itself.
        result.setDims(new int[]{1, values.length});
        result.setReal(values);
        return result;
    }

    public static IMxArray make(int nL,int nC,double[] values){
        IMxArray result = new MxArray();
        // The values must hold nL*nC elements in column-major order, because MxArray stores
        // element (L,C) at L+C*nL. Example: 2x2 {a,b,c,d} puts b at (1,0) and c at (0,1).
        result.setDims(new int[]{nL, nC});
        result.setReal(values);
        return result;
    }

    public static IMxArray dup(double[] values){
        IMxArray result = new MxArray();
        result.setDims(new int[]{1, values.length});
        // The clone decouples the result from the caller's array.
        result.setReal( values.clone());
        return result;
    }

    public static IMxArray dup(int nL,int nC,double[] values){
        IMxArray result = new MxArray();
        result.setDims(new int[]{nL, nC});
        result.setReal(values.clone());
        return result;
    }

    /**
     * Fabrique une simple matrice
     * de taille 1.
     * @param value double
     * @return IMxArray
     */
    public static IMxArray make(double value){
        // zeros(1,1) allocates the single element before setReal writes it.
        IMxArray result = zeros(1,1);
        result.setReal(0,value);
        return result;
    }
}
