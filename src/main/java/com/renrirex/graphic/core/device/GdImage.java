/*
 * Draws through GdGraphics into an offscreen AWT image instead of straight onto a component.
 * attach makes an image the size of the component, takes a Graphics2D from it, clips that to the
 * component size and passes it to the superclass, so every later drawing call lands in the image.
 * setWindowRect enlarges the image when a requested window is bigger, and deleteGraphicDevice
 * disposes the graphics and drops both references.
 */
package com.renrirex.graphic.core.device;

import com.renrirex.graphic.core.Bound;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.image.Bitmap;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;

/**
 * This class represent an AWT graphic device
 * which draws into an offscreen image.<br>
 *
*/
public class GdImage extends GdGraphics
{
	public void attach(Component c)
	{
		attach(null,c);
	}

	public void attach(Graphics graphic, Component c)
	{
		try
		{
			createImage(c,c.getWidth(),c.getHeight());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// createImage errors are only printed, and Component.createImage can return null, so
		// without an image the device just takes the component size as its window rectangle.
		if (m_OffscreenImage != null)
		{
			// The old Graphics2D is disposed before being replaced, so re-attaching does not keep
			// the previous context alive.
			if (m_OffscreenGraphics != null)
				m_OffscreenGraphics.dispose();
			m_OffscreenGraphics = (Graphics2D) m_OffscreenImage.getGraphics();
			m_Width = c.getWidth();
			m_Height = c.getHeight();
			m_OffscreenGraphics.setClip(0,0,m_Width,m_Height);
			super.attach(m_OffscreenGraphics,c);
		}
		else
			this.setWindowRect(new Bound(0.0,0.0,c.getWidth(),c.getHeight()));
    }

    public Image getImage()
    {
    	return m_OffscreenImage;
    }

	public void captureBitmap(String filename, IBound clipping)
	{
		Bitmap pResult = new Bitmap();
		// Clipping coordinates are cut to int, and one is taken off the width and the height
		// before they go to saveBMP.
		pResult.saveBMP(filename,getImage(),(int) clipping.getLLX(),(int) clipping.getLLY(),(int) clipping.width()-1,(int) clipping.height()-1);
	}

	protected void setAntiAliasing(boolean bool)
	{
		super.setAntiAliasing(bool);
		if (bool)
			m_OffscreenGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		else
			m_OffscreenGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		
	}

	// =======================================================
	// Overriding functions of the GraphicDevice class.
	// =======================================================

	/**
	 * @see java.lang.Object#finalize()
	 */
	protected void finalize() throws Throwable {
		deleteGraphicDevice();
		super.finalize();
	}

	public void deleteGraphicDevice()
	{
			   if (m_OffscreenGraphics != null)
				   m_OffscreenGraphics.dispose();
			   m_OffscreenImage = null;
			   m_OffscreenGraphics = null;
			   super.deleteGraphicDevice();
	}


	public void setWindowRect(IBound window)
	{
		if (m_OffscreenImage!=null)
		{
			int oiWidth = m_ImageWidth;
			int oiHeight = m_ImageHeight;
			int wWidth = (int) window.width();
			int wHeight = (int) window.height();
			// The image only grows. With an 800x600 image, a 1024x600 window rebuilds it at
			// 1024x600, while a 640x480 window keeps the existing image.
			if (oiWidth < wWidth || oiHeight < wHeight)
			{
				Component c = getComponent();
				try
		   		{
		     			createImage(c,wWidth,wHeight);
		   		}
		   		catch(Exception e)
				{
			 		e.printStackTrace();
		   		}
				if (m_OffscreenImage != null)
				{
					if (m_OffscreenGraphics != null)
						m_OffscreenGraphics.dispose();
					m_OffscreenGraphics = (Graphics2D) m_OffscreenImage.getGraphics();
		   			super.attach(m_OffscreenGraphics,c);
				}
			}
		}
		super.setWindowRect(window);
	}

    private void createImage(Component c,int width, int height)
    {
	    // The requested size is stored before the image is created, so the stored size is set even
	    // if the new image is null.
	    m_ImageWidth = width;
	    m_ImageHeight = height;
	    m_OffscreenImage = c.createImage(width,height);
    }

    transient private Image m_OffscreenImage = null;
    private int m_ImageWidth = 0;
    private int m_ImageHeight= 0;
    private int m_Width = 0;
    private int m_Height= 0;
    transient private Graphics2D m_OffscreenGraphics;
}
