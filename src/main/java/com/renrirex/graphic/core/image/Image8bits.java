/*
 * Turns palette-indexed pixels into colors. An index is read from the buffer, either one byte per
 * pixel at depth 8 or a part of a byte at smaller depths. The index is then scaled by four to find
 * its entry in the inherited palette array, which holds blue, green and red at offsets +0, +1 and
 * +2. getIndex holds the same index logic for integer row and column, and the per-channel getters
 * use it.
 */
package com.renrirex.graphic.core.image;

import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.Color;

public class Image8bits extends ImageInfo
{

	public Color getPixel(VPoint p)
	{
		Color ret = new Color();

		if(m_Depth == 8)
		{
			int coul=0;
			int numCoul=0;
			int pixelPosY = (int)p.getY();
			int pixelPosX = (int)p.getX();

			numCoul = EnteteBitmap.unsignedByteToInt(
				m_pImage[pixelPosY * m_NbOctetsParLigne + pixelPosX]);

			// Each palette entry takes four slots, so index 3 starts at slot 12 and its red value
			// is at slot 14.
			coul = coul + (numCoul * 4);

			ret.setRGB(getPalette(coul+2),getPalette(coul+1),getPalette(coul));

			//+2 implique que la palette à été ajouté sous la forme rvb <> bvr pour stockage
		}
		else
		{
			int coul=0;
			int numCoul=0;
			// At depth 4 this is 2 pixels per byte, and the byte for column x is at x / 2 in the
			// row.
			int nbPixelParOctets = 8 / m_Depth;
			int pixelPosY = (int)p.getY();
			int pixelPosX = (int)p.getX();

			numCoul = EnteteBitmap.unsignedByteToInt(
				m_pImage[pixelPosY * m_NbOctetsParLigne + pixelPosX / nbPixelParOctets]);

			int valMax = (1 << m_Depth);

			// Example at depth 4: x = 5 reads byte 2, is odd, and keeps the low four bits (byte %
			// 16). x = 4 reads the same byte and keeps the high four bits (byte / 16).
			if(((long)p.getX() % nbPixelParOctets) > 0 )
			{
				//bits de droite
				numCoul = numCoul % valMax;
			}
			else
			{
				//bits de gauche
				numCoul = numCoul / valMax;
			}

			coul = coul + (numCoul * 4);

			ret.setRGB(getPalette(coul+2),getPalette(coul+1),getPalette(coul));
		}

		return ret;
	}


	/**
	 * i is the row and j the column. It returns the raw palette index, not yet scaled by four.
	 */
	private int getIndex(int i, int j)
	{
		if(m_Depth == 8)
			return EnteteBitmap.unsignedByteToInt(m_pImage[i * m_NbOctetsParLigne + j]);
		int nbPixelParOctets = 8 / m_Depth;
		int numCoul = EnteteBitmap.unsignedByteToInt(
			m_pImage[i * m_NbOctetsParLigne + j / nbPixelParOctets]);
		int valMax = (1 << m_Depth);
		return ((j % nbPixelParOctets) > 0) ? numCoul % valMax : numCoul / valMax;
	}

	/**
	 * i is the row and j the column. The palette index is read as in getPixel, according to m_Depth.
	 */
	public int getPixelRed(int i,int j) {

		int ret=0;
		int coul=0;
		int numCoul=0;

		numCoul = getIndex(i, j);

		numCoul = EnteteBitmap.unsignedByteToInt((byte)numCoul);

		// The index is scaled by four here to give the palette slot; red is then read at +2.
		coul = coul + (numCoul * 4);

		ret = getPalette(coul+2);

		return ret;
	}

	public int getPixelGreen(int i,int j)  {

		int ret=0;

		int coul=0;
		int numCoul=0;

		numCoul = getIndex(i, j);

		numCoul = EnteteBitmap.unsignedByteToInt((byte)numCoul);

		coul = coul + (numCoul * 4);

		ret = getPalette(coul+1);

		return ret;
	}

	public int getPixelBlue(int i,int j)  {

		int ret=0;

		int coul=0;
		int numCoul=0;

		numCoul = getIndex(i, j);

		numCoul = EnteteBitmap.unsignedByteToInt((byte)numCoul);

		coul = coul + (numCoul * 4);

		ret = getPalette(coul);

		return ret;
	}


	// ------------------------------------------------------------
	// Methode : makeSameObject
	// Descrip : renvoie une nouvelle image 8 bits vide
	// ------------------------------------------------------------
  
	public ImageInfo makeSameObject()
	{
		// The new image has no buffer, palette or size set, so it shares nothing with this one.
		return new Image8bits();
	}
  
	// ------------------------------------------------------------
	// Methode : makeDeepSameObject
	// Descrip : renvoie une nouvelle image 8 bits vide
	// ------------------------------------------------------------
  
	public ImageInfo makeDeepSameObject()
	{
		return new Image8bits();
	}

	public void setPixel(VPoint p, Color c)
	{
	}

	public Image8bits() {}
}
