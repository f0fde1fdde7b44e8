package com.renrirex.colormap.gui;

import com.renrirex.colormap.ColorMap;

/**
*	<code>IndexedPanel</code>.
*
*
*/
public interface IndexedPanel
{
  /**
 * Retourne l'index de celui ci.
*/
  int getIndex();

  /**
 * Retourne la colormap associe.
*/
  ColorMap getColorMap();
}
