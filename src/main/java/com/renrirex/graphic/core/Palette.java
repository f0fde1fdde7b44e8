package com.renrirex.graphic.core;

import com.renrirex.core.IIJLObject;
import com.renrirex.core.IJLObject;

/**
 * classe Palette ,avec ses couleurs
 */
public class Palette extends IJLObject
{


  /**
   * positionne la taille memoire du Buffer de la palette a allouer
   * @param size, la taille memoire
   */
  public void setSize(int size)
  {
    // Any earlier entries are discarded; the new array starts with every color at 0.
    m_PaletteEntree = new int[size];
  }

  /**
   * ajoute une couleur au rang index dans la liste
   * @param index, l'index
   * @param couleur , la couleur
   */
  public void add(int index,int couleur)
  {
    // setSize must come first; an index outside the array throws ArrayIndexOutOfBoundsException.
    m_PaletteEntree[index] = couleur;
  }

  /**
   * retourne la couleur d'index
   * @param index, l'index
   * @return la couleur
   */
  public int get(int index)
  {
    return m_PaletteEntree[index];
  }


  // redéfinition abstract
  public IIJLObject makeSame()
  {
    // The copy gets its own array holding the same colors.
    Palette returnValue = new Palette();
    if (m_PaletteEntree != null) returnValue.m_PaletteEntree = m_PaletteEntree.clone();
    return returnValue;
  }

  private int[] m_PaletteEntree = null;
}
