/*
 * Exposes a sector chart page as a set of named properties that can be read and set by name, with
 * names matched case-insensitively. To read, initPropertiesList copies the page's current title,
 * background and legend settings into the fields, and initPropertiesRepository copies those fields
 * into m_Sector_Rep. setHandlerProperty changes the page's fonts, colours or plot, keeps the
 * fields and the repository in step, and then asks the graph's properties manager to apply the
 * change. Names not handled here are passed to GraphicObjectHandler.
 */
package com.renrirex.ivl.core.uid.handler;

import com.renrirex.core.interfaces.IMatrixDbl;
import com.renrirex.dcp.collections.Array;
import com.renrirex.dcp.collections.Repository;
import com.renrirex.dcp.iterators.IIterator;
import com.renrirex.graphic.core.IBound;
import com.renrirex.graphic.core.style.Color;
import com.renrirex.graphic.core.style.TFontEx;
import com.renrirex.ihm.SwingUtilitiesEx;
import com.renrirex.ihm.ex.properties.core.IProperty;
import com.renrirex.iml.MxArray;
import com.renrirex.ivl.core.graphic.page.SectorPage;
import com.renrirex.ivl.core.graphic.plot.Sector;
import com.renrirex.ivl.ihm.frame.IVLGraphicPanel;
import com.renrirex.ivl.ihm.graph.manager.IGraphPropertiesManager;
import com.renrirex.ivl.ihm.graph.manager.SectorPropertiesManager;

public class SectorGraphHandler extends GraphicObjectHandler {

    /**
     * Colours become matrices through getColorMatrix and styles become strings through
     * getFontStyle, so callers see plain values rather than font objects.
     */
    public void initPropertiesList() {
        SectorPage sp = getSectorPage();
        Color bc = sp.getBkgBrush().getColor();
        TFontEx tf = sp.getTitleFont();
        TFontEx lf = sp.getLegende().getFont();
        // This is always the literal "sector" from getType.
        m_SectorTypeProperty = getType();
        m_SectorTitleProperty = sp.getTitle();
        m_SectorTitleColorProperty = getColorMatrix(tf.getColor());
        m_SectorTitleFontNameProperty = tf.getBaseName();
        m_SectorTitleFontSizeProperty = tf.getSize();
        m_SectorTitleFontStyleProperty = getFontStyle(tf);
        m_SectorBkgColorProperty = getColorMatrix(bc);
        m_SectorLegendColorProperty = getColorMatrix(lf.getColor());
        m_SectorLegendFontNameProperty = lf.getBaseName();
        m_SectorLegendFontSizeProperty = lf.getSize();
        m_SectorLegendFontStyleProperty = getFontStyle(lf);
    }

    /**
     * This must run after initPropertiesList, because it reads only the fields. Sizes are wrapped
     * in MxArray, so the repository holds every numeric value as a matrix.
     */
    public void initPropertiesRepository() {
        m_Sector_Rep.insert("Type", m_SectorTypeProperty);
        m_Sector_Rep.insert("Title", m_SectorTitleProperty);
        m_Sector_Rep.insert("Color", m_SectorBkgColorProperty);
        m_Sector_Rep.insert("TitleFontName", m_SectorTitleFontNameProperty);
        m_Sector_Rep.insert("TitleFontSize", new MxArray(m_SectorTitleFontSizeProperty));
        m_Sector_Rep.insert("TitleFontStyle", m_SectorTitleFontStyleProperty);
        m_Sector_Rep.insert("TitleColor", m_SectorTitleColorProperty);
        m_Sector_Rep.insert("LegendFontName", m_SectorLegendFontNameProperty);
        m_Sector_Rep.insert("LegendFontSize", new MxArray(m_SectorLegendFontSizeProperty));
        m_Sector_Rep.insert("LegendFontStyle", m_SectorLegendFontStyleProperty);
        m_Sector_Rep.insert("LegendFontColor", m_SectorLegendColorProperty);
    }

