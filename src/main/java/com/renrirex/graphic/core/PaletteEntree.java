package com.renrirex.graphic.core;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;

/**
 * classe PaletteEntree
 * TIPs : elle est null par defaut, tous les composantes sont initialisee a 0
 */
public class PaletteEntree extends IJLObject
{

  public PaletteEntree()
  {
  }

  /**
   * COnsructions
   * @param src
   */
  public PaletteEntree(PaletteEntree src)
  {
    copy(src);
  }


  /**
   * Affectation
   * @param src
   */
  private void copy(PaletteEntree src)
  {
    bleu  = src.bleu;
    vert  = src.vert;
    rouge = src.rouge;
    nil   = src.nil;
  }

  // redéfinition abstract
  public IIJLObject makeSame()
  {
    // The copy takes all four components from this entry.
    IJLObject returnValue = new PaletteEntree(this);
    return returnValue;
  }

  /* composantes couleur
   */
  public int bleu;
  public int vert;
  public int rouge;
  /**
   * Every component defaults to 0, so a new entry has all four at 0.
   */
  public int nil;
}
