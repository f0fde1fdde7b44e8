/*
 * Iterates the points of a Plot2D as VPoint objects, reading the first two coordinates of each
 * point from a flat array that holds getDataDimension values per point. The mode chooses between
 * the plot's source array and its data array. Writes always go through the plot's setX and setY.
 */
package com.renrirex.dcp.iterators;

import com.renrirex.graphic.core.Plot2D;
import com.renrirex.graphic.core.VPoint;


public class Plot2DIterator implements IIterator {
          
    public static final int s_SOURCE = 1;
    public static final int s_DATA = 2;
	
	
    public Plot2DIterator(Plot2D p, int mode){
        this.setSource(p);
        m_Mode = mode;
    }
	
    /**
     * The point count is computed once here as the source length divided by the data dimension, so
     * later changes to the plot's size are not seen.
     */
    public void setSource(Plot2D src) {
        if(src == null)
            throw new NullPointerException("Plot2DIterator : La source ne peut être null");
        if (this.hasSource())
            throw new NullPointerException("Plot2DIterator : Il y a déjà une source");
        mSource = src;
        mSize = mSource.getSource().length / mSource.getDataDimension();
    }

    public Plot2D getSource() {
        if (!this.hasSource())
            throw new NullPointerException("Plot2DIterator : Il n'y a pas de source");
        return mSource;
    }

    public boolean hasSource() {
        return (mSource != null);
    }

    /**
     * Example: dimension 3 and index 2 read x at 6 and y at 7; a mode other than the two constants
     * returns null.
     */
    public Object getItem(){
		VPoint result = null;
		switch (m_Mode){
			case (s_SOURCE):
				result = new VPoint( getSource().getSource().data[mIndex * getSource().getDataDimension()],getSource().getSource().data[mIndex * getSource().getDataDimension() + 1]);
				break;
			case (s_DATA):
				result = new VPoint( getSource().getData().data[mIndex * getSource().getDataDimension()],getSource().getData().data[mIndex * getSource().getDataDimension() + 1]);
				break;
		}
		return result;
    }

    public void setItem(Object item){
		getSource().setX(((VPoint)item).getX(), mIndex * getSource().getDataDimension());
		getSource().setY(((VPoint)item).getY(), mIndex * getSource().getDataDimension() + 1);
    }

    public void start(){
		mIndex = 0;
    }

    public boolean exhausted(){
		return (mIndex >= mSize);
    }

	public void next(){
		mIndex++;
	}
    
    private int mSize = 0;
    private int mIndex = 0;
    private int m_Mode = s_DATA;
    
    private Plot2D mSource = null;
    

}
