/*
 * Base for axis scales: holds a min and max range and an array of Double graduation values that
 * subclasses fill in update. getValues recomputes before returning the iterator, while getSize,
 * getMinstep and isValid read whatever the last update left. Bounds may be descending, so getDepth
 * and subclass steps can be negative.
 */
package com.renrirex.graphic.axis;

import com.renrirex.core.IJLObject;
import com.renrirex.core.VDebug;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.iterators.IIterator;

public abstract class Scale extends IJLObject
{

	public Scale()
    { m_Min =0.0; m_Max =1.0; }

	public Scale( double min, double max)
    { m_Min=min; m_Max=max; }

	public Scale(Scale other)
	{ m_Min = other.m_Min; m_Max = other.m_Max; }


	public IIterator getValues( )
	{ this.update() ; return m_Graduations.getItems() ; }

	public void setRange(double min, double max)
	{
		VDebug.assertError( min != max, "setRange : les paramètres sont égaux") ;
		m_Min = min ; m_Max = max ;
	}

	public double getMin()    { return m_Min; }

	public double getMax()    { return m_Max; }

	public int    getSize()   { return m_Graduations.getCount(); }

	public double getDepth()    { return this.getMax() - this.getMin() ; }


	/**
	 * Smallest gap between adjacent graduations, 0 when fewer than two exist; values 0, 2, 3 give
	 * 1.
	 */
	public double getMinstep()
	{
		double result =  0 ;
		double  step;
		double  val1;
		double  val2;
		for( int index = 1 ; index < m_Graduations.getCount() ; index++ )
		{
			val1 = ((Double) m_Graduations.getItem(index-1)).doubleValue();
			val2 = ((Double) m_Graduations.getItem(index)).doubleValue();
			step= java.lang.Math.abs(val1-val2) ;
			if( index == 1 || result >= step) { result = step; }
		}
		return( result ) ;
	}

	/**
	 * Each graduation must lie no farther from min than the range width; an empty list is valid.
	 */
	public boolean isValid()
	{
		boolean  result = true;
		int     index  = 0;
		double  width  = java.lang.Math.abs( this.getMax()-this.getMin() );
		while( (index < m_Graduations.getCount() ) && result )
		{
			result = java.lang.Math.abs(this.getMin()- ((Double) m_Graduations.getItem(index)).doubleValue() ) <= width;
			index++ ;
		}
		return  result ;
	}

	public abstract void update() ;

	public boolean isLogScale () { return false; }
 

	/**
	 * Items are Double, as getMinstep and isValid cast them.
	 */
	protected Array  m_Graduations = new Array();

	protected double  m_Min ;
	protected double  m_Max ;
}
