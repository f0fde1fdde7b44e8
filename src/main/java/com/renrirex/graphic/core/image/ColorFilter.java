/*
 * An RGBImageFilter that keeps only the mask's colour bits of each pixel and keeps its alpha.
 */
package com.renrirex.graphic.core.image;

import java.awt.image.RGBImageFilter;

public class ColorFilter extends RGBImageFilter {
		
		private int mask ;
		public ColorFilter(int masque)
		{
			mask = masque ;		
			canFilterIndexColorModel = true;
		}
		
		/**
		 * Filter rgb .
		 **/
		public int filterRGB(int x, int y, int rgb) {
			int transparence = rgb & 0xFF000000 ;
			int rgbFiltre = rgb & mask ;
			
			if(rgbFiltre == 0)
			{
				// A pixel with no bits left under the mask becomes white, with its alpha
				// unchanged.
				rgbFiltre = 0x00FFFFFF ;
			}
			
		  return (transparence | rgbFiltre);
		}
	}