    /**
     * The manager is reached from the page through its parent, that parent's frame and the frame's
     * document. setHandlerProperty casts it to SectorPropertiesManager.
     */
    private IGraphPropertiesManager getPropertyMng() {
        IGraphPropertiesManager result = null;
        SectorPage sp = getSectorPage();
        result = sp.getParent().getParentFrame().getDocument().getPropertiesManager();
        return result;
    }

    /**
     * The handled object must be an IVLGraphicPanel whose document page is a SectorPage, or one of
     * the two casts fails.
     */
    public SectorPage getSectorPage() {
        SectorPage sp = null;
        IVLGraphicPanel gp = getGraphFrame();
        sp = (SectorPage) gp.getDocument().getGraphPage(); // Recuperation de la page
        return sp;
    }

    public IVLGraphicPanel getGraphFrame() {
        IVLGraphicPanel frame = (IVLGraphicPanel) getObject();
        return frame;
    } // Fin getGraphFrame()

    public String getType() {
        String type = "sector";
        return type;
    }

    public void setHandlerProperty(String str, Object obj) {
        SectorPropertiesManager mng = (SectorPropertiesManager) getPropertyMng();
        SectorPage sp = getSectorPage();
        TFontEx tf = sp.getTitleFont();
        TFontEx lf = sp.getLegende().getFont();
        // The keys "FONT1", "FONT_LEG" and "BKG_COLOR" select the manager's title font, legend
        // font and background colour properties. The change branches below write to these.
        IProperty titleprop = mng.getProperty("FONT1");
        IProperty legendProp = mng.getProperty("FONT_LEG");
        IProperty bkgProp = mng.getProperty("BKG_COLOR");
        // The title font value is cloned before any branch runs, so the TitleFontStyle branch
        // builds its font from a copy of the title font as it was on entry.
        Object val = titleprop.cloneValue(mng.getCloner());
        boolean update = isUpdate();
        Color c = null;
        // A new sector plot needs a vector with more than one element. For a 1x3 matrix, data gets
        // the three values of row 0. For a 3x1 matrix, it gets the three values of column 0. A 1x1
        // matrix, an n by m matrix with both sizes above 1, or a value that is not a matrix leaves
        // data null, and the page is left unchanged.
        if (str.equalsIgnoreCase("newsector")) {

            double[] data = null;
            int i = 0;
            if (obj instanceof IMatrixDbl) {
                int lsize = ((IMatrixDbl) obj).getLSize();
                int csize = ((IMatrixDbl) obj).getCSize();
                if (lsize == 1 && csize > 1) {
                    data = new double[csize];
                    for (i = 0; i < csize; i++)
                        data[i] = ((IMatrixDbl) obj).get(0, i);
                } else if (lsize > 1 && csize == 1) {
                    data = new double[lsize];
                    for (i = 0; i < lsize; i++)
                        data[i] = ((IMatrixDbl) obj).get(i, 0);
                }
            }

            if (data != null) {

                // After the plot is replaced, the visible area is reset to the page's initial
                // bounds, so the view is not kept from the previous plot.
                Sector sec = new Sector(data);
                sp.setStatisticPlot(sec);
                IBound rect = sp.getInitialVisibility();
                sp.getDrawingPage().setVisibleArea(rect);
            } // fi (data!=null)
        } // fi (str.equalsIgnoreCase("newsector"))
        else if (str.equalsIgnoreCase("Title")) {
            // The title goes straight to the page. It is not written to the repository or to a
            // manager property, so the repository only shows it after the next rebuild.
            m_SectorTitleProperty = (String) obj;
            sp.setTitle(m_SectorTitleProperty);
        } else if (str.equalsIgnoreCase("Color")) {
            // If getColorProperty returns null, the colour is ignored and nothing is stored.
            c = getColorProperty(obj);
            if (c != null) {
                bkgProp.setValue(c);
                m_SectorBkgColorProperty = getColorMatrix(c);
                m_Sector_Rep.insert("Color", m_SectorBkgColorProperty);
            } // fi (c!=null)
        } else if (str.equalsIgnoreCase("TitleFontName")) {
            m_SectorTitleFontNameProperty = (String) obj;
            m_Sector_Rep.insert("TitleFontName", m_SectorTitleFontNameProperty);
            tf.setBaseName(m_SectorTitleFontNameProperty);
            titleprop.setValue(tf);
        } else if (str.equalsIgnoreCase("TitleFontSize")) {
            Number n = (Number) obj;
            m_SectorTitleFontSizeProperty = n.doubleValue();
            // The repository receives the caller's raw value here, while the rebuild in
            // getHandlerProperties stores an MxArray of the double.
            m_Sector_Rep.insert("TitleFontSize", obj);
            tf.setSize(m_SectorTitleFontSizeProperty);
            titleprop.setValue(tf);
        } else if (str.equalsIgnoreCase("TitleFontStyle")) {
            TFontEx tFont = setFontStyleProperty(obj, val);
            // The stored style string is read back from the resulting font, not taken from obj.
            m_SectorTitleFontStyleProperty = getFontStyle(tFont);
            m_Sector_Rep.insert("TitleFontStyle", m_SectorTitleFontStyleProperty);
            titleprop.setValue(tFont);
        } else if (str.equalsIgnoreCase("TitleColor")) {
            c = getColorProperty(obj);
            if (c != null) {
                m_SectorTitleColorProperty = getColorMatrix(c);
                m_Sector_Rep.insert("TitleColor", m_SectorTitleColorProperty);
                tf.setColor(c);
                titleprop.setValue(tf);
            } // fi (c!=null)
        } else if (str.equalsIgnoreCase("LegendFontColor")) {
            c = getColorProperty(obj);
            if (c != null) {
                m_SectorLegendColorProperty = getColorMatrix(c);
                m_Sector_Rep.insert("LegendFontColor", m_SectorLegendColorProperty);
                lf.setColor(c);
                legendProp.setValue(lf);
            } // fi (c!=null)
        } else if (str.equalsIgnoreCase("LegendFontName")) {
            m_SectorLegendFontNameProperty = (String) obj;
            m_Sector_Rep.insert("LegendFontName", m_SectorLegendFontNameProperty);
            lf.setBaseName(m_SectorLegendFontNameProperty);
            legendProp.setValue(lf);
        } else if (str.equalsIgnoreCase("LegendFontSize")) {
            Number n = (Number) obj;
            m_SectorLegendFontSizeProperty = n.doubleValue();
            m_Sector_Rep.insert("LegendFontSize", obj);
            lf.setSize(m_SectorLegendFontSizeProperty);
            legendProp.setValue(lf);
        } else if (str.equalsIgnoreCase("LegendFontStyle")) {
            // Unlike the title branch, the legend style string is stored exactly as given and is
            // applied to the live legend font.
            m_SectorLegendFontStyleProperty = (String) obj;
            m_Sector_Rep.insert("LegendFontStyle", m_SectorLegendFontStyleProperty);
            lf = setFontStyleProperty(obj, lf);
            legendProp.setValue(lf);
        } else {
            super.setHandlerProperty(str, obj);
            // Names handed to the base class never trigger the sector manager's
            // applyPropertiesChange.
            update = false;
        }
        // isUpdate() is sampled before the branch runs. The manager's applyPropertiesChange(true)
        // is wrapped in a Runnable and passed to the dispatch-thread helper.
        if (update) {
            Runnable r = new Runnable() {

                public void run() {
                    mng.applyPropertiesChange(true);
                }
            };
            SwingUtilitiesEx.invokeAndWaitInDispatchThread(r);
        }
    }

