/*
 * Base for images that keep a raw pixel buffer, its geometry (width, height, bits per pixel, bytes
 * per row), an int palette, a mask, a transform and an angle. Subclasses decide how one pixel is
 * read. getRGB packs their three channel reads into one opaque ARGB int. deleteAndResize uses the
 * current depth and ImageTools to rebuild the buffer. setPalette turns header bytes into the int
 * palette that subclasses index. makeSame hands off to the subclass copy method.
 */
package com.renrirex.graphic.core.image;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;
import com.renrirex.graphic.core.Rectangle;
import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.utils.Angle;

import java.util.Arrays;

public abstract class ImageInfo extends IJLObject
{

	public byte[] getBuffer()
	{
		// Returns the internal array itself, so writes to it change the image.
		return m_pImage;
	}

	//renseigne sur la validation de l'image et sa modification
	//ne rien faire !
	public void invalid() {}
	public void valid() {};

	public void setInfo(char pInf)
	{
		m_pInfo = pInf;
		// valid() runs after each change, so a subclass that overrides it is told when the info
		// changes.
		valid();
	}

	public char getInfo()
	{
		return m_pInfo;
	}

	public int getPaletteSize()
	{
		return m_PaletteSize;
	}

	public long getnbOctetsParLigne()
	{
		return m_NbOctetsParLigne;
	}

	public int getDepth()
	{
		return m_Depth;
	}

	public long getHeight()
	{
		return m_Height;
	}

	public long getWidth()
	{
		return m_Width;
	}

	public Angle getAngle()
	{
		// Returns the result of makeSame on the stored angle instead of the field itself.
		return (Angle)m_CurrentAngle.makeSame();
	}

	public abstract Color getPixel(VPoint p);

	public abstract int getPixelRed(int i, int j);

	public abstract int getPixelGreen(int i, int j);

	public abstract int getPixelBlue(int i, int j);

	public int getRGB(int i, int j) {

		int r = this.getPixelRed(i, j);
		int g = this.getPixelGreen(i, j);
		int b = this.getPixelBlue(i, j);

		int a = 0xff;

		// Example: r = 255, g = 128 and b = 0 pack to 0xFFFF8000.
		int result = 
			((a & 0xff) << 24) |
			((r & 0xff) << 16) |
			((g & 0xff) << 8) |
			((b & 0xff) << 0);

		return result;
	}

	public void setHeight(int h)
	{
		m_Height = h;
	}

	public void setWidth(int l)
	{
		m_Width = l;
	}

	public void setnbOctetsParLigne(int nb)
	{
		m_NbOctetsParLigne = nb;
	}

	public void setDepth(int p)
	{
		m_Depth = p;
	}

	public void setBuffer(byte[] p)
	{
		m_pImage = p;
	}

	public void setPaletteSize(int t)
	{
		m_PaletteSize = t;
	}

	//Fill the palette
	public void setPalette(byte[] p)
	{
		// The palette array is replaced with one int per byte, each byte kept unsigned and in
		// input order. m_PaletteSize is left unchanged.
		int size = p.length;
  
		setSizePalette(size);
  
		for(int i=0;i<size;i++)
		{
			this.addPalette(i,EnteteBitmap.unsignedByteToInt(p[i]));
		}
	}

	public ImageInfo getTransform()
	{
		return m_pImageTransform;
	}

	//Image can be modified ! (must return a copy of image)
	public Image1bit getMask()
	{
		Image1bit result=null;

		// Returns null when there is no mask. Otherwise it returns what the mask's makeSameObject
		// gives.
		if(m_pMask!=null)
			result = (Image1bit)m_pMask.makeSameObject();

		return result;
	}

	public void setMask(Image1bit pMask)
	{
		m_pMask = pMask;
	}

	public void removeTransform(boolean deleteTransform){}

	public void removeMask(boolean deleteMask){}

	public void setCalcMask(boolean calcMask){}

	public void setBlackBkg(boolean blackBkg){}

	public boolean isBlackBkg()
	{
		return false;
	}

	public abstract void setPixel(VPoint p, Color c);

	public void Copy(ImageInfo iInfo)
	{
	}

	public boolean isInfoValid()
	{
		return m_IsInfoValid;
	}

	/**
	 * The row length uses the new width and the current m_Depth, so the depth must be set before
	 * this call.
	 */
	public void deleteAndResize(int l, int h)
	{
		ImageTools imageTools = new ImageTools();

		m_Height = h;
		m_Width = l;

		invalid();

		// Example: width 10 at depth 24 gives 30 bytes, aligned to 32. With a height of 5 the
		// buffer is 160 bytes.
		m_NbOctetsParLigne = imageTools.calcNbOctetsParLigne(l,m_Depth);

		int taille = h * m_NbOctetsParLigne;

		if(m_pImage != null)
			m_pImage = null;

		m_pImage = new byte[taille];

		// isBlackBkg is false in this class, so the buffer is filled with 0xFF bytes unless a
		// subclass overrides it. byteValue keeps only the low byte of 0xFFFFFF, which is -1.
		if(isBlackBkg())
			Arrays.fill(m_pImage,0,taille,
				new Integer(0x000000).byteValue());
		else
			Arrays.fill(m_pImage,0,taille,
				new Integer(0xFFFFFF).byteValue());
	}

	public void setTransform(Rectangle rectTransform)
	{
	}

	public ImageInfo(){}

	public void setReference(){}

	public void unsetReference(){}

	public IIJLObject makeSame()
	{
		return makeSameObject();
	}

	public abstract ImageInfo makeSameObject();

	public abstract ImageInfo makeDeepSameObject();

	private void setSizePalette(int size)
	{
		m_pPalette = new int[size];
	}

	private void addPalette(int index,int b)
	{
	 	m_pPalette[index] = b;
	}

	public int getPalette(int index)
	{
		return m_pPalette[index];
	}

	protected int m_Height;
	protected int m_Width;
	/**
	 * Row stride in bytes, including any padding. When set by deleteAndResize it is a multiple of
	 * four.
	 */
	protected int m_NbOctetsParLigne;
	protected int m_Depth;
	protected byte[] m_pImage;
	protected int m_PaletteSize;
	/**
	 * Stays null until setPalette runs, so getPalette fails before then.
	 */
	protected int[] m_pPalette=null;
	protected char m_pInfo;
	protected boolean m_IsInfoValid;
	protected ImageInfo m_pImageTransform;
	protected Image1bit m_pMask;
	protected Angle m_CurrentAngle;
	protected int m_CountReference;
	protected boolean m_BlackBkg;
	protected boolean m_CalcMask;
}
