package com.renrirex.colormap;

/**
 * L'interface Java dédiée à l'interception d'un changement
 * d'une table des couleurs.
 */
public interface ColorMapListener
{
	/**
	 * Sent by load and setColorTab when colors and scale may both have changed.
	 */
	int CM_ALL_CHANGED =-1;
	int CM_COLOR_CHANGED = 1;
	int CM_SCALE_CHANGED = 2;

	void onColorMapChanged(Object source, int type);
}