    /**
     * The fields and the repository are rebuilt from the page before each lookup, so values
     * reflect the page and not earlier set calls. Sizes are returned as new MxArray objects.
     */
    public Object getHandlerProperty(String str) {
        Object property = null;
        initPropertiesList();
        initPropertiesRepository();
        if (str.equalsIgnoreCase("Type")) {
            property = "sector";
        } else if (str.compareToIgnoreCase("Type") == 0) {
            property = "sector";
        } else if (str.equalsIgnoreCase("Title")) {
            property = m_SectorTitleProperty;
        } else if (str.equalsIgnoreCase("Color")) {
            property = m_SectorBkgColorProperty;
        } else if (str.equalsIgnoreCase("TitleFontName")) {
            property = m_SectorTitleFontNameProperty;
        } else if (str.equalsIgnoreCase("TitleFontSize")) {
            property = new MxArray(m_SectorTitleFontSizeProperty);
        } else if (str.equalsIgnoreCase("TitleFontStyle")) {
            property = m_SectorTitleFontStyleProperty;
        } else if (str.equalsIgnoreCase("TitleColor")) {
            property = m_SectorTitleColorProperty;
        } else if (str.equalsIgnoreCase("LegendFontName")) {
            property = m_SectorLegendFontNameProperty;
        } else if (str.equalsIgnoreCase("LegendFontSize")) {
            property = new MxArray(m_SectorLegendFontSizeProperty);
        } else if (str.equalsIgnoreCase("LegendFontStyle")) {
            property = m_SectorLegendFontStyleProperty;
        } else if (str.equalsIgnoreCase("LegendFontColor")) {
            property = m_SectorLegendColorProperty;
        } else {
            property = super.getHandlerProperty(str);
        } // fi (str.equalsIgnoreCase("Type"))
        return property;
    } // fin getHandlerProperty

