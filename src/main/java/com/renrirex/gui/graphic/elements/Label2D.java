/*
 * Point element that renders a text at one location. Its bounds are that point, with zero width
 * and height, and hit tests pass the point and the zone to Bounds.hit. The text comes from the
 * text field, or else from the tag's toString. Alignment, pixel offsets, angle, the scale flag and
 * the default scale factors are only stored here for the renderer to read. translate fires
 * TRANSLATED, while the position setters call invalidate instead.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.events.Event2D;
import com.renrirex.gui.graphic.renderer.Renderer;
import com.renrirex.gui.graphic.util.Bounds;

import java.awt.geom.Point2D;

public class Label2D extends AbstractElement2D implements LocatedElement2D
{
	//*******************************************************************
	// Constructor
	//*******************************************************************
			
	public Label2D()
	{
	}
	
	public Label2D( Point2D.Double p, Object tag )
	{
		this( p.x, p.y, tag );
	}
	
	public Label2D( double x, double y, Object tag )
	{
		m_X		= x;
		m_Y		= y;
		
		// The tag also supplies the text for as long as setText has not been called.
		setTag( tag );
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
	
	public boolean hit( double x, double y, double w, double h )
	{
		return Bounds.hit( x, y, w, h, m_X, m_Y );
	}
	
	
	protected void renderElement( Renderer render )
	{
		render.render( this );
	}
	
	public void translate( double dx, double dy )
	{
		m_X		+= dx;
		m_Y		+= dy;
		
		// Fires TRANSLATED with the offsets, where setLocation and setX only invalidate.
		fireEvent( Event2D.TRANSLATED, null, dx, dy );
	}
	
	public void setAlignment( int align, int offsetX, int offsetY )
	{
		m_Align		= align;
		m_OffsetX	= offsetX;
		m_OffsetY	= offsetY;
	}
	
	@Override
	public void setBounds( double x, double y, double w, double h )
	{
		// Width and height are ignored because the label has no extent.
		m_X		= x;
		m_Y		= y;

		invalidate();
	}

	/**
	 * No effect: the label's width and height are always zero.
	 */
	@Override
	public void setBoundsHeight( double h )
	{
	}

	@Override
	public void setBoundsWidth( double w )
	{
	}

	@Override
	public void setBoundsX( double x )
	{
		setX( x );
	}

	@Override
	public void setBoundsY( double y )
	{
		setY( y );
	}
	
	@Override
	public void setLocation( Point2D.Double p )
	{
		setLocation( p.x, p.y );
	}
	
	public void setLocation( double x, double y )
	{
		m_X		= x;
		m_Y		= y;
		
		invalidate();
	}
	
	//*******************************************************************
	// Render
	//*******************************************************************

	public int getAlign()
	{
		return m_Align;
	}
	
	public int getOffsetX()
	{
		return m_OffsetX;
	}
	
	public int getOffsetY()
	{
		return m_OffsetY;
	}
	
	public double getAngle()
	{
		return m_Angle;
	}
	
	public void setAngle( double angle )
	{
		m_Angle = angle;
	}
	
	public boolean isScaled()
	{
		return m_Scaled;
	}
	
	public void setScaled( boolean scaled )
	{
		m_Scaled = scaled;
	}
	
	public double getDefaultScaleFactorX()
	{
		return m_DefaultScaleFactorX;
	}

	public void setDefaultScaleFactorX( double defaultScaleFactorX )
	{
		m_DefaultScaleFactorX = defaultScaleFactorX;
	}

	public double getDefaultScaleFactorY()
	{
		return m_DefaultScaleFactorY;
	}

	public void setDefaultScaleFactorY( double defaultScaleFactorY )
	{
		m_DefaultScaleFactorY = defaultScaleFactorY;
	}
	
	public void setDefaultScaleFactor( double ds )
	{
		setDefaultScaleFactorX( ds );
		setDefaultScaleFactorY( ds );
	}
	
	public double getDefaultScaleFactor()
	{
		// Holds only when both factors were set to the same value, e.g. through
		// setDefaultScaleFactor.
		assert m_DefaultScaleFactorX == m_DefaultScaleFactorY : "utiliser getDefaultScaleFactorX";
		
		return m_DefaultScaleFactorX;
	}
	
	public void setText( String label )
	{
		m_Text = label;
	}
	
	@Override
	public double getX()
	{
		return m_X;
	}

	@Override
	public void setX( double x )
	{
		m_X = x;
		invalidate();
	}

	@Override
	public double getY()
	{
		return m_Y;
	}

	@Override
	public void setY( double y )
	{
		m_Y = y;
		invalidate();
	}
	
	/**
	 * Texte du label, ou a defaut la representation du tag.
	 */
	public String getText()
	{
		String result = m_Text;
		
		// With neither text nor tag, the result is null.
		if ( result == null )
		{
			Object tag = getTag();
			
			if ( tag != null )
				result = tag.toString();
		}
		
		return result;
	}

	/**
	 * Flags from Bounds combined with OR: centred both ways until setAlignment changes them.
	 */
	private int							m_Align	= Bounds.HCENTER | Bounds.VCENTER;
	private int							m_OffsetX;
	private int							m_OffsetY;
	private double						m_X;
	private double						m_Y;
	private double						m_Angle			= 0;
	private boolean						m_Scaled		= false;
	private double						m_DefaultScaleFactorX = 1.0;
	private double						m_DefaultScaleFactorY = 1.0;
	private String						m_Text			= null;
}
