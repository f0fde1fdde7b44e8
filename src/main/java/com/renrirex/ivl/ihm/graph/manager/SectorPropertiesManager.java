/*
 * Keeps the display settings of a sector graph as keyed properties: title font, background color
 * and legend font. initializeProperties copies each value from the application preferences through
 * cloneValue. applyPropertiesChange sets them on the document's SectorPage and can redraw
 * afterwards. The legend font property is always created, but it is only applied when the page has
 * a legend.
 */
package com.renrirex.ivl.ihm.graph.manager;

import com.renrirex.graphic.core.style.Brush;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.ihm.ex.properties.core.Property;
import com.renrirex.ivl.core.graphic.page.SectorPage;
import com.renrirex.ivl.ihm.graph.document.IGraphDocument;
import com.renrirex.ivl.ihm.manager.PreferencesManager;

public class SectorPropertiesManager extends AGraphPropertiesManager {

  /**
   * Constructeur
   */
  public SectorPropertiesManager(IGraphDocument doc) {
    super(doc);
  }

  public void applyPropertiesChange(boolean update) {
    // The cast assumes the parent document holds a SectorPage; the keys read below must already
    // have been added by initializeProperties.
    SectorPage page = (SectorPage)getParentDocument().getGraphPage();

    // Titre
    page.setTitleFont((TFontEx)getProperty(s_TITLE_FONT).cloneValue(getCloner()));
    // Couleur de fond du graphique
    page.setBkgBrush(new Brush((Color)getProperty(s_BKG_COLOR).cloneValue(getCloner()), 1));
		// Legende
		if (page.hasLegende())
			page.getLegende().setFont((TFontEx)getProperty(s_LEGEND_FONT).cloneValue(getCloner()));

    // Passing false skips the redraw so that a caller can apply several changes and then refresh
    // once.
    if (update)
      getParentDocument().updateGraphic();
  }

  public void initializeProperties() {
    // Initialisation de la liste des proprietes
    // Fichier de preferences
    PreferencesManager manager = getParentDocument().getRootFrame().getPreferences();
    IProperty prop = null;

    // The sector graph has its own preferences for title, background and legend, separate from
    // those of the histogram.
    prop = manager.getProperty(PreferencesManager.s_SECTOR_FONT_TITLE);
    addProperty(new Property(s_TITLE_FONT, "Titre du graphique", prop.cloneValue(getCloner())));
    prop = manager.getProperty(PreferencesManager.s_SECTOR_BKGCOLOR);
    addProperty(new Property(s_BKG_COLOR, "Couleur de fond", prop.cloneValue(getCloner())));
		prop = manager.getProperty(PreferencesManager.s_SECTOR_FONT_LEGEND);
    addProperty(new Property(s_LEGEND_FONT, "Police de caracteres de la legende", prop.cloneValue(getCloner())));
  }

	/******************************************************************************************************
	/ MEMBRES
	/
	/******************************************************************************************************/
  public static final String s_TITLE_FONT = "FONT1";
  /**
   * The keys are local to this manager; its title font is stored under a different string than the
   * histogram manager's.
   */
  public static final String s_BKG_COLOR = "BKG_COLOR";

	/**
	 * Read in applyPropertiesChange only when the page has a legend.
	 */
	public static final String s_LEGEND_FONT = "FONT_LEG";

}
