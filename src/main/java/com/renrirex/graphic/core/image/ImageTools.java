/*
 * Integer helpers for bitmap rows: ceiling division, rounding up to a multiple, and bytes per row
 * for a given bit depth, padded to four bytes.
 */
package com.renrirex.graphic.core.image;

import java.io.File;

public class ImageTools
{
	public int fSize(File pFile)
	{
		return (int)(pFile.length());
	}

	public int ceil(int i,int a)
	{
		// For positive values, (10 + 8 - 1) / 8 = 2.
		return (i+a-1)/a;
	}

	public int alignement(int i,int a)
	{
		return ceil(i,a)*a;
	}
  
	public int calcNbOctetsParLigne(int largeur,int profondeur)
	{
		int ret;

    		if(profondeur==1)
		{
			ret = ceil(largeur,8);
		}
    		else if(profondeur==4)
		{
			ret = ceil(largeur,2);
		}
		else if(profondeur==8)
		{
			ret = largeur;
		}
		else if(profondeur==24)
		{
			ret = largeur*3;
		}
		else
		{
			ret = 0;
		}

		// Example: width 5 at depth 4 gives 3 bytes, padded to 4. Depths not listed give 0.
		return Math.abs(alignement(ret,4));
	}
}
