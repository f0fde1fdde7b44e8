/*
 * Rotatable rectangle that draws an AWT Image through the renderer and draws nothing when no image
 * is set. useCompatibleImage redraws the image into a new one of the same size made by a
 * GraphicsConfiguration.
 */
package com.renrirex.gui.graphic.elements;

import com.renrirex.gui.graphic.renderer.Renderer;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.GraphicsConfiguration;
import java.awt.Image;

public class Image2D extends AbstractRotableRectangle2D
{	
	public void setImage( Image image )
	{
		m_Image = image;
	}
	
	public Image getImage()
	{
		return m_Image;
	}
	
	public void renderElement( Renderer render )
	{
		if ( m_Image != null )
			render.render( this );
	}
	
	/**
	 * @see Component#getGraphicsConfiguration()
	 */
	public void useCompatibleImage( Component cmp )
	{
		useCompatibleImage( cmp.getGraphicsConfiguration() );
	}
	
	public void useCompatibleImage( GraphicsConfiguration gc )
	{
		if ( m_Image != null )
		{
			Image oldImage = m_Image;
			int w = oldImage.getWidth( null );
			int h = oldImage.getHeight( null );
			
			// Creation d'une image compatible
			m_Image = gc.createCompatibleImage( w, h );
			Graphics g = m_Image.getGraphics();
			g.drawImage( oldImage, 0, 0, null );
			g.dispose();
		}
	}
	
	public void copy( Element2D elt )
	{
		super.copy( elt );
		
		if ( elt instanceof Image2D )
		{
			Image2D image2D = (Image2D) elt;
			// The Image reference is shared with the source; it is left unchanged when elt is not
			// an Image2D.
			m_Image = image2D.m_Image;
		}
	}

	private Image					m_Image;
}
