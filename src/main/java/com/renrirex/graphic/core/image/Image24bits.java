/*
 * Reads pixels from a 24-bit image whose buffer stores three bytes per pixel in blue, green, red
 * order, with rows m_NbOctetsParLigne bytes apart. Every reader computes the same offset, row
 * times row length plus column times three, then picks the channel byte. Copies return this same
 * instance, not a new one.
 */
package com.renrirex.graphic.core.image;

import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.Color;

public class Image24bits extends ImageInfo
{

    // ------------------------------------------------------------
    // Methode : getPixel
    // Descrip : redéfini pour la classe Image24bits
    // ------------------------------------------------------------

    public Color getPixel(VPoint p)
    {
	Color coul = new Color();
	int depl;
	
	int lig = (int)p.getY();
	int col = (int)p.getX();
	
	// Example: with 40 bytes per row, row 2 and column 5 give 80 + 15 = 95, so blue is at 95,
	// green at 96 and red at 97.
	depl = lig * m_NbOctetsParLigne + col * 3;

	// Red is at offset +2 and blue at +0 because the bytes are stored blue first.
	int r = EnteteBitmap.unsignedByteToInt(m_pImage[depl+2]);
	int g = EnteteBitmap.unsignedByteToInt(m_pImage[depl+1]);
	int b = EnteteBitmap.unsignedByteToInt(m_pImage[depl]);
	
	coul.setRGB(r,g,b);

	return coul;
    }

    // ---------------------------------------------------------------
    // Methode : getPixelRed et getPixelBlue
    // Descrip : Permet de recuperer le niveau de rouge et de bleu d'un pixel
    // ---------------------------------------------------------------

    public int getPixelRed(int i,int j)
    {
	int ret;
	int depl;

	// Here i is the row and j the column, which is the reverse of x and y in getPixel.
	depl = i * m_NbOctetsParLigne + j * 3;

	
	ret = (EnteteBitmap.unsignedByteToInt(m_pImage[depl+2]));
	    
	return ret;
    }

    public int getPixelGreen(int i,int j)
    {
	int ret;
	int depl;

	depl = i * m_NbOctetsParLigne + j * 3;
	
	ret = (EnteteBitmap.unsignedByteToInt(m_pImage[depl+1]));
	    
	return ret;
    }

    public int getPixelBlue(int i,int j)
    {

	int ret;
	int depl;

	depl = i * m_NbOctetsParLigne + j * 3;
	
	ret = (EnteteBitmap.unsignedByteToInt(m_pImage[depl]));
	    
	return ret;
    }

    public int getRGB(int i, int j) {

	int depl = i * m_NbOctetsParLigne + j * 3;
	
	int a = 0xff;

	// The & 0xff masks undo Java's sign extension of bytes: a stored byte of -128 becomes 128
	// before the shift. Alpha is always fully opaque.
	int result = 
	    ((a  & 0xff) << 24) |
	    ((m_pImage[depl+2]  & 0xff) << 16) |
	    ((m_pImage[depl+1] & 0xff) << 8)  |
	    ((m_pImage[depl]   & 0xff) << 0);

	return result;
    }


    // ------------------------------------------------------------
    // Methode : makeSameObject
    // Descrip : renvoie l'image d'appel elle-meme
    // ------------------------------------------------------------

    public ImageInfo makeSameObject()
    {
	// Changes made through the returned object also affect this image, since no copy is made.
	return this;
    }

    // ------------------------------------------------------------
    // Methode : makeDeepSameObject
    // Descrip : renvoie l'image d'appel elle-meme
    // ------------------------------------------------------------

    public ImageInfo makeDeepSameObject()
    {
	return this;
    }



//  ------------------------------------------------------------
// 	Methode : setPixel
// 	Pas de méthode pour Image24b !
// ------------------------------------------------------------
  
	public void setPixel(VPoint p, Color c)
	{
	}

}
