package com.renrirex.graphic.core.image;

import com.renrirex.graphic.core.VPoint;
import com.renrirex.graphic.core.style.Color;

public class Image1bit extends ImageInfo //** Image1Bit
{

  public Image1bit() {
  
  	super() ;
  
  } 
  
  /**
   * One bit per pixel, leftmost pixel in the high bit. For x = 10, byte 1 of the row is read with
   * mask 1<<5. The bit selects palette entry 0 or 1, at byte offset 0 or 4, stored blue, green,
   * red.
   */
  public Color getPixel(VPoint p) // only the color !!!
 {
	 Color ret = new Color();
  	 int coul = 0 ;
		  
	  int pixel = m_pImage[((int)p.getY()*m_NbOctetsParLigne)+((int)p.getX()/8)] ;
	 
	  pixel &= 1<<(7-((int)p.getX()%8)) ;  // position du bit 
  	  if (pixel  > 0)  {pixel = 1 ;}
 	  else {pixel = 0 ;}
  
	  coul = pixel * 4 ;
  	
	  ret.setRGB(getPalette(coul+2),getPalette(coul+1), getPalette(coul)) ;
	 		
	  return ret ; 
  }

  
  /**
   * i is the row and j the column.
   */
  public int getPixelRed(int i,int j) // only the color !!!
 {
 	int ret = 0 ;
  	int coul = 0 ;
		  
  	int pixel = m_pImage[(i * m_NbOctetsParLigne) + (j / 8)] ;
	 
  	pixel &= 1<<(7-(j%8)) ;  // position du bit 
	if(pixel > 0) { pixel = 1 ; } else { pixel = 0 ; }
  
	coul = pixel * 4 ;

	ret = getPalette(coul + 2) ;
  	return ret ;
  }

  public int getPixelGreen(int i,int j) // only the color !!!
 {
 	int ret = 0 ;
  	int coul = 0 ;
		  
  	int pixel = m_pImage[(i * m_NbOctetsParLigne) + (j / 8)] ;
	 
  	pixel &= 1<<(7-(j%8)) ;  // position du bit 
	if(pixel > 0) { pixel = 1 ; } else { pixel = 0 ; }
  
	coul = pixel * 4 ;

	ret = getPalette(coul + 1) ;
  	return ret ;
  }
  
  public int getPixelBlue(int i,int j) // only the color !!!
 {
 	int ret = 0 ;
  	int coul = 0 ;
		  
  	int pixel = m_pImage[(i * m_NbOctetsParLigne) + (j / 8)] ;
	 
  	pixel &= 1<<(7-(j%8)) ;  // position du bit 
	if(pixel > 0) { pixel = 1 ; } else { pixel = 0 ; }
  
	coul = pixel * 4 ;

	ret = getPalette(coul) ;
  	return ret ;
  }
  
  
    public void setPixel(VPoint p,Color c) // only the color !!!
 {
 
  }
  

  public ImageInfo makeSameObject() {
  	ImageInfo ret = null ;
  	ret = new Image1bit() ;
  	ret.m_Height = m_Height ; ret.m_Width = m_Width ; ret.m_Depth = m_Depth ;
  	ret.m_NbOctetsParLigne = m_NbOctetsParLigne ; ret.m_PaletteSize = m_PaletteSize ;
  	ret.m_pImage = (m_pImage == null) ? null : m_pImage.clone() ;
  	ret.m_pPalette = (m_pPalette == null) ? null : m_pPalette.clone() ;
  	return ret ;
  }
  
  public ImageInfo makeDeepSameObject() {
  	ImageInfo ret = null ;
  	ret = makeSameObject() ;
  	return ret ;
  }
}
