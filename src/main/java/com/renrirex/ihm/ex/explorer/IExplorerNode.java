package com.renrirex.ihm.ex.explorer;

/**
 * Node whose indexed properties become table columns; widths are read from it and written back
 * when a column is resized.
 */
public interface IExplorerNode {
  /**
   * Nb propriétés
   *
   * @return int
   */
  public int getNbProperties();

  /**
   * Nom propriété
   *
   * @param index int
   * @return String
   */
  public String getPropertyName(int index);

  /**
   * Classe propriété
   *
   * @param index int
   * @return Class
   */
  public Class getPropertyClass(int index);

  /**
   * Largeur de colonne souhaitée pour l'affichage
   *
   * @param index int
   * @return int
   */
  public int getPropertyWidth(int index);

  /**
   * Pour mémoriser les changements de tailles de colonnes
   *
   * @param index int
   * @param width int
   */
  public void setPropertyWidth(int index,
                               int width);

  /**
   * Valeur propriété
   *
   * @param index int
   * @return Object
   */
  public Object getProperty(int index);

  public Object getProperty(String name);
}
