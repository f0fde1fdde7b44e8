/*
 * Shared key names for the node and attribute entries of the saved environment tree. The readers
 * compare names exactly, so changing a value here stops entries saved under the old text from
 * being matched.
 */
package com.renrirex.ivl.ihm.xml;

public interface IXMLConstante
{
  /**
   * Name given to the root node by createNodeFromEnvironnement.
   */
  public static final String s_Environnement = "ENVIRONNEMENT";
  public static final String s_Preferences = "PREFERENCES";
  public static final String s_MainContext = "CONTEXT";
  /**
   * On load, each root child with this name becomes one new graphic frame.
   */
  public static final String s_IVLGraphicFrame = "GRAPH_FRAME";
  public static final String s_IVLGraphicPanel = "GRAPH_PANE";
  public static final String s_GraphName = "name";
  public static final String s_GraphType = "type";
  public static final String s_GraphProperty = "GRAPH_PROPERTIES";
  public static final String s_GraphDoc = "GRAPH_DOCUMENT";
  public static final String s_GraphicPage = "PAGE_GRAPHIQUE";

  // Graph 2D
  public static final String s_Graph2D = "GRAPHE_PAGE_2D";
  public static final String s_Graph2DTitle = "titre";
  public static final String s_Graph2DGrid = "affichage_grille";

  // Axis 2D
  public static final String s_Axis2D = "AXE";
  public static final String s_AxisType = "type";
  public static final String s_AxisTitle = "titre";
  public static final String s_AxisMin = "minimum";
  public static final String s_AxisMax = "maximum";
  public static final String s_AxisGrid = "affichage_grille";
  public static final String s_AxisRep = "lineaire_log";
  public static final String s_AxisLogCoef = "coeff_log";

  // Plot 2D
  public static final String s_Plot2D = "COURBE";
  public static final String s_PlotCursorType = "type_curseurs";
  public static final String s_PlotMarkerType = "type_marqueurs";
  public static final String s_PlotSelected = "selectionnee";
  public static final String s_PlotUsed = "utilisee";
  public static final String s_PlotName = "nom";
  public static final String s_PlotStyle = "style";
  public static final String s_PlotCursorShown = "curseurs_affiches";
  /**
   * Upper bound on the POINT children read for a plot; when this attribute is absent, the plot
   * loads with no points.
   */
  public static final String s_PlotCount = "nombre_points";
  /**
   * Names a child node, not an attribute; its x and y attributes give one saved cursor position.
   */
  public static final String s_PlotCursor = "curseur";

  // HISTOGRAM PAGE
  public static final String s_Histogram = "HITOGRAM_PAGE";
  public static final String s_HistogramTitle = "titre";
  public static final String s_HistogramGrid = "affichage_grille";
  public static final String s_HistogramGridType = "type_grille";
  public static final String s_HistogramAbsTitle = "titre_abscisse";
  public static final String s_HistogramOrdTitle = "titre_ordonnee";

  public static final String s_HistogramPlot = "HITOGRAMME";
  /**
   * Child node whose double children hold the histogram's abscissa values, limited by nombre_abs.
   */
  public static final String s_HistogramAbs = "abscisses";
  public static final String s_HistogramNbAbs = "nombre_abs";
  /**
   * Child node whose double children hold the ordinate values, limited by nombre_ord; a histogram
   * is built only if it is present.
   */
  public static final String s_HistogramOrd = "ordonnees";
  public static final String s_HistogramNbOrd = "nombre_ord";
  public static final String s_HistogramVisArea = "VisibleArea";

  //Values
  public static final String s_DoubleArrayValue = "double";

  // SectorPage
  public static final String s_Sector = "SECTOR_PAGE";
  public static final String s_SectorTitle = "titre";
  public static final String s_SectorVisArea = "VisibleArea";
  public static final String s_SectorPlot = "SECTOR";
  /**
   * Caps both the sector values array and the sector styles array.
   */
  public static final String s_SectorNbre = "nombre_datas";
  public static final String s_SectorStyles = "styles_secteurs";
  public static final String s_SectorDatas = "donnees";

  // Legend
  public static final String s_LegendValue = "valeurs_legende";
  public static final String s_LegendPercent = "pourcent_legende";
}