    /**
     * A sector page reports no child objects, so the iterator is empty.
     */
    public IIterator getChildren() {
        Array a = new Array();
        return a.getItems();
    }

    /**
     * The text is in French and lists the names accepted by setHandlerProperty, except Type and
     * newsector.
     */
    public String getHandlerHelp() {
        String help = "\n";
        help = help.concat("Title           : Titre du graphique \n");
        help = help.concat("TitleFontName   : Police du titre du graphique (ex : Arial)\n");
        help = help.concat("TitleFontSize   : Taille de la police du titre du graphique \n");
        help = help.concat("TitleFontStyle  : Style du titre du graphique (bold italic ou regular) \n");
        help = help.concat("Color           : Couleur de fond du graphique \n");
        help = help.concat("LegendFontName  : Police de la légende \n");
        help = help.concat("LegendFontSize  : Taille de la police de la légende \n");
        help = help.concat("LegendFontStyle : Style de police de la légende \n");
        help = help.concat("LegendFontColor : Couleur de la police de la légende ");
        return help;
    } // fin getHandlerHelp

    public Repository getHandlerProperties() {
        initPropertiesList();
        initPropertiesRepository();
        return m_Sector_Rep;
    }

    public void updateAll() {
    }

    /**
     * This is filled by initPropertiesRepository and updated entry by entry in setHandlerProperty.
     * Inserting an existing name replaces the earlier entry, because both paths reuse the same
     * keys.
     */
    private Repository m_Sector_Rep = new Repository();

    /**
     * These fields are snapshots of the page taken by initPropertiesList. Colours are kept as
     * matrices and font sizes as doubles.
     */
    private String m_SectorTypeProperty;

    private String m_SectorTitleProperty;

    private IMatrixDbl m_SectorTitleColorProperty;

    private String m_SectorTitleFontNameProperty;

    private double m_SectorTitleFontSizeProperty;

    private String m_SectorTitleFontStyleProperty;

    private IMatrixDbl m_SectorBkgColorProperty;

    private IMatrixDbl m_SectorLegendColorProperty;

    private String m_SectorLegendFontNameProperty;

    private double m_SectorLegendFontSizeProperty;

    private String m_SectorLegendFontStyleProperty;

}
