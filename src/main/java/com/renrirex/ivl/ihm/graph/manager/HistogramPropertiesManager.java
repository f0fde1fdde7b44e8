/*
 * Keeps the display settings of a histogram graph as a list of keyed properties, seeded from the
 * application preferences and pushed back onto the graph page on demand. initializeProperties
 * reads each preference, copies its value through cloneValue with the manager's cloner, and stores
 * it under one of the s_ keys. applyPropertiesChange reads the same keys back and sets the title
 * font, background, axis fonts and the histogram plot's fill and outline colors. It may redraw at
 * the end. It relies on initializeProperties having added every key it reads, so
 * initializeProperties has to run first.
 */
package com.renrirex.ivl.ihm.graph.manager;

import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.Pen;
import com.renrirex.graphic.core.style.Style;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.ihm.ex.properties.core.Property;
import com.renrirex.ivl.core.graphic.page.HistogramPage;
import com.renrirex.ivl.core.graphic.plot.Histogram;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.manager.PreferencesManager;

public class HistogramPropertiesManager extends AGraphPropertiesManager {

  /**
   * Constructeur
   */
  public HistogramPropertiesManager(IGraphDocument doc) {
    super(doc);
  }

  public void applyPropertiesChange(boolean update) {
    // The cast assumes the parent document always holds a HistogramPage; any other page type
    // throws ClassCastException here.
    HistogramPage page = (HistogramPage)getParentDocument().getGraphPage();

    // Titre
    page.setTitleFont((TFontEx)getProperty(s_TITLE_FONT).cloneValue(getCloner()));
    // Couleur de fond du graphique
    page.setBkgBrush(new Brush((Color)getProperty(s_BKG_COLOR).cloneValue(getCloner()), 1));

    // Abscisses
    page.setAbscisseFont((TFontEx)getProperty(s_ABSCISSE_FONT).cloneValue(getCloner()));
    // Ordonnees
    page.setOrdonneeFont((TFontEx)getProperty(s_ORDONNEE_FONT).cloneValue(getCloner()));

    // A page can exist without a statistic plot, so the plot's style is only set when one is
    // present; the page-level settings above still apply.
    Histogram histo = (Histogram)page.getStatisticPlot();
    if (histo != null) {
      Brush b = new Brush((Color)getProperty(s_HISTO_BRUSH_COLOR).cloneValue(getCloner()), 1);
      Pen p = new Pen((Color)getProperty(s_HISTO_PEN_COLOR).getValue(), 1, 0);
      // Couleurs de remplissage et des traits des histogrammes
      histo.setStyle(new Style(p, b));
    }

    // Passing false lets a caller set several properties in a row and redraw once, instead of
    // redrawing on each call.
    if (update)
      getParentDocument().updateGraphic();
  }

  public void initializeProperties() {
    // Initialisation de la liste des proprietes
    // Fichier de preferences
    PreferencesManager manager = getParentDocument().getRootFrame().getPreferences();
    // Each preference is paired with a property key and a French label; the label is the text the
    // properties list shows for that entry.
    IProperty prop = null;

    prop = manager.getProperty(PreferencesManager.s_HISTO_FONT_TITLE);
    addProperty(new Property(s_TITLE_FONT, "Titre du graphique", prop.cloneValue(getCloner())));
    prop = manager.getProperty(PreferencesManager.s_HISTO_BKGCOLOR);
    addProperty(new Property(s_BKG_COLOR, "Couleur de fond", prop.cloneValue(getCloner())));

    // The axis fonts come from the shared axis preferences, not from histogram-specific entries,
    // so they follow the same preference as other graph types that read s_FONT_AXIS_X and
    // s_FONT_AXIS_Y.
    prop = manager.getProperty(PreferencesManager.s_FONT_AXIS_X);
    addProperty(new Property(s_ABSCISSE_FONT, "Axe des abscisses", prop.cloneValue(getCloner())));
    prop = manager.getProperty(PreferencesManager.s_FONT_AXIS_Y);
    addProperty(new Property(s_ORDONNEE_FONT, "Axe des ordonnées", prop.cloneValue(getCloner())));

    prop = manager.getProperty(PreferencesManager.s_HISTO_PEN_COLOR);
    addProperty(new Property(s_HISTO_PEN_COLOR, "Couleur des traits de l'histogramme", prop.cloneValue(getCloner())));
    prop = manager.getProperty(PreferencesManager.s_HISTO_BRUSH_COLOR);
    addProperty(new Property(s_HISTO_BRUSH_COLOR, "Couleur de remplissage de l'histogramme", prop.cloneValue(getCloner())));
  }

  /******************************************************************************************
  / MEMBRES
  /
  /******************************************************************************************/
  public static String s_TITLE_FONT = "TITLE_FONT";
  /**
   * These keys are written in initializeProperties and read back in applyPropertiesChange, so
   * renaming one must be done in both places; the axis font keys come from
   * IGraphPropertiesManager.
   */
  public static String s_BKG_COLOR = "BKG_COLOR";

  public static String s_HISTO_BRUSH_COLOR = "HISTO_BRUSH";
  public static String s_HISTO_PEN_COLOR = "HISTO_PEN";

}
