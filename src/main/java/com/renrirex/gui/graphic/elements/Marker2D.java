/*
 * Point element that draws one marker shape at a location, with zero-size bounds like a label. Its
 * size is either a fixed number of pixels or, when the pixel size is negative, a length in client
 * units. That length is converted on every render through the renderer's transform to the
 * component. When a style is set, the style's marker replaces the default marker given at
 * construction.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.style.Style;
import com.renrirex.gui.graphic.util.Bounds;
import com.renrirex.gui.graphic.util.Utilities2D;

import java.awt.geom.Point2D;

public class Marker2D extends AbstractElement2D implements LocatedElement2D
{
	public Marker2D()
	{
	}

	public Marker2D( Point2D.Double p, Marker defaultMarker, int pixelSize )
	{
		this( p.x, p.y, defaultMarker, pixelSize );
	}
	
	public Marker2D( Point2D.Double p, Marker defaultMarker, double clientSize )
	{
		// A pixel size of -1 makes the client size be used at render time.
		this( p.x, p.y, defaultMarker, -1, clientSize );
	}
	
	public Marker2D( double x, double y, Marker defaultMarker, int pixelSize )
	{
		// Uses a fixed pixel size, so the client size is unused and set to 0.
		this( x, y, defaultMarker, pixelSize, 0 );
	}
	
	public Marker2D( double x, double y, Marker defaultMarker, int pixelSize, double clientSize )
	{
		m_X				= x;
		m_Y				= y;
		m_DefaultMarker	= defaultMarker;
		m_PixelSize		= pixelSize;
		m_ClientSize	= clientSize;
	}

	@Override
	public double getBoundsHeight()
	{
		return 0;
	}

	@Override
	public double getBoundsWidth()
	{
		return 0;
	}

	@Override
	public double getBoundsX()
	{
		return m_X;
	}

	@Override
	public double getBoundsY()
	{
		return m_Y;
	}
	
	@Override
	public boolean hit( double x, double y, double w, double h )
	{
		return Bounds.hit( x, y, w, h, m_X, m_Y );
	}
	
	@Override
	protected void renderElement( Renderer render )
	{
		int pixelSize = m_PixelSize;
		
		// Recomputed on every render, so a changed transform gives a new size; a converted length
		// of 6.5 rounds to 7 pixels.
		if ( pixelSize < 0 )
			pixelSize = (int) Math.round( Utilities2D.transformDimension( render.getTransformToComponentRef(), m_ClientSize ) );
		
		Style style = getStyle();
		Marker marker;
		
		// When a style is set, its marker is used even if it is NONE.
		if ( style == null )
			marker = m_DefaultMarker;
		else
			marker = style.getMarker();
		
		render.render( marker, m_X, m_Y, pixelSize );
	}

	@Override
	public void setBounds( double x, double y, double w, double h )
	{
		m_X		= x;
		m_Y		= y;

		invalidate();
	}

	/**
	 * Setter sans effet
	 */
	@Override
	public void setBoundsHeight( double h )
	{
	}

	/**
	 * Setter sans effet
	 */
	@Override
	public void setBoundsWidth( double w )
	{
	}

	@Override
	public void setBoundsX( double x )
	{
		m_X = x;
		invalidate();
	}

	@Override
	public void setBoundsY( double y )
	{
		m_Y = y;
		invalidate();
	}
	
	@Override
	public void translate( double dx, double dy )
	{
		m_X		+= dx;
		m_Y		+= dy;
		
		fireEvent( Event2D.TRANSLATED, null, dx, dy );
	}
	
	@Override
	public void setX( double x )
	{
		m_X		= x;
		invalidate();
	}
	
	@Override
	public double getX()
	{
		return m_X;
	}
	
	@Override
	public void setY( double y )
	{
		m_Y	= y;
		invalidate();
	}
	
	@Override
	public double getY()
	{
		return m_Y;
	}
	
	@Override
	public void setLocation( java.awt.geom.Point2D.Double p )
	{
		setLocation( p.x, p.y );
	}
	
	@Override
	public void setLocation( double x, double y )
	{
		m_X		= x;
		m_Y		= y;
		
		invalidate();
	}

	private Marker			m_DefaultMarker		= Marker.BOX;
	private double			m_X;
	private double			m_Y;
	/**
	 * A value of 0 or more is used as it is; a negative value switches to m_ClientSize.
	 */
	private int				m_PixelSize			= Marker.DEFAULT_SIZE;
	private double			m_ClientSize;
}
