/*
 * Holds a list of plot styles as a numeric matrix with one row per entry and five columns: pen
 * type, red, green, blue and marker type, at the s_*_Index positions. Setters write ints into a
 * cell and getters cast the cell back to int, while getColor builds a new Color from the three
 * colour columns. copy rebuilds a zero matrix of the source's size and copies each row, which is
 * how makeSame and makeDeepSame return independent copies.
 */
package com.renrirex.ivl.ihm.properties;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.interfaces.IMxArray;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.iml.MxUtils;

public class PlotColorProperty
	implements IIJLObject
{

	public PlotColorProperty()
	{
		this( 0 );
	}

	public PlotColorProperty( int size )
	{
		// Starts with size rows in which every cell is 0 until set.
		setDatas( makeEmptyDatas( size ) );
	}
	
	public PlotColorProperty( PlotColorProperty prop )
	{
		this( 0 );
		copy( prop );
	}

	public void copy( PlotColorProperty prop )
	{
		// The matrix is replaced, not resized, so any earlier rows of this object are dropped.
		int size = prop.getSize();
		setDatas( makeEmptyDatas( size ) );
		for ( int i = 0; i < size; i++ )
		{
			int plotType = prop.getPlotType( i );
			Color c = prop.getColor( i );
			int r = c.getRed();
			int g = c.getGreen();
			int b = c.getBlue();
			int markerType = prop.getMarkerType( i );
			
			setPlotType( i, plotType );
			setColor( i, r, g, b );
			setMarkerType( i, markerType );
		}
	}
	
	public int getMarkerType( int index )
	{
		return (int)getDatas().get( index, s_Marker_Index );
	}
	
	public void setMarkerType( int index, int type )
	{
		getDatas().set( index, s_Marker_Index, type );
	}
	
	public Color getColor( int index )
	{
		int r = (int)getDatas().get( index, s_R_Index );
		int g = (int)getDatas().get( index, s_G_Index );
		int b = (int)getDatas().get( index, s_B_Index );
		return new Color( r, g, b );
	}
	
	public void setColor( int index, int r, int g, int b )
	{
		getDatas().set( index, s_R_Index, r );
		getDatas().set( index, s_G_Index, g );
		getDatas().set( index, s_B_Index, b );
	}
	
	public int getPlotType( int index )
	{
		return (int)getDatas().get( index, s_Pen_Index );
	}
	
	public void setPlotType( int index, int type )
	{
		getDatas().set( index, s_Pen_Index, type );
	}
	
	@Override
	public IIJLObject makeSame()
	{
		PlotColorProperty result = new PlotColorProperty();
		result.copy( this );
		return result;
	}
	
	@Override
	public IIJLObject makeDeepSame()
	{
		return makeSame();
	}

	public void setSize( int size )
	{
		// Keeps the five-column shape and changes only the row count.
		getDatas().resize( size, s_Datas_Count );
	}
	
	public int getSize()
	{
		// The entry count is the first dimension, the number of rows.
		return getDatas().getDims()[0];
	}

	public void setDatas( IMxArray datas )
	{
		m_Datas = datas;
	}
	
	public IMxArray getDatas()
	{
		return m_Datas;
	}
	
	public boolean hasDatas()
	{
		return m_Datas != null;
	}
	
	protected IMxArray makeEmptyDatas( int size )
	{
		return MxUtils.zeros( size, s_Datas_Count );
	}
	
	private IMxArray m_Datas = null;
	
	/**
	 * Column positions within each row; s_Datas_Count is the column count, so every index must
	 * stay below it.
	 */
	public static final int s_Pen_Index = 0;
	public static final int s_R_Index = 1;
	public static final int s_G_Index = 2;
	public static final int s_B_Index = 3;
	public static final int s_Marker_Index = 4;
	public static final int s_Datas_Count = 5;
}
